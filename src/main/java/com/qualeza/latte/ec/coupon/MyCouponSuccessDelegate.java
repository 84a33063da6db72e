/*
 * Shows a payment result screen. The injected type selects a payment-method prefix for the amount,
 * and the payment time line is filled only when a time is present. The back icon and the OK button
 * both open the coupon shop home route, and the create-coupon entry opens the create route. As in
 * the list screen, the right icon opens quick tools and shows a badge for unread messages.
 */
package com.qualeza.latte.ec.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

public class MyCouponSuccessDelegate extends BaseEcActivity {
    /**
     * Package-private so the intent injector can assign them directly.
     */
    String money;
    String time;
    int type;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Has no binding annotation; it is found by id in onBindView before the click listener is set.
     */
    BGABadgeIconTextView mIconRifht;
    @BindView(R2.id.ac_desc_tv)
    AppCompatTextView acDescTv;
    @BindView(R2.id.ac_time_tv)
    AppCompatTextView acTimeTv;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;

    @Override
    public int setLayout() {
        return R.layout.delegate_pay_coupon_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("支付结果");
        setStatusBarHeight(mLayoutToolbar);
        mIconRifht = findViewById(R.id.iconRight);
        mIconRifht.setVisibility(View.VISIBLE);
        mIconRifht.setOnClickListener(v -> showQuickToolsPop());
        StringBuffer buffer = new StringBuffer();
        // Type 2 and type 3 each get their own payment-method prefix. Any other value, including 0
        // when the extra was missing, gets the balance prefix, followed by the money string.
        if (type == 2) {
            buffer.append("支付宝支付 ").append(money);
        } else if (type == 3) {
            buffer.append("微信支付 ").append(money);

        } else {
            buffer.append("余额支付 ").append(money);

        }
        acDescTv.setText(buffer.toString());
        // Without a time, the time view keeps whatever the layout shows.
        if (EmptyUtils.isNotEmpty(time)) {
            acTimeTv.setText("支付时间:" + time);
        }
    }

    @Override
    protected void onMessageNumberShow(int number) {
        if (number > 0) {
            mIconRifht.showCirclePointBadge();
        } else {
            mIconRifht.hiddenBadge();
        }
    }

    /**
     * Both the back icon and the OK button navigate to the shop home route rather than calling
     * finish.
     */
    @OnClick({R2.id.iconBack, R2.id.btnOK})
    public void onOkFish() {
        ARouter.getInstance().build("/pages/getCoupon/shop/home").navigation();
    }

    /**
     * Opens the coupon creation route.
     */
    @OnClick(R2.id.ll_create_coupon)
    public void onCreateCoupon() {
        ARouter.getInstance().build("/pages/getCoupon/shop/create").navigation();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

}
