/*
 * Sets up a screen with a status-bar-padded toolbar and a fixed title. It puts an
 * OrderCreditListDelegate, created with argument 99, into the fragment container. The right
 * toolbar icon opens the quick-tools popup and shows a dot badge when the message count is above
 * zero.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.delegate.OrderCreditListDelegate;
import com.qualeza.latte.ui.base.BaseEcActivity;

public class OrderCreditActivity extends BaseEcActivity {


    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    /**
     * Not bound by annotation; it is assigned by findViewById in onBindView, so onBindView must
     * run before onMessageNumberShow uses it.
     */
    BGABadgeIconTextView mIconRight;

    @Override
    public int setLayout() {
        return R.layout.activity_order_credit;
    }

    /***
     * 根据消息数量显示角标
     */
    @Override
    protected void onMessageNumberShow(int msgNumber) {
        // Any positive count shows a plain circle point with no number; zero or a negative count
        // hides the badge.
        if (msgNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }
    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("先用后付待守约");
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(v -> showQuickToolsPop());
        // replace rather than add, so the container holds one list fragment even if this runs
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, OrderCreditListDelegate.newInstance(99))
                .commit();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }
}
