/*
 * Offers to pay an order when the balance alone is short. It shows the balance and actulFee, lists
 * other payment types in a single-choice PayTypeAdapter, and reports clicks through
 * PayClickListener. payType holds the ID of the selected type; it is seeded from entries whose
 * STATUS is true and updated on each row tap. tvWxPay sends the remainder actulFee minus balance
 * together with payType, while tvActionWithBalance sends only the popup.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.PayTypeAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PayHybordPop extends BasePopupWindow {
    /**
     * Stays 0 when no entry starts selected and no row is tapped.
     */
    private int payType;
    private PayTypeAdapter mPayAdapter;

    private double balance;
    private double actulFee;

    private PayClickListener mClickListener;

    public PayHybordPop(Context context, final double actulFee, final double balance, List<MultipleItemEntity> data, PayClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_pay_hybord));
        this.balance = balance;
        this.actulFee = actulFee;
        this.mClickListener = listener;
        AppCompatTextView tvTypeBalance = findViewById(R.id.tvTypeBalance);
        IconTextView iconClose = findViewById(R.id.iconClose);
        AppCompatTextView tvMoney = findViewById(R.id.tvMoney);
        AppCompatTextView tvWxPay = findViewById(R.id.tvWxPay);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        AppCompatTextView tvActionWithBalance = findViewById(R.id.tvActionWithBalance);
        AppCompatTextView tvNotice = findViewById(R.id.tvNotice);

        // With no other payment types, the list and tvWxPay are hidden and only the balance action
        // remains.
        if (data.size() == 0) {
            tvNotice.setText("暂无其他支付方式，请充值余额");
            recyclerView.setVisibility(View.GONE);
            tvWxPay.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);

        // Amounts use Double's string form, so a value of 10 shows as "10.0".
        tvTypeBalance.setText("余额支付(剩余" + balance + "元)");
        tvMoney.setText("¥" + actulFee);
        recyclerView.setLayoutManager(manager);
        mPayAdapter = new PayTypeAdapter(R.layout.item_layout_pay_type, data);
        int size = data.size();
        // Each entry needs a non-null Boolean STATUS; when several are true, the last one's ID
        // wins.
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = data.get(i);
            boolean chooseRes = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
            if (chooseRes) {
                payType = (int) entity.getField(CommonOb.MultipleFields.ID);
            }
        }
        recyclerView.setAdapter(mPayAdapter);

        mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Makes the tapped row the only one with STATUS true, and calls setData on every
                // row so the list redraws both the old and the new selection.
                List<MultipleItemEntity> data = adapter.getData();
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = data.get(i);
                    if (position == i) {
                        entity.setField(CommonOb.MultipleFields.STATUS, true);
                        payType = (int) entity.getField(CommonOb.MultipleFields.ID);
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    adapter.setData(i, entity);
                }
            }
        });

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The remainder is a plain double difference, so 100.0 minus 30.5 gives 69.5.
                    // It is not rounded and can be negative when balance exceeds actulFee.
                    mClickListener.onWxPay(PayHybordPop.this, actulFee - balance, payType);
                }
            }
        });

        tvActionWithBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onBalanceClick(PayHybordPop.this);
                }
            }
        });
    }

    /**
     * Both callbacks receive the popup itself; neither click dismisses it here.
     */
    public interface PayClickListener {
        void onWxPay(PayHybordPop hybordPop, double hmVal, int payWay);

        void onBalanceClick(PayHybordPop hybordPop);
    }
}
