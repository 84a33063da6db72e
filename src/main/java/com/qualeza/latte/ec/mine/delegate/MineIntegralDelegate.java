/*
 * Shows the user's point balance and a paged list of point records, loaded from the server 20 at a
 * time. onBindView sets up the toolbar, the list and a scroll listener that recolours the toolbar,
 * then asks for page 1. getData fetches the page held in mPage. On page 1 it also reads the
 * balance and the rule text, and it advances mPage only when a page returns rows. The adapter's
 * load-more callback fetches the next page, a "sign_in" event reloads from page 1, and the rule
 * popup is built on first use from mRule.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.MineIntegralAdapter;
import com.qualeza.latte.ec.widget.IntegralReuleWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * The adapter calls onLoadMoreRequested when the list scrolls to its end, which is how pages after
 * the first are requested.
 */
public class MineIntegralDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tvIntegral)
    AppCompatTextView mTvIntegral;
    @BindView(R2.id.tv2)
    AppCompatTextView mTv2;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layoutDetail)
    ConstraintLayout mLayoutDetail;
    @BindView(R2.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.toolbar)
    Toolbar mToolBar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    private static final String TAG = "MineIntegralDelegate";
    private MineIntegralAdapter adapter;
    /**
     * This is the page the next getData call asks for. It starts at 1, rises only after a
     * non-empty page arrives, and is reset to 1 by the "sign_in" event.
     */
    private int mPage = 1;
    /**
     * Filled from "integralRule" on page-1 responses only, and read by showRuleWindow.
     */
    private String mRule;
    /**
     * Created on the first rule click and reused after that.
     */
    private IntegralReuleWindow mReuleWindow;


    /**
     * Returns only the Intent; the caller must start the activity itself.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, MineIntegralDelegate.class);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.tvRight)
    public void onRuleClick() {
        showRuleWindow();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_integral;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("我的积分");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("规则");
        setStatusBarHeight(mLayoutToolbar);
        initRecyclerView();

        mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d(TAG, "onOffsetChanged: " + verticalOffset);
                // Once scrolled, switch the toolbar to a white background with dark text
                if (Math.abs(verticalOffset) > AutoSizeUtils.pt2px(mContext, 10)) {
                    mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));

                } else {
                    mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                }
            }
        });

        getData();


    }

    private void showRuleWindow() {
        if (mReuleWindow == null) {
            // The rule text is whatever mRule holds at the first click, and the cached window
            // keeps that text for every later show.
            mReuleWindow = new IntegralReuleWindow(mContext, mRule, null);
            mReuleWindow.setPopupGravity(Gravity.BOTTOM);
        }
        mReuleWindow.showPopupWindow();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MineIntegralAdapter(R.layout.item_mine_integral, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Binding the load-more listener to the RecyclerView lets the adapter track scrolling and
        // trigger the next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The adapter shows this view, with its "no data" label, while its data list is empty.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = empty.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        adapter.setEmptyView(empty);
    }

    private void getData() {
        // Each request sends the current mPage with a fixed pageSize of 20.
        Call call = RestClient.builder()
                .url("v1/integration/points-page")
                .params("page", mPage)
                .params("pageSize", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The "data" object carries "integral", "integralRule" and "pointDetails".
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");

                        // The balance and rule appear only on the first page, so later pages leave
                        // the header as it is.
                        if (mPage == 1) {
                            int integral = jsonObject.getIntValue("integral");
                            mRule = jsonObject.getString("integralRule");
                            mTvIntegral.setText(String.valueOf(integral));
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("pointDetails");
                        // A missing "pointDetails" array is treated as an empty page.
                        final int size = null == jsonArray ? 0 : jsonArray.size();
                        ArrayList<MultipleItemEntity> entities = new ArrayList<>();

                        for (int i = 0; i < size; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each record maps to one list row: avatar, order number, time, buyer
                            // nickname and point value.
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.TITLE, object.getString("order_no"))
                                    .setField(CommonOb.MultipleFields.TIME, object.getString("create_at"))
                                    .setField(CommonOb.MultipleFields.TEXT, object.getString("buyer_nickname"))
                                    .setField(CommonOb.MultipleFields.PRICE, object.getString("point"))
                                    .build();
                            entities.add(entity);
                        }
                        // An empty page ends load-more, and mPage is not advanced. On page 1 the
                        // list is also cleared so the empty view appears, for example after a
                        // reload that returns no records.
                        if (entities.size() == 0) {
                            adapter.loadMoreEnd(true);
                            if (mPage == 1) {
                                adapter.setNewData(entities);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            return;
                        }
                        // Page 1 replaces the whole list and turns load-more off if the rows don't
                        // fill the screen. Later pages first close the loading footer and then
                        // append.
                        if (mPage == 1) {
                            adapter.setNewData(entities);
                            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            adapter.loadMoreComplete();
                            adapter.addData(entities);
                        }
                        // Moves mPage on once the page succeeds. For example, page 1 with 20 rows
                        // sets mPage to 2, and the next load-more asks for page 2.
                        mPage++;
                    }
                })
                .error(new GlobleRecyclerError(adapter))

                .build()
                .get();
        // The call is added to mCalls, a list held by the base class.
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After 500 ms this resets mPage to 1 and refetches. The reply then replaces the list and
        // refreshes the balance and rule text.
        if ("sign_in".equals(event.getAction())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPage = 1;
                    getData();
                }
            }, 500);
        }
    }
}
