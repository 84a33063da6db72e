/*
 * Shows agents in three swipeable pages (all, first level, second level) with a tab strip above
 * them. onBindView first runs initTitles, which fills mTitles with zero-count labels and installs
 * three MineMemberListDelegate pages in the same order. It then runs initMagicIndicator, which
 * builds a navigator whose adapter reads mTitles and links the strip to the pager. A "members_num"
 * event rewrites the three labels with real counts and refreshes the strip.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.AbstractList;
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

public class MineMemberDelegate extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;

    /**
     * Index i of mTitles labels page i of mDelegates, so both lists must stay the same length and
     * order.
     */
    private AbstractList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();

    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, MineMemberDelegate.class);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_attention_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("我的代理");
        setStatusBarHeight(mLayoutToolbar);

        // initTitles must run first, because the navigator adapter reads mTitles when it is
        // attached.
        initTitles();
        initMagicIndicator();
    }

    private void initTitles() {
        mTitles.add("全部代理(0)");
        mTitles.add("一级代理(0)");
        mTitles.add("二级代理(0)");

        // The arguments 0, 1 and 2 match the order of the three titles above.
        final MineMemberListDelegate allDelegate = MineMemberListDelegate.newInstance(0);
        final MineMemberListDelegate oneDelegate = MineMemberListDelegate.newInstance(1);
        final MineMemberListDelegate twoDelegate = MineMemberListDelegate.newInstance(2);
        mDelegates.add(allDelegate);
        mDelegates.add(oneDelegate);
        mDelegates.add(twoDelegate);
        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);

    }

    /**
     * This adapter reads mTitles on every call, so notifyDataSetChanged after the list is rebuilt
     * is enough to show new labels.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // The title colour moves gradually between the normal and selected colours as the
            // pages are swiped.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,
                    R.color.ec_text_666666));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,
                    R.color.ec_text_red_c20114));
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.getContentLeft();
            // The size is 13pt converted to pixels and passed as COMPLEX_UNIT_PX, so the system
            // applies no further scaling.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext,13));

            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false jumps straight to the tapped page with no scroll animation.
                    mViewPager.setCurrentItem(index, false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // MODE_WRAP_CONTENT makes the underline as wide as the title text, not the whole tab.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            linePagerIndicator.setColors(ContextCompat.getColor(mContext,
                    R.color.ec_text_red_c20114));
            return linePagerIndicator;
        }
    };

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly across the full width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(navigator);

        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The event data must be a JSONObject, and a missing count reads as 0. For example,
        // totalNum 5, first_num 3 and second_num 2 give "全部代理(5)", "一级代理(3)" and "二级代理(2)". The
        // list is cleared and refilled so it keeps its three-entry order.
        if ("members_num".equals(event.getAction())){
            JSONObject object = (JSONObject) event.getData();
            int totalNum = object.getIntValue("totalNum");
            int first_num = object.getIntValue("first_num");
            int second_num = object.getIntValue("second_num");
            mTitles.clear();
            mTitles.add("全部代理(" + totalNum + ")");
            mTitles.add("一级代理(" + first_num + ")");
            mTitles.add("二级代理(" + second_num + ")");
            mAdapter.notifyDataSetChanged();
        }
    }
}
