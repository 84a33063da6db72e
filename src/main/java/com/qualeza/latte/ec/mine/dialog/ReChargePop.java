/*
 * Shows a popup that lists the recharge payment channels returned by the "v1/pay/recharge-type"
 * request, which starts as soon as the popup is built. The response fills the list and preselects
 * its first row. Taps on rows keep a single selection, and each tap updates type, channel and
 * mCurrentPosition, which the getters and the commit button read. The commit button hands the
 * selected row to OnCommitListener. Every request is kept in mCalls so that onDestroy can cancel
 * it.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.WithdrawPayTypeAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.pay.AliPayRegister;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class ReChargePop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept because the response callback needs a Context for drawables, the layout manager and
     * Alipay registration.
     */
    private Context mContext;

    private AppCompatTextView popRechargeTitle;
    private IconTextView popRechargeClose;
    private RecyclerView popRechargeList;
    private WithdrawPayTypeAdapter mPayAdapter;
    private ShapeTextView popRechargeCommit;
    private OnCommitListener onCommitListener;
    /**
     * Holds 2 until a response arrives, then the numeric id of the selected row.
     */
    private int type = 2;
    /**
     * Stays empty until the response sets it to the first row's channel.
     */
    private String channel = "";
    /**
     * Every request this popup starts is added here so onDestroy can cancel it.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Row index that commit reads. It starts at 0 to match the first row, which the response
     * preselects.
     */
    private int mCurrentPosition = 0;

    public ReChargePop(Context context) {
        super(context);
        this.mContext = context;
        // The content view has to be set before initView, because findViewById looks views up
        // inside it.
        setContentView(R.layout.pop_recharge_layout);
        initView();
    }

    public void initView() {
        popRechargeTitle = findViewById(R.id.pop_recharge_title);
        popRechargeClose = findViewById(R.id.pop_recharge_close);
        popRechargeList = findViewById(R.id.pop_recharge_list);
        popRechargeCommit = findViewById(R.id.pop_recharge_commit);
        popRechargeCommit.setOnClickListener(this);
        findViewById(R.id.pop_recharge_close_view).setOnClickListener(view -> {
            if (isShowing()) dismiss();
        });
        // Fired from the constructor, so the list has no adapter until the request succeeds.
        getPayMethod();
    }

    private void getPayMethod() {
        final Call call = RestClient.builder().url("v1/pay/recharge-type").params("api_version", "3.0").success(response -> {
            JSONObject resultObj = JSON.parseObject(response);
            // A missing "type" array becomes 0 rows, which builds an adapter with an empty list.
            JSONArray resultData = resultObj.getJSONObject("data").getJSONArray("type");
            int size = resultData == null ? 0 : resultData.size();
            List<MultipleItemEntity> payList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject data = resultData.getJSONObject(i);
                String name = data.getString("label");
                String sId = data.getString("id");
                String channel = data.getString("channel");
                // The title joins label and act_desc with no separator: label "A" and act_desc "B"
                // give "AB", and an empty act_desc gives just "A".
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.TITLE, name + (TextUtils.isEmpty(data.getString("act_desc")) ? "" : data.getString("act_desc")))
                        .setField(CommonOb.MultipleFields.ID, sId)
                        .setField(CommonOb.MultipleFields.STATUS, i == 0)
                        .setField(CommonOb.MultipleFields.TEXT, channel)
                        .setField(CommonOb.ExtendFields.EXTEND_10, TextUtils.isEmpty(data.getString("icon")) ? "" : data.getString("icon")).build();
                // Seeds type and channel from the first row so the getters agree with the
                // preselected row before any tap. A non-numeric id makes Integer.valueOf throw
                // NumberFormatException inside this callback.
                if (i == 0) {
                    type = Integer.valueOf(sId);
                    this.channel = channel;
                }

                // Only "alipay" and "wechat" rows get a local drawable in IMAGE_URL; other
                // channels carry only the icon URL in EXTEND_10. Registration runs once for each
                // alipay row, and its exceptions are printed and swallowed so the list is still
                // built.
                if ("alipay".equals(channel)) {
                    multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_alipay));
                    try {
                        AliPayRegister.register(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("wechat".equals(channel)) {
                    multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_friends));
                }
                payList.add(multipleItemEntity);

            }

            // The layout manager and adapter are created only on success. After an error the list
            // stays empty and commit does nothing.
            LinearLayoutManager layoutManagerPay = new LinearLayoutManager(mContext);
            popRechargeList.setLayoutManager(layoutManagerPay);
            mPayAdapter = new WithdrawPayTypeAdapter(R.layout.item_layout_pay_type_withdraw, payList);
            popRechargeList.setAdapter(mPayAdapter);
            mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single selection: the tapped row gets STATUS true and every other row false.
                    // Type and channel are taken from the tapped row, so later getter calls follow
                    // the most recent tap.
                    List<MultipleItemEntity> items = adapter.getData();
                    int diff = items.size();
                    mCurrentPosition = position;
                    for (int i = 0; i < diff; i++) {
                        final MultipleItemEntity item = items.get(i);
                        if (position == i) {
                            final boolean isSelect = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
                            item.setField(CommonOb.MultipleFields.STATUS, true);
                            String id = item.getField(CommonOb.MultipleFields.ID);
                            type = Integer.valueOf(id);
                            channel = item.getField(CommonOb.MultipleFields.TEXT);
                        } else {
                            item.setField(CommonOb.MultipleFields.STATUS, false);
                        }
                        // Writes every row back, which rebinds the whole list on each tap.
                        adapter.setData(i, item);
                    }
                }
            });

            ((SimpleItemAnimator) popRechargeList.getItemAnimator()).setSupportsChangeAnimations(false);
        }).error(new GlobleError()).build().get();
        // Recorded after get() returns; onDestroy cancels the calls listed here.
        mCalls.add(call);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // mPayAdapter is only created after the channel request succeeds, so committing before
        // then does nothing; mCurrentPosition stays 0 until a tap, matching the preselected
        // first row.
        if (id == R.id.pop_recharge_commit) {
            if (onCommitListener != null && mPayAdapter != null)
                onCommitListener.onCommit(mPayAdapter.getItem(mCurrentPosition));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls that are already canceled are skipped.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    /**
     * Returns the numeric id of the selected row, or 2 before the response has arrived.
     */
    public int getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Receives the adapter row at mCurrentPosition.
     */
    public interface OnCommitListener {
        void onCommit(MultipleItemEntity selectItem);
    }
}
