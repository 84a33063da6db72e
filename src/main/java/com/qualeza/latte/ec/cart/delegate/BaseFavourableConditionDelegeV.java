/*
 * Shows the user's coupons in one of two modes, picked by the "type" argument: 1 uses the ordinary
 * coupon endpoints, and any other value uses the exchange-free endpoints. Three tabs (undo, doing,
 * done) set typeInt and itemType, and the list fills one shared adapter from paged requests that
 * advance page after each non-empty page. On the undo tab, extra requests add unclaimed coupons
 * alongside the owned ones: a chained sequence for type 1, and a top-inserted block for the
 * exchange-free mode. Every list request's Call is stored in mCalls, so tab switches and refreshes
 * can cancel responses still in flight. Child clicks on an item claim, use or share a coupon, and
 * sharing records an expiration time that reportServer posts when an "open_wx_success" event
 * arrives.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.CouponDataConverter;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 基础优惠券
 */
public class BaseFavourableConditionDelegeV extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Values for the "type" argument of newInstance. The rest of the class compares type with the
     * literal 1, which matches TYPE_COUPON, and treats any other value as exchange-free.
     */
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_EXCHANGE_FREE = 2;

    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerviewe)
    RecyclerView mRecyclerviewe;
    @BindView(R2.id.tv_undo)
    AppCompatTextView mTvUndo;
    @BindView(R2.id.tv_doing)
    AppCompatTextView mTvDoing;
    @BindView(R2.id.tv_done)
    AppCompatTextView mTvDone;
    @BindView(R2.id.ll_type)
    LinearLayoutCompat mLayoutType;
    /**
     * Holds the list last passed to setData. setData also appends it to the adapter if the adapter
     * already exists.
     */
    ArrayList<MultipleItemEntity> itemsPass = new ArrayList<>();
    private CouponDataConverter mConverter = null;
    private FavourableConditionAdapter mAdapter = null;
    /**
     * Next page number to request for the paged lists. onRefresh and the doing/done tabs reset it
     * to 1. A success handler increments it only for a non-empty page whose request was sent while
     * page still had that value.
     */
    private int page = 1;
    /**
     * Handed to CouponDataConverter as the data type for every paged response. It is set from type
     * and the selected tab.
     */
    private CouponType itemType = CouponType.TYPE_MINE_UNDO;
    /**
     * Copied from the "type" argument in onBindView. 1 selects the ordinary endpoints and any
     * other value the exchange-free ones.
     */
    private int type;
    /**
     * Selected tab: 1 undo, 2 doing, 3 done. It is sent as the "type" request parameter. In
     * getList it decides whether "status" is 2 (undo) or 0 (the other tabs). In onRefresh it
     * decides whether the undo tab's extra request runs.
     */
    private int typeInt = 1;
    /**
     * Loaded once in onBindView and applied by changeType to mark the selected tab.
     */
    private Drawable selectDrawable, unselectDrawable;
    private int selectColor, unselectColor;
    /**
     * Set by a "sign_in" event and consumed by onResume, so the list reloads once when the
     * fragment is next resumed.
     */
    private boolean isRefresh;
    /**
     * Filled by getExTime, from the server or from the item's EXTEND_97, and sent by reportServer,
     * which then resets it to "".
     */
    private String expirationTime;
    /**
     * True while reportServer's request is in flight. It blocks a second report and also blocks
     * tvUse2 share clicks, which would overwrite expirationTime.
     */
    private boolean isLoading;

    /**
     * Stores type under the key "type", which onBindView reads back with the same key.
     */
    public static BaseFavourableConditionDelegeV newInstance(final int type) {
        final BaseFavourableConditionDelegeV home = new BaseFavourableConditionDelegeV();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        home.setArguments(bundle);
        return home;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_base_coupon;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The mode is fixed for the fragment's lifetime; every later branch on type reads this
        // value.
        type = getArguments().getInt("type");
        selectColor = ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF);
        unselectColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        selectDrawable = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_base_coupon_type_selected);
        unselectDrawable = ContextCompat.getDrawable(mContext, R.drawable.ec_shape_base_coupon_type_unselected);
        // The refresh listener and the adapter must be set up before the first request, because
        // every success and error callback writes into mAdapter.
        initRefreshLayout();
        initRecyclerView();
        // Initial load for the undo tab. For type 1, getList1 runs, then getUnReceiveCoupon, then
        // getList. For other types, unclaimed exchange-free coupons are inserted at the top while
        // the owned ones are paged in parallel.
        if (type == 1) {
            itemType = CouponType.TYPE_MINE_UNDO;
            getList1();
        } else {
            itemType = CouponType.TYPE_EXCHANGE_FREE_UNDO;
            getExchangeFreeCoupon();
            getListExchangeFree();
        }
    }

    /**
     * 未领取的优惠券
     */
    private void getUnReceiveCoupon() {
        // Fetches unclaimed coupons in one unpaged request and appends them as item type 6. It
        // then calls getList whether the request succeeds or fails, so the owned status-2 pages
        // follow these items.
        final Call call = RestClient.builder()
                .url("v1/coupon/list")
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (!TextUtils.isEmpty(response)) {
                            List<MultipleItemEntity> list = new ArrayList<>();
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String startAt = jsonObject.getString("start_at");//开始时间
                                String endAt = jsonObject.getString("end_at");//结束时间
                                double max = jsonObject.getDoubleValue("max");//满足金额
                                String money = jsonObject.getString("money");//金额
                                int id = jsonObject.getIntValue("id");
                                String info = jsonObject.getString("info");
                                String name = jsonObject.getString("name");
                                String remark = jsonObject.getString("remark");
                                String time = jsonObject.getString("time");//时间
                                // Only expire_flag 1 becomes true in EXTEND_14; any other value,
                                // including a missing one read as 0, gives false.
                                int expireFlag = jsonObject.getIntValue("expire_flag");
                                // Any value other than 1 replaces the time text with the fixed
                                // "effective after claiming" label.
                                int useCouponTimeType = jsonObject.getIntValue("use_coupon_time_type");//1开始结束时间
                                int delFlag = jsonObject.getIntValue("delflag");
                                // This local hides the field of the same name; the value is only
                                // stored on the item under EXTEND_97.
                                String expirationTime = jsonObject.getString("expiration_time");

                                // Item type 6 is what the tvUse click handler checks before
                                // claiming the coupon through getCoupon with MultipleFields.ID.
                                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                        .setField(MultipleFields.ITEM_TYPE, 6)
                                        //标题
                                        .setField(MultipleFields.TITLE, TextUtils.isEmpty(remark) ? "" : remark)
                                        //内容
                                        .setField(MultipleFields.TEXT, name)
                                        //时间
                                        .setField(MultipleFields.TIME, useCouponTimeType == 1 ? time : "领取后生效")
                                        //满XX可使用条件
                                        .setField(FavourableConditionFields.CONDITION, jsonObject.getString("title_display"))
                                        //金额减多少
                                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                                        //满额数
                                        .setField(FavourableConditionFields.MAX, String.valueOf(max))
                                        //结束时间
                                        .setField(FavourableConditionFields.END_TIME, endAt)
                                        //ID
                                        .setField(MultipleFields.ID, id)
                                        //标签
                                        .setField(MultipleFields.TAG, false)
                                        .setField(ExtendFields.EXTEND_14, expireFlag == 1)
                                        .setField(ExtendFields.EXTEND_96, delFlag)
                                        .setField(ExtendFields.EXTEND_97, expirationTime)
                                        //状态
                                        .setField(MultipleFields.STATUS, CouponType.TYPE_INDEX)
                                        .build();
                                list.add(multipleItemEntity);
                            }
                            // Appended rather than inserted, so on the undo tab these items follow
                            // the owned coupons added by getList1 and come before the pages that
                            // getList adds next.
                            mAdapter.addData(list);
                        }
                        // Runs even when the body is empty, so the chain always reaches the paged
                        // list.
                        getList();
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout) {
                    @Override
                    public void onError(JSONObject jsonObject) {
                        super.onError(jsonObject);
                        // The error path also continues to getList, so one failed request does not
                        // stop the owned list from loading.
                        getList();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 未领取的免单优惠券
     */
    private void getExchangeFreeCoupon() {
        // Fetches unclaimed exchange-free coupons with coupon_type 2. It differs from
        // getUnReceiveCoupon in item type 7, in taking the name from "coupon_name" and the status
        // TYPE_INDEX_EXCHANGE_FREE, in inserting at index 0, and in not chaining another request.
        final Call call = RestClient.builder()
                .url("v1/coupon/list-up")
                .params("coupon_type", "2")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (!TextUtils.isEmpty(response)) {
                            List<MultipleItemEntity> list = new ArrayList<>();
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String startAt = jsonObject.getString("start_at");//开始时间
                                String endAt = jsonObject.getString("end_at");//结束时间
                                double max = jsonObject.getDoubleValue("max");//满足金额
                                String money = jsonObject.getString("money");//金额
                                int id = jsonObject.getIntValue("id");
                                String info = jsonObject.getString("info");
                                String name = jsonObject.getString("coupon_name");
                                String remark = jsonObject.getString("remark");
                                String time = jsonObject.getString("time");//时间
                                int expireFlag = jsonObject.getIntValue("expire_flag");
                                int useCouponTimeType = jsonObject.getIntValue("use_coupon_time_type");//1开始结束时间
                                int delFlag = jsonObject.getIntValue("delflag");
                                String expirationTime = jsonObject.getString("expiration_time");

                                // Item type 7 sends a tvUse click to getCouponExchange instead of
                                // getCoupon.
                                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                        .setField(MultipleFields.ITEM_TYPE, 7)
                                        //标题
                                        .setField(MultipleFields.TITLE, TextUtils.isEmpty(remark) ? "" : remark)
                                        //内容
                                        .setField(MultipleFields.TEXT, name)
                                        //时间
                                        .setField(MultipleFields.TIME, useCouponTimeType == 1 ? time : "领取后生效")
                                        //满XX可使用条件
                                        .setField(FavourableConditionFields.CONDITION, jsonObject.getString("title_display"))
                                        //金额减多少
                                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                                        //满额数
                                        .setField(FavourableConditionFields.MAX, String.valueOf(max))
                                        //结束时间
                                        .setField(FavourableConditionFields.END_TIME, endAt)
                                        //ID
                                        .setField(MultipleFields.ID, id)
                                        //标签
                                        .setField(MultipleFields.TAG, false)
                                        .setField(ExtendFields.EXTEND_14, expireFlag == 1)
                                        .setField(ExtendFields.EXTEND_96, delFlag)
                                        .setField(ExtendFields.EXTEND_97, expirationTime)
                                        //状态
                                        .setField(MultipleFields.STATUS, CouponType.TYPE_INDEX_EXCHANGE_FREE)
                                        .build();
                                list.add(multipleItemEntity);
                            }
                            // Inserted at position 0, so these items sit above whatever
                            // getListExchangeFree has already appended, whichever response arrives
                            // first.
                            mAdapter.addData(0, list);
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Undo tab. Unlike the other two tabs it delegates to onRefresh, which reruns the tab's
     * two-step load (getList1, or getExchangeFreeCoupon plus the paged list) rather than only the
     * paged list.
     */
    @OnClick(R2.id.tv_undo)
    void onUndo() {
        // Pending calls are cancelled first, so a late response from the previous tab cannot
        // append into the list being rebuilt.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mCalls.clear();
        changeType(true, false, false);
        if (type == 1) {
            itemType = CouponType.TYPE_MINE_UNDO;
        } else {
            itemType = CouponType.TYPE_EXCHANGE_FREE_UNDO;
        }
        // typeInt must be set before onRefresh is called, because onRefresh reads it to choose the
        // undo-tab requests.
        typeInt = 1;
        onRefresh(mSwipeRefreshLayout);
    }

    /**
     * Doing tab. It resets page and clears the adapter itself, then loads only the paged list with
     * typeInt 2, so getList sends status 0.
     */
    @OnClick(R2.id.tv_doing)
    void onDoing() {
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mCalls.clear();
        changeType(false, true, false);
        if (type == 1) {
            itemType = CouponType.TYPE_MINE_DOING;
        } else {
            itemType = CouponType.TYPE_EXCHANGE_FREE_DOING;
        }
        typeInt = 2;
        page = 1;
        // Clearing before the request lets the first page land at the top. Because page was reset
        // just above, the success handler's currentPage check matches and page advances from 1 to
        // 2.
        mAdapter.setNewData(new ArrayList<>());
        if (type == 1) {
            getList();
        } else {
            getListExchangeFree();
        }
    }

    /**
     * Done tab. It follows the same steps as the doing tab, with typeInt 3.
     */
    @OnClick(R2.id.tv_done)
    void onDone() {
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mCalls.clear();
        changeType(false, false, true);
        if (type == 1) {
            itemType = CouponType.TYPE_MINE_DONE;
        } else {
            itemType = CouponType.TYPE_EXCHANGE_FREE_DONE;
        }
        typeInt = 3;
        page = 1;
        mAdapter.setNewData(new ArrayList<>());
        if (type == 1) {
            getList();
        } else {
            getListExchangeFree();
        }
    }

    /**
     * Each caller passes exactly one true flag. The chosen tab gets selectColor text and
     * selectDrawable; the other two get the unselected pair.
     */
    private void changeType(boolean undo, boolean doing, boolean done) {
        mTvUndo.setTextColor(undo ? selectColor : unselectColor);
        mTvDoing.setTextColor(doing ? selectColor : unselectColor);
        mTvDone.setTextColor(done ? selectColor : unselectColor);
        mTvUndo.setBackgroundDrawable(undo ? selectDrawable : unselectDrawable);
        mTvDoing.setBackgroundDrawable(doing ? selectDrawable : unselectDrawable);
        mTvDone.setBackgroundDrawable(done ? selectDrawable : unselectDrawable);
    }

    private void initRefreshLayout() {
        // This fragment's onRefresh handles pull-to-refresh, so a pull restarts the current tab
        // from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerviewe.setLayoutManager(manager);
        // The adapter starts empty, and every request adds to this one instance, so replacing it
        // would drop the callbacks' target.
        mAdapter = FavourableConditionAdapter.create(new ArrayList<>());
        mRecyclerviewe.setAdapter(mAdapter);
        // Shown by the adapter whenever it holds no items, for example right after a tab switch
        // clears it and before the first page arrives.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
        AppCompatImageView emptyImg = emptyView.findViewById(R.id.empty_img);
        AppCompatTextView emptyTitle = emptyView.findViewById(R.id.empty_title);
        AppCompatTextView emptyDesc = emptyView.findViewById(R.id.empty_desc);
        emptyTitle.setText("暂时没有优惠券");
        emptyDesc.setText("没有可用的优惠券");
        emptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_coupon));
        mAdapter.setEmptyView(emptyView);
        // tvUse claims or uses a coupon, depending on the item's view type; tvUse2 starts sharing
        // an owned coupon.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.tvUse) {
                    MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    // View type 7 comes from getExchangeFreeCoupon and view type 6 from
                    // getUnReceiveCoupon; both are claimed by int ID. Any other view type is an
                    // owned coupon, opened on the search route.
                    if (adapter.getItemViewType(position) == 7) {
                        int id = item.getField(MultipleFields.ID);
                        getCouponExchange(id);
                    } else if (adapter.getItemViewType(position) == 6) {
                        int id = item.getField(MultipleFields.ID);
                        getCoupon(id);
                    } else {
                        // Owned items are read through CommonOb.CommonFields.ID as a String,
                        // whereas types 6 and 7 read MultipleFields.ID as an int.
                        String cid = item.getField(CommonOb.CommonFields.ID);
                        //如果是赠送中
                        if (item.containsKey(ExtendFields.EXTEND_96) && (int) item.getField(ExtendFields.EXTEND_96) == 3) {
                            // EXTEND_2 holds the record id that the server expects as c_record_id.
                            int couponId = item.getField(ExtendFields.EXTEND_2);
                            new AlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage("该优惠券正在赠送中，选择使用后，其他用户将不可再领取，是否继续？")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("继续", (dialog, which) -> {
                                        // Nothing happens until the user confirms. The recycling
                                        // request is posted first, and navigation happens only in
                                        // its success callback.
                                        final Call call = RestClient.builder()
                                                .url("v1/coupon/recycling-coupons")
                                                .params("c_record_id", couponId)
                                                .raw()
                                                .success(new ISuccess() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        // Mode 1 passes the id under "cid" and any other
                                                        // mode under "exchangeId", to the same route.
                                                        if (type == 1) {
                                                            ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", cid)
                                                                    .navigation();
                                                        } else {
                                                            ARouter.getInstance().build("/pages/getCoupon/search").withString("exchangeId", cid)
                                                                    .navigation();
                                                        }
                                                    }
                                                })
                                                .build()
                                                .postRaw();
                                        mCalls.add(call);
                                    })
                                    .create().show();
                            // Stops the direct navigation below from running while the dialog is
                            // open; navigation is left to the dialog's confirm path.
                            return;
                        }
                        // Coupons that are not in the gifting state navigate at once, choosing the
                        // same key as above.
                        if (type == 1) {
                            ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", cid)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/pages/getCoupon/search").withString("exchangeId", cid)
                                    .navigation();
                        }
                    }
                } else if (i == R.id.tvUse2) {
                    // Share clicks are ignored while a report is in flight, because the share flow
                    // and reportServer both use the shared expirationTime.
                    if (!isLoading) {
                        try {
                            MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                            // Any exception while reading the item is printed, and the click then
                            // does nothing.
                            int id = item.getField(ExtendFields.EXTEND_2);
                            getExTime(id, item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerviewe);
    }

    /**
     * Posts the record id to fetch a fresh expiration time. It writes that time into the item's
     * EXTEND_99 JSON, builds an H5 url and a mini-page path from the URL-encoded JSON and the user
     * id, stores the time for reportServer, and opens CommonSharePop. Items in the gifting state
     * (EXTEND_96 equal to 3) ask for confirmation first. This call is not added to mCalls, so
     * refreshes and tab switches do not cancel it.
     */
    private void getExTime(int id, MultipleItemEntity item) {
        RestClient.builder()
                .loader(mContext)
                .url("v1/store/coupon/get-coupon-expiration-time")
                .params("c_record_id", id)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {

                            // Writing the fresh time into the EXTEND_99 JSON and saving it back to
                            // the item means a later share of the same item, even through the
                            // error path, embeds the updated JSON.
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            String extend99 = item.getField(ExtendFields.EXTEND_99);
                            JSONObject object = JSON.parseObject(extend99);
                            object.put("expiration_time", jsonObject.getString("expiration_time"));
                            extend99 = object.toJSONString();
                            item.setField(ExtendFields.EXTEND_99, extend99);
                            // Kept on the fragment so the later "open_wx_success" event can report
                            // which time was shared.
                            BaseFavourableConditionDelegeV.this.expirationTime = jsonObject.getString("expiration_time");
                            // The JSON is encoded as UTF-8 so it travels as one query value; the
                            // expiration time is appended as-is.
                            String s = URLEncoder.encode(extend99, "utf-8");
                            long userId = DataBaseUtil.getUserInfo().getUserId();
                            // The H5 link carries the user id as both "uid" and "share_user",
                            // while the path carries it as "rid".
                            String url = "h5/index.html#/getShareCoupon?link=" + s + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId + "&expiration_time=" + expirationTime;
                            String mPath = "packageActive/pages/couponGet/couponGet?link=" + s + "&rid=" + userId + "&expiration_time=" + expirationTime;
                            // The popup opens at once when EXTEND_96 is absent or holds any value
                            // but 3.
                            if (item.containsKey(ExtendFields.EXTEND_96)) {
                                //如果是赠送中
                                if ((int) item.getField(ExtendFields.EXTEND_96) == 3) {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("提示")
                                            .setMessage("此优惠券正在赠送中，重复赠送可能导致部分人领取不到，是否继续？")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("继续", (dialog, which) -> {
                                                CommonSharePop sharePop = new CommonSharePop(mContext, url, "https://static.cdn.example/1677810369711.png", "https://static.cdn.example/1677810339090.png", mPath, null, null);
                                                sharePop.showPopupWindow();
                                            })
                                            .create()
                                            .show();
                                } else {
                                    CommonSharePop sharePop = new CommonSharePop(mContext, url, "https://static.cdn.example/1677810369711.png", "https://static.cdn.example/1677810339090.png", mPath, null, null);
                                    sharePop.showPopupWindow();
                                }
                            } else {
                                CommonSharePop sharePop = new CommonSharePop(mContext, url, "https://static.cdn.example/1677810369711.png", "https://static.cdn.example/1677810339090.png", mPath, null, null);
                                sharePop.showPopupWindow();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        try {
                            String extend99 = item.getField(ExtendFields.EXTEND_99);
                            String time = item.getField(ExtendFields.EXTEND_97);
                            // If the fetch fails, the time falls back to the one stored on the
                            // item under EXTEND_97, and EXTEND_99 is used as it stands.
                            BaseFavourableConditionDelegeV.this.expirationTime = time;
                            String s = URLEncoder.encode(extend99, "utf-8");
                            long userId = DataBaseUtil.getUserInfo().getUserId();
                            String url = "h5/index.html#/getShareCoupon?link=" + s + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId + "&expiration_time=" + time;
                            String mPath = "packageActive/pages/couponGet/couponGet?link=" + s + "&rid=" + userId + "&expiration_time=" + time;
                            if (item.containsKey(ExtendFields.EXTEND_96)) {
                                //如果是赠送中
                                if ((int) item.getField(ExtendFields.EXTEND_96) == 3) {
                                    new AlertDialog.Builder(mContext)
                                            .setTitle("提示")
                                            .setMessage("此优惠券正在赠送中，重复赠送可能导致部分人领取不到，是否继续？")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("继续", (dialog, which) -> {
                                                CommonSharePop sharePop = new CommonSharePop(mContext, url, "https://static.cdn.example/1677810369711.png", "https://static.cdn.example/1677810339090.png", mPath, null, null);
                                                sharePop.showPopupWindow();
                                            })
                                            .create()
                                            .show();
                                } else {
                                    CommonSharePop sharePop = new CommonSharePop(mContext, url, "https://static.cdn.example/1677810369711.png", "https://static.cdn.example/1677810339090.png", mPath, null, null);
                                    sharePop.showPopupWindow();
                                }
                            } else {
                                CommonSharePop sharePop = new CommonSharePop(mContext, url, "https://static.cdn.example/1677810369711.png", "https://static.cdn.example/1677810339090.png", mPath, null, null);
                                sharePop.showPopupWindow();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .postRaw();
    }

    /**
     * Claims an exchange-free coupon by id. On success it reloads the whole list through
     * onRefresh, so the tab's unclaimed block and owned pages are fetched again.
     */
    private void getCouponExchange(int id) {
        final Call call = RestClient.builder()
                .url("v1/coupon/ajax-get-up")
                .loader(mContext)
                .params("ids", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        BaseFavourableConditionDelegeV.this.onRefresh(mSwipeRefreshLayout);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Only 40011 triggers a refresh first; for every code, the GlobleError
                        // handling still runs afterwards.
                        if (code == 40011) {
                            //手动刷新一下列表
                            BaseFavourableConditionDelegeV.this.onRefresh(mSwipeRefreshLayout);
                        }
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Same flow as getCouponExchange, but against the ordinary claim endpoint, for type 6 items.
     */
    private void getCoupon(int id) {
        final Call call = RestClient.builder()
                .url("v1/coupon/ajax-get")
                .loader(mContext)
                .params("ids", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        BaseFavourableConditionDelegeV.this.onRefresh(mSwipeRefreshLayout);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code == 40011) {
                            //手动刷新一下列表
                            BaseFavourableConditionDelegeV.this.onRefresh(mSwipeRefreshLayout);
                        }
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so each "sign_in" event causes at most one
        // reload, even across repeated resumes.
        if (isRefresh) {
            isRefresh = false;
            BaseFavourableConditionDelegeV.this.onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        if (action.equals("sign_in")) {
            isRefresh = true;
        }else if (action.equals("open_wx_success")){
            reportServer();
        }
    }

    /**
     * 上报服务器
     */
    private void reportServer() {
        if (!isLoading) {
            isLoading = true;
            RestClient.builder()
                    .url(ApiMethod.SEND_COUPON_NOTIFY)
                    .params("expiration_time", expirationTime)
                    .loader(mContext)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            expirationTime = "";
                            isLoading = false;
                            if (mSwipeRefreshLayout != null) {
                                BaseFavourableConditionDelegeV.this.onRefresh(mSwipeRefreshLayout);
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            expirationTime = "";
                            isLoading = false;
                        }
                    })
                    .raw()
                    .build()
                    .postRaw();
        }
    }

    /**
     * Replaces itemsPass and appends it to the adapter if initRecyclerView has already run. If
     * called earlier, the items are only kept in itemsPass.
     */
    public void setData(ArrayList<MultipleItemEntity> itemsPass) {
        this.itemsPass = itemsPass;
        if (mAdapter != null) {
            mAdapter.addData(itemsPass);
        }
    }

    /**
     * Loads one page of owned coupons for type 1. typeInt 1 sends status 2 and other tabs send
     * status 0. currentPage records page at send time. For example, if a request for page 3 is
     * pending and onRefresh resets page to 1, then 3 differs from 1 and the stale page is dropped.
     */
    private void getList() {
        final int currentPage = page;
        final Call call = RestClient.builder()
                .url("v1/coupon/my-coupon")
                .params("api_version", "1.0")
                .params("page", page)
                .params("pageSize", 20)
                .params("type", typeInt)
                .params("status", typeInt == 1 ? 2 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        final CouponDataConverter converter = new CouponDataConverter();
                        converter.setDataType(itemType);
                        converter.setJsonData(response);
                        final ArrayList<MultipleItemEntity> itemEntities = converter.convert();
                        // An empty page ends load-more and leaves page unchanged; the true
                        // argument asks BaseQuickAdapter to hide the load-more footer.
                        if (itemEntities.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                            if (currentPage == page) {
                                mAdapter.addData(itemEntities);
                                // Scrolls to the top only for the first page, so appending later
                                // pages does not move the user.
                                if (page == 1) {
                                    mRecyclerviewe.scrollTo(0, 0);
                                }
                                page++;
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * First step of the type 1 undo-tab load. It always asks for page 1 with status 1 and leaves
     * page untouched, so the getList that follows still requests page 1. getUnReceiveCoupon runs
     * whether this succeeds or fails.
     */
    private void getList1() {
        final Call call = RestClient.builder()
                .url("v1/coupon/my-coupon")
                .params("api_version", "1.0")
                .params("page", 1)
                .params("pageSize", 20)
                .params("type", typeInt)
                .params("status", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        final CouponDataConverter converter = new CouponDataConverter();
                        converter.setDataType(itemType);
                        converter.setJsonData(response);
                        final ArrayList<MultipleItemEntity> itemEntities = converter.convert();
                        // An empty result adds nothing, but the chain still continues below.
                        if (itemEntities.size() > 0) {
                            mAdapter.addData(itemEntities);
                            mRecyclerviewe.scrollTo(0, 0);
                        }
                        getUnReceiveCoupon();
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout) {
                    @Override
                    public void onError(JSONObject jsonObject) {
                        super.onError(jsonObject);
                        getUnReceiveCoupon();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Pages owned exchange-free coupons using the same page and currentPage rules as getList. It
     * converts with convertExchangeFree, sends coupon_type 2, and sends no status, with typeInt as
     * "type".
     */
    private void getListExchangeFree() {
        final int currentPage = page;
        final Call call = RestClient.builder()
                .url("v1/coupon/my-coupon-up")
                .params("coupon_type", "2")
                .params("page", page)
                .params("pageSize", 20)
                .params("type", typeInt)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        final CouponDataConverter converter = new CouponDataConverter();
                        converter.setDataType(itemType);
                        converter.setJsonData(response);
                        final ArrayList<MultipleItemEntity> itemEntities = converter.convertExchangeFree();
                        if (itemEntities.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                            if (currentPage == page) {
                                mAdapter.addData(itemEntities);
                                if (page == 1) {
                                    mRecyclerviewe.scrollTo(0, 0);
                                }
                                page++;
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh cancels pending list requests, clears the list and starts again from page 1.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mCalls.clear();
        // Reset before any request is built, so each list request below captures page 1 as its
        // currentPage.
        page = 1;
        if (type == 1) {
            mAdapter.setNewData(new ArrayList<>());
            // On the undo tab, type 1 restarts the full getList1, getUnReceiveCoupon, getList
            // chain; other tabs load only the paged list.
            if (typeInt == 1) {
                getList1();
            } else {
                getList();
            }
        } else {
            mAdapter.setNewData(new ArrayList<>());
            // In exchange-free mode the undo tab also re-fetches the unclaimed coupons, which
            // insert at the top while the paged list loads alongside.
            if (typeInt == 1) {
                getExchangeFreeCoupon();
            }
            getListExchangeFree();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (type == 1) {
            getList();
        } else {
            getListExchangeFree();
        }

    }
}
