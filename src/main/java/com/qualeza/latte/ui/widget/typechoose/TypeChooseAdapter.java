/*
 * Binds each TypeChooseBean into a ui_item_type_choose row. The key becomes the label, and the
 * status picks the image and the text color. The bean's own drawable and color are used when set,
 * and built-in defaults are used otherwise.
 */
package com.qualeza.latte.ui.widget.typechoose;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.R;

import java.util.List;

public class TypeChooseAdapter extends BaseQuickAdapter<TypeChooseBean, BaseViewHolder> {
    public TypeChooseAdapter(List<TypeChooseBean> data) {
        super(R.layout.ui_item_type_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeChooseBean item) {
        AppCompatTextView tvText = helper.getView(R.id.tvText);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        String title = item.getKey();
        // Only status 1 and 2 are handled; any other value leaves the recycled row's image and
        // color as the previous item set them.
        int status = item.getStatus();
        tvText.setText(TextUtils.isEmpty(title) ? "" : title);
        // 1 为选中状态，2 为未选中状态
        if (status == 1) {
            Drawable selectDrawable = item.getSelectDrawable();
            int selectColor = item.getSelectColor();
            if (selectDrawable != null) {
                ivImage.setBackgroundDrawable(selectDrawable);
            } else {
                ivImage.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ui_icon_type_choose_select));
            }
            // 设置标题选中颜色
            if (selectColor == 0) {
                // A select color of 0 counts as unset, so the app_main color resource is used.
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
            } else {
                tvText.setTextColor(selectColor);
            }
        } else if (status == 2) {
            int selectColor = item.getSelectColor();
            Drawable unSelectDrawable = item.getUnSelectDrawable();
            if (unSelectDrawable != null) {
                ivImage.setBackgroundDrawable(unSelectDrawable);
            } else {
                // Without an unselect drawable the background is cleared, so a recycled row does
                // not keep a selected image.
                ivImage.setBackgroundDrawable(null);
            }
            // The same select color also drives the unselected label, so a nonzero value gives
            // both states one text color; only 0 falls back to #2B2C2D.
            if (selectColor == 0) {
                tvText.setTextColor(Color.parseColor("#2B2C2D"));
            } else {
                tvText.setTextColor(selectColor);
            }
        }
    }
}
