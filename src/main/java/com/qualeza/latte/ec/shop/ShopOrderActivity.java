/*
 * Builds a three-tab order screen whose pages are ShopOrderListDelegate instances sharing the
 * screen's type, with a CommonNavigator tab strip kept in step with the ViewPager2. The tab texts
 * live in mTitles, which both the navigator adapter and onMessageEvent use. When a count event
 * arrives, the titles are rewritten and the adapter is told to rebuild its views. type is read
 * once from the intent and is also forwarded to the order search route.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.bean.NumberAction;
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

/**
 * Team orders (/shop/order): in-progress, finished and closed orders of the team (type 1) or its
 * settlement records (type 2), one ShopOrderListDelegate page each; the tab titles carry the counts
 * the lists post ("action_shop_order_number"); the right icon opens the order search.
 */
public class ShopOrderActivity extends BaseEcActivity {
    AppCompatTextView tvTitle;
    IconTextView iconBack;
    RelativeLayout layoutToolbar;
    Toolbar toolbar;
    MagicIndicator magicIndicator;
    ViewPager2 viewpager;
    /**
     * Indexed in step with the pages: title i labels page i, so both lists must keep the same
     * order and size.
     */
    private final List<String> mTitles = new ArrayList<>();
    private CommonNavigator mNavigator;
    private int type;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // A missing extra means type 1; only 2 picks the settlement title, and every other value
        // gets the team-order one.
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(type == 2 ? "结算订单" : "团队订单");
        setStatusBarHeight(layoutToolbar);
        // Filled before the navigator adapter is attached, since getCount reads mTitles.size() and
        // three tabs are needed from the start.
        mTitles.add("进行中");
        mTitles.add("已完成");
        mTitles.add("已关闭");
        List<Fragment> pages = new ArrayList<>();
        // Each page receives its own first argument plus the shared type; reordering these calls
        // without reordering the titles would mislabel the tabs.
        pages.add(ShopOrderListDelegate.newInstance(-1, type));
        pages.add(ShopOrderListDelegate.newInstance(4, type));
        pages.add(ShopOrderListDelegate.newInstance(5, type));
        viewpager.setAdapter(new SortPagerAdapter(this, pages));
        magicIndicator.setBackgroundColor(Color.WHITE);
        mNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the strip width instead of letting
        // the strip scroll.
        mNavigator.setAdjustMode(true);
        mNavigator.setAdapter(mAdapter);
        magicIndicator.setNavigator(mNavigator);
        ViewPager2Helper.bind(magicIndicator, viewpager);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Other actions, and payloads of other types, are ignored. Example: counts 3, 10 and 2
        // turn the titles into 进行中(3), 已完成(10) and 已关闭(2).
        if ("action_shop_order_number".equals(event.getAction()) && event.getData() instanceof NumberAction) {
            NumberAction number = (NumberAction) event.getData();
            mTitles.set(0, "进行中(" + number.ing_count + ")");
            mTitles.set(1, "已完成(" + number.finish_count + ")");
            mTitles.set(2, "已关闭(" + number.close_count + ")");
            // Title views keep the text they were given in getTitleView, so the navigator must
            // rebuild them before the new counts show.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onClick() {
        finish();
    }

    public void onRightClick() {
        // The screen's type is passed on as orderType, so the search covers the same kind of
        // orders.
        ARouter.getInstance().build("/shop/order/search").withInt("orderType", type).navigation();
    }

    /**
     * Declared after onBindView but initialised with the instance, so it exists before onBindView
     * attaches it; it reads mTitles at call time rather than copying it.
     */
    private final CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
            titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            titleView.setText(mTitles.get(index));
            // 13 pt is converted to pixels and applied as a raw pixel size, so it is not scaled a
            // second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
            // false switches pages without the smooth-scroll animation.
            titleView.setOnClickListener(v -> viewpager.setCurrentItem(index, false));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };
}
