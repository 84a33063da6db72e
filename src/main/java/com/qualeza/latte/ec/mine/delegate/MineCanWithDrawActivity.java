package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;

import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Withdrawable earnings (/mine/canWithdraw, extra "type": the tab to open first, 0 or 1):
 * v1/member/fund-management gives what can be withdrawn, what was withdrawn, what waits for
 * payment and for review; below, the withdrawable orders and the withdrawal record. Withdraw, or
 * move to the balance, on the withdraw page (/pay/mine/withdraw).
 */
public class MineCanWithDrawActivity extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.split1)
    AppCompatTextView mSplit1;
    @BindView(R2.id.split2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tv2)
    AppCompatTextView mTv2;
    @BindView(R2.id.tvAlreadyWithDraw)
    AppCompatTextView mTvAlreadyWithDraw;
    @BindView(R2.id.tvWaitWithDraw)
    AppCompatTextView mTvWaitWithDraw;
    @BindView(R2.id.tv3)
    AppCompatTextView mTv3;
    @BindView(R2.id.tv4)
    AppCompatTextView mTv4;
    @BindView(R2.id.tvWaitProfit)
    AppCompatTextView mTvWaitProfit;
    @BindView(R2.id.tvWaitAudit)
    AppCompatTextView mTvWaitAudit;
    @BindView(R2.id.tv5)
    AppCompatTextView mTv5;
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvMoney;
    @BindView(R2.id.tvActionWithDraw)
    AppCompatTextView mTvActionWithDraw;
    @BindView(R2.id.tvActionWithBalance)
    AppCompatTextView mTvActionWithBalance;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_can_with_draw;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("可提现");
        mTv1.setText("已提现(元)");
        mTv2.setText("待提现(元)");
        mTv3.setText("待结算(元)");
        mTv4.setText("审核中(元)");
        mTv5.setText("可提现金额(元)");
        mTvActionWithDraw.setText("提现");
        mTvActionWithBalance.setText("转入余额");
        mTvActionWithDraw.setOnClickListener(v -> ARouter.getInstance().build("/pay/mine/withdraw")
                .withInt("pathType", 1).withInt("index", 0).navigation());
        mTvActionWithBalance.setOnClickListener(v -> ARouter.getInstance().build("/pay/mine/withdraw")
                .withInt("pathType", 1).withInt("index", 1).navigation());
        List<Fragment> pages = new ArrayList<>();
        pages.add(CanWithDrawListDelegate.newInstance());
        pages.add(AlreadyWithDrawListDelegate.newInstance());
        TabPages.show(mContext, getSupportFragmentManager(), mMagicIndicator, mViewPager,
                Arrays.asList("可提现明细", "提现记录"), pages, getIntent().getIntExtra("type", 0));
        load();
    }

    private void load() {
        Call call = RestClient.builder()
                .url("v1/member/fund-management")
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTvMoney.setText(data.getString("balance"));
                    mTvAlreadyWithDraw.setText(data.getString("total_money"));
                    mTvWaitWithDraw.setText(data.getString("wait_withdraw"));
                    mTvWaitProfit.setText(data.getString("wait_pay"));
                    mTvWaitAudit.setText(data.getString("wait_audit"));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        if ("withdraw_success".equals(event.getAction())) {
            load();
        }
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }
}
