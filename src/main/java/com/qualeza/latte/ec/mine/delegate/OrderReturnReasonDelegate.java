/*
 * Reads the order id and order number from the intent, asks v1/order/sale-types for the
 * after-sales kinds of that order and lists them. mTypes keeps the loaded rows and the adapter
 * gets a copy, so a tap looks up its row in mTypes by position. A tap on a kind whose disabled is
 * not 0 shows that kind's remark. Any other kind starts OrderReturnApplyDelegate with the position
 * and the kind's id, then closes this screen so back does not return here.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The first step of an after-sales request (/activity/main/return/reason, extras mOrderId and
 * order_sn): the kinds of after-sales the order allows (v1/order/sale-types); an enabled kind opens
 * the request form with it chosen (OrderReturnApplyDelegate), a disabled one shows why not.
 */
public class OrderReturnReasonDelegate extends BaseEcActivity {
    /**
     * Defaults to 0 when the extra is missing, and 0 is then sent as order_id.
     */
    private int mOrderId;
    private String order_sn = "";
    private final List<JSONObject> mTypes = new ArrayList<>();
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_return_reason) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    helper.setText(R.id.tvTitle, item.getString("content"));
                    helper.setText(R.id.tvSubTitle, item.getString("remark"));
                    // Rows whose disabled is not 0 are drawn disabled; the click listener checks
                    // the same flag on its own.
                    helper.itemView.setEnabled(item.getIntValue("disabled") == 0);
                }
            };

    @Override
    public int setLayout() {
        return R.layout.activity_order_return_reason;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight((RelativeLayout) findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("选择售后类型");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        mOrderId = getIntent().getIntExtra("mOrderId", 0);
        String sn = getIntent().getStringExtra("order_sn");
        // A missing order_sn becomes empty, so the next screen is always given a string.
        order_sn = sn == null ? "" : sn;
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JSONObject type = mTypes.get(position);
            if (type.getIntValue("disabled") != 0) {
                ToastUtils.show(type.getString("remark"));
                return;
            }
            // Passes a fixed label, the tapped position and the kind's id along with the order id
            // and number.
            startActivity(OrderReturnApplyDelegate.newInstance(mContext, mOrderId, "请选择", position,
                    type.getIntValue("id"), order_sn));
            finish();
        });
        Call call = RestClient.builder()
                .url("v1/order/sale-types")
                .params("api_version", "5.0")
                .params("order_id", mOrderId)
                .success(response -> {
                    JSONArray array = JSON.parseObject(response).getJSONArray("data");
                    // A missing data array leaves the list empty; rows are appended to mTypes,
                    // which matches the adapter's positions while the request runs only once.
                    for (int i = 0; array != null && i < array.size(); i++) {
                        mTypes.add(array.getJSONObject(i));
                    }
                    mAdapter.setNewData(new ArrayList<>(mTypes));
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }
}
