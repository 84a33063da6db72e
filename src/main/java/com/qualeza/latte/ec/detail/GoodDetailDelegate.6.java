package com.qualeza.latte.ec.detail;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.ServiceGoods;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Product detail screen. Each successful detail response rebuilds the whole list, including the
 * adapter, the layout manager and the touch listener, so a pull-to-refresh or a reload starts from
 * a clean state instead of appending to the previous one.
 */
public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    @BindView(4648)
    ConstraintLayout click_ping;
    @BindView(4650)
    ImageView click_sign;
    @BindView(R2.id.re_good_detail_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.icon_good_detail_collect)
    IconTextView mIconCollect;
    @BindView(R2.id.tv_good_detail_collect)
    AppCompatTextView mTvCollect;
    @BindView(5401)
    ConstraintLayout mIconServiceCl;
    @BindView(5404)
    ConstraintLayout mIconShareCl;
    @BindView(5468)
    IconTextView mTvReleationClose;
    ServiceGoods goods;
    private JSONArray couponList;
    long formartTimeNew;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.iv_relation_goods)
    ImageView mIvRelationView;
    @BindView(R2.id.layout_relation_goods_right)
    View mLayoutRelation;
    @BindView(R2.id.tv_relation_goods_desc)
    TextView mTvReleationDes;
    long formartTimePifa;
    com.alibaba.fastjson.JSONObject mDetail;
    GoodDetailClickListener mClickListener;
    String mSeletedSkuId = "";
    private GoodDetailSharePop pop = null;
    int goodsSaleTypeNew;
    int isPiFa = 0;        //是否可批发
    public int id_2;
    protected String cpn_info;
    private long preTime;
    public ShareObject shareObject;
    @BindView(R2.id.tv_creit_info)
    TextView tvCreitInfo;
    public int seckill_id;
    MultipleItemEntity rankGoupon;
    private int bargainId = 0;
    private LinearLayoutManager linearLayoutManager;
    private GoodDetailAdapter mAdapter = null;
    private List<SkuDataBean> skuDataBeans = new ArrayList<>();
    private double diffFee = 0.0;
    private double share_fee = 0.0;
    private int mMemberType = 1;
    private int mRepaiType;
    private int platform_type;
    /**
     * Stays at 1 unless a response carries "zu_num", and keeps its last value across reloads when
     * a later response omits the key.
     */
    private int zuNumber = 1;
    private int goodsSaleType = 2;
    private int goodsType;
    private int firstOrderDiscount;
    private int virtualPreferentialSwitch;
    private String logistics_timeliness;
    private int isCredit;
    private boolean isNotShowStandard;
    private int is_cut;
    private int is_prescription;
    private int single_max;
    private int single_min;
    private int limit_max;
    private double mInsuranceFee;
    private boolean mIsPlatformGive;
    private boolean mIsSupportInsurance;
    private int mRanknum;
    private String mVideoUrl;
    private double now_price;
    private double origanlPrice;
    private double partner_price;
    private double shopPrice;
    private double storePrice;
    private double showShopFirstOrderFee;
    private double showStoreFirstOrderFee;
    private String skuImageAttrId;
    private int supplier_description_switch;
    private String thumb;
    private String title;
    private long userId;
    private String mResponse;
    private int is_no_reason = 0;
    private String return_remark = "";
    private boolean isCollect = false;
    private int is_out_of_stock = 0;
    private int is_replenish_request = 0;
    private int is_coupon_convert = 0;
    private int is_enough_integral = 1;
    private int is_integral = 0;
    private int need_integral = 0;
    GoodMaterialConverObject shareData = new GoodMaterialConverObject();
    private int serviceCode = 0;                                    //0关闭 1开启
    private String goodsSaleTime = "";
    private double diffFeeBottom = 0.0;
    private int is_combine_sku = 0;
    private List<String> widgets = new ArrayList<>();
    private int form = 1;
    private MultipleItemEntity wdBeanShareItem = null;
    private boolean isShowWxSq = false;
    private String choose_pro = "";
    private List<String> skuImageArray = new ArrayList<>();
    private List<MultipleItemEntity> skuImageItemArray = new ArrayList<>();

    /**
     * Requests the goods detail for id_2 and builds every list section from the response, in
     * display order. Several follow-up requests are started from here for the coupon,
     * recommendation and sharing data. The call is registered in mCalls.
     */
    private void getDetail() {

        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", id_2)
                .params("api_version", "3.2")
                .params("bargain_id", bargainId)
                .params("seckill_id", seckill_id)
                .params("is_can_wholesale", isPiFa).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        getAIInfo();
                        // Both image lists are filled again below from this response. Without
                        // clearing them, each refresh would append a second copy of every SKU
                        // image.
                        skuImageArray.clear();
                        skuImageItemArray.clear();
                        // The old listener must be removed before a new one is added. Otherwise
                        // every refresh would stack another listener, and a single tap would be
                        // handled several times.
                        if (mClickListener != null) {
                            mRecyclerView.removeOnItemTouchListener(mClickListener);
                        }
                        mClickListener = new GoodDetailClickListener(GoodDetailDelegate.this);
                        mRecyclerView.addOnItemTouchListener(mClickListener);

                        // Ends the pull-to-refresh animation as soon as any response arrives,
                        // before parsing. If parsing later throws, the spinner is still stopped.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // A new adapter is built for every response and only attached at
                        // setAdapter further down. Until then the RecyclerView keeps showing the
                        // previous adapter's rows.
                        mAdapter = GoodDetailAdapter.create(new ArrayList<>());
                        mResponse = response;
                        linearLayoutManager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(linearLayoutManager);
                        // The payload is nested twice: "data" holds "all", and all.data holds the
                        // goods fields. Top-level flags such as member_type and goods_sale_type
                        // are read from "all", and per-goods fields are read from "detail".
                        com.alibaba.fastjson.JSONObject all = com.alibaba.fastjson.JSONObject.parseObject(response).getJSONObject("data");
                        com.alibaba.fastjson.JSONObject detail = all.getJSONObject("data");
                        isPiFa = detail.getIntValue("is_can_wholesale");
                        mAdapter.setMemberType((platform_type == 3) ? mRepaiType : mMemberType);
                        mAdapter.setDelegate(GoodDetailDelegate.this);
                        platform_type = detail.getIntValue("platform_type");
                        mMemberType = all.getIntValue("member_type");
                        mDetail = detail;
                        thumb = detail.getString("thumb");
                        // Any exception while building the SKU images is printed and skipped. The
                        // rest of the page still renders with whatever images were collected up to
                        // that point.
                        try {
                            //sku规格图
                            com.alibaba.fastjson.JSONObject sku_imgs = detail.getJSONObject("sku_imgs");
                            if (sku_imgs != null && sku_imgs.size() > 0) {
                                JSONArray properties = detail.getJSONArray("properties");
                                String sku_img_attr_id = detail.getString("sku_img_attr_id");
                                skuImageAttrId = sku_img_attr_id;
                                if (properties != null && properties.size() > 0) {
                                    for (int i = 0; i < properties.size(); i++) {
                                        com.alibaba.fastjson.JSONObject property = properties.getJSONObject(i);
                                        String attr_id = property.getString("attr_id");
                                        // Only the property whose attr_id matches sku_img_attr_id
                                        // produces image entries. The other properties are ignored
                                        // here.
                                        if (attr_id.equals(sku_img_attr_id)) {
                                            JSONArray values = property.getJSONArray("values");
                                            if (values != null && values.size() > 0) {
                                                for (int j = 0; j < values.size(); j++) {
                                                    com.alibaba.fastjson.JSONObject value = values.getJSONObject(j);
                                                    String attribute_id = value.getString("attribute_id");
                                                    MultipleItemEntity entity = MultipleItemEntity.builder()
                                                            .setItemType(73)
                                                            .build();
                                                    // Each value always adds exactly one URL to
                                                    // skuImageArray and one entity to skuImageItemArray,
                                                    // so both lists stay index-aligned. A value with no
                                                    // entry or an empty thumb list falls back to the
                                                    // goods main thumb.
                                                    if (sku_imgs.containsKey(attribute_id)) {
                                                        JSONArray skuThumbs = sku_imgs.getJSONObject(attribute_id).getJSONArray("thumb");
                                                        if (skuThumbs != null && skuThumbs.size() > 0) {
                                                            String url = skuThumbs.getString(0);
                                                            skuImageArray.add(url);
                                                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, url);
                                                        } else {
                                                            skuImageArray.add(thumb);
                                                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                                        }
                                                    } else {
                                                        skuImageArray.add(thumb);
                                                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                                    }
                                                    entity.setField(CommonOb.MultipleFields.ID, attribute_id);
                                                    entity.setField(CommonOb.MultipleFields.GOODS_ID, attr_id);
                                                    entity.setField(CommonOb.MultipleFields.NUMBER, false);
                                                    //是否选中
                                                    entity.setField(CommonOb.MultipleFields.STATUS, properties.size() == 1 && values.size() == 1);
                                                    entity.setField(CommonOb.ExtendFields.EXTEND_99, false);
                                                    entity.setField(CommonOb.MultipleFields.NAME, value.getString("attribute_value"));
                                                    entity.setField(CommonOb.ExtendFields.EXTEND_81, value.getJSONArray("label"));
                                                    skuImageItemArray.add(entity);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // showCouponShare runs right after cpn_info is set, so it sees this
                        // response's coupon info.
                        couponList = all.getJSONArray("helper_popup_img");
                        cpn_info = all.getString("cpn_info");
                        showCouponShare();
                        virtualPreferentialSwitch = detail.getIntValue("virtual_preferential_switch");              //虚拟商品开关         0关闭  1开启
                        firstOrderDiscount = detail.getIntValue("is_first_order_discount");
                        int relation_switch = detail.getIntValue("relation_switch");                                //商品关联开关         0关闭  1开启
                        logistics_timeliness = detail.getString("logistics_timeliness");
                        // The related-goods bar shows only the first relation item. It is hidden
                        // when the switch is off or the list is empty, so a bar from an earlier
                        // response never lingers.
                        if (relation_switch == 1) {
                            JSONArray relation_items = detail.getJSONArray("relation_items");
                            if (relation_items != null && relation_items.size() > 0) {
                                com.alibaba.fastjson.JSONObject relation = relation_items.getJSONObject(0);
                                int goods_id = relation.getIntValue("goods_id");
                                String description = relation.getString("description");
                                String thumb = relation.getString("thumb");
                                mTvReleationDes.setText(description);
                                ImageShowUtils.load(mContext, mIvRelationView, thumb, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                                mLayoutRelation.setVisibility(View.VISIBLE);
                                // goods_id is captured per response, so after a refresh the bar
                                // opens the newly related goods.
                                mLayoutRelation.setOnClickListener(view -> ARouter.getInstance().build("/good/detail")
                                        .withInt("id", goods_id)
                                        .navigation());
                                // Closing only hides the bar for now. The next response that has
                                // relation items shows it again.
                                mTvReleationClose.setOnClickListener(view -> mLayoutRelation.setVisibility(View.GONE));
                            } else {
                                mLayoutRelation.setVisibility(View.GONE);
                            }
                        } else {
                            mLayoutRelation.setVisibility(View.GONE);
                        }

                        goodsType = detail.getIntValue("goods_type");
                        if (goodsType == 25) {
                            showMyBeanJf();
                        }

                        // A local copy that defaults to 2 when "goods_sale_type" is absent. It is
                        // stored into the field of the same name at line 284, after the countdown
                        // time is chosen.
                        int goodsSaleTypeNew = 2;
                        if (all.containsKey("goods_sale_type")) {
                            goodsSaleTypeNew = all.getIntValue("goods_sale_type");
                        }

                        // The server sends times in seconds and they are scaled to milliseconds.
                        // For example, 1000 becomes 1000000.
                        long formart_time = detail.getLongValue("format_end_time") * 1000;
                        //处理预售时间
                        if (goodsSaleTypeNew != 2) {
                            formart_time = detail.getLongValue("format_start_time") * 1000;
                        }
                        GoodDetailDelegate.this.goodsSaleTypeNew = goodsSaleTypeNew;
                        GoodDetailDelegate.this.formartTimeNew = formart_time;
                        // The wholesale copy is converted back to seconds. For example, 1000000 ms
                        // becomes 1000.
                        GoodDetailDelegate.this.formartTimePifa = formart_time / 1000;
                        diffFee = detail.getDoubleValue("diffFee");
                        form = detail.getIntValue("form");
                        // Starts equal to diffFee and may be replaced further down by the
                        // single-SKU value.
                        diffFeeBottom = diffFee;
                        single_max = detail.getIntValue("single_max");
                        // A missing or zero minimum purchase is treated as 1.
                        single_min = detail.getIntValue("single_min") == 0 ? 1 : detail.getIntValue("single_min");
                        limit_max = detail.getIntValue("limit_max");
                        shopPrice = detail.getDoubleValue("shop_price");
                        storePrice = detail.getDoubleValue("store_price");
                        partner_price = detail.getDoubleValue("partner_price");
                        origanlPrice = detail.getDoubleValue("market_price");
                        // These default to the goods-level prices and are replaced by the first
                        // SKU's prices when no property has a choice to make.
                        showShopFirstOrderFee = shopPrice;
                        showStoreFirstOrderFee = storePrice;
                        title = detail.getString("title");
                        is_no_reason = detail.getIntValue("is_no_reason");
                        return_remark = detail.getString("return_remark");
                        String subtitle = detail.getString("subtitle");
                        String description = detail.getString("description");
                        String buy_explain = detail.getString("buy_explain");
                        JSONArray detail_video = detail.getJSONArray("detail_video");
                        String content = detail.getString("content");
                        String aftersale_explain = detail.getString("aftersale_explain");
                        supplier_description_switch = detail.getIntValue("supplier_description_switch");
                        int show_sale_num = detail.getIntValue("show_sale_num");
                        int show_stock_num = detail.getIntValue("show_stock_num");
                        double first_store_price = detail.getDoubleValue("first_store_price");
                        mRanknum = detail.getIntValue("today_rank_num");
                        shareData.title = title;
                        shareData.subTitle = subtitle;
                        // Stored as text, for example 12.5 becomes "12.5".
                        shareData.price = diffFee + "";
                        shareData.shop_price = shopPrice;
                        shareData.store_price = storePrice;
                        shareData.partner_price = partner_price;
                        shareData.picImg = thumb;
                        shareData.market_price = origanlPrice;
                        wdBeanShareItem = MultipleItemEntity.builder().build();

                        String goodTitle = detail.getString("title");
                        //分享标题
                        String share_title = detail.getString("share_title");
                        // Falls back to the goods title when no share title is set.
                        if (TextUtils.isEmpty(share_title)) {
                            share_title = goodTitle;
                        }
                        String good_img = detail.getString("thumb");
                        String share_img = detail.getString("share_thumb");
                        String share_goods_thumb = detail.getString("share_goods_thumb");
                        String share_new_thumb = detail.getString("share_new_thumb");
                        String shareContent = detail.getString("subtitle");
                        // Falls back to the goods thumb when no share image is set.
                        if (TextUtils.isEmpty(share_img)) {
                            share_img = good_img;
                        }

                        wdBeanShareItem.setField(CommonOb.GoodFields.TITLE, goodTitle);
                        wdBeanShareItem.setField(CommonOb.Share.SHARE_CONTENT, shareContent);
                        wdBeanShareItem.setField(CommonOb.MultipleFields.IMAGE_URL, good_img);
                        wdBeanShareItem.setField(CommonOb.Share.SHARE_TITLE, share_title);
                        wdBeanShareItem.setField(CommonOb.Share.SHARE_IMG, share_img);
                        shareObject = new ShareObject();
                        shareObject.userId = userId;
                        shareObject.isPiFa = isPiFa;
                        shareObject.id = id_2;
                        shareObject.title = goodTitle;
                        shareObject.subTitle = shareContent;
                        shareObject.picImg = good_img;
                        shareObject.share_title = share_title;
                        shareObject.share_img = share_img;
                        shareObject.cpn_info = cpn_info;

                        String video = detail.getString("video");

                        mVideoUrl = video;
                        // Video info is requested only when a video URL is present. mVideoUrl is
                        // still overwritten, even with an empty value.
                        if (!TextUtils.isEmpty(video)) {
                            getVideoInfo(video);
                        }
                        //处理sku
                        JSONArray skuData = detail.getJSONArray("skuData");
                        // Round-trips the JSON array through a string to obtain typed beans. A
                        // missing "skuData" yields an empty or null list rather than stale data.
                        skuDataBeans = com.alibaba.fastjson.JSONObject.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(skuData), SkuDataBean.class);
                        // widgets records the sections in the same order they are added to the
                        // adapter. initTopTab later reads it to decide which top tabs exist.
                        widgets.clear();
                        //banner图
                        mAdapter.addData(buildBanner(detail, formart_time));
                        widgets.add("banner");
                        // Wholesale goods get the wholesale price block instead of the normal
                        // price block, never both.
                        mAdapter.isPifa(isPiFa == 1);
                        if (isPiFa == 1) {
                            mAdapter.addData(buildPifaPrice(detail));
                        } else {
                            mAdapter.addData(buildPrice(detail, goodsSaleTypeNew, formart_time));
                        }
                        widgets.add("price");


                        // The SKU image strip needs at least one collected image and is skipped
                        // for goods type 25.
                        if (skuImageArray != null && skuImageArray.size() > 0 && goodsType != 25) {
                            mAdapter.addData(buildSkuImage());
                            widgets.add("sku_image");
                        }
                        //标题
                        MultipleItemEntity item = buildGoodInfo(detail, subtitle, show_sale_num, show_stock_num, first_store_price);
                        mAdapter.addData(item);
                        widgets.add("title");

                        //店铺入口
                        MultipleItemEntity service = MultipleItemEntity.builder()
                                .setItemType(93)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.MultipleFields.BANNERS, "avatar")
                                .setField(CommonOb.MultipleFields.NAME, "游客")
                                .setField(CommonOb.ExtendFields.EXTEND_1, new ArrayList<>())
                                .setField(CommonOb.MultipleFields.STATUS, 0)
                                .setField(CommonOb.ExtendFields.EXTEND_99, isShowWxSq)
                                .setField(CommonOb.ExtendFields.EXTEND_98, "的微折购店铺，为您挑选精品好货！")
                                .build();
                        mAdapter.addData(service);
                        widgets.add("go_home");
                        is_out_of_stock = detail.getIntValue("is_out_of_stock");
                        is_combine_sku = detail.getIntValue("is_combine_sku");
                        // The choose and address rows are built only for goods types other than
                        // 25. The combined entry rankGoupon is kept in a field instead of being
                        // added to the adapter here.
                        if (goodsType != 25) {
                            if (is_combine_sku != 1) {
                                JSONArray skus = detail.getJSONArray("properties");
                                StringBuilder pro = new StringBuilder();
                                // showSku becomes true once any property has more than one value.
                                // isDou makes sure the "请选择 " prefix is inserted only once.
                                boolean showSku = false;        //是否有规格含多个值
                                boolean isDou = false;
                                for (int i = 0; i < skus.size(); i++) {
                                    com.alibaba.fastjson.JSONObject sku = skus.getJSONObject(i);
                                    //属性名
                                    String attr_name = sku.getString("attr_name");
                                    //属性值
                                    JSONArray values = sku.getJSONArray("values");
                                    // For properties colour (2 values) and size (1 value), the
                                    // text becomes "请选择 colour size ". Every attribute name is
                                    // listed, not just the multi-valued ones.
                                    if (values.size() > 1) {
                                        if (!isDou) {
                                            pro.insert(0, "请选择 ");
                                        }
                                        isDou = true;
                                        showSku = true;
                                    }
                                    pro.append(attr_name);
                                    pro.append(" ");
                                }
                                // When every property has one value, the text is rebuilt as "已选择 "
                                // followed by each first value, for example "已选择 red M ".
                                if (!showSku) {
                                    pro.delete(0, pro.length());
                                    pro.append("已选择 ");
                                    for (int i = 0; i < skus.size(); i++) {
                                        com.alibaba.fastjson.JSONObject sku = skus.getJSONObject(i);
                                        //属性名
                                        String attr_name = sku.getString("attr_name");
                                        //属性值
                                        JSONArray values = sku.getJSONArray("values");
                                        if (values.size() > 0) {
                                            pro.append(values.getJSONObject(0).getString("attribute_value"));
                                            pro.append(" ");
                                        }
                                    }
                                    // With one value per property, the first SKU is taken as the
                                    // chosen one, and its prices become the first-order display
                                    // prices.
                                    showStoreFirstOrderFee = skuDataBeans.get(0).getStore_price();
                                    showShopFirstOrderFee = skuDataBeans.get(0).getShop_price();
                                }
                                choose_pro = pro.toString();
                            }
                            MultipleItemEntity rankGoupon1 = buildGoodsChoose();
                            MultipleItemEntity rankGoupon2 = buildAddressFee();

                            rankGoupon = MultipleItemEntity.builder()
                                    .setItemType(711)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, rankGoupon1)
                                    .setField(CommonOb.ExtendFields.EXTEND_2, rankGoupon2)
                                    .build();
                        }
                        if (goodsType != 25) {
                            // Coupon display is requested only for goods types other than 25.
                            getCouponDisplay(0);
                        }
                        //真实参数
                        MultipleItemEntity parameterThumb = buildParameterThumb(detail);
                        if (parameterThumb != null) {
                            mAdapter.addData(parameterThumb);
                            widgets.add("parameter_thumb");
                        }

                        // Holds the goods type as it was at this point.
                        int currentGoodsType = goodsType;
                        if (goodsType != 25) {
                            getReCommondGood();
                        }

                        MultipleItemEntity buyer = buildBuyer(detail);
                        if (buyer != null) {
                            mAdapter.addData(buyer);
                            widgets.add("other_buyer");
                        }
                        //素材
                        MultipleItemEntity material = buildMaterial(detail, GoodDetailDelegate.this.shareData);
                        if (material != null) {
                            mAdapter.addData(material);
                            widgets.add("material");
                        }
                        //评价
                        MultipleItemEntity evaluateV2 = buildUserComment(detail, GoodDetailDelegate.this.shareData);
                        if (evaluateV2 != null) {
                            mAdapter.addData(evaluateV2);
                            widgets.add("user_comment");
                        }

                        MultipleItemEntity questions = buildQuestion(detail);
                        if (questions != null) {
                            mAdapter.addData(questions);
                            widgets.add("question_answer");
                        }

                        if (goodsType != 25) {
                            getGt();
                        }
                        if (goodsType != 25) {
                            getCheckReport();
                        }

                        //购买说明
                        MultipleItemEntity buyExplian = buildBuyExplain(buy_explain);
                        if (buyExplian != null) {
                            mAdapter.addData(buyExplian);
                            widgets.add("buy_explain");
                        }

                        // The content header is always added. This makes "content_title" always
                        // present in widgets, so the detail tab is always offered.
                        MultipleItemEntity goodHeaderContent = MultipleItemEntity.builder().setItemType(9)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .build();
                        mAdapter.addData(goodHeaderContent);
                        widgets.add("content_title");

                        //商品参数信息
                        MultipleItemEntity params = buildParams(detail);
                        if (params != null) {
                            mAdapter.addData(params);
                            widgets.add("params");
                        }
                        //参数信息
                        MultipleItemEntity pertainParam = buildPertainParam(detail);
                        if (pertainParam != null) {
                            mAdapter.addData(pertainParam);
                            widgets.add("pertain_param");
                        }
                        //供应链商品描述
                        MultipleItemEntity desc = buildDescription(description);
                        if (desc != null) {
                            mAdapter.addData(desc);
                            widgets.add("description");
                        }
                        //视频集合
                        List<MultipleItemEntity> videos = buildVideos(detail_video);
                        // Each video is a separate row, and "video" is added once per row.
                        if (videos != null) {
                            for (MultipleItemEntity video1 : videos) {
                                mAdapter.addData(video1);
                                widgets.add("video");
                            }
                        }
                        //供应链商品详情
                        MultipleItemEntity detail1 = buildContent(content);
                        if (detail1 != null) {
                            mAdapter.addData(detail1);
                            widgets.add("content");
                        }
                        String repaiContent = detail.getString("repai_content");
                        //经营资质
                        MultipleItemEntity aptitude = buildAptitude(repaiContent);
                        if (aptitude != null) {
                            mAdapter.addData(aptitude);
                            widgets.add("aptitude");
                        }
                        //售后说明
                        MultipleItemEntity afterExlain = buildAfterExplain(aftersale_explain);
                        // The after-sale block is skipped for goods type 25 even when there is
                        // text for it.
                        if (afterExlain != null && goodsType != 25) {
                            mAdapter.addData(afterExlain);
                            widgets.add("aftersale_explain");
                        }

                        //获取分享数据
                        getShareMemberInfo();
                        getPinInfo();
                        com.alibaba.fastjson.JSONObject pre_sale_im = all.getJSONObject("pre_sale_im");
                        com.alibaba.fastjson.JSONObject activity = all.getJSONObject("activity");
                        isCredit = detail.getIntValue("is_credit");
                        int stockType = detail.getIntValue("stock_type");
                        // Stored in the app-wide preferences, so the last goods viewed decides the
                        // stock display style for every reader of "stock_type". A value of 2 means
                        // "chinese", and anything else means "number".
                        LattePreference.getAppPreference().edit().putString("stock_type",
                                stockType == 2 ? "chinese" : "number").apply();
                        tvCreitInfo.setVisibility(isCredit == 1 ? View.VISIBLE : View.GONE);
                        // The sign and group-buy icons are touched only when "activity" is
                        // present. Otherwise they keep their previous visibility.
                        if (activity != null) {
                            if (activity.getIntValue("sign_goods_float_icon_switch") == 1) {
                                click_sign.setVisibility(View.VISIBLE);
                                ImageShowUtils.load(mContext, click_sign, R.mipmap.year_icon_sign, null);
                            } else {
                                click_sign.setVisibility(View.GONE);
                            }
                            if (activity.getIntValue("pin_activity_icon_switch") == 1) {
                                //显示拼团活动
                                click_ping.setVisibility(View.VISIBLE);
                            } else {
                                click_ping.setVisibility(View.GONE);
                            }
                        }

                        // Combined-SKU goods load their SKU data with a separate request. All
                        // other goods build the SKU dialog right away from this response.
                        if (is_combine_sku == 1) {
                            getSkuDatas();
                        } else {
                            initSkuDialog();
                        }
                        // Kept in seconds, unlike formartTimeNew.
                        preTime = detail.getLongValue("format_start_time");
                        mIsSupportInsurance = detail.getBooleanValue("is_support_insurance");
                        mIsPlatformGive = detail.getBooleanValue("is_give_insurance");
                        mInsuranceFee = detail.getDoubleValue("insurance_fee");
                        is_enough_integral = all.getIntValue("is_enough_integral");
                        is_integral = all.getIntValue("is_integral");
                        is_replenish_request = detail.getIntValue("is_replenish_request");
                        share_fee = detail.getDoubleValue("diffFee");
                        is_coupon_convert = detail.getIntValue("is_coupon_convert");
                        all.getJSONObject("evaluate_v2").getIntValue("num");
                        need_integral = detail.getIntValue("need_integral");
                        if (detail.containsKey("zu_num")) {
                            zuNumber = detail.getIntValue("zu_num");
                        }
                        // Same rule as the local value at line 274: the field is reset to 2 when
                        // the key is absent, so a previous response's type is not kept.
                        if (all.containsKey("goods_sale_type")) {
                            goodsSaleType = all.getIntValue("goods_sale_type");
                        } else {
                            goodsSaleType = 2;
                        }
                        // Reset to 0 when absent, so the flag does not carry over from an earlier
                        // response.
                        if (detail.containsKey("is_prescription")) {
                            is_prescription = detail.getIntValue("is_prescription");
                        } else {
                            is_prescription = 0;
                        }
                        goodsSaleTime = all.getString("goods_pre_sale_time");
                        getGoodsType();
                        showButtons();
                        // Only when buyAgainShowStandard returns false does the bottom price get
                        // recalculated. A single in-stock SKU shows its own diffFee, unless the
                        // goods is wholesale, in which case the earlier value stays. Every other
                        // case uses the goods-level diffFee.
                        boolean buyAgain = buyAgainShowStandard(detail);
                        if (!buyAgain) {
                            if (skuDataBeans.size() == 1 && skuDataBeans.get(0).getStock() > 0) {
                                if (isPiFa != 1) {
                                    diffFeeBottom = skuDataBeans.get(0).getDiffFee();
                                }
                            } else {
                                diffFeeBottom = diffFee;
                            }
                        }


                        // serviceCode keeps its previous value when "pre_sale_im" is empty, and
                        // the service icon visibility follows that value.
                        if (EmptyUtils.isNotEmpty(pre_sale_im)) {
                            serviceCode = pre_sale_im.getIntValue("switch");
                        }

                        if (serviceCode == 0) {
                            mIconServiceCl.setVisibility(View.GONE);
                        } else {
                            mIconServiceCl.setVisibility(View.VISIBLE);
                        }
                        //素材包
                        JSONArray goods_material = detail.getJSONArray("goods_material");
                        if (goods_material != null) {
                            int size = goods_material.size();
                        }

                        // Must run after is_coupon_convert is read above, and on the listener
                        // created for this response.
                        mClickListener.setIs_coupon_convert(is_coupon_convert);
                        mSeletedSkuId = getSelectedSkuId(detail);
                        // Tab flags are taken from widgets. The comments tab appears when either
                        // the material section or the user-comment section was added.
                        initTopTab(widgets.contains("question_answer"), widgets.contains("material") || widgets.contains("user_comment"), widgets.contains("content_title"), widgets.contains("aptitude"), widgets.contains("aftersale_explain"));

                        // Attached only after every row has been added, so the list appears in one
                        // step with the full section order.
                        mRecyclerView.setAdapter(mAdapter);

                        mAdapter.setLisener(new GoodDetailMaterialAdapter.OnDownLisener() {
                            @Override
                            public void downPicAndVideo1(String material_id, List<String> videoUrl, List<String> urlList) {
                                // Starts the download and shows the share popup. The statistic is
                                // reported with 1 when the popup opens and with 2 from the popup's
                                // own callback.
                                GoodDetailDelegate.this.showMessage("下载中，请耐心等待，不要重复点击哟");
                                GoodDetailDelegate.this.downPicAndVideo(videoUrl, urlList);
                                GoodDetailSharePop pop = new GoodDetailSharePop(mContext, null);
                                pop.setmListener(() -> shareStatistic(material_id, 2));
                                pop.showPopupWindow();
                                shareStatistic(material_id, 1);
                            }
                        });
                        is_cut = all.getIntValue("is_can");
                        // The collect text, icon and colour are always set together from
                        // "is_collect", so they cannot disagree after a refresh.
                        isCollect = detail.getIntValue("is_collect") == 1;
                        if (isCollect) {
                            mTvCollect.setText("已收藏");
                            mIconCollect.setText("{icon-7b8}");
                            mIconCollect.setTextColor(Color.parseColor("#FFFFBB0D"));
                        } else {
                            mTvCollect.setText("收藏");
                            mIconCollect.setText("{icon-7b5}");
                            mIconCollect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        }
                        goods = new ServiceGoods();
                        goods.setGood_title(title);
                        goods.setGoods_url(thumb);
                        // A member type above 1 uses the store price, and all others use the shop
                        // price.
                        goods.setGoods_free(mMemberType > 1 ? storePrice : shopPrice);
                        com.alibaba.fastjson.JSONObject bargain_data = all.getJSONObject("bargain_data");
                        GoodDetailDelegate.this.now_price = bargain_data.getDoubleValue("now_price");
                        //缓存全部条目
                        mRecyclerView.setItemViewCacheSize(mAdapter.getData().size());
                        // The share button becomes visible only after a detail has loaded.
                        if (mIconShareCl.getVisibility() == View.GONE) {
                            mIconShareCl.setVisibility(View.VISIBLE);
                        }

                        // Sale types 1 and 3, and out-of-stock goods, show no selection text, so
                        // choose_pro is cleared after it was built above.
                        isNotShowStandard = (goodsSaleType == 3 || goodsSaleType == 1 || is_out_of_stock == 1);
                        if (isNotShowStandard) {
                            choose_pro = "";
                        }
                    }

                }).error(new GlobleError()).build().get();
        // Stored so the request can be handled together with the screen's other calls.
        mCalls.add(call);
    }
}
