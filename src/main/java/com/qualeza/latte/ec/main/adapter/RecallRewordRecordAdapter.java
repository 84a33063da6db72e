/*
 * Binds one reward record row: a cover thumbnail, the title, the time, the count, a status text,
 * an action button and an optional coloured info line. The STATUS field (giftStatus) sets the
 * button's look and visibility, and also decides whether a colour span is made. The info line
 * shows only when a span exists, the red packet text is non-empty and EXTEND_7 equals 4. Taps on
 * the button are passed to the adapter's child-click listener.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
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

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RecallRewordRecordAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public RecallRewordRecordAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        // 封面
        AppCompatImageView ivGoodThumb = helper.getView(R.id.ivGoodThumb);
        String goodsImage = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        // The 70pt thumbnail size is converted to pixels and formatted four times into the crop
        // suffix from the string resource. That suffix is then appended to the image URL.
        int widthHeight = AutoSizeUtils.pt2px(mContext, 70f);
        String cropInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), widthHeight, widthHeight,widthHeight,widthHeight);
        // GIF URLs get no crop suffix. Only the lowercase and uppercase extensions are matched, so
        // a mixed-case ending such as ".Gif" still gets cropped.
        if (!TextUtils.isEmpty(goodsImage) && (goodsImage.endsWith(".gif") || goodsImage.endsWith(".GIF"))) {
            cropInfo = "";
        }
        ImageShowUtils.load(mContext, ivGoodThumb, goodsImage + cropInfo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        // 标题
        String goodsTitle = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
        helper.setText(R.id.tvGoodTitle, goodsTitle);
        // 时间
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        helper.setText(R.id.tvTime, time);

        // 字体颜色
        String textColor = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);
        // 红包类型描述
        String redPackageText = (String) item.getField(CommonOb.MultipleFields.TEXT);
        // 字体颜色 状态
        int fontColorStatus = (int) item.getField(CommonOb.ExtendFields.EXTEND_7);

        //红包数量
        int count = (int) item.getField(CommonOb.ExtendFields.EXTEND_3);
        //红包状态
        String status = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);
        // The count is shown with an "x" prefix, for example "x3".
        helper.setText(R.id.tvNumber, "x"+count);
        helper.setText(R.id.tvStatus, status);

        // 红包数量（用于控制操作是否展示）
        int giftCount = (int) item.getField(CommonOb.ExtendFields.EXTEND_6);
        // 按钮状态
        int giftStatus = (int) item.getField(CommonOb.MultipleFields.STATUS);

        AppCompatTextView tvSubmit = helper.getView(R.id.tvSubmit);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);

        // The spannable text is built only for non-empty text. It stays null otherwise, which
        // hides the info line further down.
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(redPackageText)) {
            spannableString = new SpannableString(redPackageText);
        }

        ForegroundColorSpan textColorSpan = null;

        // Status 0 uses an orange span and an active-looking button. Status 1 has no span and
        // shows a grey button only when giftCount > 0. Status 2 hides the button. Status 3 uses a
        // grey span and a greyer button with the same label as status 0. Any other value leaves
        // the button as the recycled view had it.
        switch (giftStatus) {
            case 0:
                textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_ff7800));
                tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_list_pay_bg));
                tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tvSubmit.setText("选择收货地址");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 1: // 查看订单
                tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.order_list_btn_gray));
                tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
                tvSubmit.setText("查看订单");
                if (giftCount > 0) {
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvSubmit.setVisibility(View.GONE);
                break;
            case 3: // 选择收货地址
                textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
                tvSubmit.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_login_sure_unuse));
                tvSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                tvSubmit.setText("选择收货地址");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The span covers the whole text. Statuses 1 and 2 make no span, so the info line is
        // hidden for them whatever EXTEND_7 holds.
        if (textColorSpan != null && spannableString != null && spannableString.length() > 0) {
            spannableString.setSpan(textColorSpan, 0, redPackageText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvInfo.setText(spannableString);
            if (fontColorStatus == 4) {
                tvInfo.setVisibility(View.VISIBLE);
            } else {
                tvInfo.setVisibility(View.GONE);
            }
        } else {
            tvInfo.setVisibility(View.GONE);
        }

        // The click is registered on every bind, so each row reports taps on its button through
        // the adapter's child-click callback.
        helper.addOnClickListener(R.id.tvSubmit);

    }
}
