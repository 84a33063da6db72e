/*
 * Binds each payment method to a row. A row has an icon loaded from a URL with a Drawable from the
 * entity as fallback, an HTML-styled name, an optional balance line and a selection icon. The TAG
 * flag decides whether the row is selectable. Selectable rows show a checked or unchecked glyph
 * based on STATUS and bold the name when checked; other rows show a fixed grey glyph. The divider
 * under each row is hidden for the last entry of the data list.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.html.CustomerTagHandler;
import com.qualeza.latte.util.html.HtmlParser;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 顾客支付类型列表
 */
public class PayTypeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PayTypeAdapter( int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {



        AppCompatTextView tvTypeName = helper.getView(R.id.tvTypeName);
        AppCompatTextView split = helper.getView(R.id.split);

        AppCompatTextView tvBalance = helper.getView(R.id.tvBalance);
        IconTextView iconBalance = helper.getView(R.id.iconBalance);
        final AppCompatImageView ivIcon = helper.getView(R.id.iconType);

        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String balance = item.getField(CommonOb.MultipleFields.TEXT);
        final String imgUrl2 = item.getField(CommonOb.ExtendFields.EXTEND_10);


        // The IMAGE_URL field holds a Drawable here, not a URL. It is shown if loading the
        // EXTEND_10 image fails.
        final Drawable errorIcon = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final boolean isTonny = item.getField(CommonOb.MultipleFields.TAG);

        //加载图标
        ImageShowUtils.load(mContext, ivIcon, imgUrl2, ImageOptionUtils.getNormalOptions().error(errorIcon));

        // The title may carry markup, which is parsed into styled spans by the custom tag handler.
        tvTypeName.setText(HtmlParser.buildSpannedText(title,new CustomerTagHandler(mContext)));

        // A null or empty balance hides the line entirely.
        if (TextUtils.isEmpty(balance)) {
            tvBalance.setVisibility(View.GONE);
        } else {
            tvBalance.setVisibility(View.VISIBLE);
            tvBalance.setText(balance);
        }

        //状态---选中
        boolean checked = item.getField(CommonOb.MultipleFields.STATUS);

        // Colour, glyph and text size are set in every branch because recycled views can move
        // between selectable and non-selectable rows. The size is 18 for selectable rows and 22
        // for the others.
        if (isTonny){

            if (checked) {
                iconBalance.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                iconBalance.setText("{icon-648}");
                tvTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                // Fake bold is switched on the paint in both states, so a recycled row never keeps
                // the previous row's boldness.
                tvTypeName.getPaint().setFakeBoldText(true);
            } else {
                iconBalance.setTextColor(Color.parseColor("#CCCCCC"));
                iconBalance.setText("{icon-647}");
                tvTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                tvTypeName.getPaint().setFakeBoldText(false);
            }

            iconBalance.setTextSize(18);
        }else {
            iconBalance.setTextColor(Color.parseColor("#FFF3F3F3"));
            iconBalance.setTextSize(22);
            iconBalance.setText("{icon-602}");
        }


        // With three entries, only the row at position 2 hides its divider, since the position is
        // compared against the data list size.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            split.setVisibility(View.GONE);
        } else {
            split.setVisibility(View.VISIBLE);
        }


    }
}
