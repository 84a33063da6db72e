/*
 * Binds one row of a goods service list: an icon scaled to a fixed 32pt size, a title, and a
 * divider that is hidden for the last row. The caller supplies the layout id, but it must contain
 * the three view ids this adapter looks up, and each item must carry a boolean under EXTEND_1
 * marking the last row.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsServiceAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public GoodsServiceAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Rows with no entity keep whatever they showed before.
        if (EmptyUtils.isEmpty(item))
            return;
        AppCompatImageView imageView = helper.getView(R.id.item_goods_service_img);
        AppCompatTextView tv = helper.getView(R.id.item_goods_service_name);
        View igonreView = helper.getView(R.id.item_goods_service_line);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.TITLE);
        boolean isLast = item.getField(CommonOb.ExtendFields.EXTEND_1);//最后一项，隐藏分隔线

        // pt2px turns 32pt into device pixels, so the icon is decoded at the same on-screen size
        // on every screen density.
        ImageShowUtils.load(mContext,imageView,url,new RequestOptions().override(AutoSizeUtils.pt2px(mContext,32f)));
        if(EmptyUtils.isNotEmpty(name))
            tv.setText(name);

        // Both branches set visibility because rows are recycled; a row that once hid its divider
        // would otherwise keep it hidden when reused for a middle item.
        if (isLast){
            igonreView.setVisibility(View.GONE);
        }else {
            igonreView.setVisibility(View.VISIBLE);
        }

    }
}
