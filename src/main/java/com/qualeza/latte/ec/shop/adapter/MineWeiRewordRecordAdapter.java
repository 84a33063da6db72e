/*
 * Binds one prize-record row: goods name, an "x" quantity, the TIME text on the source line,
 * status text and a rounded thumbnail, all read from a MultipleItemEntity. The int STATUS field
 * picks the submit button's colours, text and visibility, and decides whether the coloured info
 * line and the gift-friend view remain visible. Unlike MineRewordRecordAdapter, it reads the
 * quantity as an int. Taps on the submit, gift-friend and detail-source views go to the adapter's
 * item-child click listener.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineWeiRewordRecordAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * The caller's layout must contain every id looked up in convert, since each found view is
     * used without a null check; data may be null.
     */
    public MineWeiRewordRecordAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String info = item.getField(CommonOb.MultipleFields.TEXT);
        String desc = item.getField(CommonOb.ExtendFields.EXTEND_1);//货品
        String productImage = item.getField(CommonOb.ExtendFields.EXTEND_2);
        // The quantity is unboxed as an int, so 3 shows as "x3", and a null stored value throws
        // NullPointerException instead of printing.
        int quantity = item.getField(CommonOb.ExtendFields.EXTEND_3);
        String sourceOrderNo = item.getField(CommonOb.ExtendFields.EXTEND_4);
        String status = item.getField(CommonOb.ExtendFields.EXTEND_5);
        // Like the other int locals, this is unboxed from getField, so every one of these keys
        // needs a non-null stored value.
        int skyWheel = item.getField(CommonOb.ExtendFields.EXTEND_6);
        int casingDevice = item.getField(CommonOb.ExtendFields.EXTEND_8);//是否显示来源
        int transmission = item.getField(CommonOb.MultipleFields.STATUS);

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);

        // Both header views are hidden on every bind; the TIME value is shown on the source line
        // below instead.
        tvTitle.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);

        // 货品名称
        helper.setText(R.id.tvGoodTitle, desc);
        // 货品数量
        helper.setText(R.id.tvNumber, "x" + quantity);
        // 抽奖来源
        helper.setText(R.id.tvLotterySource, time);
        // 奖品状态
        helper.setText(R.id.tvStatus, status);

        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tv_submit = helper.getView(R.id.tvSubmit);
        AppCompatTextView tvShowDetailSource = helper.getView(R.id.tvShowDetailSource);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView tvGiftFriend = helper.getView(R.id.tvGiftFriend);
        AppCompatTextView ivImageTag = helper.getView(R.id.ivImageTag);

        // Centre-crop runs before the 4pt rounded corners, which AutoSizeUtils converts to pixels,
        // so the corners follow the cropped bounds.
        ImageShowUtils.load(mContext, ivGoodThumb, productImage, new RequestOptions()
                .transform(new CenterCrop(),
                        new RoundedCorners(AutoSizeUtils.pt2px(mContext, 4.0F))));

        // The EXTEND_9 value feeds both the detail-source test and the tag view at the end.
        int imageTag = item.getField(CommonOb.ExtendFields.EXTEND_9);
        if (casingDevice == 1 && imageTag == 0) {
            tvShowDetailSource.setVisibility(View.VISIBLE);
        }
        // the detail-source entry is always hidden in the end
        tvShowDetailSource.setVisibility(View.GONE);

        // A null spanTime means the text was null or empty, and the final check uses it to hide
        // the info line.
        SpannableString spanTime = null;
        if (!TextUtils.isEmpty(info)) {
            spanTime = new SpannableString(info);
        }

        ForegroundColorSpan foreColor = null;
        Drawable background = null;

        // This first pass shows the gift-friend view only for isFriend 1; cases 1 and 4 then hide
        // it, because the submit button shows the gift action.
        int isFriend = item.getField(CommonOb.ExtendFields.EXTEND_10); //  0：本人 1：亲友或者同事


        if (isFriend == 1) {
            tvGiftFriend.setVisibility(View.VISIBLE);
        } else {
            tvGiftFriend.setVisibility(View.GONE);
        }

        // A STATUS outside 0–4 skips every case, leaving tv_submit as last bound and hiding the
        // info line, since foreColor stays null.
        switch (transmission) {
            // Cases 0 and 3 always show the button and leave tvGiftFriend as set above.
            case 0:
                //控制颜色
                foreColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_ff7800));
                //背景
                background = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_list_pay_bg);
                //设置文字和颜色
                tv_submit.setBackgroundDrawable(background);
                tv_submit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tv_submit.setText("\u9009\u62e9\u6536\u8d27\u5730\u5740");
                tv_submit.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Example: STATUS 1 with isFriend 1 gives an orange button and an orange info
                // line; with isFriend 0 the button is grey and the info line is hidden.
                if (isFriend == 1) {
                    //控制颜色
                    foreColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_ff7800));
                    //背景
                    background = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_list_pay_bg);
                    //设置文字和颜色
                    tv_submit.setBackgroundDrawable(background);
                    tv_submit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    tv_submit.setText("\u8d60\u9001\u597d\u53cb");
                    tv_submit.setVisibility(View.VISIBLE);
                    tvGiftFriend.setVisibility(View.GONE);
                } else {
                    background = ContextCompat.getDrawable(mContext, R.drawable.order_list_btn_gray);
                    tv_submit.setBackgroundDrawable(background);
                    tv_submit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
                    tv_submit.setText("\u67e5\u770b\u8ba2\u5355");
                    // In the non-friend branch the button shows only when EXTEND_6 is above zero.
                    if (skyWheel > 0) {
                        tv_submit.setVisibility(View.VISIBLE);
                    } else {
                        tv_submit.setVisibility(View.GONE);
                    }
                    tvGiftFriend.setVisibility(View.GONE);
                }

                break;
            case 2:
                // Only the button's visibility changes; with no colour chosen, the info line is
                // hidden too.
                tv_submit.setVisibility(View.GONE);

                break;
            case 3:
                //控制颜色
                foreColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
                //背景
                background = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_login_sure_unuse);
                //设置文字和颜色
                tv_submit.setBackgroundDrawable(background);
                tv_submit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                tv_submit.setText("\u9009\u62e9\u6536\u8d27\u4fe1\u606f");
                tv_submit.setVisibility(View.VISIBLE);
                break;
            case 4:
                // With isFriend 0, case 4 hides both action views and leaves foreColor null, so
                // the whole action area and the info line disappear.
                if (isFriend == 1) {
                    //控制颜色
                    foreColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_ff7800));
                    //背景
                    background = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_login_sure_use);
                    //设置文字和颜色
                    tv_submit.setBackgroundDrawable(background);
                    tv_submit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    tv_submit.setText("\u8d60\u9001\u597d\u53cb");
                    tv_submit.setVisibility(View.VISIBLE);
                    tvGiftFriend.setVisibility(View.GONE);

                } else {
                    tv_submit.setVisibility(View.GONE);
                    tvGiftFriend.setVisibility(View.GONE);
                }
                break;
        }

        // Three conditions must all hold: a case chose a colour, info was non-empty, and the span
        // text has length.
        if (foreColor != null && spanTime != null && spanTime.length() > 0) {
            // The span runs over the full text, for example 0 to 5 for a five-character info.
            spanTime.setSpan(foreColor, 0, info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvInfo.setText(spanTime);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        //先处理多个的图标
        if (imageTag > 0) {
            // Any positive EXTEND_9, such as 1, shows the tag view; zero or a negative value hides
            // it.
            ivImageTag.setVisibility(View.VISIBLE);
        } else {
            ivImageTag.setVisibility(View.GONE);
        }


        // Registering on each bind is harmless for repeated views; the listener tells the three
        // taps apart by view id.
        helper.addOnClickListener(R.id.tvSubmit);
        helper.addOnClickListener(R.id.tvGiftFriend);
        helper.addOnClickListener(R.id.tvShowDetailSource);
    }
}
