/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator whose
 * tabs drive a ViewPager2. Each title is built from a ChooseTagBean: its value becomes the text,
 * and a circle-point badge shows unless its status is 2. Selecting a tab moves the pager without
 * animation, recolours the text and records the index in mCurrentIndex. Clicking a tab passes the
 * selection to the FragmentContainerHelper and hides that tab's badge.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ChooseTagBean;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CouponNavigatorAdapterV extends CommonNavigatorAdapter {
    Context mContext;
    List<ChooseTagBean> mTitles;
    /**
     * Written only in onSelected, so it reads 0 until a tab has been selected.
     */
    int mCurrentIndex;
    ViewPager2 mViewPager;

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private FragmentContainerHelper fragmentContainerHelper;

    /**
     * The title list is kept by reference, so getCount reflects later changes to that same list
     * once the navigator is refreshed.
     */
    public CouponNavigatorAdapterV(FragmentContainerHelper fragmentContainerHelper, Context mContext, ViewPager2 viewPager, List<ChooseTagBean> mTitles) {
        this.mContext = mContext;
        this.mViewPager = viewPager;
        this.fragmentContainerHelper = fragmentContainerHelper;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context mContext, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);
        // Inflated without a parent; the CommonPagerTitleView becomes its container through
        // setContentView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_with_doint, null);
        BGABadgeIconTextView tvText = view.findViewById(R.id.tvText);

        ChooseTagBean chooseTagBean = mTitles.get(index);
        int status = chooseTagBean.getStatus();
        tvText.setText(chooseTagBean.getValue());
        // Status 2 hides the badge and every other status shows it; a rebuilt title derives the
        // badge from status again.
        if (status == 2) {
            tvText.hiddenBadge();
        } else {
            tvText.showCirclePointBadge();
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Here index is the listener's own parameter; false makes the pager jump without a
                // smooth scroll.
                mViewPager.setCurrentItem(index, false);
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                mCurrentIndex = index;
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });

        commonPagerTitleView.setContentView(view);

        // The click is handled on the inflated content view; hiding the badge here changes only
        // this view, not the bean's status.
        view.setOnClickListener(v -> {
            fragmentContainerHelper.handlePageSelected(index, false);
            tvText.hiddenBadge();
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, 24pt converted to pixels,
        // rather than the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 24));
        indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        return indicator;
    }

}
