/*
 * Shows the pending and finished comment tabs in a ViewPager2 under a MagicIndicator. The two
 * pages are attached at once in onBindView, but the tab strip is built only after the count
 * request succeeds, because the titles show those counts. If the request fails, no navigator is
 * ever set. The caller's type chooses the starting tab, and a "sign_in" event re-requests the
 * counts and rebuilds the strip. A "COMMENT_PUBLISH_SUCCESS" event closes the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.CouponNavigatorAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import retrofit2.Call;

/**
 * 我的评价
 */
public class MineCommentDelegate extends BaseEcActivity {

    @BindView(5314)
    IconTextView mIconBack;

    private ArrayList<String> mTitles = new ArrayList<>();//标题
    private List<Fragment> mDelegates = new ArrayList<>();//切换fragment

    @BindView(7056)
    MagicIndicator mMagicIndicator;

    @BindView(9588)
    ViewPager2 mViewPager;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;

    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(8367)
    Toolbar mToolbar;

    @BindView(6729)
    View mBtnSure;

    /**
     * The starting value 1 is always overwritten in onBindView from the intent extra. Only the
     * value 12 changes the behaviour.
     */
    private int type = 1;
    /**
     * The page size is sent with the list request, but only the two counts from the response are
     * read here.
     */
    private int pageSize = 20;

    /**
     * Builds the launch intent that carries type as the "type" extra; the caller starts it.
     */
    public static Intent newInstance(Context context, int type) {
        Intent intent = new Intent(context, MineCommentDelegate.class);
        intent.putExtra("type", type);
        return intent;
    }

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter mAdapter;

    @OnClick(5314)
    public void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mToolbar.setElevation(0);

        mTvTitle.setText("我的评价");
        // The shared layout's confirm button is hidden because this screen has no action for it.
        mBtnSure.setVisibility(View.GONE);

        // If the "type" extra is missing, type is 0, which opens the first tab.
        type = getIntent().getIntExtra("type", 0);

        initTitles();
        getCommentList();
    }


    /**
     * Page 0 is the pending list and page 1 the finished list, matching the order of the titles
     * added in getCommentList.
     */
    private void initTitles() {
        MineCommentUndoDelegate mineCommentUndoDelegate = MineCommentUndoDelegate.newInstance();
        MineCommentDoneDelegate mineCommentDoneDelegate = MineCommentDoneDelegate.newInstance();
        mDelegates.add(mineCommentUndoDelegate);
        mDelegates.add(mineCommentDoneDelegate);

        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);

    }

    //获取评价列表
    private void getCommentList() {
        Call call = RestClient.builder()
                .url("v1/goods-evaluate/list")
                .params("pageSize", pageSize)
                .params("yes_id", 0)
                .params("no_id", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        int count_no = data.getIntValue("count_no");
                        int count_yes = data.getIntValue("count_yes");

                        // The list is cleared first so that a repeat request after "sign_in"
                        // leaves two titles, not four. For example, count_no 3 and count_yes 5
                        // give "待评价 3" and "已评价 5".
                        mTitles.clear();
                        mTitles.add("待评价 " + count_no);
                        mTitles.add("已评价 " + count_yes);

                        // Each successful response creates a new CommonNavigator and adapter,
                        // replacing the previous ones on the indicator.
                        initMagicIndicator();

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        mAdapter = new CouponNavigatorAdapter(mContext, mViewPager, mTitles);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
        // Type 12 selects index 1, the finished tab. Any other value, including the default 0,
        // selects the first tab. This runs on every rebuild, so a "sign_in" refresh also resets
        // the selected tab to this choice.
        if (type == 12) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A published comment closes this screen. "sign_in" re-requests the counts after a 500 ms
        // delay on a Handler bound to the current thread's looper.
        if ("COMMENT_PUBLISH_SUCCESS".equals(event.getAction())) {
            finish();
        } else if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCommentList();
                }
            }, 500);
        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }
}
