/*
 * Shows one income page as a fragment. It reads the income type and date range from its arguments,
 * fills BaseServiceInComeAdapter from a GET to v1/member/new-profit, and reloads on
 * pull-to-refresh or a "sign_in" message event. Each load empties the adapter first, then adds one
 * header chosen by type (1, 2 or 3) and one row per entry in the reply's list. The adapter calls
 * back into showRule for header help taps and into showMore for the "more" row.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.widget.IntegralReuleWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;

public class BaseServiceIncomeDelegate extends BaseEcFragment implements OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initRecyclerView, which onBindView runs before getData, so getData can use it.
     */
    private BaseServiceInComeAdapter mAdapter;
    private IconTextView mIconTextView;

    /**
     * type selects the header (1 service, 2 promotion, 3 total) and the rule window title. date is
     * sent to the server as date_type. Both come from the arguments.
     */
    private int type;
    private int date;


    private AppCompatTextView mTvTotalMoney;
    private AppCompatTextView mTvDirectMoney;
    private AppCompatTextView mTvGoldMoney;
    private AppCompatTextView mTvSilverMoney;

    /**
     * onBindView reads both keys from the arguments, so the fragment needs its arguments set this
     * way before it is shown.
     */
    public static BaseServiceIncomeDelegate newInstance(int type, int date) {
        BaseServiceIncomeDelegate delegate = new BaseServiceIncomeDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("date", date);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments().getInt("type");
        date = getArguments().getInt("date");
        // The adapter must exist before getData clears and fills it.
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {

        // The fragment itself handles pulls through onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#FFFAFAFA"));

        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseServiceInComeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Header and "more" row taps reach showRule and showMore through this link.
        mAdapter.setDelegate(this);
    }


    private void getData() {
        // Clearing and notifying before the request means a refresh shows an empty list until the
        // reply arrives. It also means repeated loads never stack old rows under new ones.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        Call call = RestClient.builder()
                .url("v1/member/new-profit")
                .params("date_type", date)
                .params("type", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The refresh indicator is stopped on every successful reply, even one
                        // without data, before anything is parsed.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        // A reply without "data" leaves the list empty.
                        final JSONObject root = JSON.parseObject(response);
                        final JSONObject jsonObject = root == null ? null : root.getJSONObject("data");
                        if (jsonObject == null) {
                            return;
                        }
                        // A missing list reads as null and is counted as zero rows below, so only
                        // the header is added.
                        final JSONArray jsonArray = jsonObject.getJSONArray("list");
                        jsonObject.getBooleanValue("has_more");

                        final ArrayList<MultipleItemEntity> datas = new ArrayList<>();
                        // Example: type 2 builds a 102 header whose share, team, first and second
                        // reward amounts fill the total, direct, gold and silver money views in
                        // showHeader. Any type other than 1 to 3 adds no header.
                        if (type == 1) {
                            final MultipleItemEntity headerFirst = MultipleItemEntity.builder()
                                    .setItemType(99)
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getDoubleValue("commission"))
                                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getDoubleValue("member_money"))
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("service_explain"))
                                    .build();
                            // The header is added on its own before the rows, so it sits at
                            // position 0.
                            mAdapter.addData(headerFirst);
                        } else if (type == 2) {
                            final MultipleItemEntity headerSecond = MultipleItemEntity.builder()
                                    .setItemType(102)
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getDoubleValue("share_money"))
                                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getDoubleValue("team_money"))
                                    .setField(CommonOb.MultipleFields.NAME, jsonObject.getDoubleValue("firstReward"))
                                    .setField(CommonOb.MultipleFields.PRICE, jsonObject.getDoubleValue("secondReward"))
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("service_explain"))
                                    .build();
                            mAdapter.addData(headerSecond);
                        } else if (type == 3) {
                            final MultipleItemEntity headerTotal = MultipleItemEntity.builder()
                                    .setItemType(103)
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getDoubleValue("total_money"))
                                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getDoubleValue("commission"))
                                    .setField(CommonOb.MultipleFields.NAME, jsonObject.getDoubleValue("share_money"))
                                    .setField(CommonOb.MultipleFields.PRICE, jsonObject.getDoubleValue("team_money"))
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("service_explain"))
                                    .build();
                            mAdapter.addData(headerTotal);
                        }

                        // Each row keeps money as a double and the entry's type as an int in TAG,
                        // which the adapter compares with 20 to choose the sign.
                        final int size = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            final JSONObject serviceObject = jsonArray.getJSONObject(i);
                            final MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                    .setItemType(100)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, serviceObject.getString("goods_thumb"))
                                    .setField(CommonOb.MultipleFields.TITLE, serviceObject.getString("buyer_name"))
                                    .setField(CommonOb.MultipleFields.PRICE, serviceObject.getDoubleValue("money"))
                                    .setField(CommonOb.MultipleFields.NAME, serviceObject.getString("goods_title"))
                                    .setField(CommonOb.MultipleFields.TEXT, serviceObject.getString("order_no"))
                                    .setField(CommonOb.MultipleFields.TAG, serviceObject.getIntValue("type"))
                                    .setField(CommonOb.MultipleFields.STATUS, serviceObject.getString("receiver_name"))
                                    .build();
                            datas.add(itemEntity);
                        }

                        // All rows are appended in one call after the header.
                        mAdapter.addData(datas);
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        // Registers the request in the mCalls list held by the base fragment.
        mCalls.add(call);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads from scratch through the same path as the first load.
        getData();
    }

    /**
     * Created lazily on the first showRule call and reused afterwards.
     */
    private IntegralReuleWindow mReuleWindow;

    public void showRule(String msg) {
        // The window is built only once, with the message and title from the first call. Later
        // calls reopen that same window, so it keeps the text it was built with. Type 1 gets the
        // service income title, type 2 the promotion title, and anything else the cumulative
        // title.
        if (mReuleWindow == null) {
            mReuleWindow = new IntegralReuleWindow(mContext, msg,
                    type ==1 ? "服务收益说明" : type == 2 ? "推广收益说明" : "累计收益说明" );
            mReuleWindow.setPopupGravity(Gravity.BOTTOM);
        }
        mReuleWindow.showPopupWindow();
    }

    public void showMore() {

    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the "sign_in" action triggers a reload. Calling equals on the literal also copes
        // with a null action.
        if ("sign_in".equals(event.getAction())) {
            onRefresh(mSwipeRefreshLayout);
        }
    }
}
