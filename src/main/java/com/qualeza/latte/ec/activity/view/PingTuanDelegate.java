/*
 * Shows a screen with a banner carousel on top and two tabbed list pages below, holding
 * PingTuanHotListDelegate and PingTuanPreListDelegate. onBindView wires everything: it starts the
 * banner request, builds the tab strip, creates the two fragments and attaches them to the
 * ViewPager2. The carousel itself is configured only once a banner response arrives.
 * Pull-to-refresh reloads the banners and posts a tuan_refresh event, which both list fragments
 * handle by reloading their first page. The refresh gesture is enabled only while the app bar is
 * fully expanded, and banner autoplay follows the activity's pause and resume.
 */
package com.qualeza.latte.ec.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.glide.CustomViewHolder;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Acts as its own refresh listener, registered on superSwipeRefreshLayout in onBindView, so
 * onRefresh receives the swipe gesture.
 */
public class PingTuanDelegate extends BaseEcActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R2.id.swipeRefreshLayout)
    SuperSwipeRefreshLayout superSwipeRefreshLayout;
    @BindView(R2.id.item_banner)
    Banner itemBanner;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_page)
    ViewPager2 viewPage;
    private ViewPager2Adapter adapter;
    /**
     * Count of banners in the last successful response, or 0 when the response has no data array.
     * initBanner turns autoplay on only when this is above 1.
     */
    private int bannerSize;
    /**
     * Tab titles. Index i labels the fragment at index i of mDelegates, so the two lists must keep
     * the same order and length.
     */
    private ArrayList<String> mTitles = new ArrayList<>(Arrays.asList("正在疯抢", "更多预告"));
    private ArrayList<Fragment> mDelegates = new ArrayList<>();

    /**
     * Backing list handed to the banner in initBanner and read by its click listener.
     * getBannerList clears and refills this same list object rather than replacing it.
     */
    private List<MultipleItemEntity> banners = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_ping_tuan_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("拼团");
        superSwipeRefreshLayout.setOnRefreshListener(this);

        // AppBarLayout reports offset 0 when fully expanded and negative offsets as it collapses,
        // so pull-to-refresh is enabled only at the top. Otherwise a downward drag on a collapsed
        // bar would start a refresh instead of expanding the bar. The null checks cover callbacks
        // that arrive after unbind has cleared the field.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                if (superSwipeRefreshLayout != null) {
                    superSwipeRefreshLayout.setEnabled(true);
                }
            } else {
                if (superSwipeRefreshLayout != null) {
                    superSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // The banner request is asynchronous: it returns at once and initBanner runs later from
        // the success callback. The tabs and pager below are therefore set up before any banner
        // data exists.
        getBannerList();
        initMagicIndicator();
        // initFragment must run before initViewPager, because the adapter is built from mDelegates
        // and would otherwise receive an empty list.
        initFragment();
        initViewPager();

    }


    /**
     * Configures and starts the carousel over the current banners list. It runs after every
     * successful load, so on a refresh the pages and click listener are set again. Autoplay
     * depends on bannerSize: with 0 or 1 banner it stays off, and with, for example, 3 banners it
     * is on.
     */
    private void initBanner() {
        itemBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        itemBanner.setIndicatorGravity(6);
        //广告轮播点击事件
        itemBanner.setOnBannerClickListener((view, position) -> {
            // position indexes banners directly, so the tapped page maps to the entity at the same
            // index. Its ID is passed as group_id, with isPt true, to the /good/detail route.
            int id = (int) banners.get(position).getField(CommonOb.MultipleFields.ID);
            ARouter.getInstance()
                    .build("/good/detail")
                    .withBoolean("isPt", true)
                    .withInt("group_id", id)
                    .navigation();
        });
        itemBanner.setPages(banners, new CustomViewHolder());
        itemBanner.start();
        if (bannerSize <= 1) {
            itemBanner.setAutoPlay(false);
        } else {
            itemBanner.setAutoPlay(true);
        }

    }

    /**
     * Creates the two pages in the order of mTitles: the hot list first, the pre list second.
     */
    private void initFragment() {
        final PingTuanHotListDelegate pingTuanHotListDelegate = PingTuanHotListDelegate.newInstance();
        final PingTuanPreListDelegate pingTuanPreListDelegate = PingTuanPreListDelegate.newInstance();
        mDelegates.add(pingTuanHotListDelegate);
        mDelegates.add(pingTuanPreListDelegate);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Swiping is turned off, so pages change through the tab titles' click listeners, which call
     * setCurrentItem without animation. ViewPager2Helper.bind is handed both the indicator and the
     * pager.
     */
    private void initViewPager() {
        adapter = new ViewPager2Adapter(PingTuanDelegate.this, mDelegates);
        viewPage.setAdapter(adapter);
        viewPage.setUserInputEnabled(false);
        ViewPager2Helper.bind(magicIndicator, viewPage);

    }


    /**
     * Builds a tab strip with one title per entry in mTitles, with adjust mode on. Normal and
     * selected colors are identical, so the current tab is marked only by the line indicator. That
     * line spans the title's content width and is 1.5 pt tall, converted to pixels.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#D8170A"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#D8170A"));
                colorTransitionPagerTitleView.setText(mTitles.get(index));
                colorTransitionPagerTitleView.getContentLeft();
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16);
                // index is captured per title, so tapping title 1 shows the second fragment.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPage.setCurrentItem(index, false));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#D8170A"));
                linePagerIndicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 1.5f));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

    }

    /**
     * Fetches the banner list and rebuilds the carousel on success. It is called from onBindView
     * and again from onRefresh.
     */
    private void getBannerList() {
        // The old banners are kept until a load succeeds, so a failed refresh leaves the list
        // matching the pages the banner still shows.
        RestClient.builder()
                .url("v1/group-buy-new/banner")
                .success(s -> {
                    // The refresh spinner stops on success and on error.
                    if (superSwipeRefreshLayout != null && superSwipeRefreshLayout.isRefreshing()) {
                        superSwipeRefreshLayout.setRefreshing(false);
                    }
                    final JSONObject jsonObject = JSON.parseObject(s);
                    final JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // A missing data array gives bannerSize 0, so the list is cleared and
                    // initBanner runs with no pages and autoplay off.
                    bannerSize = jsonArray == null ? 0 : jsonArray.size();
                    banners.clear();
                    for (int i = 0; i < bannerSize; i++) {
                        // Each element becomes an entity holding its id, thumb as image URL, and
                        // title. getIntValue yields 0 when id is absent.
                        final JSONObject object = jsonArray.getJSONObject(i);

                        //封装轮播数据
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, object.getIntValue("id"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("thumb"))
                                .setField(CommonOb.MultipleFields.TITLE, object.getString("title"))
                                .build();
                        banners.add(entity);
                    }
                    initBanner();
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (superSwipeRefreshLayout != null && superSwipeRefreshLayout.isRefreshing()) {
                            superSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Only the server message is shown and no retry is scheduled, so another
                        // pull is needed to reload.
                        ToastUtils.show(msg);
                    }
                })
                .build()
                .get();
    }


    /**
     * Bound to the back icon; closes the activity.
     */
    @OnClick(R2.id.iconBack)
    public void onViewClicked() {
        finish();
    }


    /**
     * Covers both parts of the screen. The posted tuan_refresh event makes each list fragment
     * reset to page 1 and reload after a delay, while getBannerList reloads the banners. The
     * spinner is stopped only by the banner request's callbacks, not by the list reloads.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new MessageEvent<>("tuan_refresh", ""));
        getBannerList();
    }


    /**
     * Autoplay stops while the activity is out of the foreground and restarts in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        itemBanner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        itemBanner.startAutoPlay();
    }
}
