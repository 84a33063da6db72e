/*
 * Shows the coupons that can be used for an order and reports the one picked back to the caller.
 * onBindView loads the list once through getGoodsCoupon, using the GoodsConvert that the injector
 * filled in. Each coupon in the response becomes a row, and a row starts as selected (TAG true)
 * when its record id matches the coupon id already on the order. The right toolbar button reports
 * the first row whose TAG is true as a "coupon_choose" EventBus event and closes the screen. If no
 * row is selected, it posts an empty choice instead. A "sign_in" event makes the next onResume
 * reload the list.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.GoodsConvert;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 选择优惠券
 */
public class ChooseFavourableConditionDelege extends BaseEcActivity {

    /**
     * Stays null until the first successful load, and onRightClick does nothing while it is null.
     */
    private FavourableConditionAdapter mAdapter = null;

    /**
     * The coupon id already applied to the order, copied from convert before each request. Rows
     * are compared against it as strings.
     */
    private String selectId = "";

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerviewe;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    /**
     * Set from the "data" extra by the injector. If getGoodsCoupon does not accept it, no request
     * is made and no list is built.
     */
    @Autowired(name = "data")
    GoodsConvert convert;
    /**
     * Set by a "sign_in" event and cleared in onResume, which reloads the list once.
     */
    private boolean isRefresh;
    private int number;

    @OnClick(R.id.tvRight)
    void onRightClick() {
        if (mAdapter != null) {
            for (MultipleItemEntity itemEntity : mAdapter.getData()) {
                boolean tag = (boolean) itemEntity.getField(CommonOb.MultipleFields.TAG);
                if (tag) {
                    int status = (int) itemEntity.getField(CommonOb.ExtendFields.EXTEND_82);
                    // The request's comment marks delflag as "being gifted". A value of 3 asks for
                    // confirmation before the coupon is taken back and used.
                    boolean isGive = status == 3;
                    // This local hides the field of the same name. It never changes, so the dialog
                    // and request callbacks can capture it.
                    int number = (int) itemEntity.getField(CommonOb.MultipleFields.ID);
                    if (isGive) {
                        //赠送
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("该优惠券正在赠送中，选择使用后，其他用户将不可再领取，是否继续？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Sends the record id as a raw POST. The choice is posted
                                        // and the screen closed only inside the success callback,
                                        // so if the request does not succeed, nothing is reported
                                        // and the screen stays open.
                                        final Call coupone = RestClient.builder().url("v1/coupon/recycling-coupons")
                                                .params("c_record_id", number)
                                                .raw()
                                                .success(new ISuccess() {
                                                    @Override
                                                    public void onSuccess(String response) {



                                                        String price = (String) itemEntity.getField(FavourableConditionFields.MINUS_PRICE);
                                                        Bundle bundle = new Bundle();
                                                        // money must be a numeric string. For example,
                                                        // "10.5" is posted as 10.5, while null or
                                                        // non-numeric text throws here.
                                                        bundle.putDouble("price", Double.valueOf(price));
                                                        bundle.putString("id", String.valueOf(number));
                                                        bundle.putBoolean("is_max", (Boolean)itemEntity.getField(CommonOb.ExtendFields.EXTEND_1));
                                                        bundle.putString("use_goods", (String) itemEntity.getField(CommonOb.GoodFields.COUPON_USE));
                                                        // Subscribers to "coupon_choose" read the keys
                                                        // price, id, is_max and use_goods from this bundle.
                                                        EventBus.getDefault().post(new MessageEvent<>("coupon_choose", bundle));
                                                        finish();
                                                    }
                                                }).build()
                                                .postRaw();
                                        // Kept in the base class's mCalls list together with the
                                        // other requests this screen starts.
                                        mCalls.add(coupone);

                                    }
                                })
                                .create()
                                .show();
                    } else {
                        String price = (String) itemEntity.getField(FavourableConditionFields.MINUS_PRICE);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("price", Double.valueOf(price));
                        bundle.putString("id", String.valueOf(number));
                        bundle.putBoolean("is_max", (Boolean)itemEntity.getField(CommonOb.ExtendFields.EXTEND_1));
                        bundle.putString("use_goods", (String) itemEntity.getField(CommonOb.GoodFields.COUPON_USE));
                        EventBus.getDefault().post(new MessageEvent<>("coupon_choose", bundle));
                        finish();
                    }


                    return;
                }
            }
            // No row is selected. Price 0 and an empty id are posted so the receiver can clear the
            // coupon. This bundle has no use_goods key.
            Bundle bundle = new Bundle();
            bundle.putDouble("price", 0);
            bundle.putString("id", "");
            bundle.putBoolean("is_max", false);
            EventBus.getDefault().post(new MessageEvent<>("coupon_choose", bundle));
            finish();
        }
    }

    @OnClick(R.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Sizes the toolbar to the status bar height before the title and the right button are set
        // up.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("选择优惠券");
        mTvRight.setVisibility(View.VISIBLE);
        // The list is loaded only here and again after a sign-in. Pull-to-refresh is switched off
        // just below.
        getGoodsCoupon();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        try {
            // Disabling the layout stops pull-to-refresh, so the list cannot be reloaded by
            // swiping.
            mSwipeRefreshLayout.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getGoodsCoupon() {
        // Sends the request only when EmptyUtils.isNotEmpty accepts convert. Otherwise the adapter
        // stays null and the right button does nothing.
        if (EmptyUtils.isNotEmpty(convert)) {
            String goods_id = convert.getGoods_id();
            String skuId = convert.getSkuId();
            String cart_ids = convert.getCartIds();
            int is_coupon_convert = convert.getIsExchange();
            String goods_num = convert.getGoods_number();
            // Must be set before the request, because the success callback compares every record
            // id with it.
            selectId = convert.getCoupon_id();
            final Call couponList = RestClient.builder()
                    .url("v1/order/goods-coupon")
                    .params("goods_id", goods_id)
                    .params("sku_id", skuId)
                    .params("cart_ids", cart_ids)
                    .params("api_version", "1.0")
                    .params("goods_num", goods_num)
                    .params("is_coupon_convert", is_coupon_convert)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // Expects the response shape data.coupon as an array. If any level
                                // is missing, the exception is caught below and shown as a
                                // message, and no list is built.
                                JSONArray coupons = JSON.parseObject(response).getJSONObject("data").getJSONArray("coupon");

                                int couponSize = coupons.size();
                                //新的数据添加
                                ArrayList<MultipleItemEntity> mGoods = new ArrayList<>();
                                for (int i = 0; i < couponSize; i++) {
                                    JSONObject itemObj = coupons.getJSONObject(i);
                                    JSONObject couponObj = itemObj.getJSONObject("coupon");

                                    long dingBeg = couponObj.getLongValue("ding_at");          //领取开始时间
                                    // ding_at_end is read in seconds and converted to milliseconds
                                    // for formatting. For example, 60 becomes 60000.
                                    long dingEnd = couponObj.getLongValue("ding_at_end") * 1000L;        //领取结束时间
                                    long currentTime = new Date().getTime();
                                    // Becomes the row's END_TIME text in yyyy.MM.dd HH:mm form.
                                    String dingTime = TimeUtils.millis2String(dingEnd, new SimpleDateFormat("yyyy.MM.dd HH:mm"));

                                    double max = couponObj.getDoubleValue("max");      //最大使用限制
                                    String money = couponObj.getString("money");         //优惠金额
                                    String title = itemObj.getString("name");
                                    String tip = itemObj.getString("remark");
                                    String text = itemObj.getString("info");
                                    String condition = itemObj.getString("time");         //时间

                                    int cRecordId = itemObj.getIntValue("id");         //优惠券id
                                    boolean isMaxTag = itemObj.getBooleanValue("is_max");         //是否显示上限
                                    JSONArray useGoods = itemObj.getJSONArray("use_goods");         //优惠券可用商品
                                    int expireFlag = itemObj.getIntValue("expire_flag");         //过期标志
                                    int delFlag = itemObj.getIntValue("delflag");         //是否正在赠送
                                    try {
                                        // When the item has no remark of its own, the nested
                                        // coupon's remark is used. Failures are swallowed, so a
                                        // malformed nested object just leaves tip empty.
                                        if (TextUtils.isEmpty(tip) && itemObj.containsKey("coupon")) {
                                            try {
                                                tip = itemObj.getJSONObject("coupon").getString("remark");
                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                    // TAG is true only for the record whose id, as text, equals
                                    // selectId. For example, id 42 matches "42". use_goods must be
                                    // present, because calling toString on a missing array throws,
                                    // and the outer catch then drops the whole list.
                                    final MultipleItemEntity entity1 = MultipleItemEntity.builder()
                                            .setItemType(1)
                                            .setField(CommonOb.MultipleFields.TITLE, TextUtils.isEmpty(tip) ? "" : tip)
                                            .setField(CommonOb.MultipleFields.TEXT, title)
                                            .setField(CommonOb.MultipleFields.TIME, condition)
                                            .setField(FavourableConditionFields.CONDITION, itemObj.getString("title_display"))
                                            .setField(FavourableConditionFields.MINUS_PRICE, money)
                                            .setField(FavourableConditionFields.MAX, String.valueOf(max))
                                            .setField(FavourableConditionFields.END_TIME, dingTime)
                                            .setField(CommonOb.MultipleFields.ID, cRecordId)
                                            .setField(CommonOb.MultipleFields.TAG, String.valueOf(cRecordId).equals(selectId))
                                            .setField(CommonOb.GoodFields.COUPON_USE, useGoods.toString())
                                            .setField(CommonOb.ExtendFields.EXTEND_82, delFlag)
                                            .setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_ORDER)
                                            .setField(CommonOb.ExtendFields.EXTEND_1, isMaxTag)
                                            .setField(CommonOb.ExtendFields.EXTEND_14, expireFlag == 1)
                                            .build();

                                    mGoods.add(entity1);

                                }
                                // Each load builds a new adapter and attaches it. A reload after
                                // sign-in therefore rebuilds the rows and their TAG from selectId.
                                mAdapter = FavourableConditionAdapter.create(mGoods);
                                final LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                mRecyclerviewe.setLayoutManager(manager);
                                mRecyclerviewe.setAdapter(mAdapter);
                                // The adapter shows this view when the list has no rows.
                                View layoutView = LayoutInflater.from(mContext)
                                        .inflate(R.layout.layout_empty_search, null);
                                AppCompatImageView mEmptyImg = (AppCompatImageView) layoutView.findViewById(R.id.empty_img);
                                AppCompatTextView mEmptyTitle = (AppCompatTextView) layoutView.findViewById(R.id.empty_title);
                                AppCompatTextView mEmptyDesc = (AppCompatTextView) layoutView.findViewById(R.id.empty_desc);
                                mEmptyTitle.setText("暂时没有优惠券");
                                mEmptyDesc.setText("没有可领取的优惠券");
                                mEmptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_coupon));
                                mAdapter.setEmptyView(layoutView);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or view failure is shown to the user with the
                                // exception message, and the previous adapter, if there is one,
                                // stays in place.
                                showMessage("优惠券信息错误：" + e.getMessage());
                            }
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(couponList);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Only sets the flag. The reload is deferred to onResume so it runs when this screen is in
        // front again.
        if ("sign_in".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getGoodsCoupon();
        }
    }

    @Override
    public int getCrashScene() {
        return 172635;
    }
}
