/*
 * Binds price-option cards. A STATUS of 1 selects the highlighted background and palette, and any
 * other value selects the plain one. Title, displayed price and second price are then filled from
 * TITLE, TEXT and SUBTITLE. Both prices are parsed as doubles and passed through
 * TonnyUtil.doubleTrans before the "¥" prefix is added, and the displayed price also gets
 * TonnyUtil's style applied to its view.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class AutoPlayMoneyAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public AutoPlayMoneyAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_auto_play_money_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        ConstraintLayout itemRootCly = helper.getView(R.id.item_root_cly);
        TextBoldView itemTitle = helper.getView(R.id.item_title);
        AppCompatTextView itemPrice = helper.getView(R.id.item_money);
        AppCompatTextView itemPriceDiscount = helper.getView(R.id.item_money_discount);
        View itemMoneyDiscountSp = helper.getView(R.id.item_money_sp);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // Every styled view is set in both branches, so changing STATUS and rebinding redraws the
        // whole card. The divider and second price use the title hue with an added 0x80 alpha
        // byte, e.g. title #642509 and divider #80642509.
        if (status == 1) {
            itemRootCly.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_auto_play_root_bg));
            itemMoneyDiscountSp.setBackgroundColor(Color.parseColor("#80642509"));
            itemPriceDiscount.setTextColor(Color.parseColor("#80642509"));
            itemTitle.setTextColor(Color.parseColor("#642509"));
            itemPrice.setTextColor(Color.parseColor("#FC6A2A"));
        } else {
            itemRootCly.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_auto_play_money));
            itemMoneyDiscountSp.setBackgroundColor(Color.parseColor("#8060646B"));
            itemPriceDiscount.setTextColor(Color.parseColor("#8060646B"));
            itemTitle.setTextColor(Color.parseColor("#60646B"));
            itemPrice.setTextColor(Color.parseColor("#202124"));
        }


        String title = item.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            itemTitle.setText(title);
        }
        String showPrice = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(showPrice)) {
            // TEXT must be a numeric string, since Double.valueOf throws NumberFormatException
            // otherwise; "19.9" parses to 19.9 before formatting.
            itemPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(showPrice)));
            TonnyUtil.tonnySaveStyle1Style(mContext, itemPrice);
        }
        String price = item.getField(CommonOb.MultipleFields.SUBTITLE);
        if (EmptyUtils.isNotEmpty(price)) {
            // SUBTITLE follows the same numeric rule but gets no extra styling.
            itemPriceDiscount.setText("¥" +  TonnyUtil.doubleTrans(Double.valueOf(price)));
        }

    }
}
