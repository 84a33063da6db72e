/*
 * Builds a two-tab pager of customer lists: a ShopFanListDelegate page for members and one for
 * unregistered visitors, served through SortPagerAdapter. The tab strip is a MagicIndicator whose
 * CommonNavigator takes its labels from mTitles through mAdapter, so titles and pages must be
 * added in the same order. The toolbar's back icon finishes the screen.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;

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

/**
 * The store's customers (/shop/fan, Shop menu "customer"): registered customers and visitors not yet
 * registered, one ShopFanListDelegate page each, with its search.
 */
public class ShopFanActivity extends BaseEcActivity {
    /**
     * Tab labels; position i must match page position i, with registered customers at 0 and
     * visitors at 1.
     */
    private final List<String> mTitles = new ArrayList<>();
    /**
     * Kept as a field because each tab's click handler switches this pager.
     */
    private ViewPager2 mViewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_fan;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        RelativeLayout layoutToolbar = findViewById(R.id.rl_toolbar_layout);
        setStatusBarHeight(layoutToolbar);
        ((AppCompatTextView) findViewById(R.id.tv_toolbar_title)).setText("我的客户");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mViewPager = findViewById(R.id.view_pager);
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        mTitles.add("已注册客户");
        mTitles.add("未注册访客");
        List<Fragment> pages = new ArrayList<>();
        // Order follows mTitles: page 0 lists MEMBER_TYPE_MEMBER, page 1
        // MEMBER_TYPE_MEMBER_UNREGISTER.
        pages.add(ShopFanListDelegate.newInstance(ShopFanListDelegate.MEMBER_TYPE_MEMBER));
        pages.add(ShopFanListDelegate.newInstance(ShopFanListDelegate.MEMBER_TYPE_MEMBER_UNREGISTER));
        mViewPager.setAdapter(new SortPagerAdapter(this, pages));
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(mAdapter);
        indicator.setNavigator(navigator);
        ViewPager2Helper.bind(indicator, mViewPager);
    }

    /**
     * Created along with the activity, so it already exists when onBindView gives it to the
     * navigator, even though it is declared below.
     */
    private final CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each tab fades from the dark normal colour to red as it becomes selected; its 13 pt
            // size is converted to pixels by AutoSize and applied in px.
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            titleView.setText(mTitles.get(index));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
            // index is final, so every tab's lambda jumps to its own page; false skips the scroll
            // animation.
            titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, false));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The underline matches the width of the title text.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };
}
