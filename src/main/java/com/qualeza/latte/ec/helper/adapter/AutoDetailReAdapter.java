/*
 * Binds one record row per MultipleItemEntity into item_chat_bot_record, filling six text views:
 * title, payment method, price, service end time, service start time and a remark. Each bind reads
 * every value from the entity's field map first. It then decides per view whether to set the text,
 * blank it, or hide the view, so views that are blanked never keep text from an earlier record
 * bound to the same recycled holder. Price visibility comes from a separate flag, not from whether
 * a price string exists.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class AutoDetailReAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public AutoDetailReAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_chat_bot_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity multipleItemEntity) {
        // A null or empty entity returns early and leaves the row as the holder last displayed it.
        if (EmptyUtils.isEmpty(multipleItemEntity)) {
            return;
        }
        AppCompatTextView itemTitle = helper.getView(R.id.item_record_title);
        AppCompatTextView itemPriCe = helper.getView(R.id.item_record_price);
        AppCompatTextView itemPay = helper.getView(R.id.item_record_pay);
        AppCompatTextView itemDuration = helper.getView(R.id.item_record_duration);
        AppCompatTextView itemTime = helper.getView(R.id.item_record_time);
        AppCompatTextView itemRemark = helper.getView(R.id.item_record_remark);
        String title = multipleItemEntity.getField(CommonOb.MultipleFields.TITLE);
        String payKindsAbout = multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
        // STATUS and EXTEND_1 are assigned to int, so the entity must hold integers in both
        // fields; a missing value cannot be unboxed.
        int level = multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
        String price = multipleItemEntity.getField(CommonOb.MultipleFields.PRICE);
        String time = multipleItemEntity.getField(CommonOb.MultipleFields.TIME);
        String remarks = multipleItemEntity.getField(CommonOb.MultipleFields.RIGHT);
        String duration = multipleItemEntity.getField(CommonOb.MultipleFields.LEFT);

        int showPriCe = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);

        // Level 1 always writes the title, even null, clearing stale text; other levels clear
        // it when no title is present.
        if (level == 1) {
            itemTitle.setText(title);
        } else {
            if (EmptyUtils.isNotEmpty(title)) {
                itemTitle.setText(title);
            } else {
                itemTitle.setText("");
            }
        }

        if (EmptyUtils.isNotEmpty(payKindsAbout)) {
            itemPay.setText("支付方式: " + payKindsAbout);
            itemPay.setVisibility(View.VISIBLE);
        } else {
            itemPay.setText("");
            itemPay.setVisibility(View.GONE);
        }

        // Zero hides the price view and any other value shows it, whether or not price text is
        // present below.
        if (showPriCe == 0 ){
            itemPriCe.setVisibility(View.GONE);
        }else{
            itemPriCe.setVisibility(View.VISIBLE);
        }

        // Price text is written only when present, e.g. "12.5" becomes "¥12.5".
        if (EmptyUtils.isNotEmpty(price)) {
            itemPriCe.setText("¥" + price);
        }
        // Duration and time keep their views visible and are blanked when empty, unlike payment
        // and remark, which also collapse with GONE.
        if (EmptyUtils.isNotEmpty(duration)) {
            itemDuration.setText("服务到期时间: " + duration);
        } else {
            itemDuration.setText("");
        }
        if (EmptyUtils.isNotEmpty(time)) {
            itemTime.setText("服务开通时间: " + time);
        } else {
            itemTime.setText("");
        }

        if (EmptyUtils.isNotEmpty(remarks)) {
            itemRemark.setText("备注: " + remarks);
            itemRemark.setVisibility(View.VISIBLE);
        } else {
            itemRemark.setText("");
            itemRemark.setVisibility(View.GONE);
        }


    }
}
