/*
 * Lets the user pick a reason and cancel an order. The constructor parses the reason list from the
 * JSON string mReason into CancelOrderAdapter rows. The confirm button finds the first row whose
 * TAG is true, passes its ID as the cause to getOrderCancel, and then closes the popup. When the
 * cancel request succeeds, the caller's listener is invoked with the popup's content view, and
 * StatDataUtil records the cancellation for goodsId.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.CancelOrderDataConvert;
import com.qualeza.latte.ec.cart.adapter.CancelOrderAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderCancelPop extends BaseHeightPopWindow {
    /**
     * Public list of the requests this popup has started; entries are only added, in
     * getOrderCancel.
     */
    public List<Call> mCalls = new ArrayList<>();
    private Context mContext;

    public OrderCancelPop(Context context, int orderId, List<Long> goodsId, String mReason, View.OnClickListener onClickListener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_cancel_order));
        // Fixed at 80% of AppUtil.getHeight, so 2000 gives 1600; the int cast truncates any
        // fraction.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        this.mContext = context;
        IconTextView iconClose = findViewById(R.id.iconClose);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        AppCompatTextView btnSure = findViewById(R.id.btnSure);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CancelOrderDataConvert convert = new CancelOrderDataConvert();
        convert.setJsonData(mReason);
        CancelOrderAdapter adapter = CancelOrderAdapter.create(convert);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MultipleItemEntity> data = adapter.getData();
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = data.get(i);
                    // Each row must carry a non-null Boolean TAG, because the unboxing cast fails
                    // otherwise; the first chosen row wins and the loop returns.
                    boolean isChooseRes = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
                    if (isChooseRes) {
                        int cId = (int) entity.getField(CommonOb.MultipleFields.ID);
                        getOrderCancel(orderId, goodsId, cId, onClickListener);
                        // The popup closes right after the request is sent, without waiting for
                        // the response.
                        dismiss();
                        return;
                    }
                }
                // Reached only when no row is chosen; the popup stays open.
                ToastUtils.show("请选择取消原因");

            }
        });
    }

    /**
     * Posts a raw request with the order id and the reason id, showing a loader on mContext.
     * goodsId is not sent: after success it only goes to StatDataUtil, which is called after the
     * listener.
     */
    public void getOrderCancel(int orderId, List<Long> goodsId, int cause, View.OnClickListener onClickListener) {
        Call call = RestClient.builder()
                .url("v1/order/cancel")
                .loader(mContext)
                .params("id", orderId)
                .params("cause", cause)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onClickListener.onClick(getContentView());
                        StatDataUtil.updateCancel(goodsId);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
