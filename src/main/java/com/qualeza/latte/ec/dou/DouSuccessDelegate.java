/*
 * Shows the result screen after a payment and lets the user open the order or return home. Order
 * id, order number and source type arrive as extras through Autowired fields. onBindView sets up
 * the toolbar and both buttons and picks the tip text from form. The right icon opens a
 * quick-tools popup and shows a dot badge when the unread message count is positive.
 */
package com.qualeza.latte.ec.dou;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 支付结果
 */

public class DouSuccessDelegate extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.dou_success_tip)
    AppCompatTextView mDouSuccessTip;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;


    /**
     * Filled from the intent extras of the same names; when an extra is missing the field keeps
     * its Java default, 0 for the ints and null for order_sn.
     */
    @Autowired
    int orderId;
    @Autowired
    String order_sn;
    @Autowired
    int form;


    @Override
    public int setLayout() {
        return R.layout.activity_dou_sucess_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight((mLayoutToolbar));
        mTvTitle.setText("");
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> showQuickToolsPop());

        // Opens order detail with -1 for postion and type, then finishes so this result screen is
        // not left behind in the back stack.
        findViewById(R.id.dou_success_watch).setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/order/detail")
                    .withInt("id", orderId)
                    .withString("order_sn", order_sn)
                    .withInt("postion", -1)
                    .withInt("type", -1)
                    .navigation();
            finish();
        });
        // Opens the home route first and then runs the back action, so this screen leaves while
        // home is shown.
        findViewById(R.id.dou_success_return).setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/dou/home")
                    .navigation();
            onBack2Click();
        });
        // Only form 1 gets the shipping message; any other value, including 0 when the extra was
        // absent, gets the voucher message.
        if (form == 1) {
            mDouSuccessTip.setText("我们将尽快为您发货，请耐心等待");
        } else {
            mDouSuccessTip.setText("礼券将自动发送到您的账户，请稍等片刻~");
        }
    }

    @OnClick(R2.id.iconBack)
    void onBack2Click() {
        onBackPressed();
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot rather than a number, and zero or a negative count hides
        // the badge.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
}
