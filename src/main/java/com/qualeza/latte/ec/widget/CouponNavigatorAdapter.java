/*
 * Supplies MagicIndicator's CommonNavigator with one colour-fading title per string and a single
 * fixed-width underline. The navigator asks getCount for the number of tabs, getTitleView for each
 * index and getIndicator for the line. The titles list is held by reference, so after changing it
 * the navigator has to be notified before new titles show.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.ec.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Plain text tab titles for a MagicIndicator over a ViewPager2; tapping a title shows its page.
 */
public class CouponNavigatorAdapter extends CommonNavigatorAdapter {
    private final Context mContext;
    private final ViewPager2 mViewPager;
    private final List<String> mTitles;

    public CouponNavigatorAdapter(Context context, ViewPager2 viewPager, List<String> titles) {
        this.mContext = context;
        this.mViewPager = viewPager;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null list means no tabs rather than a crash.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends from the normal to the selected colour as the page
        // is swiped.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        titleView.setText(mTitles.get(index));
        // Size is already in px after AutoSize's pt conversion, so the unit must be
        // COMPLEX_UNIT_PX to avoid scaling twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 14));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null pager the titles still show, but tapping them does nothing.
                if (mViewPager != null) {
                    // false jumps without animation, so tapping a distant tab does not sweep
                    // through the pages in between.
                    mViewPager.setCurrentItem(index, false);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below rather than at the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 24));
        indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2));
        // The radius equals the line height, giving rounded ends.
        indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        return indicator;
    }
}
