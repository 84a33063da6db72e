package com.qualeza.latte.ec.detail;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.adapter.PTDetialDataConvert;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.ui.sku.SkuAttribute;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 *  商品详情
 */
public class GoodDetailDelegate extends BaseEcActivity implements  TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {
    private static final String TAG = "Video info";
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.icon_good_detail_collect)
    IconTextView mIconCollect;
    @BindView(R2.id.tv_good_detail_title_collect)
    AppCompatTextView mTvCollect;
    GoodDetailClickListener mClickListener;
    @BindView(R2.id.tv_release_description)
    TextView mTvReleationDes;
    @BindView(R2.id.iv_release_view)
    ImageView mIvRelationView;
    @BindView(R2.id.layout_relation)
    View mLayoutRelation;
    @BindView(R2.id.icon_release_close)
    IconTextView mTvReleationClose;
    private String mResponse;
    private int mRepaiType;
    private LinearLayoutManager linearLayoutManager;

    String mStandardSelectName = "";
    private int bargainId = 0;
    private PTDetialDataConvert mPTDataConvert = null;
    private GoodDetailAdapter mAdapter = null;
    private List<SkuDataBean> skuDataBeans = new ArrayList<>();
    private int is_cut;
    private double diffFee = 0;
    private double share_fee = 0;
    private String thumb;
    private int single_max;
    private int single_min;
    private int limit_max;
    private double shopPrice;
    private double member_group_price;
    private long preTime;
    private double origanlPrice;
    private String title;
    private int goodsType;
    private int platform_type;
    public int id_2;
    private double storePrice;
    public int group_id;
    public boolean isPt;
    private UserProfile profile = null;
    private int mMemberType = 1;
    private double now_price;
    private int zuNumber = 1;
    private int goodsSaleType = 2;
    private boolean isCollect = false;
    private int is_out_of_stock = 0;
    private int is_replenish_request = 0;
    private int is_coupon_convert = 0;
    private int mRanknum;
    private Sku mSku;

    // 预售时间
    private String goodsSaleTime = "";
    private int is_combine_sku = 0;
    private boolean mIsSupportInsurance;
    private double mInsuranceFee;
    private boolean mIsPlatformGive;
    private double priceDiff;
    private double realBkDiff;

    /**
     * Requests lucky-draw tips for the current goods id_2. A draw row is built when is_draw is
     * true, and a rank row when mRanknum is positive.
     */
    private void getGoodLuckDraw(int updata_event) {
        RestClient.builder()
                .url("v1/lucky-activity/draw-tips")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonRoot = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonRoot.getJSONObject("data");
                        // Nothing is built when the response has no data object.
                        if (EmptyUtils.isNotEmpty(data)) {
                            if (data.getBooleanValue("is_draw")) {
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .build();
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 37);
                                entity.setField(CommonOb.CommonFields.TITLE, data.getString("title"));
                                entity.setField(CommonOb.CommonFields.TEXT, data.getString("best_prize"));
                                entity.setField(CommonOb.MultipleFields.TAG, data.getString("content"));
                                entity.setField(CommonOb.MultipleFields.STATUS, data.getString("tips_title"));
                                entity.setField(CommonOb.CommonFields.ID, data.getString("activity_id"));
                                entity.setField(CommonOb.CommonFields.URL, data.getString("draw_prize_h5_url"));
                                entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                            }
                            /**商品竞价排名*/
                            if (mRanknum > 0) {
                                MultipleItemEntity rankEntity = MultipleItemEntity.builder()
                                        .setItemType(66664)
                                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                        .setField(CommonOb.GoodFields.RANK, mRanknum)
                                        .setField(CommonOb.CommonFields.ID, String.valueOf(id_2))
                                        .build();
                            }
                        }

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(com.alibaba.fastjson.JSONObject response) {
                        super.onError(response);
                    }
                })
                .build()
                .get();
    }

    /**
     * 服务保障信息接口
     */
    private void getGoodsServiceList() {
        Call call = RestClient.builder()
                .url("/v1/goods/service-list")
                .params("goods_id", id_2)
                .raw()
                .success(s -> {
                    // The refresh spinner is stopped before parsing, so it also stops when the
                    // response has no data.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    com.alibaba.fastjson.JSONObject jsonRoot = JSON.parseObject(s);
                    JSONArray dataArr = jsonRoot.getJSONArray("data");
                    List<MultipleItemEntity> lists = new ArrayList<>();
                    // A missing "data" array counts as empty, so no service row is built.
                    int lengh = dataArr == null ? 0 : dataArr.size();
                    if (lengh > 0) {
                        // At most 8 service entries become cells; any extra entries in the
                        // response are dropped.
                        final int loadNum = Math.min(lengh, 8);

                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .build();
                        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 631);
                        entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);

                        for (int i = 0; i < loadNum; i++) {
                            MultipleItemEntity subEntity = MultipleItemEntity.builder()
                                    .build();

                            com.alibaba.fastjson.JSONObject info = dataArr.getJSONObject(i);
                            subEntity.setField(CommonOb.MultipleFields.IMAGE_URL, info.getString("icon"));
                            subEntity.setField(CommonOb.MultipleFields.ID, info.getString("id"));//id
                            subEntity.setField(CommonOb.MultipleFields.TITLE, info.getString("name"));//文本
                            subEntity.setField(CommonOb.MultipleFields.TEXT, info.getString("description"));//文本

                            boolean extend1;
                            // A count that divides by 4 marks every service cell; any other count
                            // marks only the last cell. For example 8 items set EXTEND_1 on all
                            // eight, while 6 items set it on the sixth only.
                            if (loadNum % 4 == 0) {
                                extend1 = true;
                            } else {
                                if (i == loadNum - 1) {
                                    extend1 = true;
                                } else {
                                    extend1 = false;
                                }
                            }
                            subEntity.setField(CommonOb.ExtendFields.EXTEND_1, extend1);
                            lists.add(subEntity);
                        }
                        entity.setField(CommonOb.MultipleFields.LIST, lists);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls along with the other requests of this screen.
        mCalls.add(call);
    }

    /**
     * 拼团详情
     */
    private void getPTDetail() {
        Call call = RestClient.builder()
                .url("v1/group-buy-new/detail")
                .loader(mContext)
                .params("group_id", group_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        getAIInfo();
                        // Coupon display is requested for every goods type except 25.
                        if (goodsType != 25) {
                            getCouponDisplay(0);
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        mResponse = response;

                        // A new layout manager and data converter are made on every response, so a
                        // refresh rebuilds the list from scratch.
                        linearLayoutManager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        mPTDataConvert = new PTDetialDataConvert();
                        mPTDataConvert.setJsonData(response);
                        com.alibaba.fastjson.JSONObject jsonRoot = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonRoot.getJSONObject("data");
                        //商品素材数据
                        data.getJSONObject("good_detail").getJSONArray("goods_material");
                        com.alibaba.fastjson.JSONObject pre_sale_im = data.getJSONObject("pre_sale_im");

                        if (pre_sale_im != null) {
                            pre_sale_im.getIntValue("switch");//判断有没有客服
                        }
                        // An ended group-buy shows a message and closes the screen before any view
                        // or field below is filled.
                        if (data.getIntValue("is_active_finish") == 1) {
                            showMessage("该拼团活动已结束");
                            finish();
                            return;
                        }

                        com.alibaba.fastjson.JSONObject detal = data.getJSONObject("good_detail");
                        /**配套关联**/
                        if (detal.getIntValue("relation_switch") == 1) {
                            JSONArray relationItemsData = detal.getJSONArray("relation_items");
                            if (relationItemsData != null && relationItemsData.size() > 0) {
                                com.alibaba.fastjson.JSONObject relationItems = relationItemsData.getJSONObject(0);
                                final int goodsId = relationItems.getIntValue("goods_id");
                                final String description = relationItems.getString("description");
                                final String thumb = relationItems.getString("thumb");
                                mTvReleationDes.setText(description);
                                ImageShowUtils.load(mContext, mIvRelationView, thumb, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                                mLayoutRelation.setVisibility(View.VISIBLE);
                                mLayoutRelation.setOnClickListener(view -> ARouter.getInstance().build("/good/detail").withInt("id", goodsId).navigation());
                                mTvReleationClose.setOnClickListener(view -> {
                                    mLayoutRelation.setVisibility(View.GONE);
                                });
                            } else {
                                mLayoutRelation.setVisibility(View.GONE);
                            }

                        } else {
                            mLayoutRelation.setVisibility(View.GONE);
                        }
                        preTime = detal.getLongValue("format_start_time");//预售时间
                        mIsSupportInsurance = detal.getBooleanValue("is_support_insurance");
                        mInsuranceFee = detal.getDoubleValue("insurance_fee");
                        mIsPlatformGive = detal.getBooleanValue("is_give_insurance");

                        com.alibaba.fastjson.JSONObject groupBasic = data.getJSONObject("group_basic");
                        platform_type = detal.getIntValue("platform_type");
                        // id_2 is replaced by the goods id from group_basic. Later requests that
                        // send goods_id, such as the service list and lucky draw calls, use this
                        // value.
                        id_2 = groupBasic.getIntValue("good_id");
                        String video = detal.getString("video");

                        is_out_of_stock = detal.getIntValue("is_out_of_stock");
                        is_combine_sku = detal.getIntValue("is_combine_sku");
                        // Combined-SKU goods load their SKU data with an extra request started
                        // from here.
                        if (is_combine_sku == 1) {
                            getSkuDatas();
                        }
                        is_replenish_request = detal.getIntValue("is_replenish_request");

                        diffFee = detal.getDoubleValue("diffFee");
                        share_fee = detal.getDoubleValue("diffFee");
                        is_coupon_convert = detal.getIntValue("is_coupon_convert");
                        thumb = detal.getString("thumb");
                        single_max = detal.getIntValue("single_max");
                        // A zero or absent single_min is raised to 1, so the minimum purchase
                        // count is never below one. It is read from the top-level data object,
                        // while single_max and limit_max come from good_detail.
                        single_min = data.getIntValue("single_min") == 0 ? 1 : data.getIntValue("single_min");
                        limit_max = detal.getIntValue("limit_max");
                        shopPrice = detal.getDoubleValue("shop_price");
                        storePrice = detal.getDoubleValue("store_price");
                        origanlPrice = detal.getDoubleValue("market_price");
                        title = detal.getString("title");
                        goodsType = detal.getIntValue("goods_type");
                        member_group_price = groupBasic.getDoubleValue("member_group_price");
                        double store_group_price = groupBasic.getDoubleValue("store_group_price");
                        double partner_group_price = groupBasic.getDoubleValue("partner_group_price");
                        mClickListener.setIs_coupon_convert(is_coupon_convert);
                        mClickListener.setPt(isPt);
                        // Parsing errors in this block are printed and ignored, so the adapter
                        // setup further down still runs. Fields not reached before the exception
                        // keep their earlier values.
                        try {
                            zuNumber = data.getJSONObject("good_detail").getIntValue("zu_num");
                            // goods_sale_type falls back to 2 when the key is absent.
                            if (groupBasic.containsKey("goods_sale_type")) {
                                goodsSaleType = groupBasic.getIntValue("goods_sale_type");
                            } else {
                                goodsSaleType = 2;
                            }
                            goodsSaleTime = groupBasic.getString("goods_pre_sale_time");

                            // The price difference is worked out from the member type and the
                            // store, shop and market prices just read. This means those three
                            // fields must be set before this call.
                            priceDiff = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, storePrice, shopPrice, origanlPrice);

                            realBkDiff = groupBasic.getDoubleValue("display_decrease_price");
                            getGoodsType();
                            showButtons();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The adapter is built here only when bargainId is 0. With any other
                        // value, mAdapter keeps whatever was assigned earlier, and the calls below
                        // expect it to be non-null.
                        if (bargainId == 0) {
                            mPTDataConvert.setUserProfile(profile);
                            mAdapter = GoodDetailAdapter.create(mPTDataConvert.convert());
                            mAdapter.setPt(true);
                        }

                        mRecyclerView.setAdapter(mAdapter);

                        // Goods with platform_type 3 pass mRepaiType to the adapter; all other
                        // goods pass mMemberType.
                        mAdapter.setMemberType(GoodDetailDelegate.this.platform_type == 3 ? mRepaiType : mMemberType);
                        mAdapter.setDelegate(GoodDetailDelegate.this);
                        mAdapter.setLisener(new GoodDetailMaterialAdapter.OnDownLisener() {
                            @Override
                            public void downPicAndVideo1(String name, List<String> video, List<String> list) {
                                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                                        .request(new PermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // Downloading starts only when every requested
                                                // permission is granted.
                                                if (all) {

                                                    downPicAndVideo(video, list);
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                super.onDenied(permissions, never);
                                            }
                                        });
                            }
                        });

                        is_cut = data.getIntValue("is_can");
                        // The collect state comes only from is_collect == 1; any other value shows
                        // the uncollected icon and text.
                        isCollect = detal.getIntValue("is_collect") == 1;
                        if (isCollect) {
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-7b8}");
                            mIconCollect.setTextColor(Color.parseColor("#FAAD14"));

                        } else {
                            mTvCollect.setText("收藏");
                            mIconCollect.setText("{icon-7b5}");
                            mIconCollect.setTextColor(ContextCompat.getColor(mContext, com.qualeza.latte.ec.R.color.ec_color_text_202124));

                        }

                        JSONArray skuData = detal.getJSONArray("skuData");
                        // The SKU array goes back through a JSON string so that fastjson can bind
                        // it to SkuDataBean. A missing skuData gives a null or empty list,
                        // depending on fastjson.
                        skuDataBeans = com.alibaba.fastjson.JSONObject.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(skuData), SkuDataBean.class);
                        // bargain_data is read only when a bargain id is set. If the response then
                        // lacks that object, this line throws.
                        if (bargainId != 0) {
                            com.alibaba.fastjson.JSONObject bargain_data = data.getJSONObject("bargain_data");
                            now_price = bargain_data.getDoubleValue("now_price");
                        }
                        // A preselected spec string reopens the spec dialog only when the goods
                        // are in stock. The string must look like "key:value,key:value"; an item
                        // without a colon makes temp2[1] throw.
                        if (!TextUtils.isEmpty(mStandardSelectName) && is_out_of_stock == 0) {
                            mSku = new Sku();
                            mSku.setSkuName(mStandardSelectName);
                            List<SkuAttribute> attributes = new ArrayList<>();
                            if (!TextUtils.isEmpty(mStandardSelectName)) {
                                String[] temp = mStandardSelectName.split(",");
                                for (String item : temp) {
                                    String[] temp2 = item.split(":");
                                    SkuAttribute attribute = new SkuAttribute();
                                    attribute.setKey(temp2[0]);
                                    attribute.setValue(temp2[1]);
                                    attributes.add(attribute);
                                }

                            }
                            mSku.setAttributes(attributes);
                            showStandardDialogStard();
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls along with the other requests of this screen.
        mCalls.add(call);
    }

}
