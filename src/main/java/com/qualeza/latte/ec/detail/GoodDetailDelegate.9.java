package com.qualeza.latte.ec.detail;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.widget.FloatPlayerView;
import com.qualeza.latte.ec.widget.floatUtil.FloatWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.ShareTopObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ypx.imagepicker.utils.PStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    public int id_2;


    private Sku mSku;

    private FloatPlayerView mFloatPlayerView;
    private GoodDetailAdapter mAdapter = null;
    private int is_combine_sku = 0;

    private String address_id = "";
    private String full_address = "";
    private String address_name = "";
    private String freight_fee_str = "";



    /**
     * Always returns an entity, which is empty when there is no response or no inner data.
     */
    private MultipleItemEntity buildAddressFee() {
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        // Reads the nested data.data object from the cached detail response; if "data" is missing,
        // the chained getJSONObject throws a NullPointerException.
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data").getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                String mTime = mData.getString("logistics_timeliness");
                entity.setField(CommonOb.MultipleFields.ID, address_id);//地址id
                entity.setField(CommonOb.MultipleFields.TEXT, full_address);//地址
                entity.setField(CommonOb.MultipleFields.PRICE, freight_fee_str);//运费说明
                entity.setField(CommonOb.MultipleFields.TITLE, mTime);//商品物流预期
                entity.setField(CommonOb.MultipleFields.NAME, address_name);//收件人

            }
        }
        return entity;


    }

    /**
     * Returns null, not an empty entity, when there is no response or no inner data, so callers
     * must check for it.
     */
    private MultipleItemEntity buildServiceBz() {
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data").getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                JSONArray mServiceJsonArray = mData.getJSONArray("service_list");
                int mServiceNum = mServiceJsonArray == null ? 0 : mServiceJsonArray.size();
                StringBuffer mSb = new StringBuffer();
                for (int i = 0; i < mServiceNum; i++) {
                    com.alibaba.fastjson.JSONObject mServbj = mServiceJsonArray.getJSONObject(i);
                    String mName = mServbj.getString("name");
                    // Joins service names with " · " and no trailing separator, e.g. "A · B · C";
                    // an empty or missing list gives "".
                    if (i == mServiceNum - 1) {
                        mSb.append(mName);
                    } else {
                        mSb.append(mName).append(" · ");
                    }
                }
                entity.setField(CommonOb.MultipleFields.TEXT, mSb.toString());
                entity.setField(CommonOb.MultipleFields.ID, id_2);
                return entity;
            }
        }
        return null;
    }


    private String mResponse;

    private void getVideoInfo(final String videoUrl) {
        final Call call = RestClient.builder()
                .url(videoUrl + "?vframe/jpg/offset/1|imageInfo")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                            final float mHeight = jsonObject.getFloatValue("height");
                            final float mWidth = jsonObject.getFloatValue("width");
                            final WindowManager windowManager = getWindowManager();
                            mFloatPlayerView = new FloatPlayerView(mContext);
                            mFloatPlayerView.setUrl(videoUrl);
                            float mSmallWidth = AutoSizeUtils.pt2px(mContext, 83);
                            float mSmallHeight = AutoSizeUtils.pt2px(mContext, 166);

                            // Scale the video into the 83x166 pt box while keeping its aspect
                            // ratio: the side with the larger ratio is fitted. For example,
                            // 1080x1920 into 83x166 gives ratios of about 13.0 and 11.6, so the
                            // width stays 83 pt and the height becomes about 147.6 pt in px.
                            float mdW = mWidth / mSmallWidth;
                            float mdH = mHeight / mSmallHeight;
                            if (mdW >= mdH) {
                                mSmallHeight = mHeight / mdW;
                            } else {
                                mSmallWidth = mWidth / mdH;
                            }


                            Resources resources = mContext.getResources();
                            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                            resources.getDimensionPixelSize(resourceId);
                            int mTopBott = getStatusBarTitle();
                            int mTopOss = PStatusBarUtil.getStatusBarHeight(mContext);
                            // The top margin is the title-bar height without the status bar, plus
                            // 24 pt, so the floating window cannot be dragged over the title area.
                            mTopBott = mTopBott - mTopOss;
                            int mLiHd = AutoSizeUtils.pt2px(mContext, 24);
                            int mTB = mTopBott + mLiHd;

                            // Removes any earlier floating window before building a new one, so
                            // only one player window is ever shown.
                            FloatWindow.destroy();

                            FloatWindow
                                    .with(getApplicationContext())
                                    .setView(mFloatPlayerView)
                                    .setWidth((int) mSmallWidth) //设置悬浮控件宽高
                                    .setHeight((int) mSmallHeight + AutoSizeUtils.pt2px(mContext, 18))
                                    .setX(AutoSizeUtils.pt2px(mContext, 284))                   //设置控件初始位置
                                    .setY(AutoSizeUtils.pt2px(mContext, 103))
                                    .setMarginLeft(AutoSizeUtils.pt2px(mContext, 8)) //设置最左边距
                                    .setMarginRight(AutoSizeUtils.pt2px(mContext, 8))//设置最右边距
                                    .setMarginBottom(AutoSizeUtils.pt2px(mContext, 49))//设置下边距
                                    .setMarginTop(mTB)//设置上边距
                                    .setMoveType(3)
                                    .setWindowManager(windowManager)
                                    .setFilter(false)
                                    .setMoveStyle(500L, new BounceInterpolator())
                                    .build();

                            FloatWindow.get().show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })

                .build()
                .get();
        // Calls are tracked in mCalls, presumably so they can be cancelled with the screen.
        mCalls.add(call);
    }

    private void shareStatistic(String id, int type) {
        Call call = RestClient.builder()
                .url("v1/review/stat-share")
                .params("id", id)
                .params("type", type)
                .build()
                .get();
        mCalls.add(call);
    }


    String mSeletedSkuId = "";

    private boolean buyAgainShowStandard(com.alibaba.fastjson.JSONObject mData) {
        // Runs only once per rebuy request: isApplyRebuy is cleared here, so a later call returns
        // false until the flag is set again.
        if (!TextUtils.isEmpty(mSeletedSkuId) && is_out_of_stock == 0 && isApplyRebuy) {
            isApplyRebuy = false;
            // For combined SKUs the dialog opens without preselecting a SKU.
            if (is_combine_sku == 1) {
                showStandardDialogStard();
                return true;
            } else {
                com.alibaba.fastjson.JSONObject jsonobject = null;
                JSONArray mJsonArray = mData.getJSONArray("skuData");
                // With a single SKU it is preselected whatever the stored id is, unless its stock
                // is 0 or less.
                if (mJsonArray.size() == 1) {
                    jsonobject = mJsonArray.getJSONObject(0);
                    int stock = jsonobject.getIntValue("stock");
                    if (stock <= 0) {
                        mSeletedSkuId = "";
                        jsonobject = null;
                    }
                } else if (!TextUtils.isEmpty(mSeletedSkuId)) {
                    // hasMathedSku is true while no match has been found; the stored id is kept
                    // only if a SKU with that id has stock above 0.
                    boolean hasMathedSku = true;
                    int skuArraySize = mJsonArray.size();
                    for (int i = 0; i < skuArraySize; i++) {
                        com.alibaba.fastjson.JSONObject mJosnSku = mJsonArray.getJSONObject(i);
                        String id = mJosnSku.getString("id");
                        int stock = mJosnSku.getIntValue("stock");
                        if (mSeletedSkuId.equals(id) && stock > 0) {
                            jsonobject = mJosnSku;
                            hasMathedSku = false;
                            break;
                        }
                    }

                    if (hasMathedSku) {
                        mSeletedSkuId = "";
                        jsonobject = null;
                    }
                } else {
                    // This branch cannot be reached because the outer check already requires a
                    // non-empty mSeletedSkuId; it just clears the selection.
                    mSeletedSkuId = "";
                    jsonobject = null;
                }
                // A null object resets diffFeeBottom to the goods-level diffFee and leaves mSku as
                // it was.
                initSku(jsonobject);
                showStandardDialogStard();
                return true;
            }
        } else {
            return false;
        }
    }

    private void initSku(com.alibaba.fastjson.JSONObject standObj) {
        if (standObj != null) {
            String properties = standObj.getString("properties");
            mSku = new Sku();
            mSku.setId(standObj.getString("id"));
            mSku.setSellingPrice(standObj.getDoubleValue("shop_price"));
            mSku.setOriginPrice(standObj.getDoubleValue("member_price"));
            mSku.setMainImage(standObj.getString("sku_img"));
            mSku.setStockQuantity(standObj.getIntValue("stock"));
            mSku.setDiffFee(standObj.getDoubleValue("diffFee"));
            mSku.setProperties(properties);
            mSku.setSkuName(standObj.getString("properties_name"));

            List<SkuAttribute> skuAttributes = new ArrayList<>();
            if (!TextUtils.isEmpty(properties)) {
                // properties has the form "k1:v1,k2:v2". Each pair must contain ':' or split1[1]
                // throws ArrayIndexOutOfBoundsException.
                String[] split = properties.split(",");
                for (String attr : split) {
                    String[] split1 = attr.split(":");
                    SkuAttribute skuAttribute = new SkuAttribute();
                    skuAttribute.setKey(split1[0]);
                    skuAttribute.setValue(split1[1]);
                    skuAttributes.add(skuAttribute);
                }
            }
            mSku.setAttributes(skuAttributes);
            // For wholesale goods (isPiFa == 1) the bottom diff fee is not replaced by the SKU's
            // own diffFee.
            if (isPiFa != 1) {
                diffFeeBottom = standObj.getDoubleValue("diffFee");
            }
        } else {
            diffFeeBottom = diffFee;
        }
    }

    int isPiFa = 0;

    private void getCheckReport() {
        Call call = RestClient.builder()
                .url("v1/goods/check-report")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        // Assumes "data" is present in the response; if it is absent, getIntValue
                        // is called on null.
                        com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
                        int num = mData.getIntValue("count");
                        // A count of 0 adds no report card and leaves widgets unchanged.
                        if (num != 0) {
                            MultipleItemEntity mEntity = MultipleItemEntity.builder().build();
                            mEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 10);
                            mEntity.setField(CommonOb.MultipleFields.NUMBER, num);
                            mEntity.setField(CommonOb.MultipleFields.GOODS_ID, mData.getString("goods_id"));
                            JSONArray mJSonArrayItems = mData.getJSONArray("items");
                            int itemNum = mJSonArrayItems == null ? 0 : mJSonArrayItems.size();
                            List<MultipleItemEntity> list = new ArrayList<>();
                            for (int i = 0; i < itemNum; i++) {
                                com.alibaba.fastjson.JSONObject mJSONObjectItems = mJSonArrayItems.getJSONObject(i);
                                MultipleItemEntity reortItem = MultipleItemEntity.builder()
                                        .build();
                                reortItem.setField(CommonOb.MultipleFields.NAME, mJSONObjectItems.getString("name"));
                                reortItem.setField(CommonOb.MultipleFields.TIME, mJSONObjectItems.getString("check_date"));
                                reortItem.setField(CommonOb.MultipleFields.NUMBER, mJSONObjectItems.getIntValue("times"));
                                list.add(reortItem);
                            }

                            mEntity.setField(CommonOb.MultipleFields.LIST, list);
                            int index = -1;
                            // With "go_home" at index 2 the report card is inserted at 3; if there
                            // is no "go_home" it is appended at the end instead.
                            if (widgets.contains("go_home")) {
                                index = widgets.indexOf("go_home") + 1;
                            }


                            // Both branches change mAdapter and widgets in the same way so their
                            // indices stay aligned for the next insertion.
                            if (index != -1) {
                                mAdapter.addData(index, mEntity);
                                widgets.add(index, "detail_good_report");
                            } else {
                                mAdapter.addData(mEntity);
                                widgets.add("detail_good_report");
                            }

                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void getReCommondGood() {
        Call call = RestClient.builder()
                .url("v1/jxdp-goods/list")
                .params("goods_id", id_2)
                .params("type", "one")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
                        // total is the overall count from the server, while only the first group's
                        // goods_list is shown.
                        int total = mData.getIntValue("total");
                        JSONArray mRecommondArray = mData.getJSONArray("out_join_goods");
                        int num = mRecommondArray == null ? 0 : mRecommondArray.size();
                        if (num > 0) {
                            MultipleItemEntity mRoot = MultipleItemEntity.builder()
                                    .setItemType(620)
                                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                    .setField(CommonOb.CommonFields.NUMBER, total)
                                    .build();


                            List<MultipleItemEntity> listArray = new ArrayList<>();
                            com.alibaba.fastjson.JSONObject object = mRecommondArray.getJSONObject(0);
                            JSONArray mArray = object.getJSONArray("goods_list");
                            int length = mArray == null ? 0 : mArray.size();
                            for (int i = 0; i < length; i++) {
                                com.alibaba.fastjson.JSONObject mJsonItem = mArray.getJSONObject(i);
                                if (EmptyUtils.isNotEmpty(mJsonItem)) {
                                    MultipleItemEntity mEntity = MultipleItemEntity.builder()
                                            .setItemType(2223)
                                            .build();

                                    mEntity.setField(CommonOb.CommonFields.TITLE, mJsonItem.getString("title"));
                                    mEntity.setField(CommonOb.MultipleFields.IMAGE_URL, mJsonItem.getString("thumb"));
                                    mEntity.setField(CommonOb.GoodFields.SHOP_PRICE, mJsonItem.getString("display_price"));
                                    mEntity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, mJsonItem.getString("line_price"));
                                    mEntity.setField(CommonOb.GoodFields.ID, mJsonItem.getString("goods_id"));
                                    listArray.add(mEntity);

                                    if (i != length - 1) {
                                        // divider between recommended goods
                                        MultipleItemEntity mLine = MultipleItemEntity.builder()
                                                .setItemType(2224)
                                                .build();
                                        listArray.add(mLine);
                                    }
                                }

                            }


                            mRoot.setField(CommonOb.CommonFields.LIST, listArray);
                            int index_recommond = -1;
                            // Anchors are tried in this order and the first one present wins, e.g.
                            // with "parameter_thumb" at index 4 the recommend card lands at 5 even
                            // if "ai" is also present.
                            if (widgets.contains("parameter_thumb")) {
                                index_recommond = widgets.indexOf("parameter_thumb");
                            } else if (widgets.contains("follow_group")) {
                                index_recommond = widgets.indexOf("follow_group");
                            } else if (widgets.contains("ai")) {
                                index_recommond = widgets.indexOf("ai");
                            } else if (widgets.contains("detail_good_report")) {
                                index_recommond = widgets.indexOf("detail_good_report");
                            } else {
                                index_recommond = widgets.indexOf("go_home");
                            }

                            // indexOf returns the anchor's position and the card goes right after
                            // it; if none of the anchors, not even "go_home", is in widgets,
                            // indexOf gives -1 and this makes it 0, so the card goes at the top.
                            index_recommond++;
                            // The adapter data and widgets are changed together at the same index
                            // so that widgets stays a parallel list of the adapter's items, which
                            // later indexOf lookups depend on.
                            mAdapter.addData(index_recommond, mRoot);
                            widgets.add(index_recommond, "recommend_good");
                        }

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }


    private double diffFee = 0.0;
    private int is_out_of_stock = 0;
    private boolean isApplyRebuy = false;


    private int findServiceTop() {
        int mInsertServiceIndex = -1;
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int dateSize = data == null ? 0 : data.size();
            int insertMathDraw = -1;//匹配中间的位置
            // insertMathDraw keeps the last type-93 row seen before the first 6663 row, because
            // the loop stops at that 6663 row.
            for (int i = 0; i < dateSize; i++) {
                MultipleItemEntity mEntity = data.get(i);
                if (EmptyUtils.isNotEmpty(mEntity)) {
                    int itemType = mEntity.getItemType();
                    if (itemType == 93) {
                        insertMathDraw = i;
                    } else if (itemType == 6663) {
                        mInsertServiceIndex = i;
                        break;
                    }
                }
            }
            // Returns the later of the last type-93 row and the first type-6663 row, or -1 if
            // neither is present or there is no adapter.
            mInsertServiceIndex = Math.max(insertMathDraw, mInsertServiceIndex);
        }
        return mInsertServiceIndex;
    }


    private int findItemTypeByAdapter() {
        int mInsertPosition = -1;
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            int dateSize = data == null ? 0 : data.size();
            int insertMath = -1;//匹配正常的位置
            int insertMathDraw = -1;//匹配中间的位置
            int insertMathGood = -1;//匹配中间的位置
            int findEndInsertPosition = -1;
            for (int i = 0; i < dateSize; i++) {
                MultipleItemEntity mEntity = data.get(i);
                if (EmptyUtils.isNotEmpty(mEntity)) {
                    int itemType = mEntity.getItemType();
                    // The scan stops at the first type-111 row, so rows below it do not affect the
                    // position.
                    if (itemType == 111) {
                        findEndInsertPosition = i + 1;
                        break;
                    } else if (itemType == 909) {
                        insertMathGood = i + 1;
                    } else if (itemType == 37 || itemType == 616) {
                        insertMathDraw = i + 2;
                    } else if (itemType == 93) {
                        insertMath = i + 2;
                    }
                }
            }
            insertMath = Math.max(insertMathDraw, insertMath);
            insertMath = Math.max(insertMath, insertMathGood);
            // Takes the greatest candidate, so a type-111 row (the next position after it) only
            // wins if nothing else lies further down. For example, a 93 row at 5 gives 7 and a 111
            // row at 3 gives 4, so the result is 7. Returns -1 when no known type is found.
            mInsertPosition = Math.max(insertMath, findEndInsertPosition);
        }
        return mInsertPosition;
    }


    /**
     * Returns null when there is no response or no outer data, but returns a ShareTopObject with
     * default zero fields when only the inner data is missing.
     */
    private ShareTopObject getConfigInTopAndSpecial() {
        ShareTopObject mShareTopObject = null;
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                com.alibaba.fastjson.JSONObject mObject = mData.getJSONObject("data");
                mShareTopObject = new ShareTopObject();
                if (EmptyUtils.isNotEmpty(mObject)) {
                    mShareTopObject.in_special_ranking = mObject.getIntValue("in_special_ranking");
                    mShareTopObject.in_today_ranking = mObject.getIntValue("in_today_ranking");
                    mShareTopObject.special_ranking_current = mObject.getIntValue("special_ranking_current");
                    mShareTopObject.today_ranking_current = mObject.getIntValue("today_ranking_current");
                    mShareTopObject.special_ranking_name = mObject.getString("special_ranking_name");
                }
            }
        }
        return mShareTopObject;
    }

    /**
     * Leaves coupItem untouched if any level of the response is missing.
     */
    private void getConfigSepicalShow(MultipleItemEntity coupItem) {
        if (EmptyUtils.isNotEmpty(mResponse)) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(mResponse);
            com.alibaba.fastjson.JSONObject mData = jsonObject.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(mData)) {
                com.alibaba.fastjson.JSONObject mObject = mData.getJSONObject("data");
                if (EmptyUtils.isNotEmpty(mObject)) {

                    coupItem.setField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING, mObject.getIntValue("in_special_ranking"))
                            .setField(CommonOb.Rank_Activity.IN_TODAY_RANKING, mObject.getIntValue("in_today_ranking"))
                            .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT, mObject.getIntValue("special_ranking_current"))
                            .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME, mObject.getString("special_ranking_name"))
                            .setField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT, mObject.getIntValue("today_ranking_current"))
                            .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_ACTIVITY_ID, mObject.getString("special_ranking_activity_id"))
                            .setField(CommonOb.Rank_Activity.TODAY_RANKING_GOODS_TOTAL, mObject.getIntValue("special_ranking_total"))

                    ;
                }
            }
        }


    }


    private double diffFeeBottom = 0.0;
    private List<String> widgets = new ArrayList<>();
}
