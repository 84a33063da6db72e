/*
 * Builds a two-tab coupon pager. onBindView looks up its views, titles the toolbar, makes one
 * BaseFavourableConditionDelegeV page for each kind (1, then 2), and gives a MagicIndicator
 * navigator the same pager. Tab i and page i belong together, so the titles list and the pages
 * list must stay in the same order.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.CouponNavigatorAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My coupons (/pages/getCoupon/mine, from Mine's coupon count and grid): the goods coupons and the
 * after-sales cash coupons, each a {@link BaseFavourableConditionDelegeV} with its own states
 * (to use, used, expired), laid out as the coupon centre {@link IndexFavourableConditionDelege}.
 */
public class MineFavourableConditionDelege extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    MagicIndicator mMagicIndicator;
    ViewPager2 mViewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_favourable_condition;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // These views are looked up here, so the fields stay null until onBindView runs.
        mTvTitle = findViewById(R.id.tvTitle);
        mIconBack = findViewById(R.id.iconBack);
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mToolbar = findViewById(R.id.toolbar);
        mMagicIndicator = findViewById(R.id.mMagicIndicator);
        mViewPager = findViewById(R.id.mViewPager);
        setStatusBarHeight(mLayoutToolbar);
        // Zero elevation removes the toolbar's shadow over the tab strip below it.
        mToolbar.setElevation(0);
        mTvTitle.setText("我的优惠券");
        mIconBack.setOnClickListener(v -> finish());
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("优惠券", "退换省心券"));
        List<Fragment> pages = new ArrayList<>();
        // Kind 1 is the goods-coupon page and kind 2 the cash-coupon page, in the same order as
        // the titles.
        pages.add(BaseFavourableConditionDelegeV.newInstance(1));
        pages.add(BaseFavourableConditionDelegeV.newInstance(2));
        mViewPager.setAdapter(new SortPagerAdapter(this, pages));
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CouponNavigatorAdapter(mContext, mViewPager, titles));
        mMagicIndicator.setNavigator(navigator);
        // Runs last, once both the navigator and the pager adapter are in place.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }
}
