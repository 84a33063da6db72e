/*
 * Shows the user's orders in a ViewPager2 of six tabs, with a MagicIndicator strip across the top.
 * Each tab is an OrderListDelegate created with its own status filter. newInstance builds the
 * launching Intent with a starting tab position. onBindView reads that position, creates the pages
 * and adapter, builds the strip, and then selects the page. Swiping is turned off, so tapping a
 * title is how users change tabs. The toolbar's right icon shows a dot badge when the message
 * count is positive. refreshCreditInfo shows or hides a credit notice bar, and tapping the bar
 * opens the credit order list.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderMineHomeDelegate extends BaseEcActivity {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    public ViewPager2 mViewPager;
    @BindView(R2.id.tvCreditInfo)
    AppCompatTextView tvCreditInfo;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;

    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    /**
     * The tab position to open first, taken from the Intent's "index" extra; 0, the first tab,
     * when the extra is absent.
     */
    private int index = 0;
    @BindView(R2.id.layout_credit_buy)
    LinearLayoutCompat mLayoutCreditBuy;

    /**
     * The index follows the order of mTitles and mDelegates. For example, 4 opens the fifth tab,
     * whose page uses filter 3.
     */
    public static Intent newInstance(Context context, int index) {
        Intent intent = new Intent(context, OrderMineHomeDelegate.class);
        intent.putExtra("index", index);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.layout_credit_buy)
    public void onLayoutCreditBuyClick() {
        // ARouter resolves this path at runtime, so a page must be registered under exactly this
        // string.
        ARouter.getInstance().build("/order/credit/list").navigation();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any count above zero shows only a dot, not the number; zero or a negative count hides
        // the badge.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的订单");
        // Zero elevation removes the toolbar's shadow, so it sits flat against the tab strip
        // below.
        mToolbar.setElevation(0f);
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> showQuickToolsPop());
        index = getIntent().getIntExtra("index", 0);
        initTitles();
        initMagicIndicator();
        // This runs after initTitles has set the adapter, so the page at index already exists when
        // it is selected.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
        // ViewPager2 hosts its pages in an inner RecyclerView; keep every tab's page cached
        RecyclerView recyclerView = ((RecyclerView) mViewPager.getChildAt(
                0));
        recyclerView.setItemViewCacheSize(mTitles.size());
    }

    private void initTitles() {
        mTitles.add("全部");
        mTitles.add("待付款");
        mTitles.add("待发货");
        mTitles.add("出库中");
        mTitles.add("待收货");
        mTitles.add("已完成");
        // Each argument is the status filter for one page. Both lists are indexed by the same tab
        // position, so their order must match. For example, position 3 pairs the fourth title with
        // filter 98.
        OrderListDelegate delegate000 = OrderListDelegate.newInstance(-1);
        OrderListDelegate delegate001 = OrderListDelegate.newInstance(1);
        OrderListDelegate delegate002 = OrderListDelegate.newInstance(2);
        OrderListDelegate delegate004 = OrderListDelegate.newInstance(98);
        OrderListDelegate delegate005 = OrderListDelegate.newInstance(3);
        OrderListDelegate delegate006 = OrderListDelegate.newInstance(5);

        mDelegates.add(delegate000);
        mDelegates.add(delegate001);
        mDelegates.add(delegate002);
        mDelegates.add(delegate004);
        mDelegates.add(delegate005);
        mDelegates.add(delegate006);

        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // With swiping off, the page changes only through setCurrentItem, which the title clicks
        // call.
        mViewPager.setUserInputEnabled(false);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode divides the strip's width evenly among the six titles instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                titleView.setText(mTitles.get(index));
                // Titles may wrap onto two lines rather than being cut off in narrow tabs.
                titleView.setSingleLine(false);
                titleView.getPaint().setFakeBoldText(true);
                // In pixels, matching the value pt2px returns.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the underline uses the fixed width set below, not the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(AutoSizeUtils.pt2px(mContext,2));
                indicator.setLineWidth(AutoSizeUtils.pt2px(mContext,22));
                indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext,2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onDestroy() {
        // Drops the page and title references before the base class tears down.
        mDelegates.clear();
        mTitles.clear();
        super.onDestroy();
    }

    public void refreshCreditInfo(String notice_words) {
        // A null or empty notice hides the whole bar, not just its text.
        if (!TextUtils.isEmpty(notice_words)) {
            mLayoutCreditBuy.setVisibility(View.VISIBLE);
            tvCreditInfo.setText(notice_words);
        } else {
            mLayoutCreditBuy.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
}
