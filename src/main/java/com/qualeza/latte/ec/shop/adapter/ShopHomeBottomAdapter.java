/*
 * Binds one shop home grid cell: a label, an icon Drawable, an optional text tag in shapeText and
 * a badge on layoutPic. The badge follows a priority chain. A positive EXTEND_16 count shows a dot
 * for the community and manage_team entries and an image badge for the rest. Otherwise a numeric
 * TAG count is shown, except on the community entry, which hides its badge.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class ShopHomeBottomAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ShopHomeBottomAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvText = helper.getView(R.id.tvText);
        ShapeTextView shapeText = helper.getView(R.id.shapeText);

        String text = (String) item.getField(CommonOb.MultipleFields.NAME);
        // IMAGE_URL here carries a Drawable, which is set as the icon's background instead of
        // being loaded from a URL.
        Drawable drawable = (Drawable) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // EXTEND_16, and TAG when it is read, must hold ints, because the unboxing casts fail on
        // null.
        int tvRed = (int) item.getField(CommonOb.ExtendFields.EXTEND_16);

        tvText.setText(text);
        ivImage.setBackgroundDrawable(drawable);

        BGABadgeLinearLayoutCompat layoutPic = helper.getView(R.id.layoutPic);

        String badge = (String) item.getField(CommonOb.ExtendFields.EXTEND_98);
        Integer type = (Integer) item.getField(CommonOb.ExtendFields.EXTEND_99);
        // Tag text shows only when the badge string is non-empty and type is set to a value other
        // than 1. Type 1 hides it, and a badge with no type leaves shapeText as it was.
        if (EmptyUtils.isNotEmpty(badge)) {
            if (EmptyUtils.isNotEmpty(type)) {
                if (type == 1) {
                    shapeText.setText("");
                    shapeText.setVisibility(View.GONE);
                } else {
                    shapeText.setText(badge);
                    shapeText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            shapeText.setVisibility(View.GONE);
        }

        String routCode = (String) item.getField(CommonOb.MultipleFields.ID);
        if (tvRed > 0) {
            if ("community".equals(routCode) || "manage_team".equals(routCode)) {
                layoutPic.showCirclePointBadge();
            } else {
                layoutPic.showDrawableBadge(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ec_icon_person_new));
            }
        } else {
            if ("community".equals(routCode)) {
                layoutPic.hiddenBadge();
            } else {
                int tag = (int) item.getField(CommonOb.MultipleFields.TAG);
                // Counts above 99 collapse to "...": 120 shows "...", 7 shows "7", and 0 or less
                // hides the badge.
                if (tag > 0) {
                    if (tag > 99) {
                        layoutPic.showTextBadge("...");
                    } else {
                        layoutPic.showTextBadge(String.valueOf(tag));
                    }
                } else {
                    layoutPic.hiddenBadge();
                }
            }
        }
    }

}
