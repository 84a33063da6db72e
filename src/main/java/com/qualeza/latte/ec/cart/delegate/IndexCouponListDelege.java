/*
 * Shows a pull-to-refresh list of coupons that can be claimed, in one of two modes chosen by the
 * CouponType given to newInstance. onBindView reads that type and loads either the exchange-free
 * list (v1/coupon/list-up with coupon_type 2) or the regular list (v1/coupon/list). Each
 * successful response rebuilds the adapter from the "data" array. Tapping an item's tvUse view
 * posts a claim to the endpoint for that mode, then reloads on success. A sign_in event sets a
 * flag, and the next onResume reloads. Every request is added to the base fragment's mCalls list.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;

public class IndexCouponListDelege extends BaseEcFragment implements OnRefreshListener {
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerviewe;
    /**
     * Null until the first successful load. The error handlers receive the adapter value current
     * when the request is built, so the first load passes null.
     */
    private FavourableConditionAdapter mAdapter = null;
    /**
     * Set by a sign_in event and consumed by the next onResume, so a reload waits until the
     * fragment is visible again.
     */
    private boolean isRefresh;

    /**
     * Only TYPE_INDEX_EXCHANGE_FREE and TYPE_INDEX trigger a load; any other value leaves the list
     * unloaded, both here and in onRefresh.
     */
    private CouponType type;

    /**
     * Stores the type under "bundle_type", the key onBindView reads back. Without these arguments,
     * getArguments() returns null and onBindView fails.
     */
    public static IndexCouponListDelege newInstance(CouponType type){
        IndexCouponListDelege delege=new IndexCouponListDelege();
        Bundle bundle=new Bundle();
        bundle.putSerializable("bundle_type",type);
        delege.setArguments(bundle);
        return delege;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_index_coupon_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        type= (CouponType) getArguments().getSerializable("bundle_type");
        initRefreshLayout();
        if (CouponType.TYPE_INDEX_EXCHANGE_FREE == type){
            getExchangeFreeCoupon();
        }else if(CouponType.TYPE_INDEX == type){
            getCoupon();
        }

    }

    /**
     * 获取可兑换的优惠券
     */
    private void getExchangeFreeCoupon(){
        final Call call= RestClient.builder()
                .url("v1/coupon/list-up")
                .params("coupon_type","2")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The field is nulled when the view binding is unbound, so a response that
                        // arrives after the view is gone skips the spinner call.
                        if (mSwipeRefreshLayout!=null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        initRecyclerViewExchangeFree(response);

                    }
                }).error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build().get();
        mCalls.add(call);
    }

    /**
     * Creates a new layout manager and adapter on every load, so a refresh replaces the whole list
     * rather than appending to it. A null or empty response yields no items, and the empty view
     * shows instead.
     */
    private void initRecyclerViewExchangeFree(String data){
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecyclerviewe.setLayoutManager(manager);
        ArrayList<MultipleItemEntity> items=new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            JSONArray array = jsonObject.getJSONArray("data");
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject item = array.getJSONObject(i);
                String beginTime = item.getString("start_at");
                String endTime = item.getString("end_at");
                double condition = item.getDoubleValue("max");
                String minusPrice =item.getString("money");
                int coupon_id = item.getIntValue("id");
                String couponInfo = item.getString("info");
                String couponNumber = item.getString("coupon_name");
                String remark =item.getString("remark");

                String text =item.getString("time");


                int expire_flag=item.getIntValue("expire_flag");
                int use_coupon_time_type=item.getIntValue("use_coupon_time_type");


                // Rows here use item type 7, while the regular list uses 6. STATUS records the
                // mode, so the adapter can distinguish the two.
                MultipleItemEntity multipleItemEntity2= MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 7)
                        .setField(CommonOb.MultipleFields.TITLE,remark)
                        .setField(CommonOb.MultipleFields.TEXT, couponNumber)
                        .setField(CommonOb.MultipleFields.TIME,use_coupon_time_type==2?"领取后生效":text)
                        .setField(FavourableConditionFields.CONDITION,item.getString("title_display"))
                        .setField(FavourableConditionFields.MINUS_PRICE,minusPrice)
                        .setField(FavourableConditionFields.MAX,String.valueOf(condition))
                        .setField(FavourableConditionFields.END_TIME,endTime)
                        .setField(CommonOb.MultipleFields.ID,coupon_id)
                        .setField(CommonOb.MultipleFields.TAG,false)
                        .setField(CommonOb.ExtendFields.EXTEND_14,expire_flag==1)
                        .setField(CommonOb.MultipleFields.STATUS,CouponType.TYPE_INDEX_EXCHANGE_FREE)
                        .build();

                items.add(multipleItemEntity2);
            }
        }
        mAdapter=FavourableConditionAdapter.create(items);
        mRecyclerviewe.setAdapter(mAdapter);
        // Inflated with no parent, so each load gets a fresh empty view with the text and icon set
        // below.
        View emptyView= LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search,null);
        AppCompatImageView empty_img=emptyView.findViewById(R.id.empty_img);
        AppCompatTextView empty_title=emptyView.findViewById(R.id.empty_title);
        AppCompatTextView empty_desc=emptyView.findViewById(R.id.empty_desc);
        empty_title.setText("暂时没有优惠券");
        empty_desc.setText("没有可领取的优惠券");
        empty_img.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_empty_coupon));
        mAdapter.setEmptyView(emptyView);
        // In this mode, a tap on tvUse claims through getCouponExchange (ajax-get-up), not through
        // getCoupon(int).
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvUse) {
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity)adapter.getItem(position);
                    // ID was stored as an int by setField above, so this cast unboxes it back.
                    int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    getCouponExchange(id);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh){
            // The flag is cleared before refreshing, so one sign-in causes exactly one reload.
            isRefresh=false;
            onRefresh(mSwipeRefreshLayout);
        }
    }
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sign_in".equals(event.getAction())){
            isRefresh=true;
        }
    }

    private void initRefreshLayout(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }
    /**
     * 获取优惠券内容
     */
    private void getCoupon(){
        final Call call=RestClient.builder()
                .url("v1/coupon/list")
                .params("api_version","1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout!=null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        initRecyclerView(response);

                    }
                }).error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build().get();
        mCalls.add(call);
    }

    /**
     * Same build as initRecyclerViewExchangeFree, except that the row text comes from "name"
     * rather than "coupon_name", item type is 6, and taps go to getCoupon(int).
     */
    private void initRecyclerView(String data){
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecyclerviewe.setLayoutManager(manager);
        ArrayList<MultipleItemEntity> items=new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            JSONArray array = jsonObject.getJSONArray("data");
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject item = array.getJSONObject(i);
                String beginTime = item.getString("start_at");
                String endTime = item.getString("end_at");
                double condition = item.getDoubleValue("max");
                String minusPrice =item.getString("money");
                int coupon_id = item.getIntValue("id");
                String couponInfo = item.getString("info");

                String couponNumber = item.getString("name");
                String text =item.getString("time");
                int expire_flag=item.getIntValue("expire_flag");
                String remark =item.getString("remark");
                int use_coupon_time_type=item.getIntValue("use_coupon_time_type");

                MultipleItemEntity multipleItemEntity2= MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 6)
                        .setField(CommonOb.MultipleFields.TITLE,remark)
                        .setField(CommonOb.MultipleFields.TEXT, couponNumber)
                        .setField(CommonOb.MultipleFields.TIME,use_coupon_time_type==2?"领取后生效":text)
                        .setField(FavourableConditionFields.CONDITION,item.getString("title_display"))
                        .setField(FavourableConditionFields.MINUS_PRICE,minusPrice)
                        .setField(FavourableConditionFields.MAX,String.valueOf(condition))
                        .setField(FavourableConditionFields.END_TIME,endTime)
                        .setField(CommonOb.MultipleFields.ID,coupon_id)
                        .setField(CommonOb.MultipleFields.TAG,false)
                        .setField(CommonOb.ExtendFields.EXTEND_14,expire_flag==1)
                        .setField(CommonOb.MultipleFields.STATUS,CouponType.TYPE_INDEX)
                        .build();

                items.add(multipleItemEntity2);
            }
        }
        mAdapter=FavourableConditionAdapter.create(items);
        mRecyclerviewe.setAdapter(mAdapter);
        View emptyView= LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search,null);
        AppCompatImageView empty_img=emptyView.findViewById(R.id.empty_img);
        AppCompatTextView empty_title=emptyView.findViewById(R.id.empty_title);
        AppCompatTextView empty_desc=emptyView.findViewById(R.id.empty_desc);
        empty_title.setText("暂时没有优惠券");
        empty_desc.setText("没有可领取的优惠券");
        empty_img.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_empty_coupon));
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvUse) {
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity)adapter.getItem(position);
                    int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    getCoupon(id);
                }
            }
        });
    }

    /**
     * Claims one coupon by id through ajax-get. On success it shows a toast and reloads the list,
     * so the claimed row's state comes back from the server.
     */
    private void getCoupon(int couponId){
        final Call call=RestClient.builder()
                .url("v1/coupon/ajax-get")
                .loader(mContext)
                .params("ids", couponId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        onRefresh(mSwipeRefreshLayout);
                    }
                }).error(new GlobleError(){
                    @Override
                    public void onError(int code, String msg) {
                        // Error code 40011 also triggers a reload before the shared error handling
                        // runs, so the list resyncs with the server in that case.
                        if (code==40011) {
                            onRefresh(mSwipeRefreshLayout);
                        }
                        super.onError(code, msg);
                    }
                }).build().get();
        mCalls.add(call);
    }

    /**
     * Exchange-free counterpart of getCoupon(int). It posts to ajax-get-up and has the same
     * success and 40011 reload behaviour.
     */
    private void getCouponExchange(int couponId){
        final Call call=RestClient.builder()
                .url("v1/coupon/ajax-get-up")
                .loader(mContext)
                .params("ids", couponId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        onRefresh(mSwipeRefreshLayout);
                    }
                }).error(new GlobleError(){
                    @Override
                    public void onError(int code, String msg) {
                        if (code==40011) {
                            onRefresh(mSwipeRefreshLayout);
                        }
                        super.onError(code, msg);
                    }
                }).build().get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Does nothing once the view is unbound. finishRefresh stops the pull spinner right away
        // rather than waiting for the response, and the success callback calls it again.
        if (mSwipeRefreshLayout!=null) {
            mSwipeRefreshLayout.finishRefresh();
            // Mirrors the branching in onBindView, so a pull reloads whichever list this fragment
            // was created for.
            if (CouponType.TYPE_INDEX_EXCHANGE_FREE == type){
                getExchangeFreeCoupon();
            }else if(CouponType.TYPE_INDEX == type){
                getCoupon();
            }
        }
    }

    @Override
    public int getCrashScene() {
        return 172665;
    }
}
