/*
 * Screen with two reward tabs, each a MineProfileDelegate with type 1 or 2, held in a ViewPager2
 * under a MagicIndicator tab strip. The header shows the overall count and amount, filled from
 * "rewad_total" events that either tab posts when its first page loads. onBindView runs initTitles
 * before initMagicIndicator because the navigator's tab count reads mTitles and the strip is bound
 * to the pager once it has an adapter.
 */
package com.qualeza.latte.ec.main.delegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.delegate.AuthDetailDelegate;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.ShareUtil;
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

public class MineProfitActivity extends BaseEcActivity {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvMoneyTitle)
    AppCompatTextView mTvMoneyTitle;
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R2.id.tvCountTitle)
    AppCompatTextView mTvCountTitle;
    @BindView(R2.id.tvCount)
    AppCompatTextView mTvCount;
    @BindView(R2.id.layoutRule)
    LinearLayoutCompat mLayoutRule;
    @BindView(5226)
    Guideline mGuide;
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    /**
     * mTitles and mDelegates are filled in the same order, so index i names and holds the same
     * tab.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.activity_mine_profit;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The tabs are built after the title is set. initTitles fills mTitles before
        // initMagicIndicator creates the tab strip that reads it.
        mTvTitle.setText("我的奖励");
        initTitles();
        initMagicIndicator();
    }

    @OnClick(R2.id.icon_back)
    void onBackClick() {
        finish();
    }

    @OnClick(9034)
    void onRuleClick() {
        // AuthDetailDelegate.newInstance builds the Intent for the rules page from a title and a
        // link made by ShareUtil.
        startActivity(AuthDetailDelegate.newInstance(mContext, "活动规则", ShareUtil.shareLink(1,"h5/index.html#/rule4?form=app")));
    }
    private void initTitles() {
        mTitles.add("待奖励");
        mTitles.add("已奖励");
        MineProfileDelegate delegate1 = MineProfileDelegate.newInstance(mContext, 1);
        MineProfileDelegate delegate2 = MineProfileDelegate.newInstance(mContext, 2);
        mDelegates.add(delegate1);
        mDelegates.add(delegate2);
        SortPagerAdapter pagerAdapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(pagerAdapter);
        // Swiping between pages is turned off, so pages change only through tab clicks.
        mViewPager.setUserInputEnabled(false);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour shifts between the normal and the selected colour as the
                // selected page changes.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                titleView.setText(mTitles.get(index));
                titleView.getContentLeft();
                // The 13 pt size is converted to pixels by AutoSizeUtils and passed as a raw pixel
                // size.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13f));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            // false switches pages without a scroll animation. The null check
                            // covers a click arriving after the pager field has been cleared.
                            mViewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Expects "count,money". Only text that splits into exactly two parts is shown, so
        // "5,12.5" sets the count to 5 and the amount to 12.5. Both tabs post this event, so the
        // header shows whichever first page arrived last.
        if("rewad_total".equals(event.getAction())){
            String text = (String) event.getData();
            if(!TextUtils.isEmpty(text)){
                String[] arr = text.split(",");
                if(arr.length == 2){
                    String allCount = arr[0];
                    String allMoney = arr[1];
                    mTvTotalMoney.setText(allMoney);
                    mTvCount.setText(allCount);
                }
            }
        }
    }
}
