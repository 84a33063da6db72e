/*
 * A fragment that lists goods with their visitor avatars in pages of 20, with pull-to-refresh and
 * load-more. The field page holds the next page number. Each successful response parses data.list
 * into entities, replaces the adapter data when page is 1 or appends it otherwise, then increments
 * page. A refresh resets page to 1 first, and an empty page ends load-more. Tapping a row opens
 * "/good/detail" through ARouter with the item's id.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.AttentionGoodAdapter;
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

import retrofit2.Call;

public class BaseAttionGoodDelegate extends BaseEcFragment  implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to request, counting from 1; getFanList reads it when building the request, and
     * its success handler advances it.
     */
    private int page = 1;
    private AttentionGoodAdapter adapter;
    public static BaseAttionGoodDelegate newInstance() {
        return new BaseAttionGoodDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initRecycler();
        // Loads page 1 when the view is created; onRefresh reloads from page 1 later.
        getFanList();
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        adapter = new AttentionGoodAdapter(R.layout.item_good_attention, new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapter);
        // Reads the id that getFanList stored under ID, so both must use the same field and the
        // int type.
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                int id = entity.getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/good/detail").withInt("id",id).navigation();
            }
        });
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        adapter.setEmptyView(view);
        // Registers load-more on this recycler; onLoadMoreRequested then asks for the current
        // page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }
    /**
     * Unlike the bank screens, this request sets no loader.
     */
    private void getFanList() {
        final Call call = RestClient.builder()
                .url("v1/member/visitors-goods")
                .params("page", page)
                .params("pageSize", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Checked because the response can arrive after the views are unbound.
                        if (mSwipeRefreshLayout!=null){
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        JSONObject jsonObject= JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        // A missing list counts as zero items, which ends paging below.
                        int pageSize = (array!=null)?array.size():0;
                        ArrayList<MultipleItemEntity> list= new ArrayList<>();
                        for(int i=0;i < pageSize;i++){
                            JSONObject jsonObjectData = array.getJSONObject(i);
                            // fastjson's getIntValue yields 0 for a missing key, while getString
                            // yields null.
                            int id = jsonObjectData.getIntValue("goods_id");
                            int n = jsonObjectData.getIntValue("cnt");
                            String title = jsonObjectData.getString("title");
                            String thumb = jsonObjectData.getString("thumb");
                            JSONArray arrayImg = jsonObjectData.getJSONArray("visitor_avatars");
                            List<String> listData = new ArrayList<>();
                            // A missing visitor_avatars array gives an empty avatar list rather
                            // than null.
                            int pageSizeImg = (arrayImg==null)?0:arrayImg.size();
                            for(int j=0;j<pageSizeImg;j++){
                                String url = arrayImg.getString(j);
                                listData.add(url);
                            }
                            list.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.NAME, title)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                                    .setField(CommonOb.MultipleFields.ID, id)
                                    .setField(CommonOb.MultipleFields.TEXT,n)
                                    .setField(CommonOb.MultipleFields.LIST,listData)
                                    .build());
                        }
                        // loadMoreEnd(true) hides the load-more footer. A refresh that returns no
                        // items leaves the previous rows in place, because setNewData is not
                        // called.
                        if (list.size() == 0){
                            adapter.loadMoreEnd(true);
                        }else{
                            // Example: a refresh sets page to 1, so 20 fresh items replace the
                            // list and page becomes 2. The next load-more requests page 2 and
                            // appends its items.
                            if (page == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                        }
                        // Advanced after every success, including an empty page.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapter,mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before requesting, so the success handler replaces the list rather than appending
        // to it.
        page = 1;
        getFanList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses page as the last success left it; after a failed load the same page is requested
        // again, since only success advances it.
        getFanList();
    }
}
