/*
 * Shows the result screen for one group-buy order: member avatars, a countdown, a status banner,
 * the delivery address, the latest logistics entry and the order's item list. onBindView builds
 * the views and starts two requests, team members and order detail, and pull-to-refresh starts
 * both again. The shared status field begins as the intent's "status" extra and is overwritten by
 * each non-popup team-members response. That value drives the countdown, the banner text and the
 * buy button's target, and getOrderData reads it for logistics visibility and item conversion. A
 * logistics request runs only from inside the order-detail callback.
 */
package com.qualeza.latte.ec.activity.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.AllMemberDataconvert;
import com.qualeza.latte.ec.activity.adapter.TuanAvatarAdapter;
import com.qualeza.latte.ec.cart.OrderDetailDataConverter;
import com.qualeza.latte.ec.cart.adapter.OrderDetailAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TuanResultActivity extends BaseEcActivity implements OnRefreshListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.rvAvatar)
    RecyclerView mRvAvatar;
    /**
     * Backs the horizontal avatar row. Each non-popup team-members response replaces its data.
     */
    private TuanAvatarAdapter mAvatarAdapter;
    @BindView(R2.id.tvJoinPeople)
    AppCompatTextView mTvJoinPeople;
    @BindView(R2.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R2.id.layoutCountDown)
    LinearLayoutCompat mLayoutCountDown;
    @BindView(R2.id.btnBuy)
    AppCompatTextView mBtnBuy;


    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tv2)
    AppCompatTextView mTv2;
    @BindView(R2.id.tv3)
    AppCompatTextView mTv3;
    @BindView(R2.id.split)
    AppCompatTextView mSplit;
    @BindView(R2.id.layout1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.iconArrow1)
    IconTextView mIconArrow1;

    @BindView(R2.id.layout2)
    LinearLayoutCompat mLayout2;
    @BindView(R2.id.iconArrow2)
    IconTextView mIconArrow2;

    @BindView(R2.id.layout3)
    LinearLayoutCompat mLayout3;
    @BindView(R2.id.iconArrow3)
    IconTextView mIconArrow3;

    @BindView(R2.id.layout4)
    LinearLayoutCompat mLayout4;
    @BindView(R2.id.iconLeft)
    IconTextView mIconLeft;


    @BindView(R2.id.tvInfo)
    AppCompatTextView mTvInfo;
    @BindView(R2.id.tvLogisticsNO)
    AppCompatTextView mTvLogisticsNO;
    @BindView(R2.id.tvCopy)
    AppCompatTextView mTvCopy;
    @BindView(R2.id.tvTime)
    AppCompatTextView mTvTime;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;

    @BindView(R2.id.layoutLogistics)
    LinearLayoutCompat mLayoutLogistics;
    @BindView(R2.id.iconAddress)
    IconTextView mIconAddress;
    @BindView(R2.id.tvPeopleInfo)
    AppCompatTextView mTvPeopleInfo;
    @BindView(R2.id.tvAddress)
    AppCompatTextView mTvAddress;
    @BindView(R2.id.layoutAddress)
    RelativeLayout mLayoutAddress;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Group state: 1 in progress, 2 failed, 3 succeeded (see the TUAN_STATUS constants). Filled
     * from the intent, then replaced by getAllMember.
     */
    public int status;
    /**
     * Sent as group_sn for team members and as the share target. Filled from the intent extra
     * keyed "id".
     */
    public String groupSn = "";
    public String orderId = "";
    /**
     * express_code, logistics_sn and order_sn are refilled by every order-detail response.
     * order_sn is sent back on the next refresh, so the first request sends it empty.
     */
    private String express_code = "";
    private String logistics_sn = "";
    private String order_sn = "";
    /**
     * goods_id of the first orderExtend entry. It stays unchanged when that array is missing or
     * empty.
     */
    private int goodsId;

    @Override
    public int setLayout() {
        return R.layout.activity_tuan_result;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("拼团详情");
        swipeRefreshLayout.setOnRefreshListener(this);
        // Lays the avatars out in one horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvAvatar.setLayoutManager(linearLayoutManager);
        mAvatarAdapter = new TuanAvatarAdapter(R.layout.item_tuan_avatar, new ArrayList<>());
        mRvAvatar.setAdapter(mAvatarAdapter);
        mAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the last avatar opens the full member popup. getAllMember(true)
                // leaves the row, status and countdown untouched.
                if (position == adapter.getData().size()-1) {
                    getAllMember(true);
                }
            }
        });
        // The two requests start together, and their responses may arrive in either order.
        getAllMember(false);
        getOrderData();

    }

    @OnClick(R2.id.iconBack)
    public void onBack() {
        finish();
    }

    @OnClick(R2.id.btnBuy)
    public void onBuyClick() {

        // 1 is TUAN_STATUS_DOING, written as a literal here. An in-progress group opens the share
        // route with the group number and type 1; any other status opens the group-buy list.
        if (status == 1) {
            //分享
            ARouter.getInstance().build("/share/platform").withString("groupSn", groupSn).withInt("type", 1).navigation();
        } else {
            ARouter.getInstance().build("/activity/pintuan/list").navigation();
        }
    }


    /**
     * 设置订单数据
     */
    private void getOrderData() {
        // Fetches the order and fills the address, tracking number and item list, then chains to
        // the logistics request when needed.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/detail")
                .params("order_sn", order_sn)
                .params("id", TextUtils.isEmpty(orderId)?"":orderId)
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // unbind sets this field to null, so a response that lands after unbinding
                        // would otherwise throw here.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.finishRefresh();
                        }
                        JSONObject dataobj = JSON.parseObject(response);
                        JSONObject data = dataobj.getJSONObject("data");
                        String receiver_address = data.getString("receiver_address");
                        String receiver_name = data.getString("receiver_name");
                        String receiver_mobile = data.getString("receiver_mobile");

                        String statusName = data.getString("status_name");
                        express_code = data.getString("express_code");
                        logistics_sn = data.getString("logistics_sn");
                        order_sn = data.getString("order_sn");
                        long surplusTime = data.getLongValue("pay_overtime");
                        int orderType = data.getIntValue("type");
                        long auto_complete = data.getLongValue("auto_complete");
                        mTvLogisticsNO.setText("物流单号  " + logistics_sn);

                        JSONArray orderExtend = data.getJSONArray("orderExtend");
                        // A missing orderExtend counts as size 0, so goodsId is not read.
                        int size = orderExtend != null ? orderExtend.size() : 0;
                        if(size>0){
                            JSONObject goods = orderExtend.getJSONObject(0);
                            goodsId = goods.getIntValue("goods_id");
                        }

                        // The logistics block is hidden only when there is no tracking number and
                        // status is not 3 (succeeded). Example: empty logistics_sn with status 1
                        // hides it; empty logistics_sn with status 3 still shows it and fetches
                        // logistics.
                        if (TextUtils.isEmpty(logistics_sn) && status != 3) {
                            mLayoutLogistics.setVisibility(View.GONE);
                        } else {
                            getExxpressData(express_code, logistics_sn);
                            mLayoutLogistics.setVisibility(View.VISIBLE);
                        }

                        mTvAddress.setText(receiver_address);
                        mTvPeopleInfo.setText(receiver_name + "  " + receiver_mobile);
                        // Each response installs a new layout manager and adapter, so a refresh
                        // replaces the list instead of appending to it.
                        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);
                        OrderDetailDataConverter converter = new OrderDetailDataConverter();
                        // The converter gets the whole raw response plus whatever status holds at
                        // this moment: the intent value, or the one last stored by getAllMember.
                        ArrayList<MultipleItemEntity> convert = converter.convertTuan(response,status);
                        OrderDetailAdapter detailAdapter = OrderDetailAdapter.create(convert);
                        mRecyclerView.setAdapter(detailAdapter);
                        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                                final int itemType = entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
                                if (1 == itemType) {
                                    final int id = entity.getField(CommonOb.MultipleFields.ID);
                                } else if (3 == itemType) {
                                    final String id = entity.getField(CommonOb.MultipleFields.ID);
                                    if ("money_detail".equals(id)) {
                                        //金额明细
                                    }
                                }
                            }
                        });
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 设置快递数据
     *
     * @param expressCode
     * @param logisticsSn
     */
    private void getExxpressData(String expressCode, String logisticsSn) {
        // Shows the first entry of the logistics items: its time and its description text.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/logistics")
                .params("express_code", expressCode)
                .params("logistics_sn", logisticsSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject dataobj = JSON.parseObject(response);
                        JSONObject data = dataobj.getJSONObject("data");
                        //快递流程
                        JSONArray items = data.getJSONArray("items");
                        int size = items.size();
                        List<JSONObject> orderStatus = new ArrayList<>();
                        // An empty items array leaves mTvTime and mTvInfo as they were.
                        if (size > 0) {
                            JSONObject logObject = items.getJSONObject(0);
                            final String context = logObject.getString("context");
                            final String time = logObject.getString("time");
                            mTvTime.setText(time);
                            mTvInfo.setText(context);
                        }

                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 获取团成员
     */
    private void getAllMember(boolean isShowDialog) {
        // No loader is attached here, unlike the other two requests. The tap-triggered call also
        // shows no loader even though its flag is named isShowDialog.
        Call call = RestClient.builder()
                .url("v1/group-buy-record/team-members")
                .params("group_sn", groupSn)
                .params("channel", "group_list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.finishRefresh();
                        }
                        // Expected shape: data holds the member array (also named data),
                        // success_num, differ_num, status and differ_time.
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject dataobj = jsonObject.getJSONObject("data");
                        JSONArray data = dataobj.getJSONArray("data");
                        final int success_num = dataobj.getIntValue("success_num");
                        final int differ_num = dataobj.getIntValue("differ_num");
                        AllMemberDataconvert dataconvert = new AllMemberDataconvert(mContext);
                        ArrayList<MultipleItemEntity> allMemberData = dataconvert.convertDetailAvatar(5, data);
                        // true only from the last-avatar tap. That path builds the popup from the
                        // full member conversion and returns without changing any screen state.
                        if (isShowDialog) {
                            TuanAllMemberPop tuanAllMemberPop = new TuanAllMemberPop(mContext, new AllMemberDataconvert(mContext).convert(success_num, data), success_num, differ_num);
                            tuanAllMemberPop.showPopupWindow();
                        } else {
                            mAvatarAdapter.setNewData(allMemberData);
                            // Stored here so that onBuyClick and the next order-detail response
                            // see the server's status, not the intent's.
                            status = dataobj.getIntValue("status");
                            // differ_time arrives in seconds and is scaled to milliseconds for
                            // CountdownView. Example: 3600 becomes 3,600,000.
                            final long differ_time = dataobj.getLongValue("differ_time") * 1000;
                            // The countdown shows only while the group is in progress (literal 1)
                            // and time remains. Otherwise its layout is hidden.
                            if (differ_time > 0 && status == 1) {
                                mLayoutCountDown.setVisibility(View.VISIBLE);
                                mCountdownView.start(differ_time);
                            } else {
                                mLayoutCountDown.setVisibility(View.GONE);
                            }

                            if (status == 1) {
                                // The red spans cover the number and the text after the comma.
                                // Example: differ_num 3 gives "还差3人,正在拼团". The comma is at index
                                // 4, so the first span covers 5..9. The number span covers 2..3,
                                // and for differ_num 12 it covers 2..4.
                                String infoOne = "还差" + differ_num + "人,正在拼团";
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5B58"));
                                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF5B58"));
                                SpannableString spannableString = new SpannableString(infoOne);
                                spannableString.setSpan(span, infoOne.indexOf(",") + 1, infoOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(span1, 2, String.valueOf(differ_num).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvJoinPeople.setText(spannableString);
                                mBtnBuy.setText("已参团，邀请好友参团");
                            } else if (status == TUAN_STATUS_FAIL) {
                                String infoOne = "还差" + differ_num + "人,拼团失败";
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5B58"));
                                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF5B58"));
                                SpannableString spannableString = new SpannableString(infoOne);
                                spannableString.setSpan(span, infoOne.indexOf(",") + 1, infoOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(span1, 2, String.valueOf(differ_num).length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                mTvJoinPeople.setText(spannableString);
                                mBtnBuy.setText("拼团失败，继续购物");
                            } else if (status == TUAN_STATUS_SUCCESS) {
                                String infoOne = success_num + "人成团,拼团成功";
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#52A147"));
                                SpannableString spannableString = new SpannableString(infoOne);
                                spannableString.setSpan(span, infoOne.indexOf(",") + 1, infoOne.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvJoinPeople.setText(spannableString);
                                mBtnBuy.setText("拼团成功，继续购物");
                            }
                        }
                    }
                }).error(new GlobleSmartRefreshError(swipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Only FAIL and SUCCESS are compared by name. The in-progress checks and the logistics check
     * use the literals 1 and 3.
     */
    public static final int TUAN_STATUS_DOING = 1;
    public static final int TUAN_STATUS_FAIL = 2;
    public static final int TUAN_STATUS_SUCCESS = 3;

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getAllMember(false);
        getOrderData();
    }
}
