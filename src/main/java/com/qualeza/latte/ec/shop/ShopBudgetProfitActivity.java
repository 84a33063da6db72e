/*
 * Builds a two-page pager of BudgetListDelegate lists, where page i uses record type i + 4, under
 * a tab strip taken from mTitles and above a filter panel (search box plus FilterWidget) that both
 * pages share. Each page's filter state sits in objectList at that page's position, so the panel
 * always reads and writes the entry for viewpager.getCurrentItem(). onChooseClick restores that
 * entry into the widgets. Confirming writes the widgets back into it and posts it on EventBus as
 * "shop_budge_refresh". Reset swaps in a fresh entry. mTitles must be filled before the navigator
 * receives mAdapter, because the count and the labels come from that list.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.AutoConverChooseObject;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Date;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Store earnings (/shop/budget/profit): settled and pending earnings as two pages of fund records
 * (types 4 and 5), the page given by the "index" extra shown first, with the same range and keyword
 * filter per page as the income and expense detail.
 */
public class ShopBudgetProfitActivity extends BaseEcActivity {
    AppCompatTextView tvTitle;
    IconTextView iconBack;
    AppCompatTextView tvRight;
    RelativeLayout layoutToolbar;
    MagicIndicator magicIndicator;
    ViewPager2 viewpager;
    SearchWithClearView mEtSearchView;
    FilterWidget mFillterWidget;
    View mLayoutChoose;
    /**
     * Tab labels, settled first and pending second; their order fixes the page order and therefore
     * the +4 type mapping.
     */
    private final List<String> mTitles = new ArrayList<>();
    /**
     * One filter state per page, at the page's position; its index holds the record type, e.g.
     * position 1 holds index 5.
     */
    private final List<AutoConverChooseObject> objectList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_budget_profit_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        tvTitle.setText("收益明细");
        setStatusBarHeight(layoutToolbar);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        mTitles.add("已结算");
        mTitles.add("待结算");
        List<Fragment> pages = new ArrayList<>();
        // Pages and filter entries are built in one loop, so position i in pages, mTitles and
        // objectList always means the same page: i = 0 gives type 4 and i = 1 gives type 5.
        for (int i = 0; i < mTitles.size(); i++) {
            pages.add(BudgetListDelegate.newInstance(i + 4));
            AutoConverChooseObject object = new AutoConverChooseObject();
            object.index = i + 4;
            objectList.add(object);
        }
        viewpager.setAdapter(new SortPagerAdapter(this, pages));
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);
        // mAdapter is an instance field initialised when the activity is constructed, so it is
        // already set here although it is declared further down.
        navigator.setAdapter(mAdapter);
        magicIndicator.setNavigator(navigator);
        ViewPager2Helper.bind(magicIndicator, viewpager);
        // The "index" extra picks the opening page and defaults to 0. A value outside 0..1, such
        // as 2 or -1, is ignored and the first page stays. false switches without the scroll
        // animation.
        int index = getIntent().getIntExtra("index", 0);
        if (index >= 0 && index < mTitles.size()) {
            viewpager.setCurrentItem(index, false);
        }
        mFillterWidget.setOnFiltterSureClickLisenter(new FilterWidget.OnFiltterSureClickLisenter() {
            @Override
            public void onSureClick(String timeType, String timeTypeTitle, String startTime, String endTime, Date startDate, Date endDate) {
                // Confirming hides the panel and stores the chosen range and the current search
                // text in the visible page's entry only; the other page keeps its own filter.
                mEtSearchView.setVisibility(View.GONE);
                mLayoutChoose.setVisibility(View.GONE);
                AutoConverChooseObject object = objectList.get(viewpager.getCurrentItem());
                object.startTime = startTime;
                object.endTime = endTime;
                object.timeType = timeType;
                object.timeTypeTitle = timeTypeTitle;
                object.keyword = mEtSearchView.getKeywords();
                // The event carries the stored entry itself, whose index names the record type of
                // the page it was set on.
                EventBus.getDefault().post(new MessageEvent<AutoConverChooseObject>("shop_budge_refresh", object));
            }

            @Override
            public void onResetClick() {
                // Reset clears the search text and replaces the current entry with an empty one
                // that keeps only its type, e.g. page 0 gets a new entry with index 4. No refresh
                // is posted and the panel stays open.
                mEtSearchView.setText("");
                AutoConverChooseObject object = new AutoConverChooseObject();
                object.index = viewpager.getCurrentItem() + 4;
                objectList.set(viewpager.getCurrentItem(), object);
            }

            @Override
            public void onBottomClick() {
                // Only the choose layout is hidden here; the search view and the filter widget
                // keep their visibility.
                mLayoutChoose.setVisibility(View.GONE);
            }
        });
    }

    public void onClick() {
        finish();
    }

    public void onChooseClick(View view) {
        // Toggle: if the panel is open, all three views are hidden without saving or posting. If
        // it is closed, they are shown and filled from the current page's entry, so each page
        // reopens with its own filter.
        boolean shown = mLayoutChoose.getVisibility() == View.VISIBLE;
        mLayoutChoose.setVisibility(shown ? View.GONE : View.VISIBLE);
        mEtSearchView.setVisibility(shown ? View.GONE : View.VISIBLE);
        mFillterWidget.setVisibility(shown ? View.GONE : View.VISIBLE);
        if (!shown) {
            AutoConverChooseObject object = objectList.get(viewpager.getCurrentItem());
            mFillterWidget.setData(object.timeType, object.timeTypeTitle, object.startTime, object.endTime);
            mEtSearchView.setText(object.keyword);
        }
    }

    private final CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int i) {
            // The title fades between grey and red as pages scroll; 13 pt is converted to pixels
            // by AutoSize and applied in px units.
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            titleView.setText(mTitles.get(i));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
            // i is final, so each tab's lambda jumps to its own page, without animation.
            titleView.setOnClickListener(v -> viewpager.setCurrentItem(i, false));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The underline is only as wide as the title text.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };
}
