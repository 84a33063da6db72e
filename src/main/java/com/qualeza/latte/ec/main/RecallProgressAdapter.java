/*
 * Binds one recall progress record to each RecyclerView row through BaseQuickAdapter's convert
 * callback. Each row shows an avatar loaded from a URL, a title, a time, two prefixed identifier
 * labels, and a signed amount whose sign and colour depend on the STATUS field.
 */
package com.qualeza.latte.ec.main;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class RecallProgressAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public RecallProgressAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView avatar = helper.getView(R.id.ivAvatar);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, avatar, url);

        String title = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String name = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String order = (String) item.getField(CommonOb.MultipleFields.ID);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        // Both fields are unboxed to int, so every row's entity must hold non-null Integer values
        // for PRICE and STATUS, or binding throws.
        int sole = (int) item.getField(CommonOb.MultipleFields.PRICE);
        int soleType = (int) item.getField(CommonOb.MultipleFields.STATUS);
        helper.setText(R.id.tvTitle, title);
        helper.setText(R.id.tvTime, time);
        helper.setText(R.id.tvID, "id："+order);
        helper.setText(R.id.tvOrderNumber, "单号："+name);
        AppCompatTextView soleTv = helper.getView(R.id.tvSole);

        String soleStr;
        // STATUS 1 shows the amount as an addition, for example +20 in the ec_color_00a0e9 colour.
        // Any other status, including 0, shows -20 in the ec_color_text_202124 colour.
        if (soleType == 1){
            soleStr ="+"+sole;
            soleTv.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));
        }else {
            soleStr ="-"+sole;
            soleTv.setTextColor( ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
        }
        soleTv.setText(soleStr);


    }
}
