/*
 * Binds product rows of image, title and price from MultipleItemEntity fields into a single-layout
 * list; the base adapter calls convert for each visible row, which passes the work to showDetail.
 */
package com.qualeza.latte.ec.detail;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

/**
 * 选择商品支付代
 */
public class PayProxyAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder>
{

    /**
     * layoutResId must name a layout containing item_proxy_img, item_proxy_title and
     * item_proxy_money, since showDetail looks up those ids.
     */
    public PayProxyAdapter(int layoutResId, List<MultipleItemEntity> data)
    {
        super(layoutResId, data);
    }


    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item)
    {
        showDetail(helper,item);
    }

    //商品展示
    private void showDetail(MultipleViewHolder helper,MultipleItemEntity  item)
    {

        final AppCompatImageView img_good = helper.getView(R.id.item_proxy_img);
        final AppCompatTextView title = helper.getView(R.id.item_proxy_title);
        final AppCompatTextView money = helper.getView(R.id.item_proxy_money);
        // The image URL is read from the TAG field, so callers must store it there.
        final String imgUrl =  (String) item.getField(CommonOb.MultipleFields.TAG);
        final String tv_money= (String) item.getField(CommonOb.MultipleFields.PRICE);
        final String tv_title =  (String) item.getField(CommonOb.MultipleFields.TITLE);


        // Title and price are set only when non-empty; otherwise a recycled holder keeps the text
        // it was last given.
        if(EmptyUtils.isNotEmpty(tv_title)) title.setText(tv_title);

        if(EmptyUtils.isNotEmpty(tv_money)) money.setText(tv_money);

        // The image is loaded unconditionally, unlike the two text fields.
        ImageShowUtils.load(mContext,img_good,imgUrl);

    }
}
