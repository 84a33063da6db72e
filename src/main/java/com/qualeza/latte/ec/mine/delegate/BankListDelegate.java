/*
 * Shows the user's bound bank accounts in a list fetched from the server, and lets the user add an
 * account or go back. onBindView sets up the recycler with an empty adapter and an empty-state
 * view, then requests the list. Each successful response replaces the adapter's data wholesale.
 * Bus events for sign-in, adding a card or unbinding a card trigger a fresh request half a second
 * later, so the list follows changes made on the add and unbind screens.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.BankListAdapter;
import com.qualeza.latte.ec.mine.convert.BankListDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

import retrofit2.Call;

public class BankListDelegate extends  BaseEcActivity  {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private BankListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        this.finish();
    }
    /**
     * Builds an explicit Intent with no extras; callers start it themselves.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, BankListDelegate.class);
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_bank_list;
    }


    @OnClick(R2.id.btn)
    void onAddClick() {
        startActivity(BankAddDelegate.newInstance(mContext));
    }
    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("选择提现账号");
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with an empty list, so the empty view shows until the first response
        // arrives.
        mAdapter = new BankListAdapter(R.layout.item_bank_text_text_icon, new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setParentDelegate(this);
        // Inflated with a null parent because it is handed to the adapter as its empty view; the
        // placeholder text set below replaces the layout's default.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无明细数据");
        mAdapter.setEmptyView(view);
        getBankList();
    }
    /**
     * Sends a GET with a loader tied to mContext. BankListDataConvert turns the response string
     * into list entities, which replace any rows already shown. On error GlobleError handles it
     * and the list stays as it was.
     */
    private void getBankList() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pay/bank-list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BankListDataConvert dataConvert = new BankListDataConvert();
                        ArrayList<MultipleItemEntity> preDatas = dataConvert.setJsonData(response).convert();
                        mAdapter.setNewData(preDatas);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        // Hands the call to the inherited mCalls.
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only these three actions reload; every event still goes to the base handler first.
        if (event.getAction().equals("sign_in") || event.getAction().equals("bank_add") || event.getAction().equals("bank_unbind")) {
            // The Handler is created on the thread delivering the event, and the reload runs 500
            // ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBankList();
                }
            }, 500);

        }
    }
}
