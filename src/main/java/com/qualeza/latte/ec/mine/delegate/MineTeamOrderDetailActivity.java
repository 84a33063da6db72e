/*
 * Shows one order's detail screen: it requests the order by order_sn and id, then fills the price,
 * status and logistics labels, an item list, a payment-discount row and a group-buy panel.
 * onBindView starts the single getData request, and its success callback does all of the
 * rendering. The callback also stores the logistics number, express code and package count in
 * fields. The logistics clicks and the copy button read those fields later. A "sign_in" message
 * event repeats the request after a short delay, which rebuilds the whole screen, including a new
 * list adapter.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.OrderDetailAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineTeamOrderDetailActivity extends BaseEcActivity {


    @BindView(R.id.mIconBack)
    IconTextView mIconBack;

    @BindView(R.id.mTvOrderMoney)
    AppCompatTextView mTvOrderMoney;
    @BindView(R.id.mTvOrderMoneyTitle)
    AppCompatTextView mTvOrderMoneyTitle;
    @BindView(R.id.mTvOrderTime)
    AppCompatTextView mTvOrderTime;
    @BindView(R.id.mTvMinusPrice)
    AppCompatTextView mTvMinusPrice;
    @BindView(R.id.mTvLogisticsPrice)
    AppCompatTextView mTvLogisticsPrice;
    @BindView(R.id.mTvLogisticsProtectPrice)
    AppCompatTextView mTvLogisticsProtectPrice;
    @BindView(R.id.mTvOrderPrice)
    AppCompatTextView mTvOrderPrice;

    @BindView(R.id.mTvTotalNumber)
    AppCompatTextView mTvTotalNumber;
    @BindView(R.id.mTvTotalPrice)
    AppCompatTextView mTvTotalPrice;
    @BindView(R.id.mTvRewordMoneyTitle)
    AppCompatTextView mTvRewordMoneyTitle;
    @BindView(R.id.mTvRewordMoney)
    AppCompatTextView mTvRewordMoney;

    /**
     * Filled from the route before the first request. getData's success callback then overwrites
     * it with the server's order_sn. The copy action and the logistics route therefore use the
     * server value once a load has finished.
     */
    @Autowired(name = "order_sn")
    String order_sn = "";

    @BindView(R.id.mTvLogisticsNO)
    AppCompatTextView mTvLogisticsNO;
    @BindView(R.id.mTvLogisticsNumber)
    ShapeTextView mTvLogisticsNumber;
    @BindView(R.id.mTvInfo)
    AppCompatTextView mTvInfo;
    @BindView(R.id.mTvTime)
    AppCompatTextView mTvTime;
    @BindView(R.id.mTvStatusName)
    AppCompatTextView mTvStatusName;
    @BindView(R.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @BindView(R.id.mTvCopy)
    AppCompatTextView mTvCopy;
    @BindView(R.id.mLayoutLogistics)
    LinearLayoutCompat mLayoutLogistics;
    @BindView(R.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.mTvRewordPrice)
    AppCompatTextView mTvRewordPrice;
    @BindView(R.id.mIconLeft)
    IconTextView mIconLeft;

    @BindView(R.id.mTvCoisMoney)
    AppCompatTextView mTvCoisMoney;
    @BindView(R.id.mLayoutCoins)
    LinearLayoutCompat mLayoutCoins;

    @BindView(R.id.mIconArrow)
    IconTextView mIconArrow;
    @BindView(R.id.mTvCoinsMoneyDesc)
    AppCompatTextView mTvCoinsMoneyDesc;

    /**
     * Route value for "id". It is the id sent by the first load and by every reload after sign-in,
     * and it stays 0 when the route gives none.
     */
    @Autowired(name = "id")
    int id_2;

    /**
     * The logistics fields start empty and are replaced on each successful getData. Until then, a
     * click on the logistics row passes empty strings to the flow page.
     */
    private String express_code = "";
    private String logistics_sn = "";
    /**
     * When this is non-empty, both logistics click handlers send it in place of logistics_sn.
     */
    private String logistics_sn_new = "";

    private String logistics_name = "";
    /**
     * Number of packages in the order. getExxpressDataByLocation shows the package-count badge
     * only when this is above 1.
     */
    private int logistics_count = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_team_order_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // Makes room for the status bar above the toolbar before the content is filled in.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("订单商品详情");
        // The request reads order_sn and id_2 when it is built, so both must already hold the
        // route values at this point.
        getData(id_2);

        mTvRewordMoneyTitle.setVisibility(View.GONE);
        // The order-amount label is used as a copy button here. Its text is replaced by a copy
        // caption, and a click puts order_sn on the clipboard.
        mTvOrderMoney.setText(" 复制   ");
        mTvOrderMoney.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads order_sn at click time, so it copies the server's order number once a load has
            // succeeded.
            ClipData clip = ClipData.newPlainText("订单编号", order_sn);
            cmb.setPrimaryClip(clip);
            ToastUtils.show("复制成功");
        });

    }

    @OnClick(R.id.mIconBack)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.mLayoutLogistics)
    public void oLogisticsCommentClick() {
        // Opens the logistics flow page with type 1, the order number and the express code. For
        // the tracking number it sends logistics_sn_new if that is non-empty, otherwise
        // logistics_sn. The image URL and status are left empty.
        ARouter.getInstance().build("/mine/order/flow")
                .withString("imageUrl", "")
                .withString("logisticsStatus", "")
                .withString("order_sn", order_sn)
                .withString("expressCode", express_code)
                .withString("logisticsSn", EmptyUtils.isNotEmpty(logistics_sn_new) ? logistics_sn_new : logistics_sn)
                .withInt("type", 1)
                .navigation();
    }
    @OnClick(R.id.mTvLogisticsNO)
    public void oLogisticsCommentClick2() {
        // Sends the same route and extras as the logistics row click, so tapping the
        // tracking-number label opens the same flow page.
        ARouter.getInstance().build("/mine/order/flow")
                .withString("imageUrl", "")
                .withString("logisticsStatus", "")
                .withString("order_sn", order_sn)
                .withString("expressCode", express_code)
                .withString("logisticsSn", EmptyUtils.isNotEmpty(logistics_sn_new)?logistics_sn_new:logistics_sn)
                .withInt("type", 1)
                .navigation();
    }

    @OnClick(R.id.mTvCopy)
    public void onCopyClick() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Always copies logistics_sn, even when the flow page would be opened with
        // logistics_sn_new.
        ClipData clip = ClipData.newPlainText("物流单号", logistics_sn);
        cmb.setPrimaryClip(clip);
        ToastUtils.show("物流单号复制成功");
    }


    private void getData(int id) {
        // A GET to v1/order/detail with a loader shown. Errors go to GlobleError, and the returned
        // call is kept in the inherited mCalls list.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/detail")
                .params("order_sn", order_sn)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSON.parseObject(response);

                        com.alibaba.fastjson.JSONObject dataJSON = jsonObj.getJSONObject("data");

                        // The order's status comes from the "type" key, not from "status". Every
                        // list item below is tagged with it.
                        int status = dataJSON.getIntValue("type");
                        String status_name = dataJSON.getString("status_name");
                        String created_at = dataJSON.getString("created_at");

                        // The fields are stored before any view is updated, because
                        // getExxpressDataByLocation and the later click handlers read them.
                        express_code = dataJSON.getString("express_code");
                        logistics_sn = dataJSON.getString("logistics_sn");
                        logistics_count = dataJSON.getIntValue("logistics_count");
                        logistics_name = dataJSON.getString("logistics_name");
                        logistics_sn_new = dataJSON.getString("logistics_sn_new");

                        com.alibaba.fastjson.JSONObject record = dataJSON.getJSONObject("record");


                        order_sn = dataJSON.getString("order_sn");

                        // The label is set even when logistics_sn is empty; in that case the whole
                        // row is hidden below.
                        mTvLogisticsNO.setText("物流单号  " + logistics_sn);
                        // A tracking number is what decides whether the logistics row shows. The
                        // latest record object is rendered only in that case.
                        if (!TextUtils.isEmpty(logistics_sn)) {
                            getExxpressDataByLocation(record);
                            mLayoutLogistics.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutLogistics.setVisibility(View.GONE);
                        }

                        mTvOrderTime.setText("订单时间:" + created_at);
                        mTvOrderMoneyTitle.setText("订单编号：" + order_sn);

                        mTvStatusName.setText(status_name);


                        String goods_fee = dataJSON.getString("goods_fee");
                        mTvTotalPrice.setText("¥" + goods_fee);

                        String insurance_fee = dataJSON.getString("insurance_fee");
                        mTvLogisticsProtectPrice.setText("¥" + insurance_fee);

                        int nums = dataJSON.getIntValue("nums");
                        mTvTotalNumber.setText(String.valueOf(nums));

                        String actual_fee = dataJSON.getString("actual_fee");
                        mTvOrderPrice.setText("¥" + actual_fee);

                        String freight_fee = dataJSON.getString("freight_fee");
                        mTvLogisticsPrice.setText("¥" + freight_fee);

                        String yongjin_money = dataJSON.getString("yongjin_money");
                        mTvRewordPrice.setText("¥" + yongjin_money);

                        String coupon_fee = dataJSON.getString("coupon_fee");
                        mTvMinusPrice.setText("¥" + coupon_fee);

                        JSONArray orderItem = dataJSON.getJSONArray("orderExtend");
                        // A missing "orderExtend" array counts as zero items, so the list ends up
                        // empty instead of failing.
                        int length = orderItem == null ? 0 : orderItem.size();
                        final List<MultipleItemEntity> dataList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {

                            JSONObject item = orderItem.getJSONObject(i);
                            String goods_thumb = item.getString("goods_thumb");
                            String goods_name = item.getString("goods_name");

                            item.getString("platform_type");
                            String sku_properties_name = item.getString("sku_properties_name");
                            int id = item.getIntValue("id");
                            int number = item.getIntValue("nums");

                            double shop_price = item.getDoubleValue("shop_price");

                            // Each row is built as view type 1. The order-level status is stored
                            // in both EXTEND_9 and EXTEND_1, and price and quantity go under the
                            // plain keys "price" and "number" for the adapter.
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                                    .setField(CommonOb.MultipleFields.ID, id)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, goods_thumb)
                                    .setField(CommonOb.MultipleFields.TITLE, goods_name)
                                    .setField(CommonOb.MultipleFields.TEXT, sku_properties_name)
                                    .setField("price", shop_price)
                                    .setField("number", number)
                                    .setField(CommonOb.ExtendFields.EXTEND_9, status)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, status)
                                    .build();
                            dataList.add(entity);
                        }


                        // A new layout manager and adapter are attached on every successful load,
                        // so a reload after sign-in replaces the list instead of adding to it.
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);
                        OrderDetailAdapter orderDetailAdapter = OrderDetailAdapter.create(dataList);
                        mRecyclerView.setAdapter(orderDetailAdapter);

                        // 支付信息
                        com.alibaba.fastjson.JSONObject other_discount= dataJSON.getJSONObject("other_discount");
                        // Any non-empty other_discount object shows the discount row. If type_name
                        // or info.coin_to_money is missing, the matching label keeps its earlier
                        // text.
                        if (EmptyUtils.isNotEmpty(other_discount)) {
                            String type_name = other_discount.getString("type_name");
                            if (EmptyUtils.isNotEmpty(type_name)) {
                                // The discount description is the server's type name followed by a
                                // fixed suffix.
                                mTvCoinsMoneyDesc.setText(type_name + "抵扣");
                            }

                            com.alibaba.fastjson.JSONObject info = other_discount.getJSONObject("info");
                            if (EmptyUtils.isNotEmpty(info)) {
                                String coin_to_money = info.getString("coin_to_money");
                                if (EmptyUtils.isNotEmpty(coin_to_money)) {
                                    mTvCoisMoney.setText("¥" + coin_to_money);
                                }
                            }
                            mLayoutCoins.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutCoins.setVisibility(View.GONE);
                        }



                        // 拼团信息
                        com.alibaba.fastjson.JSONObject join_group_infos= dataJSON.getJSONObject("join_group_infos");
                        // Always called, even with a null object, so the group-buy panel is hidden
                        // when the order has no group information.
                        initPtGroupInfo(join_group_infos);


                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Fills the group-buy panel, which is looked up from the activity layout on each call. An
     * empty or null object hides the panel and returns. Otherwise the panel is shown and fills the
     * two member slots: the starter, then the follower.
     */
    private void initPtGroupInfo(com.alibaba.fastjson.JSONObject group_info){
        ConstraintLayout cl_root = findViewById(R.id.pt_cl_root);
        if (EmptyUtils.isEmpty(group_info)) {
            cl_root.setVisibility(View.GONE);
            return;
        } else {
            cl_root.setVisibility(View.VISIBLE);
        }
        AppCompatTextView pt_zt_desc = cl_root.findViewById(R.id.pt_zt_desc);
        AppCompatTextView pt_sj_desc = cl_root.findViewById(R.id.pt_sj_desc);
        AppCompatImageView pt_cy_img1 = cl_root.findViewById(R.id.pt_cy_img1);
        AppCompatTextView pt_cy_name1 = cl_root.findViewById(R.id.pt_cy_name1);
        AppCompatImageView pt_cy_img2 = cl_root.findViewById(R.id.pt_cy_img2);
        AppCompatTextView pt_cy_name2 = cl_root.findViewById(R.id.pt_cy_name2);
        String pin_act_start_user_avatar = group_info.getString("pin_act_start_user_avatar");
        String pin_act_follow_user_avatar = group_info.getString("pin_act_follow_user_avatar");
        // Both avatars start loading before the name checks below, so an avatar whose slot is then
        // hidden still loads.
        ImageShowUtils.load(mContext, pt_cy_img1, pin_act_start_user_avatar, ImageOptionUtils.getCircleAvatarOptions());
        ImageShowUtils.load(mContext, pt_cy_img2, pin_act_follow_user_avatar, ImageOptionUtils.getCircleAvatarOptions());

        String pin_act_start_user_name = group_info.getString("pin_act_start_user_name");
        String pin_act_follow_user_name = group_info.getString("pin_act_follow_user_name");
        // A missing name hides only that member's avatar. The name label keeps any text from an
        // earlier load. For example, a group with only a starter shows one avatar.
        if (EmptyUtils.isNotEmpty(pin_act_start_user_name)) {
            pt_cy_name1.setText(pin_act_start_user_name);
            pt_cy_img1.setVisibility(View.VISIBLE);
        } else {
            pt_cy_img1.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(pin_act_follow_user_name)) {
            pt_cy_name2.setText(pin_act_follow_user_name);
            pt_cy_img2.setVisibility(View.VISIBLE);
        } else {
            pt_cy_img2.setVisibility(View.GONE);
        }
        String status_name = group_info.getString("status_name");
        // The status and start-time labels change only when the server sends a value, so an empty
        // value leaves their earlier text.
        if (EmptyUtils.isNotEmpty(status_name)) {
            pt_zt_desc.setText(status_name);
        }
        String pin_start_at = group_info.getString("pin_start_at");
        if (EmptyUtils.isNotEmpty(pin_start_at)) {
            pt_sj_desc.setText(pin_start_at);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On a sign-in event, getData(id_2) is posted to run 500 ms later. The same order is
        // requested again, with whatever order_sn the last load stored.
        if (event.getAction().equals("sign_in")) {
            // reload the order shortly after signing in
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    getData(id_2);
                }
            };
            handler.postDelayed(runnable, 500);
        }
    }

    /**
     * Fills the two logistics lines. A non-empty record supplies its time and context text.
     * Otherwise the carrier name goes on the info line and the tracking number on the time line,
     * each only when present. It then sets the package badge from logistics_count.
     */
    private void getExxpressDataByLocation(com.alibaba.fastjson.JSONObject record) {
        if (EmptyUtils.isNotEmpty(record)) {
            String context = record.getString("context");
            String time = record.getString("time");
            mTvTime.setText(time);
            mTvInfo.setText(context);
        }else {
            if (EmptyUtils.isNotEmpty(logistics_name)) {
                mTvInfo.setText("快递公司: " + logistics_name);
            }
            if (EmptyUtils.isNotEmpty(logistics_sn)) {
                mTvTime.setText("快递单号: " + logistics_sn);
            }
        }

        // Only counts above 1 show the badge, so 0 and 1 both hide it. For example,
        // logistics_count = 3 shows the message with 3 packages.
        if (logistics_count > 1) {
            mTvLogisticsNumber.setText("该订单共" + logistics_count + "个包裹");
            mTvLogisticsNumber.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so no count from an earlier load remains.
            mTvLogisticsNumber.setText("");
            mTvLogisticsNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Requests v1/order/logistics for the given express code and tracking number. It fills the
     * same two lines from the first entry of "items", or uses the carrier and number fallback when
     * "items" is empty. The package badge follows the same rule as getExxpressDataByLocation.
     */
    private void getExxpressData(String expressCode,String logisticsSn) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/logistics")
                .params("express_code", expressCode)
                .params("logistics_sn", logisticsSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject jsonObj = JSON.parseObject(response);

                        com.alibaba.fastjson.JSONObject dataJSON = jsonObj.getJSONObject("data");


                        JSONArray arr = dataJSON.getJSONArray("items");
                        int length = arr.size();
                        final List<MultipleItemEntity> dataList = new ArrayList<>();

                        // An empty "items" array falls back to the stored logistics_name and
                        // logistics_sn, which are the values from the last getData, not the
                        // arguments passed in.
                        if (length > 0) {
                            JSONObject useritemJSON = arr.getJSONObject(0);
                            String context = useritemJSON.getString("context");
                            String time = useritemJSON.getString("time");
                            mTvTime.setText(time);
                            mTvInfo.setText(context);
                        }else {
                            if (EmptyUtils.isNotEmpty(logistics_name)) {
                                mTvInfo.setText("快递公司: " + logistics_name);
                            }
                            if (EmptyUtils.isNotEmpty(logistics_sn)) {
                                mTvTime.setText("快递单号: " + logistics_sn);
                            }
                        }

                        // Same rule as getExxpressDataByLocation: the badge shows only for more
                        // than one package.
                        if (logistics_count > 1) {
                            mTvLogisticsNumber.setText("该订单共" + logistics_count + "个包裹");
                            mTvLogisticsNumber.setVisibility(View.VISIBLE);
                        } else {
                            mTvLogisticsNumber.setText("");
                            mTvLogisticsNumber.setVisibility(View.GONE);
                        }


                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Registered in mCalls in the same way as the detail request.
        mCalls.add(call);

    }


}
