/*
 * Binds each lottery-prize row from one layout. Plain fields fill the title, time, prize title,
 * count, source and status labels, and the prize image loads with centre crop and 4pt rounded
 * corners. statusCode, together with isDonate and numberCode, then decides the action button's
 * text, style and visibility, whether the gift link shows, and which colour span, if any, goes on
 * the info text. lotteryResult and falushInterests control the detail-source link and the image
 * tag. The three clickable views report to the adapter's child-click listener.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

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

public class MineLotteryAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineLotteryAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        // The EXTEND slots carry lottery data here: 1 and 2 hold the prize title and image, 3 the
        // count shown behind an x, 4 and 5 the source and status labels, 6 numberCode, 8 the draw
        // result, 9 falushInterests and 10 isDonate. The int slots are unboxed, so they must be
        // present.
        String goodTitle = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String goodImage = item.getField(CommonOb.ExtendFields.EXTEND_2);
        int number = item.getField(CommonOb.ExtendFields.EXTEND_3);
        String lotterySource = item.getField(CommonOb.ExtendFields.EXTEND_4);
        String status = item.getField(CommonOb.ExtendFields.EXTEND_5);
        int numberCode = item.getField(CommonOb.ExtendFields.EXTEND_6);
        int lotteryResult = item.getField(CommonOb.ExtendFields.EXTEND_8);
        int statusCode = item.getField(CommonOb.MultipleFields.STATUS);

        helper.setText(R.id.tvTitle,title);
        helper.setText(R.id.tvTime,time);
        helper.setText(R.id.tvGoodTitle,goodTitle);
        helper.setText(R.id.tvNumber,"x"+number);
        helper.setText(R.id.tvLotterySource,lotterySource);
        helper.setText(R.id.tvStatus,status);

        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvSubmit = helper.getView(R.id.tvSubmit);
        AppCompatTextView tvShowDetailSource = helper.getView(R.id.tvShowDetailSource);
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        AppCompatTextView tvGiftFriend = helper.getView(R.id.tvGiftFriend);
        AppCompatTextView ivImageTag = helper.getView(R.id.ivImageTag);

        ImageShowUtils.load(mContext, ivGoodThumb,goodImage, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.pt2px(mContext, 4))));

        // tvShowDetailSource shows only when lotteryResult is 1 and falushInterests is 0. For
        // example, result 1 with falushInterests 2 hides it, and the image tag below shows
        // instead.
        int falushInterests = item.getField(CommonOb.ExtendFields.EXTEND_9);
        if (lotteryResult == 1 ) {
            if (falushInterests == 0) {
                tvShowDetailSource.setVisibility(View.VISIBLE);
            } else {
                tvShowDetailSource.setVisibility(View.GONE);
            }
        } else {
            tvShowDetailSource.setVisibility(View.GONE);
        }

        // The span stays null unless a status case assigns one, and the spannable string stays
        // null for empty text; tvInfo is shown only when both exist.
        SpannableString spannableString = null;
        ForegroundColorSpan span = null;

        if (!TextUtils.isEmpty(text)){
            spannableString=new SpannableString(text);
        }
        // This first pass sets the gift view from isDonate. Statuses 1 and 4 then hide it in every
        // branch, so it can stay visible only for statuses 0, 2 and 3.
        int isDonate = item.getField(CommonOb.ExtendFields.EXTEND_10);
        if (isDonate == 1) {
            tvGiftFriend.setVisibility(View.VISIBLE);
        }else {
            tvGiftFriend.setVisibility(View.GONE);
        }
        // statusCode picks the button's text, style and visibility, and whether the info text gets
        // a colour. A code outside 0 to 4 matches no case, so no span is set and tvInfo ends up
        // hidden.
        switch (statusCode) {
            case 0:
                //选择收货地址
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_ff7800));
                tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.ec_shape_order_list_pay_bg));
                tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tvSubmit.setText("选择收货地址");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            // With isDonate 1 the button becomes the orange-styled gift button. Otherwise a gray
            // button shows only when numberCode is above 0, and no span is set, so tvInfo is
            // hidden.
            case 1:
                //查看订单 或者 赠送好友
                if (isDonate == 1) {
                    span = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_ff7800));
                    tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.ec_shape_order_list_pay_bg));
                    tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    tvSubmit.setText("赠送好友");
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvGiftFriend.setVisibility(View.GONE);
                }else {

                    tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.order_list_btn_gray));
                    tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
                    tvSubmit.setText("查看订单");
                    if(numberCode > 0){
                        tvSubmit.setVisibility(View.VISIBLE);
                    }else {
                        tvSubmit.setVisibility(View.GONE);
                    }

                    tvGiftFriend.setVisibility(View.GONE);
                    break;
                }
                break;
            // No span is set here either, so tvInfo is hidden along with the button.
            case 2:
                //不显示按钮
                tvSubmit.setVisibility(View.GONE);
                break;
            case 3:
                //选择收货信息
                span = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_text_919499));
                tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.ec_shape_login_sure_unuse));
                tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                tvSubmit.setText("选择收货信息");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            // Only donatable items get the button here, with the ec_shape_login_sure_use
            // background rather than the ec_shape_order_list_pay_bg one used by status 1.
            case 4:
                //赠送好友
                if (isDonate == 1) {
                    span = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_color_ff7800));
                    tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.ec_shape_login_sure_use));
                    tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    tvSubmit.setText("赠送好友");
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvGiftFriend.setVisibility(View.GONE);
                }else {
                    tvSubmit.setVisibility(View.GONE);
                    tvGiftFriend.setVisibility(View.GONE);
                }
                break;
        }

        // The span covers the whole text, from 0 to its length; for status 0 with text 'abc', all
        // three characters get ec_color_ff7800.
        if (span != null && spannableString != null && spannableString.length() > 0) {
            spannableString.setSpan(span,0,text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvInfo.setText(spannableString);
            tvInfo.setVisibility(View.VISIBLE);
        }else {
            tvInfo.setVisibility(View.GONE);
        }

        if (falushInterests > 0) {
            ivImageTag.setVisibility(View.VISIBLE);
        }else {
            ivImageTag.setVisibility(View.GONE);
        }

        // All three views report to the adapter's child-click listener, and the handler tells them
        // apart by view id. The same tvSubmit id serves every status, so what the button shows
        // depends on statusCode.
        helper.addOnClickListener(R.id.tvSubmit);
        helper.addOnClickListener(R.id.tvGiftFriend);
        helper.addOnClickListener(R.id.tvShowDetailSource);

    }
}
