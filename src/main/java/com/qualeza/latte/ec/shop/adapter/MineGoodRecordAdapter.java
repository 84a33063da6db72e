/*
 * Binds a row of the user's goods records: a rounded thumbnail, time, title, info text, status
 * name and an action button. The numeric STATUS chooses the button: 0 gives the highlighted
 * pick-up style, and any other value gives the grey view-order style.
 */
package com.qualeza.latte.ec.shop.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineGoodRecordAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public MineGoodRecordAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String info = item.getField(CommonOb.MultipleFields.SUBTITLE);
        String status = item.getField(CommonOb.MultipleFields.STATUS_NAME);
        String img_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        AppCompatImageView img = helper.getView(R.id.ivGoodThumb);
        // The centre crop runs before the 4 pt rounded corners, which are converted to pixels for
        // the current screen.
        ImageShowUtils.load(mContext, img, img_url, new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.pt2px(mContext, 4))));

        // The text fields are written as stored, and a null value shows as empty text.
        helper.setText(R.id.tvTime, time);
        helper.setText(R.id.tvGoodTitle, title);
        helper.setText(R.id.tvInfo, info);
        helper.setText(R.id.tvStatus, status);
        AppCompatTextView submit = helper.getView(R.id.tvSubmit);
        // STATUS is unboxed to int, so it must be present as a number. Each branch sets
        // background, text colour and label together, so a recycled button never mixes two styles.
        int stu = item.getField(CommonOb.MultipleFields.STATUS);
        if (stu == 0) {
            submit.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_login_sure_use));
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            submit.setText("立即提货");
        } else {
            submit.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.order_list_btn_gray));
            submit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
            submit.setText("查看订单");
        }
    }
}
