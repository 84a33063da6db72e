/*
 * Shows the question-and-answer list for one goods, taken from the goods detail endpoint rather
 * than a list endpoint of its own. onBindView reads the goods id, sets up the adapter, and loads
 * once. Pull-to-refresh calls the same getList, which replaces the whole list each time, so there
 * is no paging. The title shows how many entries came back, and failures go to the shared
 * refresh-and-recycler error handler.
 */
package com.qualeza.latte.ec.good;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.good.adapter.QAAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Questions and answers about one goods (/good/good/qa, extra id): the goods detail's
 * goods_question list, pull to refresh.
 */
public class QAListActivity extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.lottie_header)
    LottieHeader mLottieHeader;
    @BindView(R2.id.qa_list)
    RecyclerView mQaList;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;

    private QAAdapter mAdapter;
    private int goodsId;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_qa_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // If the launching intent has no "id" extra, the value is 0 and is sent to the server as
        // is.
        goodsId = getIntent().getIntExtra("id", 0);
        mTvTitle.setText("问大家");
        mAdapter = new QAAdapter(R.layout.item_goods_qa_layout, new ArrayList<>());
        mQaList.setLayoutManager(new LinearLayoutManager(this));
        mQaList.setAdapter(mAdapter);
        // A refresh reloads everything; the success handler stops the refresh spinner.
        mPtr.setOnRefreshListener(refreshLayout -> getList());
        getList();
    }

    @OnClick(R2.id.iconBack)
    void onClick() {
        finish();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .params("id", goodsId)
                .success(response -> {
                    // finishRefresh runs on every success, including the first load, which started
                    // without a pull.
                    mPtr.finishRefresh();
                    // The question block sits two "data" levels deep in the detail response.
                    JSONObject question = JSON.parseObject(response).getJSONObject("data").getJSONObject("data").getJSONObject("goods_question");
                    // A missing goods_question block or a missing list both give size 0, so the
                    // screen shows an empty list instead of failing.
                    JSONArray list = question == null ? null : question.getJSONArray("list");
                    List<MultipleItemEntity> data = new ArrayList<>();
                    int size = list == null ? 0 : list.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject item = list.getJSONObject(i);
                        // Each entry maps question to TITLE and answer to TEXT, in the order the
                        // server sent them.
                        data.add(MultipleItemEntity.builder()
                                .setField(CommonOb.CommonFields.TITLE, item.getString("question"))
                                .setField(CommonOb.CommonFields.TEXT, item.getString("answer"))
                                .build());
                    }
                    // The count comes from the number of entries parsed; for example, 3 entries
                    // give the title "问大家(3)".
                    mTvTitle.setText("问大家(" + size + ")");
                    mAdapter.setNewData(data);
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .get();
        // The call is added to the base activity's mCalls list alongside the others this screen
        // starts.
        mCalls.add(call);
    }
}
