/*
 * Shows one page at a time of team sales orders, filtered by the payment status passed in as the
 * "type" argument, in a pull-to-refresh list with load-more. A refresh resets the cursor id_2 to
 * "0" and calls getMembers. Load-more calls getMembers with the id that the last response
 * returned. When the request was for the first page, the response's count, amount and income go
 * into datas and are posted over EventBus as "team_sales_order_number". Each item becomes a
 * MultipleItemEntity row that either replaces the adapter data or is appended to it. A "sign_in"
 * event defers a refresh until the next onResume.
 */
package com.qualeza.latte.ec.shop;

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
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.convert.MineMemberDataConvert;
import com.qualeza.latte.ec.shop.adapter.ShopSalesOrderAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShopSalesOrderListDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private MineMemberDataConvert mConvert = null;
    private LinearLayoutManager mLayoutManager = null;
    private ShopSalesOrderAdapter mAdapter = null;
    private int page = 1;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    private String type = "1";
    private String memberType = "general";  //general 普通用户   store 店主
    private String searchId = "";
    private String startTime = "";
    private String endTime = "";
    private int mCurrentPage = 1;

    public static final String TYPE_ALL = "1";  //全部
    public static final String TYPE_UN_GET = "2"; //待提成
    public static final String TYPE_GET = "3";
    String ec_string_shop_fan_number;
    public static final String MEMBER_TYPE_GENERAL = "general";
    public static final String MEMBER_TYPE_STORE = "store";
    private List<TypeChooseBean> userTypes = new ArrayList<>();

    private String searchName = "";
    private String searchType = "1";
    private int pageSize = 20;
    private String start_time = "";
    private String end_time = "";
    /**
     * Paging cursor sent as the "id" parameter. "0" means the first page, and the success callback
     * replaces it with the response's data.id.
     */
    private String id_2 = "0";
    private String keyword = "";
    /**
     * Summary values in the order count, amount, income. They are rewritten only by first-page
     * responses. The same array instance is posted on EventBus and returned by getDatas.
     */
    private String[] datas = new String[]{"0","0","0"};

    public static final String PAY_ALL = "-1";
    public static final String PAY_UN_SETTLE = "1";
    public static final String PAY_SETTLEED = "2";
    /**
     * Sent as the "is_pay" parameter. This default is always overwritten in onBindView by the
     * "type" argument.
     */
    private String is_pay = PAY_ALL;

    /**
     * The value stored under "type" is read back in onBindView as is_pay, so it is sent to the
     * server as the payment-status filter.
     */
    public static ShopSalesOrderListDelegate newInstance(String type) {
        ShopSalesOrderListDelegate fragment = new ShopSalesOrderListDelegate();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_team_list;
    }

    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.sr_list)
    SmartRefreshLayout mSwipeRefreshLayout;
    private boolean isRefresh;


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // getArguments() must be non-null, so the fragment has to be built through newInstance or
        // given a "type" argument some other way.
        is_pay = getArguments().getString("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ShopSalesOrderAdapter(R.layout.item_shop_sale_order, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // autoRefresh fires onRefresh on this listener, which resets the cursor and loads the
        // first page.
        mSwipeRefreshLayout.autoRefresh();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Inflated with no parent. The adapter shows this view, with its fixed text, whenever it
        // holds no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView mTvText = view.findViewById(R.id.tvText);
        mTvText.setText("暂无数据");
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The ID field holds the buyer's order_uid, which the member detail page takes as
                // its uid; ORDER_ID holds the order's own id.
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                String id = entity.getField(CommonOb.MultipleFields.ID);

                ARouter.getInstance().build("/shop/user/detail")
                        .withString("uid", id)
                        .navigation();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // isRefresh is set only by a "sign_in" event. It is cleared before refreshing, so each
        // event causes at most one reload, on the next resume.
        if (isRefresh) {
            isRefresh = false;
            mSwipeRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }


    /**
     * 获取团队列表的请求方法
     */
    private void getMembers() {
        // Captures the cursor at send time because id_2 is overwritten at the end of the callback.
        // The callback then decides between replacing and appending from the request's own cursor.
        final String sentId = id_2;
        Call call = RestClient.builder()
                .url("v1/order/team-list-v2")
                .params("pageSize", pageSize)
                .params("id", id_2)
                .params("is_pay", is_pay)
                .params("api_version","2.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the refresh indicator on success. The null checks skip work if the
                        // views or adapter are gone when the response arrives.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // Only a first-page request (cursor "0") updates the summary values and
                        // posts them.
                        if ("0".equals(sentId)){
                            String count = jsonObject1.getString("count");
                            String amount = jsonObject1.getString("amount");
                            String income = jsonObject1.getString("income");
                            datas[0] = count;
                            datas[1] = amount;
                            datas[2] = income;
                            EventBus.getDefault().post(new MessageEvent("team_sales_order_number", datas));
                        }

                        JSONArray jsonArray = jsonObject1.getJSONArray("items");
                        List<MultipleItemEntity> list = new ArrayList<>();
                        // A missing "items" array is treated like an empty page, so the loop runs
                        // zero times.
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject3.getString("avatar"));
                            entity.setField(CommonOb.MultipleFields.NAME, jsonObject3.getString("username"));
                            entity.setField(CommonOb.MultipleFields.STATUS, jsonObject3.getString("status_name"));
                            // getIntValue yields 0 when "id" is absent. The row keeps the order id
                            // here and the buyer uid under ID.
                            entity.setField(CommonOb.MultipleFields.ORDER_ID, jsonObject3.getIntValue("id"));
                            entity.setField(CommonOb.MultipleFields.ID, jsonObject3.getString("order_uid"));
                            entity.setField(CommonOb.MultipleFields.STATUS_NAME, jsonObject3.getString("is_pay_name"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject3.getString("goods_thumb"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject3.getString("member_type_name"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_9, jsonObject3.getIntValue("member_type"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject3.getString("order_sn"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_4,  jsonObject3.getString("actual_fee"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_5, jsonObject3.getString("goods_title"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_6, jsonObject3.getString("created_at"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_7, jsonObject3.getString("yongjin_money"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_10, jsonObject3.getString("platform_type"));
                            list.add(entity);
                        }
                        // An empty page ends load-more. If it was also the first page, the adapter
                        // is given the empty list so the empty view appears.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if ("0".equals(sentId)) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // The first page replaces the data, and load-more is switched off when
                            // the rows don't fill the screen. Later pages are appended, then
                            // load-more is marked complete.
                            if ("0".equals(sentId)) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(list);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        // Next cursor. For example, a request with id=0 whose response holds
                        // data.id "57" makes the next load-more send id=57, until onRefresh resets
                        // it to "0".
                        id_2 = jsonObject1.getString("id");

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build()
                .get();
        // The pending call is kept in mCalls, which is held by the base fragment.
        mCalls.add(call);

    }
    /**
     * Returns the live summary array, not a copy.
     */
    public String[] getDatas() {
        return datas;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before getMembers so that the request carries id=0 and its callback
        // takes the first-page path.
        id_2 = "0";
        mSwipeRefreshLayout.autoRefresh();
        getMembers();

    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from whatever cursor the previous response left in id_2.
        getMembers();
    }


}
