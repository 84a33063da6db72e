/*
 * Hosts a two-tab invitation screen: a ViewPager2 whose pages are two BaseInviteDelegate
 * fragments, with a MagicIndicator tab strip above it. onBindView calls initTitles first, which
 * fills the shared mTitles and mDelegates lists and attaches the pager adapter. It then calls
 * initMagicIndicator, whose navigator adapter reads mTitles for its tab count and labels.
 * Reversing the two calls would build the tab strip from an empty title list.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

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

public class MineInviteActivity extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R2.id.tvInviteInvalid)
    AppCompatTextView mTvInviteInvalid;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvInfo)
    AppCompatTextView mTvInfo;

    /**
     * Tab labels, kept index-aligned with mDelegates: label 0 belongs to page 0 and label 1 to
     * page 1.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Pager fragments in display order; SortPagerAdapter is given this list.
     */
    private List<Fragment> mDelegates = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_mine_invite;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的邀请");

        initTitles();
        initMagicIndicator();
    }


    @OnClick({R2.id.iconBack})
    public void onBackClick() {
        finish();
    }


    private void initTitles() {
        // Clearing both lists first keeps titles and pages from doubling if this method runs
        // again.
        mTitles.clear();
        mDelegates.clear();

        mTitles.add("进行中");
        mTitles.add("已完成");

        // Pages are created with 1 and 2 in the same order as the titles above, so each tab opens
        // its matching page.
        BaseInviteDelegate inviteDelegate = BaseInviteDelegate.newInstance(1);
        BaseInviteDelegate inviteDelegate2 = BaseInviteDelegate.newInstance(2);

        mDelegates.add(inviteDelegate);
        mDelegates.add(inviteDelegate2);

        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // ViewPager2 keeps its pages in an internal RecyclerView; cache every page
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        // mTitles.size() is 2 here, so both page views stay cached and are not rebound when the
        // user switches tabs.
        recyclerView.setItemViewCacheSize(mTitles.size());
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tab titles across the full width of the indicator instead of
        // letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mTitles, so it matches the page count only because
                // initTitles fills both lists together.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                titleView.setText(mTitles.get(index));
                titleView.getContentLeft();
                // Size is given in points rather than sp, so the tab text does not follow the
                // system font scale.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page without the scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline takes the width of the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

}
