/*
 * Shows the withdrawal summary for one reward type above two tabbed lists. onBindView reads "type"
 * from the intent, wires the two action buttons to the withdraw route, builds a two-page ViewPager
 * with a MagicIndicator tab bar and loads the summary from v1/member-withdraw/before-request. A
 * "withdraw_success" message event reloads the summary, so the amounts update after a withdrawal
 * without reopening the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.Arrays;
import java.util.List;

/**
 * 可提现收益 (/mine/canWithdraw, "type" = reward type): withdrawn, waiting and withdrawable
 * amounts, the withdraw and to-balance actions, and the withdrawable and withdrawn lists.
 */
public class MineCanWithDrawActivity extends BaseEcActivity {
    /**
     * Stays 1 when the intent has no "type" extra. It is sent as reward_type and passed on as
     * pathType.
     */
    int type = 1;

    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mSplit1;
    AppCompatTextView mSplit2;
    AppCompatTextView mTv1;
    AppCompatTextView mTv2;
    AppCompatTextView mTvAlreadyWithDraw;
    AppCompatTextView mTvWaitWithDraw;
    AppCompatTextView mTv3;
    AppCompatTextView mTv4;
    AppCompatTextView mTvWaitProfit;
    AppCompatTextView mTvWaitAudit;
    AppCompatTextView mTv5;
    AppCompatTextView mTvMoney;
    AppCompatTextView mTvActionWithDraw;
    AppCompatTextView mTvActionWithBalance;
    MagicIndicator mMagicIndicator;
    AppBarLayout mAppBar;
    ViewPager mViewPager;
    CoordinatorLayout mCoordinatorLayout;

    /**
     * The order must match the pages list in onBindView: index 0 is the withdrawable list and
     * index 1 the withdrawn list.
     */
    private final List<String> mTitles = Arrays.asList("可提现明细", "已提现明细");

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_can_withdraw;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Read first, because load and both action buttons use type.
        type = getIntent().getIntExtra("type", type);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("可提现收益");
        // The index is passed unchanged to the withdraw route: 0 for the withdraw button, 1 for
        // the to-balance button.
        mTvActionWithDraw.setOnClickListener(v -> withdraw(0));
        mTvActionWithBalance.setOnClickListener(v -> withdraw(1));
        // Both pages are created once, and getItem returns these same instances every time instead
        // of new fragments.
        List<Fragment> pages = Arrays.asList(CanWithDrawListDelegate.newInstance(), AlreadyWithDrawListDelegate.newInstance());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state; the other stops at started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the bar's width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // ColorTransitionPagerTitleView blends between these two colours while the pages
                // are swiped.
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                titleView.setText(mTitles.get(index));
                titleView.setOnClickListener(v -> {
                    // A tapped tab switches page without animation (false) and updates the
                    // indicator directly. Swipes reach the indicator through ViewPagerHelper.bind
                    // below.
                    mViewPager.setCurrentItem(index, false);
                    mMagicIndicator.onPageSelected(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards the ViewPager's scroll and selection changes to the tab bar, so swiping moves
        // the indicator line.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        load();
    }

    private void withdraw(int index) {
        // For example, type 2 with the to-balance button navigates with pathType 2 and index 1.
        ARouter.getInstance().build("/pay/mine/withdraw").withInt("pathType", type).withInt("index", index).navigation();
    }

    private void load() {
        mCalls.add(RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .params("reward_type", type)
                .success(response -> {
                    // getDoubleValue gives 0 for a missing key, so an absent amount is shown as
                    // the formatted zero.
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTvMoney.setText(PayUtil.formatToNumber(data.getDoubleValue("balance"), 2));
                    mTvAlreadyWithDraw.setText(PayUtil.formatToNumber(data.getDoubleValue("cased_amount"), 2));
                    // wait_audit fills both mTvWaitWithDraw and mTvWaitAudit, so the two views
                    // show the same number.
                    mTvWaitWithDraw.setText(PayUtil.formatToNumber(data.getDoubleValue("wait_audit"), 2));
                    // The server's "freeze" amount is what the waiting-profit view shows.
                    mTvWaitProfit.setText(PayUtil.formatToNumber(data.getDoubleValue("freeze"), 2));
                    mTvWaitAudit.setText(PayUtil.formatToNumber(data.getDoubleValue("wait_audit"), 2));
                })
                .error(new GlobleError())
                .build().get());
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // super runs first so the base class still handles every event.
        super.onMessageEvent(event);
        // Other actions are ignored, and only the summary is reloaded; the two list pages are left
        // as they are.
        if ("withdraw_success".equals(event.getAction())) {
            load();
        }
    }
}
