/*
 * Shows a titled list of protocols fetched in one request and opens each protocol's content in
 * AuthDetailCotentDelegate when its row is tapped. onBindView sets up the toolbar, the right-hand
 * quick-tools icon and the list, then calls getProtocolTip. Its success callback appends one
 * entity per returned protocol to the adapter. Each row carries both the name and the full
 * content, so opening a protocol needs no further request. The right icon also shows an
 * unread-message dot through onMessageNumberShow.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.view.View;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ProtocolListDeleagate extends BaseEcActivity {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Not annotated, so it stays null until onBindView looks it up; nothing may use it before
     * then.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.protocol_list)
    RecyclerView protocolList;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    /**
     * Starts empty and is handed to the adapter, whose data then grows through addData as results
     * arrive.
     */
    private List<MultipleItemEntity> list = new ArrayList<>();
    protected ProtocolAdapter adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_protocol_list_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        // Opens the base class's quick-tools popup.
        mIconRight.setOnClickListener(view -> showQuickToolsPop());
        tvTitle.setText("协议");
        adapter = new ProtocolAdapter(R.layout.item_protocol_layout, list);
        protocolList.setLayoutManager(new LinearLayoutManager(mContext));
        protocolList.setAdapter(adapter);
        getProtocolTip();
    }

    /**
     * Any positive count shows a plain dot rather than the number; zero or below hides the badge.
     */
    @Override
    protected void onMessageNumberShow(int messageNumber) {
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    private void getProtocolTip() {
        // Asks for page 1 with page_size 200 in a single raw POST, and no later page is ever
        // requested. The list is not cleared first, so each call appends to whatever rows are
        // already there.
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol-list")
                .params("page",1)
                .params("page_size",200)
                .raw()
                .success(response -> {
                    JSONObject item = JSON.parseObject(response);
                    JSONArray datas = item.getJSONArray("data");
                    // A missing data array counts as zero protocols and leaves the list empty.
                    int arrayCount = (datas==null?0:datas.size());
                    for (int i = 0; i < arrayCount; i++) {
                        JSONObject jsonObject = datas.getJSONObject(i);
                        MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                        // TITLE holds the name shown in the row, and TEXT holds the content passed
                        // on when the row is tapped.
                        itemEntity.setField(CommonOb.CommonFields.TITLE, jsonObject.getString("protocol_name"));
                        itemEntity.setField(CommonOb.CommonFields.TEXT, jsonObject.getString("protocol_content"));
                        adapter.addData(itemEntity);
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .postRaw();

        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    public void onViewClicked() {
       finish();
    }

    /**
     * Inner, non-static class, so convert can call the activity's startActivity and read mContext.
     */
    private class ProtocolAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public ProtocolAdapter(int layoutResId, List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            // An entity that EmptyUtils counts as empty leaves the recycled row unchanged.
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            String title = item.getField(CommonOb.CommonFields.TITLE);
            AppCompatTextView tvText = helper.getView(R.id.item_protocol_text);
            // An empty title keeps whatever text the recycled view already showed.
            if (EmptyUtils.isNotEmpty(title)) {
                tvText.setText(title);
            }
            // The listener is set again on every bind and captures this row's item, so a recycled
            // view opens the protocol it currently shows.
            helper.getView(R.id.item_protocol).setOnClickListener(v->{
                startActivity(AuthDetailCotentDelegate.newInstance(mContext,item.getField(CommonOb.CommonFields.TITLE),item.getField(CommonOb.CommonFields.TEXT)));
            });

        }
    }

    /**
     * Returns true for the base class's isGetMessageNumber check, which pairs with the badge
     * handling in onMessageNumberShow.
     */
    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }
}
