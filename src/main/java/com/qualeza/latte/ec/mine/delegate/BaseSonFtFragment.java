/*
 * Shows a two-column, paged grid of goods loaded from a server path that is passed in when the
 * fragment is created. newInstance stores an id and that path in the arguments, and onBindView
 * reads them back, builds the adapter and starts the first request. getFtList picks one of two
 * request methods by the id. Both send keywords, page and page_size, turn two arrays in the
 * response into adapter items, and either replace the list on page 1 or append to it. Load-more,
 * getRefreshFtList and a sign_in event all share the single page field, which moves forward only
 * after a non-empty response.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.mine.adapter.ApplyFtSonAdapter;
import com.qualeza.latte.ec.widget.RechargeGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseSonFtFragment extends BaseEcFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the generated view binding from ft_list, so it is null before binding and after
     * unbind.
     */
    @BindView(R2.id.ft_list)
    RecyclerView ftList;
    /**
     * Created in onBindView. The request callbacks use it without a null check, so no request may
     * start before onBindView has run.
     */
    private ApplyFtSonAdapter ftAdapter;

    /**
     * Picks the request: 1 goes to the hot-goods variant and any other value, including the
     * default 0, goes to the open-goods variant. It is also passed to the adapter.
     */
    private int id_2 = 0;
    /**
     * Endpoint path read from the arguments. Both request methods send a GET to it.
     */
    private String api_url = "";
    /**
     * Page to request next. The value 1 means the response replaces the adapter data, and larger
     * values mean the response is appended.
     */
    private int page = 1;
    /**
     * Fixed number of items asked for per page, sent with every request.
     */
    private int page_size = 10;
    /**
     * Public and sent as-is with every request, so a caller can change it and then call
     * getRefreshFtList to reload from the first page.
     */
    public String keywords = "";
    /**
     * Read from DataBaseUtil at bind time and again on sign_in, then handed to the adapter.
     */
    private int memberType = 1;

    @Override
    public Object setLayout() {
        return R.layout.fragment_ft_layout;
    }

    /**
     * The bundle keys id and api must match the keys onBindView reads back.
     */
    public static BaseSonFtFragment newInstance(int id, String api_url) {
        BaseSonFtFragment fragment = new BaseSonFtFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("api", api_url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resetting page to 1 makes the next response replace the current list instead of appending to
     * it.
     */
    public void getRefreshFtList() {
        page = 1;
        getFtList();
    }

    private void getFtList() {
        if(id_2 == 1){
            getFtHotList();
        }else{
            getFtOpenList();
        }
    }

    /**
     * Returns the adapter's item count. It returns 0 when the adapter has not been created yet or
     * its data is null or empty.
     */
    public int getFtAdapterData(){
        int data_num = 0;
        if(ftAdapter != null){
            List<MultipleItemEntity> data = ftAdapter.getData();
            if(data != null && data.size() > 0){
                data_num = data.size();
            }else{
                data_num = 0;
            }
        }else{
            data_num = 0;
        }
        return data_num;
    }

    /**
     * Fetches the current page and builds items from data.repc_goods_list followed by
     * data.open_goods_list. The call is added to mCalls, which is kept by the base class.
     */
    private void getFtOpenList() {
        final Call call = RestClient.builder()
                .url(api_url)
                .params("keywords",keywords)
                .params("page",page)
                .params("page_size",page_size)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        final JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Stays null when data is missing or empty, and the size check below then
                        // treats the response as an empty page.
                        List<MultipleItemEntity> data_repc = null;
                        if(EmptyUtils.isNotEmpty(dataObject)){
                            data_repc = new ArrayList<>();
                            JSONArray repc_goods_list = dataObject.getJSONArray("repc_goods_list");
                            int repc_goods_list_size = 0;
                            // A missing array counts as zero entries, so its loop body never runs.
                            repc_goods_list_size = (repc_goods_list == null ? 0 : repc_goods_list.size());
                            final int open_goods_list_size;
                            JSONArray open_goods_list = dataObject.getJSONArray("open_goods_list");
                            open_goods_list_size = (open_goods_list == null ? 0 : open_goods_list.size());
                            // The repc goods are added before the open goods, so they come first
                            // in the grid on every page.
                            for(int i = 0 ; i < repc_goods_list_size ; i++){
                                JSONObject Object = repc_goods_list.getJSONObject(i);
                                List<MultipleItemEntity> label_list = new ArrayList<>();
                                // The lable_list array of each goods object is turned into label
                                // entities, which go to the IndexDataConver_BP converter together
                                // with the goods object.
                                JSONArray item_label_list = Object.getJSONArray("lable_list");
                                int lable_list_size = (item_label_list == null ? 0 : item_label_list.size());
                                for(int j = 0 ; j < lable_list_size ; j++){
                                    MultipleItemEntity multipleItemEntityLabel = IndexDataConver_BP.getBP_GusseLove_Label(item_label_list.getJSONObject(j));
                                    label_list.add(multipleItemEntityLabel);
                                }
                                MultipleItemEntity multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(Object,label_list,1);
                                // Every item gets the same ITEM_TYPE value, whichever array it
                                // came from, so the adapter draws all of them with one layout
                                // type.
                                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                data_repc.add(multipleItemEntity);
                            }
                            for(int i = 0 ; i < open_goods_list_size; i ++){
                                JSONObject jsonObject1 = open_goods_list.getJSONObject(i);
                                List<MultipleItemEntity> label_list = new ArrayList<>();
                                JSONArray item_label_list = jsonObject1.getJSONArray("lable_list");
                                int lable_list_size = (item_label_list == null ? 0 : item_label_list.size());
                                for(int j = 0 ; j < lable_list_size ; j++){
                                    MultipleItemEntity multipleItemEntityLabel = IndexDataConver_BP.getBP_GusseLove_Label(item_label_list.getJSONObject(j));
                                    label_list.add(multipleItemEntityLabel);
                                }
                                MultipleItemEntity multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(jsonObject1,label_list,1);
                                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                data_repc.add(multipleItemEntity);
                            }
                        }
                        final int size = (data_repc != null ? data_repc.size() : 0);
                        // On an empty response, page 1 clears the list so the empty view shows.
                        // Any page then ends load-more, and page is not advanced.
                        if (size == 0) {
                            if (page == 1) {
                                ftAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                ftAdapter.disableLoadMoreIfNotFullPage(ftList);
                            }
                            ftAdapter.loadMoreEnd(true);
                        } else {
                            // Page 1 replaces the data and turns off load-more when that first
                            // page does not fill the screen. Later pages are appended.
                            if (page == 1) {
                                ftAdapter.setNewData(data_repc);
                                ftAdapter.disableLoadMoreIfNotFullPage(ftList);
                            } else {
                                ftAdapter.addData(data_repc);
                            }
                            ftAdapter.loadMoreComplete();
                            // Advanced only here, so a failed or empty request leaves page
                            // unchanged. Example: page 1 returns 10 items, page becomes 2, and the
                            // next load-more asks for page 2.
                            page++;
                        }
                    }
                })
                .error(new GlobleRecyclerError(ftAdapter))
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * Same request and paging as getFtOpenList, except that the second array is read from
     * hot_goods_list. A change to the parsing or paging must be made in both methods.
     */
    private void getFtHotList() {
        final Call call = RestClient.builder()
                .url(api_url)
                .params("keywords",keywords)
                .params("page",page)
                .params("page_size",page_size)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        final JSONObject dataObject = jsonObject.getJSONObject("data");
                        List<MultipleItemEntity> data_repc = null;
                        if(EmptyUtils.isNotEmpty(dataObject)){
                            data_repc = new ArrayList<>();
                            JSONArray repc_goods_list = dataObject.getJSONArray("repc_goods_list");
                            int repc_goods_list_size = 0;
                            repc_goods_list_size = (repc_goods_list == null ? 0 : repc_goods_list.size());
                            final int open_goods_list_size;
                            // This is the only difference from getFtOpenList; the local variable
                            // keeps the open_ name but holds the hot list.
                            JSONArray open_goods_list = dataObject.getJSONArray("hot_goods_list");
                            open_goods_list_size = (open_goods_list == null ? 0 : open_goods_list.size());
                            for(int i = 0 ; i < repc_goods_list_size ; i++){
                                JSONObject Object = repc_goods_list.getJSONObject(i);
                                List<MultipleItemEntity> label_list = new ArrayList<>();
                                JSONArray item_label_list = Object.getJSONArray("lable_list");
                                int lable_list_size = (item_label_list == null ? 0 : item_label_list.size());
                                for(int j = 0 ; j < lable_list_size ; j++){
                                    MultipleItemEntity multipleItemEntityLabel = IndexDataConver_BP.getBP_GusseLove_Label(item_label_list.getJSONObject(j));
                                    label_list.add(multipleItemEntityLabel);
                                }
                                MultipleItemEntity multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(Object,label_list,1);
                                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                data_repc.add(multipleItemEntity);
                            }
                            for(int i = 0 ; i < open_goods_list_size; i ++){
                                JSONObject jsonObject1 = open_goods_list.getJSONObject(i);
                                List<MultipleItemEntity> label_list = new ArrayList<>();
                                JSONArray item_label_list = jsonObject1.getJSONArray("lable_list");
                                int lable_list_size = (item_label_list == null ? 0 : item_label_list.size());
                                for(int j = 0 ; j < lable_list_size ; j++){
                                    MultipleItemEntity multipleItemEntityLabel = IndexDataConver_BP.getBP_GusseLove_Label(item_label_list.getJSONObject(j));
                                    label_list.add(multipleItemEntityLabel);
                                }
                                MultipleItemEntity multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(jsonObject1,label_list,1);
                                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                data_repc.add(multipleItemEntity);
                            }
                        }
                        final int size = (data_repc != null ? data_repc.size() : 0);
                        if (size == 0) {
                            if (page == 1) {
                                ftAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                ftAdapter.disableLoadMoreIfNotFullPage(ftList);
                            }
                            ftAdapter.loadMoreEnd(true);
                        } else {
                            if (page == 1) {
                                ftAdapter.setNewData(data_repc);
                                ftAdapter.disableLoadMoreIfNotFullPage(ftList);
                            } else {
                                ftAdapter.addData(data_repc);
                            }
                            ftAdapter.loadMoreComplete();
                            // Same paging rule as the open list: the page number moves forward
                            // only after items have arrived.
                            page++;
                        }
                    }
                })
                .error(new GlobleRecyclerError(ftAdapter))
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * Reads the arguments, sets up the grid, adapter and empty view, and starts the first request
     * with page reset to 1.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        id_2 = getArguments().getInt("id");
        api_url = getArguments().getString("api");
        page = 1;
        // Adding the decoration only when none exists keeps spacing from stacking if the view is
        // bound again.
        if (ftList.getItemDecorationCount() == 0){
            ftList.addItemDecoration(new RechargeGridDecoration(mContext));
        }
        ftList.setLayoutManager(new GridLayoutManager(mContext, 2));
        memberType = DataBaseUtil.getMemberType();
        // The adapter starts empty and receives the member type and id_2 so it can change how it
        // shows each item.
        ftAdapter = new ApplyFtSonAdapter(new ArrayList<>(),memberType,id_2);
        ftList.setAdapter(ftAdapter);
        // Inflated without a parent and used as the adapter's empty view, with a fixed title and a
        // blank description.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_cart, null);
        AppCompatTextView empty_title = view.findViewById(R.id.empty_title);
        AppCompatTextView empty_desc = view.findViewById(R.id.empty_desc);
        empty_title.setText("暂无相关数据");
        empty_desc.setText("");
        ftAdapter.setEmptyView(view);
        // After this, the adapter calls onLoadMoreRequested when the user scrolls to the end of
        // the list.
        ftAdapter.setOnLoadMoreListener(this, ftList);
        getFtList();
    }

    @Override
    public void onLoadMoreRequested() {
        getFtList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            memberType = DataBaseUtil.getMemberType();
            if (ftAdapter != null) {
                ftAdapter.setmMemberType(memberType);
            }
            page = 1;
            getFtList();
        }
    }
}
