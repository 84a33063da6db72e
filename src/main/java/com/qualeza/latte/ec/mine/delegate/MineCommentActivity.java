/*
 * Shows two review tabs, order reviews and after-sale reviews, each a list fragment in a
 * ViewPager2 under a MagicIndicator. The titles are fixed strings, and their views come from
 * CouponNavigatorAdapter. onBindView fills the titles and pages first, then builds the navigator
 * from that same mTitles list and binds it to the pager.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.CouponNavigatorAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的评价
 */
public class MineCommentActivity extends BaseEcActivity {

    private ArrayList<String> mTitles = new ArrayList<>();//标题
    private List<Fragment> mDelegates = new ArrayList<>();//切换fragment
    @BindView(7056)
    MagicIndicator mMagicIndicator;
    @BindView(9588)
    ViewPager2 mViewPager;
    @BindView(6776)
    RelativeLayout layoutToolbar;
    @BindView(8367)
    Toolbar mToolbar;

    @Override
    public int setLayout() {
        return R.layout.delegate_discover;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        // An elevation of 0 removes the toolbar's shadow.
        mToolbar.setElevation(0);
        initTitles();
        initMagicIndicator();
    }

    @OnClick(5314)
    void onBackClick() {
        finish();
    }

    /**
     * Titles and fragments are added in the same order, so title i belongs to page i.
     */
    private void initTitles() {
        mTitles.add("订单评价");
        mTitles.add("售后评价");
        OrderCommentListDelegate orderCommentListDelegate = OrderCommentListDelegate.newInstance();
        ReturnCommentListDelegate returnCommentListDelegate = ReturnCommentListDelegate.newInstance();
        mDelegates.add(orderCommentListDelegate);
        mDelegates.add(returnCommentListDelegate);


        // Swiping is off, so pages change only through setCurrentItem calls, such as those from
        // the navigator adapter, which is given mViewPager.
        mViewPager.setUserInputEnabled(false);
        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);

    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, the titles keep their natural widths and the strip scrolls if they
        // are wider than the screen.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CouponNavigatorAdapter(mContext, mViewPager, mTitles));
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding connects page changes to the indicator's selected title.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }
}
