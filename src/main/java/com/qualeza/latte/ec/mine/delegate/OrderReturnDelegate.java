/*
 * Shows the after-sales screen: a toolbar, a tab strip and a four-page ViewPager2, with a count of
 * records shown in each tab title. mTitles is the single source of tab text: initTitles fills it,
 * the navigator adapter reads it, and getSaleCount rewrites it from the "v1/sales/list-count"
 * response and then asks the adapter to redraw. The counts request uses the filter fields
 * start_at, end_at and time_type. It runs on bind, on getCommonRefreshSearch, on matching bus
 * events, and on resume when isNeedCount is set.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;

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

import retrofit2.Call;

/**
 * 售后
 */
public class  OrderReturnDelegate extends BaseEcActivity {

    /**
     * Container whose top is padded by setStatusBarHeight in onBindView so the toolbar sits below
     * the status bar.
     */
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager = null;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator = null;

    /**
     * Dot beside a tab; getSaleCount shows it only when there are unread records and record_num is
     * zero.
     */
    @BindView(R2.id.sale_red_dot)
    AppCompatImageView saleRedDotImg;


    /**
     * Tab titles in the same order as mDelegates; getSaleCount overwrites entries 0 to 3 by index,
     * so the order of both lists must stay aligned.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();

    /**
     * Filters sent with every counts request; they stay empty until getCommonRefreshSearch assigns
     * them.
     */
    private String start_at="";
    private String end_at= "";
    private String time_type ="";

    /**
     * Unread figure from the latest counts response, used only for the red dot decision.
     */
    private int sales_record_unread_num = 0;

    int record_num =0;

    @OnClick(R2.id.iconBack)
    void onBackClick(){
       finish();
    }


    /**
     * Builds the Intent that opens this screen; it carries no extras.
     */
    public static Intent newInstance(Context context) {

        return new Intent(context, OrderReturnDelegate.class);
    }



    @Override
    public int setLayout() {
        return R.layout.delegate_order_return;
    }




    @Override
    public void onBindView( Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("售后列表");
        initTitles();
        initMagicIndicator();

        // Titles read "(0)" until this response arrives and replaces them.
        getSaleCount();


        ((RecyclerView)mViewPager.getChildAt(0)).setItemViewCacheSize(mTitles.size());
    }

    /**
     * Builds the four titles and the four pages in matching order. It must run before
     * initMagicIndicator, because the navigator takes its tab count from mTitles.
     */
    private void initTitles() {

        mTitles.add("售后申请(0)");
        mTitles.add("处理中(0)");
        mTitles.add("售后评价(0)");
        mTitles.add("申请记录(0)");

        OrderReturnListDelegate delegate1=  OrderReturnListDelegate.newInstance(55);
        OrderReturnDealListDelegate delegate2=  OrderReturnDealListDelegate.newInstance(77);
        OrderReturnCommentListDelegate delegate3=  OrderReturnCommentListDelegate.newInstance(88);
        OrderReturnHistoryVDelegate delegate4=  OrderReturnHistoryVDelegate.newInstance(66);

        mDelegates.add(delegate1);
        mDelegates.add(delegate2);
        mDelegates.add(delegate3);
        mDelegates.add(delegate4);
        // Swiping is off, so pages change only through tab clicks in getTitleView.
        mViewPager.setUserInputEnabled(false);
        SortPagerAdapter adapter = new SortPagerAdapter(OrderReturnDelegate.this, mDelegates);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Adjust mode spreads the titles evenly across the strip. ViewPager2Helper.bind links pager
     * scrolling and selection to the indicator.
     */
    private void initMagicIndicator() {

        // 初始化
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPager2Helper.bind(mMagicIndicator, mViewPager);

    }

    /**
     * Reads mTitles live, so getCount is the current title count, four after initTitles. Its
     * titles change only when notifyDataSetChanged is called.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // ColorTransitionPagerTitleView blends from the grey normal color to the red selected
            // color as the pager moves between tabs.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.getContentLeft();

            // AutoSizeUtils converts 13pt to pixels, so the size is passed in COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext,13));

            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // false jumps straight to the page with no smooth scroll through the pages in
                    // between.
                    mViewPager.setCurrentItem(index,false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_WRAP_CONTENT makes the underline as wide as the title text instead of the whole
            // tab.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    /**
     * Fetches the per-tab counts with the current filters. A positive count is put in brackets and
     * zero drops the brackets: apply_num 3 gives "售后申请(3)", while 0 gives "售后申请".
     */
    public void getSaleCount() {

        Call call = RestClient.builder()
                .url("v1/sales/list-count")
                .params("start_at", start_at)
                .params("end_at", end_at)
                .params("time_type", time_type)
                .success(response -> {

                    JSONObject object = JSON.parseObject(response);
                    JSONObject data =  object.getJSONObject("data");

                    // fastjson getIntValue yields 0 for a missing key, so an absent count shows
                    // the title without brackets.
                    int apply_num = data.getIntValue("apply_num");
                    int processing_num = data.getIntValue("processing_num");
                    int comment_num = data.getIntValue("comment_num");

                   record_num = data.getIntValue("record_num");
                   sales_record_unread_num = data.getIntValue("sales_record_unread_num");

                    if (apply_num > 0) {

                        mTitles.set(0,"售后申请(" + apply_num + ")");
                    } else {
                        mTitles.set(0,"售后申请");
                    }

                    if (processing_num > 0) {
                        mTitles.set(1,"处理中(" + processing_num + ")");
                    } else {
                        mTitles.set(1,"处理中");
                    }

                    if (comment_num > 0) {
                        mTitles.set(2,"售后评价(" + comment_num + ")");
                    } else {
                        mTitles.set(2,"售后评价");
                    }

                    if (record_num > 0) {
                        mTitles.set(3,"申请记录(" + record_num + ")");

                    } else {
                        mTitles.set(3,"申请记录");
                    }
                    // sales_record_unread_num 也就是说刷新后任然显示有需要查看的数据。
                    if (sales_record_unread_num > 0 && record_num == 0) {
                        // For example, unread 2 with record_num 0 shows the dot, while record_num
                        // 1 hides it whatever the unread count.
                        saleRedDotImg.setVisibility(View.VISIBLE);
                    } else {
                        saleRedDotImg.setVisibility(View.GONE);
                    }

                    // Rebuilds the title views from the updated mTitles.
                    mAdapter.notifyDataSetChanged();


                })
                .error(new GlobleError())
                .build()
                .get();
        // Stored in the base class's mCalls list with the other requests this screen issued.
        this.mCalls.add(call);
    }


    /**
     * Stores the filters before fetching, so later getSaleCount calls, including the one in
     * onResume, reuse them.
     */
    public void getCommonRefreshSearch(String p_start_at, String p_end_at, String p_time_type) {
        start_at =p_start_at;
        end_at=  p_end_at;
        time_type = p_time_type;
        getSaleCount();
    }




    /**
     * 1、售后的取消操作  getAction() == "order_return_cancel"
     * 2、评价售后    getAction() == "comment_success"
     * 3、登录             getAction() == "sign_in"
     */
   @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        // Cancel and comment events clear the filters and refetch at once. They also set
        // isNeedCount, so the counts are fetched once more on the next onResume.
        if(event.getAction() == "order_return_cancel" || event.getAction() == "comment_success") {
            getCommonRefreshSearch("","","");
            isNeedCount = true;
        }
        else if (event.getAction() == "sign_in") {
            // A sign-in event refetches after 500 ms on a Handler bound to the current thread's
            // looper.
            new Handler().postDelayed(() -> {
                    getCommonRefreshSearch("", "", "");

            }, 500);

        }

    }

    /**
     * 是否需要再次计数
     */
   private boolean isNeedCount;

   @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared after the request starts, so each event causes one extra fetch on
        // resume.
        if(isNeedCount){
            getSaleCount();
            isNeedCount =false;
        }
    }
}
