/*
 * Shows a popup, 80% of the screen height, with a two-column staggered grid of goods recommended
 * for one goods id, fetched six at a time. The constructor sets up the grid and its listeners,
 * then asks for page 1. Each load-more request from the adapter calls getList again. getList
 * appends each non-empty page to the adapter, advances the shared page counter, and ends paging on
 * the first empty page. Tapping an item routes to the goods detail screen with that item's id.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodGetMoreApplyPop extends BaseHeightPopWindow {

    private IndexRecyclerAdapter3 mAdapter;
    private int goodsId;
    /**
     * Next page to request. It starts at 1, and each successful response advances it, even an
     * empty one, so pages go out as 1, 2, 3 in load-more order.
     */
    private int page = 1;
    /**
     * Cleared on the first successful response, so the empty placeholder view is inflated and
     * attached to the adapter once. An empty first page then shows the placeholder rather than a
     * blank grid.
     */
    private boolean isFirst=true;
    private Context mContext;

    public GoodGetMoreApplyPop(Context context, int goodsId) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_good_get_more_apply));
        float height = AppUtil.getHeight(context);
        // The height is 80% of the value AppUtil.getHeight returns; for example, 2000 gives 1600.
        setHeight((int) (height * 0.8));
        this.mContext = context;
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        MyStaggeredGridLayoutManager gridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mAdapter = new IndexRecyclerAdapter3(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SortGridDecoration(mContext, 8));
        // The adapter calls this when the grid is scrolled near its end, until loadMoreComplete or
        // loadMoreEnd changes its load-more state.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList();
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity goodItem = (MultipleItemEntity) adapter.getItem(position);
                // The ID field must hold an Integer, because the cast unboxes it and throws
                // ClassCastException for any other type.
                int goodid = (int) (goodItem.getField(CommonOb.MultipleFields.ID));
                ARouter.getInstance().build("/good/detail").withInt("id", goodid).navigation();
            }
        });
        // getList reads goodsId as the request parameter, so it must be set before the first call
        // below.
        this.goodsId = goodsId;

        // The member type is given to the adapter before any data arrives, so every converted item
        // is bound with it.
        mAdapter.setMemberType(DataBaseUtil.getMemberType());
        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/goods/recommend-by-goods-id")
                .params("goods_id", goodsId)
                .params("page", page)
                .params("page_size", 6)
                .params("from", "replenish")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        if (isFirst) {
                            isFirst = false;
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView textView = emptyView.findViewById(R.id.tvText);
                            textView.setText("暂无数据");
                            mAdapter.setEmptyView(emptyView);
                        }

                        JSONObject dataObj = JSON.parseObject(response);
                        List<MultipleItemEntity> data = new ArrayList<>();

                        JSONArray array = dataObj.getJSONArray("data");
                        // A missing data array counts as zero items, which ends paging.
                        int s = array == null ? 0 : array.size();

                        for (int i = 0; i < s; i++) {
                            JSONObject item = array.getJSONObject(i);
                            MultipleItemEntity entity = IndexDataConver_BP.getBP_GusseLove_Detail(item, new ArrayList<>(), i);
                            data.add(entity);
                        }
                        // 全部加载
                        if (s == 0) {
                            // No more items, so the adapter stops firing the load-more listener.
                            mAdapter.loadMoreEnd();
                        } else {
                            // 加载更多完成
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(data);
                        }
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        // The request is recorded in mCalls, the list this popup's base class keeps for its calls.
        mCalls.add(call);
    }
}
