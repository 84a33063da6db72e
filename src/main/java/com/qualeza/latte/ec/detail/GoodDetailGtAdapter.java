/*
 * Fills one row per MultipleItemEntity with a circular image, title, description, quantity,
 * secondary text, state tag and price. Every row is inflated from one layout, and each value is
 * read from the entity's field map by key.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class GoodDetailGtAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Every item uses the same row layout, and the list is handed to the base adapter, which holds
     * it as its data.
     */
    public GoodDetailGtAdapter(List<MultipleItemEntity> data) {
        super(R.layout.adapter_gt_item_new_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // A null or empty item returns before any view is touched, so a recycled holder keeps the
        // previous row's content.
        if (EmptyUtils.isEmpty(item)) return;
        final AppCompatImageView imgView = helper.getView(R.id.adapter_item_gt_img);
        final AppCompatTextView titleView = helper.getView(R.id.adapter_item_gt_title);
        final AppCompatTextView descView = helper.getView(R.id.adapter_item_gt_desc);
        final AppCompatTextView numberView = helper.getView(R.id.adapter_item_gt_number);
        // Although named imageView, this is a text view under the time id, and it shows the
        // EXTEND_2 value.
        final AppCompatTextView imageView = helper.getView(R.id.adapter_item_gt_time);
        final AppCompatTextView priceView = helper.getView(R.id.adapter_item_gt_price);
        final AppCompatTextView Gt_tag = helper.getView(R.id.adapter_item_gt_tag);

        final String imgurl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.NAME);
        final String shopNo = item.getField(CommonOb.ExtendFields.EXTEND_2);
        final String state = item.getField(CommonOb.ExtendFields.EXTEND_3);
        final String SHOP_PRICE = item.getField(CommonOb.GoodFields.SHOP_PRICE);

        // The image is loaded with circle avatar options, using mContext from the base adapter.
        ImageShowUtils.load(mContext,imgView, imgurl, ImageOptionUtils.getCircleAvatarOptions());
        // Title, description and number are set only when present. When absent, a recycled
        // row keeps the old text. The time, tag and price views below are reset in both branches instead.
        if (EmptyUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }

        if (EmptyUtils.isNotEmpty(shopNo)) {
            imageView.setText(shopNo);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setText("");
            imageView.setVisibility(View.GONE);
        }


        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String number = item.getField(CommonOb.MultipleFields.NUMBER);
        if (EmptyUtils.isNotEmpty(text)) {
            // The description text is passed through TonnyUtil.handleText with the argument 6
            // before it is shown.
            descView.setText(TonnyUtil.handleText(text, 6));
        }
        if (EmptyUtils.isNotEmpty(number)) {
            // The quantity gets an x prefix, so a stored "3" shows as "x3".
            numberView.setText("x" + number);
        }
        // An empty state hides the tag with GONE, so the row collapses that space instead of
        // showing a blank tag.
        if (EmptyUtils.isNotEmpty(state)) {
            Gt_tag.setText(state);
            Gt_tag.setVisibility(View.VISIBLE);
        } else {
            Gt_tag.setText("");
            Gt_tag.setVisibility(View.GONE);
        }

        // A missing price clears the text but leaves the view visible, unlike the time and tag
        // views, which are hidden.
        if (EmptyUtils.isNotEmpty(SHOP_PRICE)) {
            priceView.setText(SHOP_PRICE);
        } else {
            priceView.setText("");
        }

    }
}
