/*
 * Fetches the coupons for the current type and goodId when the view is bound, and lists them with
 * a claim button. Tapping the button calls claim: a guest is sent to sign-in, and otherwise the
 * coupon is claimed and the list reloaded, so the server's is_receive flag sets the button text.
 * setData must run before onBindView, because getList reads both fields then.
 */
package com.qualeza.latte.ec.good;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.navigation.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One page of the goods' coupon pop-up (/good/coupon/list): the coupons of one type (1 goods
 * coupons, 2 return coupons) for the goods, each claimable once.
 */
public class GoodDetailCouponFragment extends BaseEcFragment {
    /**
     * Defaults to 1 (goods coupons) when setData is not called; goodId then stays 0.
     */
    private int type = 1;
    private int goodId;
    /**
     * Rows are the raw JSON coupon objects; no model class sits between the response and the
     * views.
     */
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_good_detail_coupon_layout, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    helper.setText(R.id.tvMoney, "¥" + item.getString("money"));
                    helper.setText(R.id.tvName, item.getString("name"));
                    helper.setText(R.id.tvCondition, item.getString("title_display"));
                    // is_receive of 1 shows the claimed text. Any other value, or a missing key (0
                    // from getIntValue), shows the claim text.
                    helper.setText(R.id.tvGet, item.getIntValue("is_receive") == 1 ? "已领取" : "立即领取");
                    // Only the button reports child clicks, so the listener in onBindView fires
                    // for it and not for taps elsewhere on the row.
                    helper.addOnClickListener(R.id.tvGet);
                }
            };

    /** The coupon type and goods; set before the page is shown. */
    public void setData(int type, int goodId) {
        this.type = type;
        this.goodId = goodId;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_good_detail_coupon;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(mAdapter);
        // claim returns at once for a null item, so a bad position sends nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> claim(mAdapter.getItem(position)));
        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/goods/get-coupon-by-goods-id")
                .params("coupon_type", type)
                .params("goods_id", goodId)
                .success(response -> {
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    List<JSONObject> list = new ArrayList<>();
                    // A missing data array gives an empty page rather than an exception.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        list.add(data.getJSONObject(i));
                    }
                    // Replaces rather than appends, so each reload after a claim shows the list
                    // afresh.
                    mAdapter.setNewData(list);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void claim(JSONObject coupon) {
        // Coupons already claimed are skipped locally, so a second tap sends no request.
        if (coupon == null || coupon.getIntValue("is_receive") == 1) {
            return;
        }
        if (!AccountManager.isSignIn()) {
            // A guest goes to sign-in and nothing is claimed; the tap must be repeated after
            // signing in.
            NavigationUtil.nagationToSign(null, 0);
            return;
        }
        // ids carries the single coupon's id as a string.
        Call call = RestClient.builder()
                .url("v1/coupon/ajax-get")
                .params("ids", coupon.getString("id"))
                .success(response -> {
                    // Shows the server's message whatever it says, then reloads so the row's state
                    // comes from the server.
                    ToastUtils.show(JSON.parseObject(response).getString("message"));
                    getList();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
