package com.qualeza.latte.ec.cart.delegate;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.OrderSureDataConverterV;
import com.qualeza.latte.ec.cart.adapter.OrderLikeAdapter;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.cart.view.CrossBorderPopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.cart.view.ReconfirmSurePopWindowV;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/***
 * 确认订单
 */
public class OrderSureDelegate extends BaseEcActivity implements OrderSureAdapter.OnInsuranceListener,
        OrderSureAdapter.OnDiffDiscountListener, ReconfirmSurePopWindow.RealCommit, ReconfirmSurePopWindowV.RealCommit,
        OrderSureAdapter.OnExpandListener, CrossBorderPopWindow.ICommitCrossListener,
        OrderSureAdapter.OnSkuChangeListener, OrderSureAdapter.OnClickDeleteGifListener {
    @BindView(R2.id.address_like_cly)
    ConstraintLayout addressLikeCly;
    @BindView(R2.id.address_like_list)
    RecyclerView addressLikeList;
    private OrderLikeAdapter orderLikeAdapter;
    private OrderSureDataConverterV dataConverter;
    private List<HashMap<String, Object>> goods_list;
    private String mOrderId = "";
    private int type = 2;
    private String cartIds = "";
    private int addressId = 0;//配送地址id
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    private int skuId = 0;
    private String couponId = "";
    private int nums = 0;
    private int freeId = 0;
    private int join_store = 0;
    private int referrer_uid = 0;//邀约者uid

    //拼团相关
    private int group_leader_record_id = 0;
    private String group_type;
    private int groupId;
    private int bargain_id = 0;
    private int order_type;
    //数据埋点
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();
    private String scene = "";
    private String source = "";
    private String cross_border_id = "-1";

    private boolean isUseSubsidy = true;
    private ReconfirmSurePopWindow reconfirmSurePopWindow;
    private boolean isExchange;

    private String other_discount_type;

    private boolean isCreditSelect;
    private boolean isBackground;
    private boolean isCallCanceled;
    private int creditOpen;

    private int discountPosition = 0;//优惠项在列表中的下标
    private String wz_id = "";
    private String pinParam = "";
    private int is_can_wholesale =0;

    @Override
    public int setLayout() {
        return R.layout.delegate_order_sure;
    }

    /**
     * Submits an order with a fixed type of 4, sending only the cart ids, coupon, goods list,
     * delivery preference, referrer and store. Address, sku, group, subsidy and discount fields
     * are not sent, unlike orderSubmit.
     */
    private void orderSubmitMul() {
        // The delivery preference is the name of the first selected entry in the preference list.
        // It stays empty when the list was never built or nothing is selected.
        String like = "";
        if (orderLikeAdapter != null) {
            for (MultipleItemEntity selectEntity : orderLikeAdapter.getData()) {
                boolean isSelect = selectEntity.getField(CommonOb.MultipleFields.STATUS);
                if (isSelect) {
                    like = selectEntity.getField(CommonOb.MultipleFields.NAME);
                    break;
                }
            }
        }
        // The call is kept in mCalls so it is tracked with the activity's other requests. The
        // success handler mirrors orderSubmit's handler.
        Call call = RestClient.builder()
                .url("v1/order/submit")
                .loader(mContext)
                .params("type", 4)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("goods_list", goods_list)
                .params("delivery_preference", like)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("api_version", "2.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (dataConverter != null) {
                            StatDataUtil.updateCash(dataConverter.getGoodsId());
                        }
                        com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = result.getJSONObject("data");
                        final int order_id = data.getIntValue("order_id");
                        final String order_sn = data.getString("order_sn");
                        final String group_sn = data.getString("group_sn");
                        final double actual_fee = data.getDoubleValue("actual_fee");
                        mOrderId = order_id + "";
                        // The credit path is taken only when credit was chosen and something is
                        // left to pay. A zero fee order always falls through to the normal result
                        // flow, even with credit selected.
                        if (isCreditSelect && actual_fee > 0) {
                            // A creditOpen of 1 goes straight to credit payment. Any other value
                            // routes to credit authorization and closes this screen.
                            if (creditOpen == 1) {
                                goToCredit(order_sn, order_id + "");
                            } else {
                                ARouter.getInstance().build("/order/ORDER_CREDIT_AUTH").withString("orderSn", order_sn).withString("orderId", order_id + "").navigation();
                                if (dataConverter != null) {
                                    StatDataUtil.updateCreditOpen(dataConverter.getGoodsId());
                                }
                                finish();
                            }
                        } else {
                            //提交订单记录
                            addCollection("order_confirm", StatisticAction.ACTION_SUBMIT_ORDER, DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, order_id)), TimeUtils.getNowMills());
                            EventBus.getDefault().post(new MessageEvent("cart_num", "刷新购物车"));
                            if (isExchange) {
                                // Zero fee orders open the pay success page instead of the order
                                // success screen.
                                if (actual_fee > 0) { //0元没有订单详情
                                    startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                                } else {
                                    ARouter.getInstance().build("/order/pay_success").withBoolean("isExchange", isExchange).withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                                }
                            } else {
                                if (actual_fee > 0) { //0元没有订单详情
                                    startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                                } else {
                                    ARouter.getInstance().build("/order/pay_success").withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                                }
                            }
                            if (reconfirmSurePopWindow != null && reconfirmSurePopWindow.isShowing()) {
                                reconfirmSurePopWindow.dismiss();
                            }
                            finish();
                        }
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Builds the full submit request from the screen's state and opens the matching result screen
     * for the returned order.
     */
    private void orderSubmit() {
        boolean isDiscount = false;
        double discountMoney = 0;
        // discountPosition 0 counts as "no discount row", so a discount item at index 0 is never
        // read. The STATUS and EXTEND_1 fields are unboxed, so the row must hold a boolean and a
        // double.
        if (mAdapter != null && discountPosition > 0) {
            MultipleItemEntity discountItem = mAdapter.getData().get(discountPosition);
            isDiscount = discountItem.getField(CommonOb.MultipleFields.STATUS);
            discountMoney = discountItem.getField(CommonOb.ExtendFields.EXTEND_1);
        }
        String like = "";
        if (orderLikeAdapter != null) {
            for (MultipleItemEntity selectEntity : orderLikeAdapter.getData()) {
                boolean isSelect = selectEntity.getField(CommonOb.MultipleFields.STATUS);
                if (isSelect) {
                    like = selectEntity.getField(CommonOb.MultipleFields.NAME);
                    break;
                }
            }
        }

        RestClientBuilder builder = RestClient.builder()
                .url("v1/order/submit")
                .loader(mContext)
                .params("type", type == 1 ? 1 : (type == 0 ? 0 : type))
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId)
                .params("free_id", freeId)
                .params("bargain_id", bargain_id)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("api_version", "2.0")
                .params("goods_list", goods_list)
                .params("scene", scene)
                .params("source", source).params("order_type", order_type)
                .params("group_type", group_type).params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)
                .params("cross_border_id", cross_border_id)
                .params("use_subsidy", isUseSubsidy ? 1 : 0)
                .params("pin_param", pinParam)
                .params("is_can_wholesale", is_can_wholesale);

        // delivery_preference is always sent, as an empty string when no preference is selected.
        if (!TextUtils.isEmpty(like)) {
            builder.params("delivery_preference", like);
        } else {
            builder.params("delivery_preference", "");
        }
        builder.params("wz_id", wz_id);
        // The other discount is sent only when the row is checked, the amount is positive and a
        // discount type is known. If any of these fails, both discount fields are left out
        // together.
        if (isDiscount && discountMoney > 0 && !TextUtils.isEmpty(other_discount_type)) {
            builder.params("other_discount_type", other_discount_type);
            builder.params("other_discount_money", discountMoney);
        }
        Call call = builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The cash statistic is updated before the response is parsed, so it is recorded
                // even if parsing the data later throws.
                if (dataConverter != null) {
                    StatDataUtil.updateCash(dataConverter.getGoodsId());
                }
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(response);
                com.alibaba.fastjson.JSONObject data = result.getJSONObject("data");
                // getIntValue and getDoubleValue give 0 for missing keys. A missing actual_fee
                // therefore counts as a zero fee order.
                final int order_id = data.getIntValue("order_id");
                final String order_sn = data.getString("order_sn");
                final String group_sn = data.getString("group_sn");
                final double actual_fee = data.getDoubleValue("actual_fee");
                // mOrderId is stored as text, for example order_id 1024 becomes "1024".
                mOrderId = order_id + "";
                // The credit path is taken only when credit is selected and the fee is positive. A
                // creditOpen of 1 pays by credit directly. Any other value sends the user to
                // credit authorization and closes this screen.
                if (isCreditSelect && actual_fee > 0) {
                    if (creditOpen == 1) {
                        goToCredit(order_sn, order_id + "");
                    } else {
                        ARouter.getInstance().build("/order/ORDER_CREDIT_AUTH").withString("orderSn", order_sn).withString("orderId", order_id + "").navigation();
                        if (dataConverter != null) {
                            StatDataUtil.updateCreditOpen(dataConverter.getGoodsId());
                        }
                        finish();
                    }
                } else {
                    //提交订单记录
                    addCollection("order_confirm", StatisticAction.ACTION_SUBMIT_ORDER, DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, order_id)), TimeUtils.getNowMills());
                    EventBus.getDefault().post(new MessageEvent("cart_num", "刷新购物车"));
                    if (isExchange) {
                        // For a zero fee order there is no order detail, so the pay success page
                        // is opened instead. For exchange orders the isExchange flag is also
                        // passed.
                        if (actual_fee > 0) { //0元没有订单详情
                            startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                        } else {
                            ARouter.getInstance().build("/order/pay_success").withBoolean("isExchange", isExchange).withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                        }
                    } else {
                        if (actual_fee > 0) { //0元没有订单详情
                            startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn, group_type, 0, order_sn));
                        } else {
                            ARouter.getInstance().build("/order/pay_success").withInt("orderId", order_id).withString("order_sn", order_sn).navigation();
                        }
                    }
                    // The reconfirm popup is dismissed before finish so it does not outlive its
                    // window.
                    if (reconfirmSurePopWindow != null && reconfirmSurePopWindow.isShowing()) {
                        reconfirmSurePopWindow.dismiss();
                    }
                    finish();
                }
            }
        }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * orderId must be a decimal integer string. Integer.valueOf throws NumberFormatException
     * otherwise, for example on an empty string. The activity finishes after routing.
     */
    public void goToOrderSuccess(String path, String orderId) {
        int oid = Integer.valueOf(orderId);
        ARouter.getInstance().build(path).withInt("orderId", oid).navigation();
        finish();
    }
    /**
     * A null list is treated as empty. An empty list hides the preference block, but an adapter
     * with no items is still attached.
     */
    private void initAddressListInfo(final JSONArray addressList) {
        int count = 0;
        if (addressList == null) {
            count = 0;
        } else {
            count = addressList.size();
        }
        List<MultipleItemEntity> likeList = new ArrayList<>();
        if (count == 0) {
            addressLikeCly.setVisibility(View.GONE);
        } else {
            addressLikeCly.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < count; i++) {
            String s = addressList.getString(i);
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
            multipleItemEntity.setField(CommonOb.MultipleFields.NAME, s);
            // Every preference starts unselected.
            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, false);
            likeList.add(multipleItemEntity);
        }
        orderLikeAdapter = new OrderLikeAdapter(likeList);
        addressLikeList.setAdapter(orderLikeAdapter);
        orderLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the icon or name toggles that entry and clears all others, so at most
                // one preference is selected. Tapping the selected entry again leaves none
                // selected.
                int mode = position;
                int viewId = view.getId();
                if (viewId == R.id.order_like_icon || viewId == R.id.order_like_name) {
                        if (orderLikeAdapter != null) {
                            List<MultipleItemEntity> list = orderLikeAdapter.getData();
                            List<MultipleItemEntity> resultList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                MultipleItemEntity item = list.get(i);
                                boolean isSelect = item.getField(CommonOb.MultipleFields.STATUS);
                                if (i == mode) {
                                    if (isSelect) {
                                        item.setField(CommonOb.MultipleFields.STATUS, false);
                                    } else {
                                        item.setField(CommonOb.MultipleFields.STATUS, true);
                                    }
                                } else {
                                    item.setField(CommonOb.MultipleFields.STATUS, false);
                                }
                                resultList.add(item);
                            }
                            // The same item objects are handed back with setNewData, which redraws
                            // the list with the updated states.
                            orderLikeAdapter.setNewData(resultList);
                        }
                }
            }
        });
    }

    /**
     * Requests credit pay info for the order and starts the payment task with the returned
     * requestUrl. The request is not added to mCalls.
     */
    private void goToCredit(String orderSn,final String orderId) {
        RestClient.builder().url("v1/credit/pay")
                .params("order_sn", orderSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject result = jsonObject.getJSONObject("data");
                        String payInfo = result.getString("requestUrl");
                        PayAsyncTask payAsyncTask = new PayAsyncTask(mContext, new IAlPayResultListener() {
                            @Override
                            public void onPaySuccess() {
                                // orderId comes from the submit response's order_id, so it parses
                                // as an integer.
                                int oid = Integer.valueOf(orderId);
                                ARouter.getInstance().build("/order/pay_success").withInt("orderId", oid).withBoolean("isCredit", true).navigation();
                                finish();
                            }

                            @Override
                            public void onPaying() {
                                LatteLogger.d("onPaying");
                            }

                            @Override
                            public void onPayFail(String message) {
                                LatteLogger.d("onPayFail");
                                // A failed credit payment sends the user to the pending payment
                                // page.
                                showMessage("已取消先用后付，请使用其他方式付款");
                                //支付失败 => 待支付
                                goToOrderSuccess("/pay/order/pay", orderId);
                            }

                            @Override
                            public void onPayCancel() {
                                // While the screen is in the background, a cancel is only flagged
                                // in isCallCanceled. The navigation then waits for code that reads
                                // that flag.
                                if (!isBackground) {
                                    showMessage("已取消先用后付，请使用其他方式付款");
                                    //取消支付 => 待支付
                                    goToOrderSuccess("/pay/order/pay", orderId);
                                } else {
                                    isCallCanceled = true;
                                }
                                LatteLogger.d("onPayCancel");
                            }

                            @Override
                            public void onPayConnectError() {
                                LatteLogger.d("onPayConnectError");
                            }
                        });
                        // The task runs on the shared thread pool, not the serial default
                        // executor, so it is not queued behind other AsyncTasks.
                        payAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfo);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
    }

}
