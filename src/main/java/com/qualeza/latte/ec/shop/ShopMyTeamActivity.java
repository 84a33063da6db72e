/*
 * Hosts two team list fragments in a ViewPager2 under a MagicIndicator tab strip whose titles
 * carry counts. The titles start at "(0)". getMemberStat fetches team stats and writes the
 * returned count into the second title. The public updateStoreCount and updateMemberCount rewrite
 * a title by index and rebuild the tabs. Swiping is disabled, so pages change only by tapping a
 * tab.
 */
package com.qualeza.latte.ec.shop;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.BoldTextPagerTitleView;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class ShopMyTeamActivity extends BaseEcActivity {

    @BindView(R2.id.rl_toolbar_layout)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iv_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_toolbar_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager2 mViewPager;

    /**
     * Tab order must match mDelegates: index 0 is the store list and index 1 is the member list.
     * The update methods address titles by these indexes.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    private ShopMyTeamStoreListDelegate delegateAll;
    private ShopMyTeamMemberListDelegate delegateNew;
    private String startTime = "";
    private String endTime = "";
    /**
     * Set when a "sign_in" event arrives and cleared again in onResume.
     */
    private boolean isRefresh;
    private JSONObject objectDate;
    private int totalStore;
    private int totalGeneral;
    private int newStore;
    private int newGeneral;
    private String searchId = "";

    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, ShopMyTeamActivity.class);
    }

    @OnClick({R2.id.iv_back})
    void onBackClick() {
        finish();// 返回
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_fan;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("我的团队");
        setStatusBarHeight(mLayoutToolbar);

        // initTitles runs first so the navigator adapter already has both titles when it counts
        // them.
        initTitles();
        initMagicIndicator();

    }

    private void initTitles() {
        mTitles.add("品牌推荐官(0)");
        mTitles.add("首席体验官(0)");

        delegateAll = ShopMyTeamStoreListDelegate.newInstance(1);
        delegateNew = ShopMyTeamMemberListDelegate.newInstance(2);

        mDelegates.add(delegateAll);
        mDelegates.add(delegateNew);
        // The pager adapter receives this activity and the two fragments in tab order.
        SortPagerAdapter sortPagerAdapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(sortPagerAdapter);
        getMemberStat();
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // With user input off, pages move only through setCurrentItem from a title click.
        mViewPager.setUserInputEnabled(false);
        //ViewPager2结合MagicIndicator
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Reads mTitles on each rebuild, so notifyDataSetChanged after a title change redraws the new
     * count.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new BoldTextPagerTitleView(context);
            titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            titleView.setText(mTitles.get(index));
            titleView.getContentLeft();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches pages without animation, using the index captured for this title.
                    mViewPager.setCurrentItem(index, false);
                }
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY uses the fixed 12dp line width instead of matching the title width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 12));
            indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setRoundRadius(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only a "sign_in" action sets the flag. Other events pass only through the base handler.
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
        }
    }

    public void onRefresh() {
        startTime = startTime;
        endTime = endTime;
    }

    public void updateStoreCount(String count) {
        // Example: count "5" turns tab 0 into "品牌推荐官(5)".
        mTitles.set(0, "品牌推荐官("+count+")");
        mAdapter.notifyDataSetChanged();
    }

    public void updateMemberCount(String count) {
        mTitles.set(1, "首席体验官("+count+")");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests team stats with every filter param empty and find_type "0". The count is read from
     * data.data.count and written only to tab 1. No error callback is attached.
     */
    private void getMemberStat(){
        Call call = RestClient.builder()
                .url("v1/member/my-member-team-satis")
                .params("tag_id_str", "")
                .params("find_type", "0")
                .params("start_day", "")
                .params("end_day", "")
                .params("nickname", "")
                .params("uid", "")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject dataObj = JSON.parseObject(response).getJSONObject("data");
                        // The count sits in a "data" object nested inside the top-level "data"
                        // object.
                        String count = dataObj.getJSONObject("data").getString("count");
                        updateMemberCount(count);

                    }
                })
                .build()
                .get();
        // Tracked with the activity's other calls, like the requests in the list fragments.
        mCalls.add(call);
    }

}
