package com.qualeza.latte.ec.detail;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.GoodMedicineObject;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.config.trace.ShareTraceUtil;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.GoodDetailParamPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {
    private int goodsType;
    public String scene;
    public String source;
    public int group_id;
    @BindView(R2.id.iv_collect)
    IconTextView mIconCollect;
    @BindView(R2.id.layout_buy)
    ShapeLinearLayout mLayoutBuy;
    @BindView(8418)
    ShapeTextView mTvAddCart;
    @BindView(8494)
    AppCompatTextView mTvBuy;
    @BindView(8543)
    AppCompatTextView mTvCollect;

    public int id_2;
    //是否是批发商品
    int isPiFa=0;
    public boolean isInitPopSku=true;
    /**
     * 砍价ID
     **/
    private int bargainId=0;
    private GoodDetailAdapter mAdapter = null;
    private UserProfile profile = null;
    private int mMemberType = 1;
    private int zuNumber = 1;
    private String mShareName = "";
    private String mShareAvatar = "";
    /**
     * 统计sku使用
     */
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder()
            .build();
    private boolean isCollect = false;


    private int is_single_buy = 1;
    private int mGoodType = 3;

    private int is_combine_sku = 0;
    private String pinParam = "";
    private List<String> widgets = new ArrayList<>();
    private int form = 1;
    private String address_id = "";
    private List<MultipleItemEntity> skuImageItemArray = new ArrayList<>();
    GoodStandardPop goodSkuPop = null;
    GoodStandardWithMutilPopV goodSkuMutilPop = null;

    private int platform_type;

    public void initSkuDialog() {
        // For goods type 25 opened with form 2 the SKU pop is never built, and isInitPopSku stays
        // true.
        if (this.goodsType == 25 && this.form == 2) {
            return;
        }
        // The pop has to exist before the lines below, because they read goodSkuMutilPop or
        // goodSkuPop to get the SKU state.
        showStandardDialog(false,true,false);
        // Cleared only after the pop has been built, so the setup runs once.
        isInitPopSku = false;
        if (this.is_combine_sku == 1) {
            //组合商品
            int index = widgets.indexOf("sku_image");
            if (index != -1) {
                MultipleItemEntity item = mAdapter.getItem(index);
                // Combination goods mark disabled entries by list position. Entry i is flagged
                // when i is in the list, for example list [0, 2] greys out the first and third
                // images.
                List<Integer> unEnableAttrList = goodSkuMutilPop.getUnEnableAttrList();
                if (unEnableAttrList != null && unEnableAttrList.size() > 0) {
                    List<MultipleItemEntity> skuItems = item.getField("sku_images");
                    for (int i = 0; i < skuItems.size(); i++) {
                        MultipleItemEntity itemEntity = skuItems.get(i);
                        itemEntity.setField(CommonOb.MultipleFields.NUMBER, unEnableAttrList.contains(i));
                        skuItems.set(i, itemEntity);
                    }
                    item.setField("sku_images", skuItems);
                    mAdapter.setData(widgets.indexOf("sku_image"), item);
                }
            }
        } else {
            // Needs SKU images and a "sku_image" row. Without the row, indexOf returns -1 and
            // getItem would get a position that does not exist.
            if (skuImageItemArray != null && skuImageItemArray.size() > 0 && widgets.indexOf("sku_image") != -1) {
                MultipleItemEntity item = mAdapter.getItem(widgets.indexOf("sku_image"));

                // A preselected SKU moves the banner to SKU mode (index 1, type 2) and highlights
                // the first SKU image.
                if (goodSkuPop.getSku().isSelected()) {
                    MultipleItemEntity bannerItem = mAdapter.getItem(widgets.indexOf("banner"));
                    bannerItem.setField("banner_sku_index",1);
                    bannerItem.setField("banner_type",2);
                    mAdapter.setData(widgets.indexOf("banner"),bannerItem);
                    List<MultipleItemEntity> skuItems = item.getField("sku_images");
                    MultipleItemEntity itemEntity = skuItems.get(0);
                    itemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                    skuItems.set(0, itemEntity);
                    item.setField("sku_images", skuItems);
                }
                // Single goods mark disabled entries by a "goodsId_skuId" key. For example, goods
                // 12 with SKU 34 is disabled when the list holds "12_34".
                List unEnableAttrList = goodSkuPop.getUnEnableAttrList();
                if (unEnableAttrList.size() > 0) {
                    List<MultipleItemEntity> skuItems = item.getField("sku_images");
                    if (skuItems != null) {
                        for (int i = 0; i < skuItems.size(); i++) {
                            MultipleItemEntity itemEntity = skuItems.get(i);
                            String goodsId = itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                            String goodsSkuId = itemEntity.getField(CommonOb.MultipleFields.ID);
                            itemEntity.setField(CommonOb.MultipleFields.NUMBER, unEnableAttrList.contains(goodsId + "_" + goodsSkuId));
                            skuItems.set(i, itemEntity);
                        }
                        item.setField("sku_images", skuItems);
                    }
                }
                mAdapter.setData(widgets.indexOf("sku_image"), item);
            }
        }


    }

    private boolean isOnSaveInstanceState;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before calling super. Other code can use it to tell that the state is already being
        // saved.
        isOnSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the cart request as a raw POST. On success it records the trace and broadcasts
     * "cart_num", then reloads the cart count so the badge matches the server.
     */
    private void addCard(int number, int skuId) {
        Call call = RestClient.builder()
                .url("v1/cart/join-add")
                .loader(mContext)
                .params("goods_id", id_2)
                .params("num", number)
                .params("sku_id", skuId)
                .params("is_insurance", mInsurance)
                .params("is_can_wholesale", isPiFa)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("加入购物车成功");
                        ShareTraceUtil.goodAction(id_2, "add");
                        EventBus.getDefault().post(new MessageEvent<String>("cart_num", "加入购物车成功"));
                        getCartNumber();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // Every call is kept in mCalls with the screen's other requests.
        mCalls.add(call);
    }


    private void getShareMemberInfo() {
        Call call = RestClient.builder()
                .url("v1/member/get-belong-store")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        mShareAvatar = jsonObject.getString("avatar");
                        mShareName = jsonObject.getString("nickname");
                        String detail_store_desc = jsonObject.getString("detail_store_desc");
                        // The store row is updated only when the page has a "go_home" widget. Its
                        // position comes from the widgets list.
                        if (widgets.contains("go_home")) {
                            MultipleItemEntity goHomeItem = mAdapter.getItem(widgets.indexOf("go_home"));
                            goHomeItem.setField(CommonOb.MultipleFields.BANNERS, mShareAvatar)
                                    .setField(CommonOb.MultipleFields.NAME, mShareName)
                                    .setField(CommonOb.ExtendFields.EXTEND_98,detail_store_desc);
                            mAdapter.setData(widgets.indexOf("go_home"), goHomeItem);
                        }
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // If the store lookup fails, the local user profile is used as the share
                        // identity. Any exception is swallowed, so the name and avatar keep their
                        // earlier values, which are "" at first.
                        try {
                            profile = DataBaseUtil.getUserInfo();
                            mShareAvatar = profile.getAvatar();
                            mShareName = profile.getName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void checkSku(BasePopupWindow pop, int skuId, int number, boolean isLeft) {
        //先校验sku，再加入购物车或去下单
        statisticItem.setField(CommonOb.CommonFields.ID, id_2);
        statisticItem.setField(CommonOb.MultipleFields.GOODS_ID, skuId);
        // Statistics: type 3 logs add-to-cart or buy depending on isLeft. Type 4 logs nothing.
        // Every other type logs buy, even when isLeft is true.
        switch (mGoodType) {
            case 3:
                if (isLeft) {  //是不是加入购物车
                    addCollection("goods_detail", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(statisticItem,
                            number), TimeUtils.getNowMills());
                } else {
                    addCollection("goods_detail", StatisticAction.ACTION_BUY, DataCoverUtil.coverToJson_actionAddCard(statisticItem,
                            number), TimeUtils.getNowMills());
                }
                break;
            case 4:
                break;
            default:
                addCollection("goods_detail", StatisticAction.ACTION_BUY, DataCoverUtil.coverToJson_actionAddCard(statisticItem,
                        number), TimeUtils.getNowMills());
                break;
        }

        Call call = RestClient.builder()
                .url("v1/goods/ajax-sku")
                .loader(mContext)
                .params("id", id_2)
                .params("skuId", skuId)
                .params("num", number)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The SKU pop is closed before any navigation, so it does not stay on top
                        // of the next screen.
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        // Types 5, 8, 9, 10, 13 and any unlisted type do nothing after a passing
                        // check.
                        switch (mGoodType) {
                            case 3:
                            case 4:
                                if (isLeft) {//是不是加入购物车
                                    addCard(number, skuId);
                                } else {
                                    // Buying checks the combination quantity. Adding to the cart
                                    // does not.
                                    if (isZuNumberCheckPass(number)) {
                                        // An empty address_id is sent as 0. Any other value must
                                        // parse as an int.
                                        startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                    }
                                }
                                break;
                            case 5:
                                break;
                            case 7:
                                startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), skuId, number, true, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                break;
                            case 8:
                            case 9:
                            case 10:
                                break;
                            case 11:
                            case 12:
                                // is_single_buy was set in onBuyClick from group_id. When it is 0,
                                // the order opens as a group order using group_id.
                                if (is_single_buy == 1) {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));

                                } else {
                                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, "open", group_id, 3, 0, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));

                                }
                                break;
                            case 13:
                                break;
                            case 15:
                            case 16:
                                // Types 15 and 16 go to the drug question page with the order
                                // data, not straight to order confirmation.
                                GoodMedicineObject goodMedicineObject = new GoodMedicineObject();
                                goodMedicineObject.goodsId = String.valueOf(id_2);
                                goodMedicineObject.skuId = skuId;
                                goodMedicineObject.number = number;
                                goodMedicineObject.scene = scene;
                                goodMedicineObject.source = source;
                                goodMedicineObject.mInsurance = mInsurance;
                                ARouter.getInstance().build("/activity/main/drug/qa/info")
                                        .withObject("data", goodMedicineObject)
                                        .navigation();
                                break;
                            case 17:
                            case 18:
                            case 19:
                                if (isLeft) {//是不是加入购物车
                                    addCard(number, skuId);
                                } else {
                                    if (isZuNumberCheckPass(number)) {
                                        // If the group parameter is empty, the user can wait or
                                        // buy alone. Buying alone opens a normal order without
                                        // pinParam.
                                        if (TextUtils.isEmpty(pinParam)) {
                                            //查看拼团参数是有为空拼团参数，为空，提示拼团参数获取错误
                                            new AlertDialog.Builder(mContext)
                                                    .setMessage("拼团参数获取错误，请稍后再试，或者不拼团直接购买")
                                                    .setNegativeButton("稍后再试", null)
                                                    .setPositiveButton("不拼团，直接购买", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                                        }
                                                    }).create().show();
                                        } else {
                                            startActivity(OrderSureDelegate.newInstance(mContext, pinParam, 1, String.valueOf(id_2), bargainId, skuId, number, scene, source, mInsurance, EmptyUtils.isEmpty(address_id) ? 0 : Integer.valueOf(address_id), isPiFa));
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 购买数量需要为组合数量的倍数
     */
    private boolean isZuNumberCheckPass(int number) {
        // The quantity must be a multiple of zuNumber. zuNumber starts at 1, so any quantity
        // passes until it is changed. For example, with zuNumber 3, 6 passes and 7 shows the
        // message.
        if (number % zuNumber == 0) {
            return true;
        } else {
            showMessage("组合商品，购买数量需要为" + zuNumber + "的倍数");
            return false;
        }
    }


    public void showParams(String goodsName, MultipleItemEntity itemEntity) {
        //商品参数
        List<MultipleItemEntity> paramsItem = itemEntity.getField(CommonOb.GoodFields.PARAMS);
        new GoodDetailParamPop(mContext, goodsName, paramsItem).showPopupWindow();
    }

    /**
     * Opens the share page for this goods item with its wholesale flag.
     */
    @OnClick(R2.id.tv_pin)
    void onClickPin() {
        ARouter.getInstance().build("/share/platform")
                .withInt("id", id_2)
                .withInt("isPiFa", isPiFa)
                .withInt("type", 5)
                .withInt("souce", 1)
                .withInt("material", 1)
                .navigation();
    }

    @OnClick(R2.id.layout_buy)
    void onBuyClick(View view) {
        // Once a group has been opened (group_id > 0), the single purchase path is closed.
        if (group_id > 0) {
            //开启过团购 就不能单独购买了
            is_single_buy = 0;
        } else {
            is_single_buy = 1;
        }
        // Type 1 shows the restock prompt. Type 2 sends a restock request. Types 9 and 10 go to
        // presale. Type 4 picks its dialog mode from platform and member state. All other types
        // open the normal SKU dialog.
        switch (mGoodType) {
            case 1:
                showGetMoreApply();
                break;
            case 2:
                replenishment();
                break;
            case 4:
                // The first dialog flag is used only for platform 2 with member type 1, or
                // platform 3 with mRepaiType 1.
                if ((platform_type == 2 && mMemberType == 1) ||(platform_type == 3&& mRepaiType == 1 )) {
                    showStandardDialog(true,false,false);
                } else {
                    showStandardDialog(false,false,false);
                }
                // Type 4 always buys singly, even after the group_id check above.
                is_single_buy = 1;
                break;
            // Falls through to case 10, so both presale types share one path.
            case 9:
                //预售
            case 10:
                preSale();
                break;
            default:
                showStandardDialog(false,false,false);
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //替换旧的intent
        setIntent(intent);
    }

    private int mInsurance;
    private int mRepaiType;

    @Override
    public int setLayout() {
        return R.layout.delegate_good_detail;
    }


    private void replenishment() {
        Call call = RestClient.builder()
                .url("v1/goods/replenish-request")
                .loader(mContext)
                .params("goods_id", id_2)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A successful restock request switches the page to type 1. The next tap
                        // on buy then shows the restock prompt instead of sending the request
                        // again.
                        showGetMoreApply();
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        //1.已收藏
                        if (jsonObject.getIntValue("is_collect") == 1) {
                            isCollect = true;
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-7b8}");
                            mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                            EventBus.getDefault().post(new MessageEvent<String>("collect_change", "hhh"));
                        }
                        mGoodType = 1;
                        mTvBuy.setText("已请求补货");
                        mLayoutBuy.setVisibility(View.VISIBLE);
                        mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                        // After a restock request only the buy area stays visible, and it now
                        // reads "已请求补货".
                        mTvAddCart.setVisibility(View.GONE);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Returns the live list, not a copy. Changing it moves the key-to-position mapping used above.
     */
    public List<String> getWidgets() {
        return widgets;
    }
}
