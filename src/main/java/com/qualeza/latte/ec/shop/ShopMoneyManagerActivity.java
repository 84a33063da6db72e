/*
 * Shows a shop's funds screen with a balance summary above two swipeable pages. onBindView fits
 * the toolbar to the status bar, sets the title, wires the right icon to the quick-tools popup and
 * starts the statistics request, then builds the pager and a tab strip bound to it. The request
 * fills the balance, the amount under review and the total withdrawn when the reply arrives, and
 * its Call goes into mCalls, a list held by the base class. mTitles and mDelegates are
 * index-aligned: tab i shows mTitles.get(i) and moves the pager to page i.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.BoldTextPagerTitleView;
import com.qualeza.latte.util.PayUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class ShopMoneyManagerActivity extends BaseEcActivity {
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layoutMagicIndicator)
    LinearLayoutCompat mLayoutMagicIndicator;
    @BindView(R2.id.tvNoticeTitle)
    AppCompatTextView mTvNoticeTitle;
    @BindView(R2.id.layoutNotice)
    LinearLayoutCompat mLayoutNotice;
    @BindView(R2.id.tvMoneyTitle)
    AppCompatTextView mTvMoneyTitle;
    @BindView(R2.id.tvTotalMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R2.id.btnRecharge)
    AppCompatTextView mBtnRecharge;
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvMoney;
    @BindView(R2.id.iv1)
    AppCompatImageView mIv1;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.magic_indicator_line)
    View mMagicIndicatorLine;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;

    /**
     * Tab labels in page order; the navigator reads its size as the tab count, and initTitles
     * reads it as the pager's cache size.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_shop_money_manager;
    }

    /**
     * Any positive count shows a dot badge on the right icon; zero or a negative count hides it.
     * The count arrives only because isGetMessageNumber returns true.
     */
    @Override
    protected void onMessageNumberShow(int count) {
        if (count > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {


        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("我的资金");

        // The right icon is made visible here, so both its badge and its popup click can be
        // reached.
        mIconRight.setVisibility(View.VISIBLE);

        mIconRight.setOnClickListener(view -> showQuickToolsPop());

        // The request runs asynchronously, so the pager setup below does not wait for it, and the
        // money labels keep their layout text until the reply arrives.
        getStatics();

        // This must run before initMagicIndicator, whose adapter takes its tab count and labels
        // from mTitles.
        initTitles();

        initMagicIndicator();
    }

    @OnClick({R2.id.iconBack})
    void onBackClick() {
        onBackPressed();
    }


    @OnClick({R2.id.btnRecharge})
    void onRechargeClick() {
        // Opens the page registered under this route path, with no extras.
        ARouter.getInstance().build("/mine/canWithdraw").navigation();
    }

    /**
     * Clears both lists before refilling them, so a repeat call still yields exactly two pages.
     * The call after setAdapter casts the pager's first child to RecyclerView and sets its item
     * cache to the title count (2), so both pages stay cached while the user switches tabs.
     */
    private void initTitles() {
        mTitles.clear();
        mDelegates.clear();

        mTitles.add("数据分析");
        mTitles.add("资金明细");

        // The order in which pages are added sets the tab order: the data-analysis page is index 0
        // and the funds-detail list is index 1, matching the titles above.
        ShopMoneyDataDelegate delegate1 = ShopMoneyDataDelegate.newInstance();
        ShopMoneyListDelegate delegate2 = ShopMoneyListDelegate.newInstance();

        mDelegates.add(delegate1);
        mDelegates.add(delegate2);

        final SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);

        ((RecyclerView) mViewPager.getChildAt(0)).setItemViewCacheSize(mTitles.size());
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, each tab takes its own width (the text plus 16pt of padding on
        // each side) instead of an equal share of the strip.
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView =
                        (new BoldTextPagerTitleView(context));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,
                        R.color.ec_color_text_b8babf));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,
                        R.color.ec_color_text_202124));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // pt2px turns 16pt into pixels for this context; the text size two lines below
                // uses the same pt unit, so text and padding scale together.
                int padding = AutoSizeUtils.pt2px(context, 16);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the page without the smooth-scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24pt width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AutoSizeUtils.pt2px(context, 24));
                indicator.setLineHeight(AutoSizeUtils.pt2px(context, 2));
                indicator.setRoundRadius(AutoSizeUtils.pt2px(context, 2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Binding keeps the strip and the pager in step, so a swipe also moves the selected tab
        // and its underline.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    //获取资金统计，显示余额、审核中金额和累计提现金额
    private void getStatics() {

        // GET to the statistic endpoint. On success the body's data object supplies three amounts,
        // and each is formatted with PayUtil.formatToNumber using 2 as its second argument.
        // Failures go to GlobleError, and these labels are left unchanged.
        final RestClient build = RestClient.builder()
                .url("v1/member-capital/statistic")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        // getDoubleValue gives 0 for a missing key, so an absent field shows as
                        // zero. If data itself is absent, jsonObject is null and these reads
                        // throw.
                        final double balance = jsonObject.getDoubleValue("balance");
                        final double freeze = jsonObject.getDoubleValue("freeze");
                        final double cased_amount = jsonObject.getDoubleValue("cased_amount");
                        String strBalance = PayUtil.formatToNumber(balance, 2);
                        String strFreeze = PayUtil.formatToNumber(freeze, 2);
                        String strCasedAmount = PayUtil.formatToNumber(cased_amount, 2);
                        // cased_amount fills the withdrawn-total line, balance goes into the large
                        // total label, and freeze is placed inside the under-review notice.
                        mTvMoney.setText("您已累计提现 ".concat(strCasedAmount).concat(" 元"));
                        mTvTotalMoney.setText(strBalance);
                        mTvNoticeTitle.setText("您有 ".concat(strFreeze).concat("元 提现金额正在审核中"));

                    }
                })
                .error(new GlobleError())
                .build();
        final Call call = build.get();
        // Adds the call to mCalls, the base class's list, which is shared with any other requests
        // this screen adds.
        mCalls.add(call);
    }

    /**
     * 是否获取 消息数量
     */
    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
}
