/*
 * A confirmation popup that fills an order summary from one MultipleItemEntity. It shows the
 * recipient from EXTEND_1 to EXTEND_3, the product image, title, price, subtitle and quantity, and
 * a highlighted count line built from LEFT and RIGHT. It also shows the price breakdown from
 * EXTEND_4 to EXTEND_9. Most text values are only written when non-empty, otherwise the layout's
 * text stays. One button dismisses the popup. The confirm button calls RealCommit, and the popup
 * stays open afterwards.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReconfirmSurePopWindow extends BasePopupWindow {

    private Context mContext;
    private MultipleItemEntity itemEntity;
    private RealCommit realCommit;
    public ReconfirmSurePopWindow(Context context, MultipleItemEntity multipleItemEntity) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_reconfirm_sure_layout));
        this.mContext=context;
        this.itemEntity=multipleItemEntity;
        initView();
    }

    private void initView() {
        // An empty entity returns before anything is bound, so neither button gets a click
        // listener.
        if (EmptyUtils.isEmpty(itemEntity)){
            return;
        }
        AppCompatTextView reconfirm_name = findViewById(R.id.reconfirm_name);
        AppCompatTextView reconfirm_phone = findViewById(R.id.reconfirm_phone);
        AppCompatTextView reconfirm_address = findViewById(R.id.reconfirm_address);
        AppCompatImageView ivImage = findViewById(R.id.ivImage);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        AppCompatTextView tvPrice = findViewById(R.id.tvPrice);
        AppCompatTextView tvIntro = findViewById(R.id.tvIntro);
        AppCompatTextView tvNumber = findViewById(R.id.tvNumber);
        AppCompatTextView reconfirm_statistic = findViewById(R.id.reconfirm_statistic);
        AppCompatTextView tvInfo_all = findViewById(R.id.tvInfo_all);
        AppCompatTextView tvInfo_freight = findViewById(R.id.tvInfo_freight);
        AppCompatTextView tvInfo_tip = findViewById(R.id.tvInfo_tip);
        AppCompatTextView tvInfo_discount = findViewById(R.id.tvInfo_discount);
        AppCompatTextView tvInfo_coupon = findViewById(R.id.tvInfo_coupon);
        AppCompatTextView tvInfo_real = findViewById(R.id.tvInfo_real);
        //收件人信息
        String name = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        if (EmptyUtils.isNotEmpty(name)){
            reconfirm_name.setText(name);
        }
        String phone = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        if (EmptyUtils.isNotEmpty(phone)){
            reconfirm_phone.setText(phone);
        }
        String address = itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
        if (EmptyUtils.isNotEmpty(address)){
            reconfirm_address.setText(address);
        }
        String image = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Loads the image with rounded corners of 4pt, converted to pixels for the current screen.
        ImageShowUtils.load(mContext,ivImage,image, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));
        String title = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)){

            // Runs only when the title is non-empty. The raw platform-type object and the title
            // are passed to ViewConfig, which writes into tvTitle.
            Object platFormType = itemEntity.getField(CommonOb.ExtendFields.EXTEND_10);
            ViewConfig.rootInPlatFormTypeWithImage(mContext,platFormType,title,tvTitle);
        }
        String price = itemEntity.getField(CommonOb.MultipleFields.PRICE);
        if (EmptyUtils.isNotEmpty(price)){
            tvPrice.setText("¥"+price);
        }
        String text = itemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
        if (EmptyUtils.isNotEmpty(text)){
            tvIntro.setText(text);
        }
        String number = itemEntity.getField(CommonOb.MultipleFields.NUMBER);
        if (EmptyUtils.isNotEmpty(number)){
            tvNumber.setText("x"+number);
        }
        String left = itemEntity.getField(CommonOb.MultipleFields.LEFT);
        String right = itemEntity.getField(CommonOb.MultipleFields.RIGHT);
        // LEFT and RIGHT must be non-null and appear in the formatted string, otherwise indexOf
        // throws or returns -1 and setSpan fails. Only the first character of each is coloured
        // red: the first occurrence of left and the last occurrence of right. With left "12", only
        // the "1" turns red.
        String text1 = String.format(mContext.getResources().getString(R.string.reconfirm_title), left, right);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text1);
        int startIndex = text1.indexOf(left);
        int endIndex = text1.lastIndexOf(right);
        ForegroundColorSpan redColor = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));
        ForegroundColorSpan redColor2 = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));

        spannableString.setSpan(redColor, startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(redColor2, endIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        reconfirm_statistic.setText(spannableString);
        String parcelTotalPrice = itemEntity.getField(CommonOb.ExtendFields.EXTEND_4);
        if (EmptyUtils.isNotEmpty(parcelTotalPrice)){
            tvInfo_all.setText("¥"+parcelTotalPrice);
        }
        String parcelFreight = itemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
        if (EmptyUtils.isNotEmpty(parcelFreight)){
            tvInfo_freight.setText("¥"+parcelFreight);

        }

        String parcelTip = itemEntity.getField(CommonOb.ExtendFields.EXTEND_6);
        // EXTEND_14 is unboxed to int, so it must be present even when the tip is empty.
        int activityType = itemEntity.getField(CommonOb.ExtendFields.EXTEND_14);
        if (EmptyUtils.isNotEmpty(parcelTip)){

            // Activity type 3 strikes through the whole tip, including the symbol: tip "5.00"
            // becomes "¥5.00" with all five characters struck.
            if (activityType==3){
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("¥").append(parcelTip);
                SpannableString spanString = new SpannableString(stringBuffer.toString());
                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 0, stringBuffer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvInfo_tip.setText(spanString);

            }else {
                tvInfo_tip.setText("¥"+parcelTip);
            }



        }
        String parcelSavePrice = itemEntity.getField(CommonOb.ExtendFields.EXTEND_7);
        if (EmptyUtils.isNotEmpty(parcelSavePrice)){
            // The discount and coupon savings are shown as deductions, with "-¥" in front.
            tvInfo_discount.setText("-¥"+parcelSavePrice);
        }
        String parcelCouponSavePrice = itemEntity.getField(CommonOb.ExtendFields.EXTEND_8);
        if (EmptyUtils.isNotEmpty(parcelCouponSavePrice)){
            tvInfo_coupon.setText("-¥"+parcelCouponSavePrice);
        }
        String parcelTotal = itemEntity.getField(CommonOb.ExtendFields.EXTEND_9);
        if (EmptyUtils.isNotEmpty(parcelTotal)){
            // The final total is shown as given, with no currency symbol added.
            tvInfo_real.setText(parcelTotal);
        }
        findViewById(R.id.tvRepair).setOnClickListener(v -> {

            // The isShowing check means a second tap while the popup is closing does not call
            // dismiss again.
            if (isShowing()){
                dismiss();
            }
        });
        findViewById(R.id.tvInfo_sure).setOnClickListener(v -> {

            // With no listener set, tapping confirm does nothing.
            if (realCommit!=null){
                realCommit.realCommit();
            }
        });
    }
    /**
     * Implemented by the caller to submit the order once the user confirms.
     */
    public interface RealCommit{
        void realCommit();
    }

    public void setRealCommit(RealCommit realCommit) {
        this.realCommit = realCommit;
    }
}
