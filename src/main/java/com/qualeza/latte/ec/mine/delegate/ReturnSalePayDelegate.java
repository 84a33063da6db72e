/*
 * Loads a pickup's pre-pay data when the screen opens and lists its pay methods with the first one
 * preselected. payType is the single shared choice: tapping a row sets it and redraws the list,
 * and onPayClick sends it with pick_id to create the payment. The response's requestUrl is run
 * through PayAsyncTask, whose callbacks report the outcome. Only success broadcasts pay_success
 * with the pay_sn and closes the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import cn.iwgang.countdownview.CountdownView;
import retrofit2.Call;

/**
 * 支付运费 (/pay/sales/pay, extra "pick_id"): the freight of a booked pickup that the member still
 * owes. v1/logistics/pick-pre-pay gives the pickup's number, the amount, the time left to pay and
 * the ways to pay; 去支付 orders it (v1/logistics/pick-pay) and hands the signed order to the pay
 * SDK. The pickup counts as paid once the pay gateway has told the backend so.
 */
public class ReturnSalePayDelegate extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mTvLastTime;
    CountdownView mCountdownView;
    LinearLayoutCompat mLayout1;
    AppCompatTextView mTvOrderTitle;
    AppCompatTextView mTvOrderNumber;
    AppCompatTextView mTvPriceTitle;
    AppCompatTextView mTvPrice;
    AppCompatTextView mTvPayTitle;
    AppCompatTextView mTvPay;
    AppCompatTextView mTvNote;
    AppCompatTextView mTvMethodTitle;
    LinearLayoutCompat mBtnPay;
    RecyclerView mRecyclerview;

    /**
     * Both default to empty, and an empty payType blocks onPayClick.
     */
    private String pickId = "";
    private String payType = "";
    /**
     * Each row is drawn checked when its pay_type equals payType, so changing payType and
     * redrawing moves the tick.
     */
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mTypes =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_return_sale_pay_type, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    helper.setText(R.id.tvPayName, item.getString("name"))
                            .setText(R.id.tvPayCheck, item.getString("pay_type").equals(payType) ? "{icon-648}" : "{icon-647}");
                }
            };

    @Override
    public int setLayout() {
        return R.layout.delegate_return_sale_pay;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("支付运费");
        String id = getIntent().getStringExtra("pick_id");
        // A missing extra is sent as an empty pick_id.
        pickId = id == null ? "" : id;
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setAdapter(mTypes);
        mTypes.setOnItemClickListener((adapter, view, position) -> {
            payType = mTypes.getData().get(position).getString("pay_type");
            // Redraws every row, so the old tick is cleared as well as the new one set.
            mTypes.notifyDataSetChanged();
        });
        Call call = RestClient.builder()
                .url("v1/logistics/pick-pre-pay")
                .params("pick_id", pickId)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTvOrderNumber.setText(data.getString("pick_sn"));
                    // The same actual_fee string is shown both as the price and as the amount to
                    // pay, each with ¥ in front.
                    mTvPrice.setText("¥" + data.getString("actual_fee"));
                    mTvPay.setText("¥" + data.getString("actual_fee"));
                    mTvNote.setText(data.getString("note"));
                    // left_time is in seconds and the countdown takes milliseconds, e.g. 900
                    // becomes 900000, a 15 minute countdown. A missing value starts it at 0.
                    mCountdownView.start(data.getLongValue("left_time") * 1000);
                    JSONArray types = data.getJSONArray("pay_types");
                    ArrayList<JSONObject> list = new ArrayList<>();
                    for (int i = 0; types != null && i < types.size(); i++) {
                        list.add(types.getJSONObject(i));
                    }
                    // The first method is preselected, so paying needs no row tap. With no
                    // methods, payType stays empty.
                    if (!list.isEmpty()) {
                        payType = list.get(0).getString("pay_type");
                    }
                    mTypes.setNewData(list);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    void onBackClick() {
        finish();
    }

    void onPayClick() {
        if (payType.isEmpty()) {
            showMessage("请选择支付方式");
            return;
        }
        Call call = RestClient.builder()
                .url("v1/logistics/pick-pay")
                .loader(mContext)
                .params("pick_id", pickId)
                .params("pay_type", payType)
                .raw()
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // The signed order's requestUrl is handed to PayAsyncTask. Every outcome
                    // except success only shows a message and leaves the screen open.
                    new PayAsyncTask(this, new IAlPayResultListener() {
                        @Override
                        public void onPaySuccess() {
                            showMessage("支付成功");
                            // Subscribers on the default EventBus receive pay_success with this
                            // order's pay_sn before the screen closes.
                            EventBus.getDefault().post(new MessageEvent<>("pay_success", data.getString("pay_sn")));
                            finish();
                        }

                        @Override
                        public void onPaying() {
                            showMessage("支付处理中");
                        }

                        @Override
                        public void onPayFail(String msg) {
                            showMessage(msg);
                        }

                        @Override
                        public void onPayCancel() {
                            showMessage("支付已取消");
                        }

                        @Override
                        public void onPayConnectError() {
                            showMessage("网络异常，请稍后再试");
                        }
                    }).execute(data.getString("requestUrl"));
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
