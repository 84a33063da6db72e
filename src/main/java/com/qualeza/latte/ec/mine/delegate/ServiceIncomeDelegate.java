/*
 * Shows one income category, chosen by the launching intent, as three pages (today, this month,
 * cumulative) switched by a tab strip. newInstance builds the intent carrying "type". onBindView
 * reads that value, titles the toolbar, then builds the pages and only afterwards the tab strip,
 * because the strip's adapter counts the shared mTitles list. Title i in mTitles and fragment i in
 * mDelegates stay aligned by insertion order. The pager ignores swipes, so tab clicks are the only
 * way this code moves between pages.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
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

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ServiceIncomeDelegate extends BaseEcActivity {

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;

    // 1：服务收益 2：推广收益 3：累计收益
    private int type = 1;

    /**
     * Tab labels. Index i names the fragment at index i of mDelegates, and getCount returns this
     * list's size.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    /**
     * Builds the intent that starts this screen. onBindView reads the type back under the same
     * "type" key.
     */
    public static Intent newInstance(Context context,int type){
        Intent intent = new Intent(context, ServiceIncomeDelegate.class);
        intent.putExtra("type",type);
        return  intent;
    }
    @Override
    public int setLayout() {
        return R.layout.delegate_service_income;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Overwrites the field's initial 1. Without the extra the value is 0, which the title
        // choice below treats like 3 and shows "累计收益".
        type = getIntent().getIntExtra("type",0);
        mTvTitle.setText(type == 1 ? "服务收益" : type == 2 ? "推广收益" : "累计收益");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("更多");
        // Pages are built before the indicator so the adapter's count sees three titles and the
        // pager handed to ViewPager2Helper.bind already has its adapter.
        initTitles();
        initMagicIndicator();
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    private void initTitles() {
        mTitles.add("今日");
        mTitles.add("本月");
        mTitles.add("累计");
        // Each page gets the screen's income type plus its period index 1, 2 or 3 in tab order, so
        // today is (type,1) and cumulative is (type,3).
        BaseServiceIncomeDelegate todayDelegate = BaseServiceIncomeDelegate.newInstance(type,1);
        BaseServiceIncomeDelegate monthDelegate = BaseServiceIncomeDelegate.newInstance(type,2);
        BaseServiceIncomeDelegate totalDelegate = BaseServiceIncomeDelegate.newInstance(type,3);
        mDelegates.add(todayDelegate);
        mDelegates.add(monthDelegate);
        mDelegates.add(totalDelegate);
        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through setCurrentItem in the title click listener.
        mViewPager.setUserInputEnabled(false);
    }
    /**
     * 滑动指示器
     */
    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly over the strip's width instead of laying
        // them out as a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal grey to the selected red as
                // the selection moves, so both colors are set here.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // The size is 12 in points, not sp or dp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the page without the scroll animation.
                        mViewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the red line to the title's text width rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Called after setNavigator, so the indicator it receives already has its navigator and
        // adapter.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick(R2.id.tvRight)
    public void onMoreClick(){

    }
}
