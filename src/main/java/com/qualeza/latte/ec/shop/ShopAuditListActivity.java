/*
 * Shows a two-tab screen of audit lists: each page is a BaseAuditListDelegate made with index 0 or
 * 1, hosted in a ViewPager2 and switched through a MagicIndicator tab strip. onBindView sets up
 * the toolbar and hooks the right icon to showQuickToolsPop. It then calls initTitles before
 * initMagicIndicator, and that order matters because the navigator adapter reads mTitles for both
 * its tab count and its labels. mTitles and mDelegates are filled together so that position i of
 * one matches position i of the other. The right icon also shows a dot badge whenever
 * onMessageNumberShow receives a count above zero.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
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

public class ShopAuditListActivity extends BaseEcActivity {

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    /**
     * Not annotated, so it stays null until onBindView looks it up by id.
     */
    BGABadgeIconTextView mIconRight;

    private FavourableConditionAdapter mAdapter = null;
    /**
     * Tab labels in display order; the label at index i names the page at mDelegates index i.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_favourable_condition_v;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("审核管理");
        mIconRight = findViewById(R.id.iconRight);
        // The icon is shown here because this screen uses it for the quick tools popup and the
        // message badge.
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> showQuickToolsPop());
        initTitles();
        initMagicIndicator();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onMessageNumberShow(int number) {
        // Only a plain dot is shown, never the count: 3 shows the dot, while 0 or a negative value
        // hides it.
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    private void initTitles() {
        // Clearing both lists first means a second call rebuilds exactly two tabs instead of
        // appending duplicates.
        mTitles.clear();
        mDelegates.clear();
        // Index 0 is the pending-review tab and index 1 the reviewed tab, matching the delegate
        // arguments below.
        mTitles.add("待审核");
        mTitles.add("已审核");

        // The argument is the page position (0 or 1); each delegate gets its own index.
        BaseAuditListDelegate delegate = BaseAuditListDelegate.newInstance(0);
        BaseAuditListDelegate delegate2 = BaseAuditListDelegate.newInstance(1);
        mDelegates.add(delegate);
        mDelegates.add(delegate2);

        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // A ViewPager2 lays out its pages in an internal RecyclerView, which is its first child.
        // Setting the cache size to the page count (2 here) keeps both pages' views cached, so
        // switching tabs does not rebind them.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        recyclerView.setItemViewCacheSize(mTitles.size());
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads mTitles on every call, so the tab count always follows the list that
                // initTitles filled.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The unselected title uses the lighter colour and the selected title the darker
                // one; the view blends between them as the page scrolls.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.getContentLeft();
                // The size is given in pt units rather than sp.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 13);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without a smooth-scroll
                        // animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // One pt is converted to pixels for the corner radius, so the rounding scales with
                // the screen.
                indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 1));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_f92924));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that swipes move the underline and tab selection
        // follows the current page.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if ("sign_in".equals(messageEvent.getAction())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 500);
        }
    }
}
