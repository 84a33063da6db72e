/*
 * Shows two tabbed pages, each a MineProfileDelegate, in a ViewPager2 with a MagicIndicator tab
 * strip above it. onBindView sets the toolbar title from mTitle and pads the toolbar for the
 * status bar. It then calls initTitles, which fills the parallel mTitles and mDelegates lists and
 * attaches the pager adapter, and initMagicIndicator, which builds the tab strip from mTitles and
 * binds it to the pager. Swiping is turned off, so tab taps switch pages, and the back icon closes
 * the screen.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.delegate.MineProfileDelegate;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShopProfitActivity extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.tvTotalMoneyTitle)
    AppCompatTextView mTvTotalMoneyTitle;
    @BindView(R2.id.tvTotalMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R2.id.tvTotalOrderTitle)
    AppCompatTextView mTvTotalOrderTitle;
    @BindView(R2.id.tvTotalOrder)
    AppCompatTextView mTvTotalOrder;
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.viewpager)
    ViewPager2 mViewPager;

    /**
     * Title list and page list are parallel: the title at index i labels the page at index i, so
     * both must grow together.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    @Autowired(name = "title")
    public String mTitle;
    @Autowired(name = "type")
    public int type = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_profit;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText(mTitle);
        setStatusBarHeight(mLayoutToolbar);
        // initTitles must run before initMagicIndicator, because the navigator's adapter takes its
        // tab count and labels from mTitles; with the list still empty the strip would show no
        // tabs.
        initTitles();
        initMagicIndicator();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    private void initTitles() {
        mTitles.add("待奖励");
        mTitles.add("已奖励");

        // The second argument differs per page: the first tab's page is created with 1 and the
        // second with 2.
        MineProfileDelegate mineProfileDelegate_1 = MineProfileDelegate.newInstance(mContext, 1);
        MineProfileDelegate mineProfileDelegate_2 = MineProfileDelegate.newInstance(mContext, 2);

        mDelegates.add(mineProfileDelegate_1);
        mDelegates.add(mineProfileDelegate_2);

        SortPagerAdapter sortPagerAdapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(sortPagerAdapter);
        // Swiping is disabled, so pages change only through the tab clicks handled in
        // initMagicIndicator.
        mViewPager.setUserInputEnabled(false);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // The size is 13 pt converted to pixels by AutoSizeUtils and applied as raw
                // pixels, so no second unit scaling happens.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view binding's unbind sets mViewPager to null, so a late tap after
                        // unbinding does nothing rather than failing.
                        if (mViewPager != null) {
                            // false switches pages at once, without the smooth scroll animation.
                            mViewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the selected title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Links pager scroll and selection events to the indicator, so the highlighted tab and the
        // underline follow the current page.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }
}
