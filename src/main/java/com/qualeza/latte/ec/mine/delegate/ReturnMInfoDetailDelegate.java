/*
 * Shows the refund breakdown of one after-sale case in two lists, filled from a single GET keyed
 * by sale_id. The response's data.items become info rows and data.money_items become refund rows,
 * and each list replaces its adapter's data as a whole. Tapping a child view in an info row opens
 * a popup with that row's title and tip.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.ReturnMInfoAdapter;
import com.qualeza.latte.ec.mine.adapter.ReturnRefundAdapter;
import com.qualeza.latte.ec.mine.dialog.ReturnMITipPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import retrofit2.Call;

/**
 * 退款信息 (/order/sale/money, extra "sale_id"), opened from a case's detail: what the case
 * refunds (v1/sales/refund-money-gone): its goods and figures, a row's icon explaining it in
 * ReturnMITipPopWindow, and the ways the money goes back.
 */
public class ReturnMInfoDetailDelegate extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    BGABadgeIconTextView mIconRight;
    RecyclerView mList;
    RecyclerView refundList;

    /**
     * Both adapters start empty and are filled only by the response loaded in onBindView.
     */
    private final ReturnMInfoAdapter mInfoAdapter = new ReturnMInfoAdapter(new ArrayList<>());
    private final ReturnRefundAdapter mRefundAdapter = new ReturnRefundAdapter(new ArrayList<>());

    @Override
    public int setLayout() {
        return R.layout.delegate_return_money_info;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("退款信息");
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setAdapter(mInfoAdapter);
        refundList.setLayoutManager(new LinearLayoutManager(mContext));
        refundList.setAdapter(mRefundAdapter);
        mInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's tip is stored under DESC, so the popup shows the same text the server sent
            // as tip.
            MultipleItemEntity item = mInfoAdapter.getData().get(position);
            new ReturnMITipPopWindow(mContext, item.getField(CommonOb.CommonFields.TITLE),
                    item.getField(CommonOb.ShopCartItemFields.DESC)).showPopupWindow();
        });
        Call call = RestClient.builder()
                .url(ApiMethod.RETURN_DETAIL_MONEY_INFO)
                .params("sale_id", getIntent().getStringExtra("sale_id"))
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    JSONArray items = data.getJSONArray("items");
                    List<MultipleItemEntity> infos = new ArrayList<>();
                    // A null items array leaves the info list empty.
                    for (int i = 0; items != null && i < items.size(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        // style 1 selects one row type; any other or missing style selects the
                        // other.
                        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, o.getIntValue("style") == 1 ? 111191 : 111192);
                        entity.setField(CommonOb.CommonFields.TITLE, o.getString("title"));
                        entity.setField(CommonOb.CommonFields.TEXT, o.getString("text"));
                        entity.setField(CommonOb.ShopCartItemFields.DESC, o.getString("tip"));
                        // STATUS records whether a tip exists: 1 for a non-empty tip, 0 for a null
                        // or empty one.
                        entity.setField(CommonOb.MultipleFields.STATUS, o.getString("tip") == null || o.getString("tip").isEmpty() ? 0 : 1);
                        infos.add(entity);
                    }
                    mInfoAdapter.setNewData(infos);
                    JSONArray moneys = data.getJSONArray("money_items");
                    List<MultipleItemEntity> refunds = new ArrayList<>();
                    // A null money_items array leaves the refund list empty.
                    for (int i = 0; moneys != null && i < moneys.size(); i++) {
                        JSONObject o = moneys.getJSONObject(i);
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        // Refund rows use the MultipleFields keys: name goes in TEXT, sub_name in
                        // TITLE and money in PRICE, all kept as strings.
                        entity.setField(CommonOb.MultipleFields.TEXT, o.getString("name"));
                        entity.setField(CommonOb.MultipleFields.TITLE, o.getString("sub_name"));
                        entity.setField(CommonOb.MultipleFields.PRICE, o.getString("money"));
                        refunds.add(entity);
                    }
                    mRefundAdapter.setNewData(refunds);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    void onBackClick() {
        finish();
    }
}
