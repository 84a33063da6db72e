/*
 * A selection popup with two mutually exclusive options, each a tappable icon with a label. The
 * state lives in three flags and selectCode. The constructor inflates the layout and wires the
 * clicks in initView. exchangeSelect then applies the starting selectCode and writes the coupon
 * line, built from the formatted money and the coupon count. After that, each tap flips the icons,
 * rewrites the coupon text and reports the choice through ExchangeMidInterface.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.Queue;

import razerdp.basepopup.BasePopupWindow;

public class ExchangeReturnPopWindow extends BasePopupWindow {
    private Context mContext;

    private IconTextView useSelect;
    private IconTextView couponSelect;
    private AppCompatTextView couponTv;
    private boolean isSelectUse = false;
    private boolean isSelectMoney = false;
    private boolean isSelectCoupon = false;
    private double money =0.00;
    /**
     * The click handlers only ever write 1 or 3. The constructor may pass 0, 1, 2 or 3, which
     * exchangeSelect maps to flags, with 0 treated like 1.
     */
    private int selectCode=1;
    /**
     * May be null; only its size is read here, and the same queue is handed to the listener on
     * every tap.
     */
    private Queue<String> realCouponList;
    private ExchangeMidInterface exchangeMidInterface;
    /**
     * Order matters here: the fields must be set first, and initView must run before
     * exchangeSelect, because exchangeSelect dereferences the views that initView looks up and
     * reads colours and strings through mContext.
     */
    public ExchangeReturnPopWindow(Context context, int selectCode, double money, Queue<String> realCouponList) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_exchange_return_layout));
        this.mContext=context;
        this.selectCode=selectCode;
        this.money=money;
        this.realCouponList=realCouponList;
        initView();
        exchangeSelect(selectCode);
    }
    /**
     * The icon and the label beside it call the same handler, so tapping either one selects that
     * option.
     */
    private void initView(){
        useSelect = findViewById(R.id.dialog_exchange_use_select);
        couponSelect = findViewById(R.id.dialog_exchange_coupon_select);
        couponTv = findViewById(R.id.dialog_exchange_coupon);
        useSelect.setOnClickListener(view -> useSelect());
        couponSelect.setOnClickListener(view -> couponSelect());
        findViewById(R.id.dialog_exchange_coupon_use).setOnClickListener(view -> useSelect());
        findViewById(R.id.dialog_exchange_coupon).setOnClickListener(view -> couponSelect());
    }
    /**
     * The icon is only redrawn, and selectCode only set to 3, when coupon was not already chosen.
     * The other option is always reset to the grey icon and the listener is always called, so a
     * repeated tap re-sends the same state.
     */
    private void couponSelect(){
        if (!isSelectCoupon) {
            isSelectCoupon = true;
            couponSelect.setText("{icon-648}");
            selectCode=3;
            couponSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            couponUiChange(R.string.dialog_exchange_coupon);
        }
        isSelectUse = false;
        isSelectMoney = false;
        useSelect.setText("{icon-647}");
        useSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        if (exchangeMidInterface != null) {
            // The money argument is always 0.00, whatever the money field holds; the flag passed
            // is true after every call.
            exchangeMidInterface.isExchangeUse(0.00,isSelectCoupon,selectCode,realCouponList);
        }
    }

    /**
     * The formatted text must contain ':' with at least three characters after it. The bold span
     * covers four characters starting at the colon: if ':' is at index 5, it covers indices 5 to
     * 8. If ':' is missing, indexOf gives -1 and setSpan throws.
     */
    private void couponUiChange(int resId){

        String money_str = PayUtil.formatToNumber(money, PayUtil.NUMBER_COUT);

        // As in exchangeSelect, a null realCouponList counts as zero coupons.
        String couponText = String.format(mContext.getResources().getString(resId),money_str,String.valueOf(realCouponList==null?0:realCouponList.size()));
        SpannableString spannableString = new SpannableString(couponText);
        ForegroundColorSpan redColor = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_text_999999));
        StyleSpan styleSpan = new StyleSpan(1);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        int startIndex = couponText.indexOf("¥");
        int endIndex = couponText.indexOf(":");
        spannableString.setSpan(styleSpan, endIndex, endIndex + 3+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        couponTv.setText(spannableString);

    }
    /**
     * This mirrors couponSelect: it sets selectCode to 1, highlights this icon and greys the
     * coupon icon, then always notifies the listener.
     */
    private void useSelect(){
        if (!isSelectUse) {
            isSelectUse = true;
            useSelect.setText("{icon-648}");
            selectCode=1;
            useSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            couponUiChange(R.string.dialog_exchange_coupon);
        }
        isSelectMoney = false;
        isSelectCoupon = false;
        couponSelect.setText("{icon-647}");
        couponSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        if (exchangeMidInterface != null) {
            exchangeMidInterface.isExchangeUse(0.00,isSelectUse,selectCode,realCouponList);
        }
    }
    /**
     * Case 2 only sets the money flag and changes no icon. Any value outside 0 to 3 leaves all
     * three flags false.
     */
    private void exchangeSelect(int selectCode) {

        switch (selectCode) {
            case 0:
            case 1:
                useSelect.setText("{icon-648}");
                useSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                isSelectUse = true;
                isSelectMoney = false;
                isSelectCoupon = false;
                break;
            case 2:
                isSelectMoney = true;
                isSelectUse = false;
                isSelectCoupon = false;
                break;
            case 3:
                couponSelect.setText("{icon-648}");
                couponSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                isSelectCoupon = true;
                isSelectUse = false;
                isSelectMoney = false;
                break;
        }

        String moneyPay = String.format(mContext.getResources().getString(R.string.dialog_exchange_money),PayUtil.formatToNumber(money, 2));
        int couponCount =realCouponList==null?0:realCouponList.size();
        String money_str = PayUtil.formatToNumber(money, PayUtil.NUMBER_COUT);
        String couponText = String.format(mContext.getResources().getString(R.string.dialog_exchange_coupon),money_str,String.valueOf(couponCount));
        SpannableString couponSpannableString = new SpannableString(couponText);
        ForegroundColorSpan redColor = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.ec_text_999999));
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        StyleSpan styleSpan = new StyleSpan(1);
        int startIndex = couponText.indexOf("¥");
        // The grey span starts at '¥' and covers the symbol plus the money text. With '¥' at index
        // 3 and money_str "12.50", the span runs from 3 to 9, covering indices 3 to 8.
        int endIndex = couponText.indexOf(":");
        couponSpannableString.setSpan(redColor, startIndex, startIndex + money_str.length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With zero coupons, both the text and the coupon icon are hidden, so the coupon option
        // cannot be tapped.
        if (couponCount != 0) {
            couponTv.setVisibility(View.VISIBLE);
            couponTv.setText(couponSpannableString);
            couponSelect.setVisibility(View.VISIBLE);
        } else {
            couponTv.setVisibility(View.GONE);
            couponSelect.setVisibility(View.GONE);
        }
    }

    public interface ExchangeMidInterface{
        /**
         * The implementer receives the money value, whether the tapped option is selected, the
         * resulting selectCode and the coupon queue.
         */
        void isExchangeUse(double money,boolean isSelect,int selectCode,Queue list);
    }
    public void setExchangeMidInterface(ExchangeMidInterface exchangeMidInterface) {
        this.exchangeMidInterface = exchangeMidInterface;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }
}
