/*
 * Fragment version of the collected-goods list, filtered by a type argument and paged by cursor
 * instead of page number. newInstance stores type in the arguments, and onBindView reads it, reads
 * the member type, builds the list and loads the first batch. Each successful response's
 * data.last_id becomes page_id for the next request, and 0 means start from the top. Refresh and
 * successful deletes post a collect_number_refresh event carrying type. Sign-in or
 * collection-change events mark the list stale, and onResume then re-reads the member type and
 * reloads from the start.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.mine.adapter.MineCollectAdapter;
import com.qualeza.latte.ec.mine.convert.MineCollectDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MineCollectDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Values for the type argument, which is sent unchanged as the request's "type" parameter; 1
     * is also the default when the argument is absent.
     */
    public static final int COLLECT_TYPE_ING = 1;
    public static final int COLLECT_TYPE_PRE = 2;
    public static final int COLLECT_TYPE_END = 3;

    /**
     * Number of items asked for in each request, sent as "pageSize".
     */
    private int pageSize = 15;

    /**
     * Cursor sent as "id": 0 asks for the first batch, and any other value is the last_id of the
     * previous response.
     */
    private int page_id;
    private int type;
    @BindView(R2.id.collect_list)
    RecyclerView mCollectList;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    private MineCollectAdapter mAdapter;
    private boolean isSettingEmpty = true;
    /**
     * Passed to the adapter; it starts at 1 and is replaced from DataBaseUtil before the adapter
     * is built.
     */
    private int memberType = 1;

    public static MineCollectDelegate newInstance(int type) {

        MineCollectDelegate delegate = new MineCollectDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;


    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_collection_info_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        Bundle arguments = getArguments();
        // onBindView needs the arguments bundle that newInstance sets, because getArguments is
        // dereferenced without a check.
        type = arguments.getInt("type", 1);
        // Read before initRecyclerView so the new adapter starts with the current member type.
        getMemberType();
        initRecyclerView();
        getList();

    }

    @Override
    public void onLoadMoreRequested() {
        // Needs no page arithmetic: page_id already holds last_id from the latest successful
        // response.
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posts the count event carrying this tab's type before resetting the cursor and
        // reloading.
        EventBus.getDefault().post(new MessageEvent<Integer>("collect_number_refresh", (Integer) type));
        page_id = 0;
        getList();
    }

    private void getList() {
        final Call call = RestClient.builder()
                .url("v1/goods-collect/list")
                .params("id", page_id)
                .params("pageSize", pageSize)
                .params("type", type)
                .success(s -> {
                    // A page_id of 0 means this response is the first batch, which replaces the
                    // list; any other cursor appends.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    if (isSettingEmpty) {
                        isSettingEmpty = false;

                        mAdapter.setEmptyView(ViewConfig.setEmptyView(mContext, "暂无内容", "你还没有收藏过任何商品", R.mipmap.icon_empty_goods));
                    }
                    List<MultipleItemEntity> goodsList = new MineCollectDataConvert().setJsonData(s).convert();
                    if (goodsList.size() == 0) {
                        mAdapter.loadMoreEnd();
                        if (page_id == 0) {
                            mAdapter.setNewData(goodsList);
                            mAdapter.disableLoadMoreIfNotFullPage(mCollectList);
                        }
                    } else {
                        if (page_id == 0) {
                            mAdapter.setNewData(goodsList);
                            mAdapter.disableLoadMoreIfNotFullPage(mCollectList);
                        } else {
                            mAdapter.addData(goodsList);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    // The cursor advances only on success. For example, a first request with id 0
                    // that returns last_id 42 makes the next load-more send id 42 and append. If
                    // last_id is absent, getIntValue yields 0, so the next request is treated as a
                    // first batch.
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    page_id = jsonObject.getIntValue("last_id");

                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .get();
        mCalls.add(call);
    }

    private void initRecyclerView() {
        mPtr.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);

        mCollectList.setLayoutManager(manager);
        mAdapter = new MineCollectAdapter(R.layout.item_mine_collect_good, new ArrayList<MultipleItemEntity>());
        if (mAdapter != null) {
            mAdapter.setMemberType(memberType);
        }

        mCollectList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mCollectList);
        // Every tapped item opens "/good/detail" with its goods id; the status is not used here to
        // block the tap.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(i);
            int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
            int id = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
            ARouter.getInstance().build("/good/detail").withInt("id", id).navigation();
        });
        mAdapter.setDeleteClick((position, goods_id) -> {
            removeCollect(position, goods_id);
        });

    }

    /**
     * On success it removes the tapped row and posts the same collect_number_refresh event as
     * onRefresh, with this fragment's type.
     */
    public void removeCollect(int position, int goods_id) {
        Call call = RestClient.builder()
                .url("v1/goods-collect/del")
                .loader(mContext)
                .params("goods_id", goods_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mAdapter.remove(position);
                        EventBus.getDefault().post(new MessageEvent<Integer>("collect_number_refresh", (Integer) type));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void getMemberType() {
        // Reads the member type from the local database, not from the network.
        memberType = DataBaseUtil.getMemberType();
    }

    private boolean isRefresh;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // The sign_in and collect_change actions only mark the list stale; the reload waits for
        // onResume.
        if (action.equals("sign_in") || "collect_change".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member type is refreshed before the list is reloaded from page_id 0. Unlike
        // onRefresh, this path posts no collect_number_refresh event.
        if (isRefresh) {
            isRefresh = false;
            getMemberType();
            if (mAdapter != null) {
                mAdapter.setMemberType(memberType);
            }
            page_id = 0;
            getList();
        }
    }


}
