/*
 * Shows a paged list of profit records from v1/member/profit-list, always requested with type 2
 * and member_type 1. Tapping a row opens an order detail route. onBindView sets up the list, the
 * empty view and the click handler, then loads the current page, and load-more asks for the page
 * after it. Each response is turned into MultipleItemEntity rows that replace the list on page 1
 * or are appended on later pages.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.FreezeIncomeAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CanWithDrawListDelegate extends BaseEcFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in onBindView and used by the request callback and the click handler.
     */
    private FreezeIncomeAdapter mAdapter;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Disabled in onBindView, so the list can only grow through load-more and is never pulled to
     * refresh.
     */
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * The last page loaded; it is raised only after a request for the next page succeeds.
     */
    private int page = 1;

    public static CanWithDrawListDelegate newInstance() {
        final CanWithDrawListDelegate delegate = new CanWithDrawListDelegate();
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Turning the refresh layout off leaves load-more as the only way to change pages.
        mSwipeRefreshLayout.setEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ec_split_f0f0f0));
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new FreezeIncomeAdapter(R.layout.item_freeze_income, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无明细");
        mAdapter.setEmptyView(view);
        // Reads the ORDER_ID and TAG fields set when the rows were built and passes them to the
        // detail route as id and order_sn.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) itemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
                String order_sn = (String) itemEntity.getField(CommonOb.MultipleFields.TAG);
                ARouter.getInstance().build("/order/sale/detail/good")
                        .withString("order_sn",order_sn)
                        .withInt("id",id)
                        .navigation();
            }
        });
        getList();
    }


    /**
     * Loads the page held in the page field, which is 1 on the first bind.
     */
    private void getList() {
        getList(page);
    }

    /**
     * requestPage is captured so the callback can record which page arrived. Example: page is 2,
     * load-more requests 3, and page becomes 3 only if that request succeeds; if it fails, the
     * next load-more asks for 3 again.
     */
    private void getList(final int requestPage) {
        final Call call = RestClient.builder()
                .url("v1/member/profit-list")
                .loader(mContext)
                .params("type", 2)
                .params("page", requestPage)
                .params("member_type", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Set before the items are checked, so an empty response also becomes the
                        // current page.
                        page = requestPage;
                        final JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        final JSONArray items = object.getJSONArray("items");
                        // A missing items array counts as zero rows.
                        final int size = items == null ? 0 : items.size();
                        List<MultipleItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            final JSONObject itemJSONObject = items.getJSONObject(i);
                            // order_sn goes into TAG and the numeric id goes into ORDER_ID, which
                            // are the two fields the click handler reads back.
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TITLE, itemJSONObject.getString("goods_title"))
                                    .setField(CommonOb.MultipleFields.TEXT, itemJSONObject.getString("receiver_name"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, itemJSONObject.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.NAME, itemJSONObject.getString("buyer_nickname"))
                                    .setField(CommonOb.MultipleFields.TAG, itemJSONObject.getString("order_sn"))
                                    .setField(CommonOb.MultipleFields.ORDER_ID,itemJSONObject.getIntValue("id"))
                                    .setField(CommonOb.MultipleFields.PRICE, itemJSONObject.getString("yongjin_money"))
                                    .build();
                            entities.add(entity);
                        }
                        // An empty page ends load-more; on page 1 it also clears the list so the
                        // empty view shows.
                        if (entities.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // On page 1, rows replace the data and load-more is turned off if they
                            // do not fill the screen; later pages are appended.
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mAdapter.setNewData(entities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(entities);
                            }
                        }
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        // The next page is requested; the page number is raised only when it succeeds.
        getList(page + 1);
    }

}
