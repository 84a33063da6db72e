/*
 * Activity shown once a return application has been submitted: newInstance packs id, orderId and
 * order_sn into a nested "bundle" extra, onBindView unpacks them, and onShowDetail hands them on
 * to ReturnDetailDelegate. The home and complete buttons post a "main_index" MessageEvent through
 * EventBus carrying a target IndexType, leaving the navigation to whatever subscribes to it.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.navigation.IndexType;

import org.greenrobot.eventbus.EventBus;

public class OrderReturnApplySuccessDelegate extends BaseEcActivity {
    private int id;
    private int orderId;

    @BindView(R.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    private String order_sn;

    @OnClick({5314})
    public void onBackClick() {
        finish();
    }

    @OnClick({9083})
    public void onShowDetail() {
        startActivity(ReturnDetailDelegate.newInstance(this.mContext, this.id, this.orderId, this.order_sn));
        // Finishing after the start removes this screen from the back stack, so going back from
        // the detail page does not return here.
        finish();
    }

    @OnClick({9086})
    public void onHomeClick() {
        EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
    }

    @OnClick({4544})
    public void onCompleteClick() {
        EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_MINE_WITH_SHOP));
    }

    /**
     * The keys and the nested "bundle" extra must match what onBindView reads; an absent key reads
     * back as 0 or null.
     */
    public static Intent newInstance(Context context, int id, int orderId, String order_sn) {
        Intent intent = new Intent(context, OrderReturnApplySuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("orderId", orderId);
        bundle.putString("order_sn", order_sn);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return_apply_success;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        this.mTvTitle.setText("提交成功");
        setStatusBarHeight(this.mLayoutToolbar);
        // Requires the intent built by newInstance: without the "bundle" extra this is null and
        // the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        this.id = bundle.getInt("id");
        this.orderId = bundle.getInt("orderId");
        this.order_sn = bundle.getString("order_sn");
    }
}
