/*
 * Binds each audit-list row: a rounded avatar, a name with its id, a status line, a time and an
 * outlined action button. The numeric status chooses three things together: the status colour, the
 * button colour and the button label. The button colour also sets the outline of the button
 * background. Button taps go to the adapter's child-click listener and are not handled here.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.DrawableUtil;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AuditListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
     public AuditListAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_shop_audit_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView img = helper.getView(R.id.ivAvatar);
        String img_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The 5 pt corner radius is converted to pixels through AutoSizeUtils, so it scales with
        // the screen.
        ImageShowUtils.load(mContext, img, img_url, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));


        AppCompatTextView btnTv = helper.getView(R.id.tvBtn);
        AppCompatTextView nameTv = helper.getView(R.id.tvName);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String id = item.getField(CommonOb.MultipleFields.ID);
        // A null or empty name becomes an empty string, so the id still shows: an empty name with
        // id "12" gives "(id:12)".
        nameTv.setText((TextUtils.isEmpty(name) ? "" : name) + "(id:" + id + ")");

        String statusName = "申请状态：" + item.getField(CommonOb.MultipleFields.STATUS_NAME);
        String tiem = item.getField(CommonOb.MultipleFields.TIME);
        AppCompatTextView typeTv = helper.getView(R.id.tvStatus);
        AppCompatTextView timeTv = helper.getView(R.id.tvTime);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        int stTextColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        int btnTextColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        String btnName = "详情";
        // The defaults cover any status outside 0 to 3: grey status, grey button and the details
        // label. Statuses 0 and 3 switch to the audit label. The button is red for 0, 1 and 2 and
        // grey for 3. The status text is grey for 0, blue for 1 and red for 2 and 3.
        switch (status) {
            case 0:
                stTextColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
                btnTextColor = ContextCompat.getColor(mContext, R.color.ec_text_f92924);
                btnName = "审核";
                break;
            case 1:
                stTextColor = ContextCompat.getColor(mContext, R.color.ec_color_1890ff);
                btnTextColor = ContextCompat.getColor(mContext, R.color.ec_text_f92924);
                break;
            case 3:
                stTextColor = ContextCompat.getColor(mContext, R.color.ec_text_f92924);
                btnTextColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
                btnName = "审核";
                break;
            case 2:
                btnTextColor = ContextCompat.getColor(mContext, R.color.ec_text_f92924);
                stTextColor = ContextCompat.getColor(mContext, R.color.ec_text_f92924);
                break;
        }
        // The fill is white and the button colour is passed with width 1 and a 2 pt radius, so the
        // outline matches the button text colour.
        GradientDrawable gradientDrawable= DrawableUtil.generateStrokeDrawable(mContext, ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF),btnTextColor,1,AutoSizeUtils.pt2px(mContext,2));
        btnTv.setText(btnName);
        btnTv.setBackgroundDrawable(gradientDrawable);
        btnTv.setTextColor(btnTextColor);
        SpannableString spannableString = new SpannableString(statusName);
        // The span starts just after the full-width colon that ends the prefix, so only the status
        // name is coloured. The prefix has five characters with the colon at index 4, so the span
        // runs from 5 to the end.
        spannableString.setSpan(
                new ForegroundColorSpan(stTextColor),
                statusName.indexOf("：") + 1,
                statusName.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        typeTv.setText(spannableString);
        timeTv.setText(tiem);

        // Registers tvBtn so its taps reach the listener set through setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tvBtn);


    }
}
