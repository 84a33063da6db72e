/*
 * Binds each row's map fields to one picture cell: a rounded border coloured by the chosen state,
 * and the picture cropped with rounded corners. The name is coloured and struck through by the
 * sellable state, with a stock-out marker and an optional corner label. Every look is set in both
 * directions on each bind, because a recycled cell keeps whatever an earlier row set. Taps on the
 * magnifier reach whoever listens for child clicks on this adapter.
 */
package com.qualeza.latte.ui.sku2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Values of one SKU attribute as a grid of pictures with their names (SkuItemLayout2's picture
 * mode). Row fields: EXTEND_1 name, EXTEND_2 picture, EXTEND_3 labels, EXTEND_98 sellable,
 * EXTEND_99 chosen. The magnifier in the corner is a child click that opens the big picture.
 */
public class SkuImageAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Parsed once and shared by all binds.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FB6F32");
    private static final int COLOR_NORMAL = Color.parseColor("#EEEEEE");

    public SkuImageAdapter() {
        super(R.layout.sku_image_adapter, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final boolean isSelected = item.getField(CommonOb.ExtendFields.EXTEND_99);
        final boolean isEnable = item.getField(CommonOb.ExtendFields.EXTEND_98);
        final String name = item.getField(CommonOb.ExtendFields.EXTEND_1);
        final String image = item.getField(CommonOb.ExtendFields.EXTEND_2);
        final JSONArray labels = item.getField(CommonOb.ExtendFields.EXTEND_3);

        // A new border on each bind: 4 pt corners and a 1.5 pt stroke in the chosen colour when
        // chosen, otherwise a 1 pt grey stroke.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(AutoSizeUtils.pt2px(mContext, 4));
        border.setStroke(AutoSizeUtils.pt2px(mContext, isSelected ? 1.5f : 1f), isSelected ? COLOR_SELECTED : COLOR_NORMAL);
        helper.getView(R.id.sku_image_root).setBackground(border);

        ImageView imageView = helper.getView(R.id.sku_image_iv);
        ImageShowUtils.load(mContext, imageView, image,
                new RequestOptions().transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.pt2px(mContext, 3))));

        TextView tvName = helper.getView(R.id.sku_image_name);
        tvName.setText(name);
        // Being chosen wins over the sellable colour, but the strike-through below follows the
        // sellable state alone, so a chosen value that cannot be sold is shown orange and struck
        // through.
        tvName.setTextColor(isSelected ? COLOR_SELECTED : Color.parseColor(isEnable ? "#333333" : "#BBBBBB"));
        if (isEnable) {
            tvName.setPaintFlags(tvName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvName.setPaintFlags(tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        helper.getView(R.id.sku_image_stock_out).setVisibility(isEnable ? View.GONE : View.VISIBLE);

        // The first label is shown on the picture's corner.
        TextView tvLabel = helper.getView(R.id.sku_image_label);
        // Only the first label's name is used; a null or empty array, or a missing or empty name,
        // hides the label.
        String label = labels != null && labels.size() > 0 ? labels.getJSONObject(0).getString("name") : null;
        tvLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        tvLabel.setText(label);

        // Registered on every bind, so each cell's magnifier reports as a child click carrying
        // that cell's position.
        helper.addOnClickListener(R.id.sku_image_zoom);
    }
}
