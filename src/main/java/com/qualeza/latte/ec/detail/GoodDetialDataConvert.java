/*
 * Turns a goods-detail JSON response into an ordered list of MultipleItemEntity rows for a
 * multi-type list, appending each row to the inherited ENTITIES list. convert reads the goods
 * object at data.data and adds rows in a fixed order: banner, price row, title row, optional rank,
 * user, credit and buyer rows, Q&A, reviews, the detail sections (params, description, videos,
 * content), after-sale text and a supplier row. The private add helpers append to the same
 * ENTITIES list, so the order of their calls fixes the row order on screen. convert also writes
 * state that callers read afterwards: the isShow flags, goodDetailId and standardProperies. The
 * selected SKU id and the user profile must be set before convert runs, or it falls back to a spec
 * prompt and a guest name.
 */
package com.qualeza.latte.ec.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AssetsUtils;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter for the goods-detail page; a single call to convert builds all rows and sets the
 * section flags.
 */
public class GoodDetialDataConvert extends DataConverter {
    /**
     * Used only by addService to read the service list from an asset file.
     */
    private Context context;

    public GoodDetialDataConvert(Context context) {
        this.context = context;
    }

    private int type = 1;
    /**
     * Id of the chosen SKU. It is both input and output of convert: a preset value picks a
     * matching in-stock SKU, a single in-stock SKU replaces it, and a preset value that matches no
     * in-stock SKU is cleared to "".
     */
    private String standardProperies = "";

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * When this is null or empty, convert shows an empty avatar and the name "游客" (guest) in the
     * user row.
     */
    private UserProfile userProfile = null;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getStandardProperies() {
        return standardProperies;
    }

    public void setStandardProperies(String standardProperies) {
        this.standardProperies = standardProperies;
    }

    /**
     * Each flag is set to true by the code that adds its section (reviews, Q&A, after-sale,
     * detail); nothing in this class sets them back to false.
     */
    private boolean isShowMaterial;
    private boolean isShowqa;
    private boolean isShowBuyKown;
    private boolean isShowDetail;
    public boolean isShowMaterial() {
        return isShowMaterial;
    }

    public boolean isShowqa() {
        return isShowqa;
    }

    public boolean isShowBuyKown() {
        return isShowBuyKown;
    }

    public boolean isShowDetail() {
        return isShowDetail;
    }

    /**
     * Stays -1 until the first detail section is added, then becomes 17, the same id given to the
     * "商品详情" header, so callers can find that header by its ID field.
     */
    private int goodDetailId = -1;

    public int getGoodDetailId() {
        return goodDetailId;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Expected shape is {"data":{"data":{goods...}, "goods_sale_type", "is_collect",
        // "member_credit_open", "credit_min_score"}}. fastjson's getJSONObject returns null for a
        // missing key, so a response without both nested "data" objects throws a
        // NullPointerException on the following lines.
        final String json = getJsonData();
        JSONObject object = JSON.parseObject(json);
        JSONObject data = object.getJSONObject("data");
        JSONObject goodInfo = data.getJSONObject("data");
        // Defaults to 2 when the key is absent. Only type 2 keeps the end time as the countdown
        // target; any other value switches it to the start time further down.
        int goodsType=2;
        if(data.containsKey("goods_sale_type")){
            goodsType=data.getIntValue("goods_sale_type");
        }
        String goodsId = goodInfo.getString("id");
        // fastjson getIntValue/getDoubleValue return 0 for missing keys, so absent flags such as
        // is_combine_sku or is_credit read as 0 and absent prices as 0.0.
        int isComSku = goodInfo.getIntValue("is_combine_sku");
        int isCredit = goodInfo.getIntValue("is_credit");
        int supper_desc_switch = goodInfo.getIntValue("supplier_description_switch");
        final String title = goodInfo.getString("title");
        final String subtitle = goodInfo.getString("subtitle");
        final String content = goodInfo.getString("content");
        final String aftersaleExplain = goodInfo.getString("aftersale_explain");
        final double marketPrice = goodInfo.getDoubleValue("market_price");
        final double shopPrice = goodInfo.getDoubleValue("shop_price");
        final double storePrice = goodInfo.getDoubleValue("store_price");
        final double firstStorePrice = goodInfo.getDoubleValue("first_store_price");
        final double mDiffFee = goodInfo.getDoubleValue("diffFee");
        final int stock = goodInfo.getIntValue("stock");
        final int showStockNum = goodInfo.getIntValue("show_stock_num");
        final int showSaleNum = goodInfo.getIntValue("show_sale_num");
        final long endTime = goodInfo.getLongValue("end_at");
        // The server sends these times in seconds; multiplying by 1000 gives milliseconds, e.g.
        // 3600 becomes 3,600,000.
        long lEndTime = goodInfo.getLongValue("format_end_time")*1000;
        final long lStartTime = goodInfo.getLongValue("format_start_time")*1000;
        final String goodsTypeName = goodInfo.getString("goods_type");
        final boolean isCollected = data.getIntValue("is_collect") == 1;
        final int mTodayRankNum=goodInfo.getIntValue("today_rank_num");
        final JSONArray imgs=goodInfo.getJSONArray("imgs");
        final JSONArray detailVideoArr=goodInfo.getJSONArray("detail_video");
        // "imgs" must be present, because its JSON text is re-parsed into a list of URL strings
        // and imgs is dereferenced without a null check.
        List<String> listImages= JSONObject.parseArray(imgs.toJSONString(),String.class);
        final String videoUrl = goodInfo.getString("video");
        final String thumb = goodInfo.getString("thumb");
        final String platformType = goodInfo.getString("platform_type");
        // Snapshot of title, prices and thumbnail handed to the review rows built in addMaterial.
        // price is diffFee turned into text, e.g. 12.5 becomes "12.5".
        final GoodMaterialConverObject converObject=new GoodMaterialConverObject();
        converObject.title = title;
        converObject.price = mDiffFee+"";
        converObject.shop_price = shopPrice;
        converObject.store_price = storePrice;
        converObject.first_store_price = firstStorePrice;
        converObject.market_price = marketPrice;
        converObject.picImg = thumb;

        // For sale types other than 2 the countdown uses the start time, e.g. type 1 with start
        // 5000 ms shows 5000 ms in the banner STATUS and the price row TIME.
        if(goodsType!=2){
            lEndTime=lStartTime;
        }
        //添加标签列表
        final JSONArray array = goodInfo.getJSONArray("lable_list");
        // Caps how many labels are shown. Credit goods show at most 1 and others at most 2: 5
        // labels on a normal item give 2, 3 labels on a credit item give 1, and 0 stays 0, so
        // array is only read when it is non-null.
        int size = array == null ? 0 : array.size();
        List<MultipleItemEntity> listLabel = new ArrayList<>();
        ArrayList<MultipleItemEntity> newItemList = new ArrayList<>();
        if (isCredit == 1) {
            if (size > 0){
                size=1;
            }


        } else {
            if (size >= 2){
                size=2;
            }
        }
        for (int i = 0; i < size; i++) {
            JSONObject itemObject = array.getJSONObject(i);
            String label = itemObject.getString("label");
            String back_color = itemObject.getString("back_color");
            String font_color = itemObject.getString("font_color");
            String line_color = itemObject.getString("line_color");
            int show_position = itemObject.getIntValue("show_position");
            // Label chips (item type 1008677) keep the background, font and border colours in
            // EXTEND_1..3 and the position in TAG. They are nested in the title row under
            // CONFIG_TAG_T, not added to ENTITIES directly.
            MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
            //设置多布局类型
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
            itemEntity.setField(CommonOb.MultipleFields.NAME, label);
            itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, back_color);
            itemEntity.setField(CommonOb.ExtendFields.EXTEND_2, font_color);
            itemEntity.setField(CommonOb.ExtendFields.EXTEND_3, line_color);
            itemEntity.setField(CommonOb.MultipleFields.TAG, show_position);
            listLabel.add(itemEntity);
        }

        //创建Banner内容
        final ArrayList<MultipleItemEntity> bannerList = new ArrayList<>();
        final MultipleItemEntity topbannerEntity;
        // The video slide (type 72, URL in EXTEND_1, empty image URL) is added before any image,
        // so it is always the first banner page when present.
        if (!TextUtils.isEmpty(videoUrl)) {
            final MultipleItemEntity bannerItemEntitiy = MultipleItemEntity.builder()
                    .setItemType(72)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                    .setField(CommonOb.ExtendFields.EXTEND_1, videoUrl)
                    .build();
            bannerList.add(bannerItemEntitiy);
        }
        int listSize = listImages.size();
        for (int i = 0; i < listSize; i++) {
            final MultipleItemEntity bannerItemEntitiy = MultipleItemEntity.builder()
                    .setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, listImages.get(i))
                    .build();
            bannerList.add(bannerItemEntitiy);
        }
        // The banner row is the first row added. STATUS tells whether a countdown time exists
        // (lEndTime > 0), and EXTEND_1 repeats whether a video slide was added.
        topbannerEntity = MultipleItemEntity.builder()
                .setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, bannerList)
                .setField(CommonOb.MultipleFields.STATUS, lEndTime>0)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.ExtendFields.EXTEND_1, !TextUtils.isEmpty(videoUrl))
                .setField(CommonOb.ExtendFields.EXTEND_2, true)
                .build();
        ENTITIES.add(topbannerEntity);

        // Price row (type 51): countdown time, market/shop/store/first-store prices, stock,
        // platform type, and the sale type in STATUS.
        final MultipleItemEntity layoutItem3 = MultipleItemEntity.builder()

                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(51)
                .setField(CommonOb.MultipleFields.TIME, lEndTime)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                .setField(CommonOb.ExtendFields.EXTEND_2, firstStorePrice)
                .setField(CommonOb.ExtendFields.EXTEND_8, platformType)
                .setField(CommonOb.GoodFields.STOCK, stock)
                .setField(CommonOb.MultipleFields.ID, 2)
                .setField(CommonOb.MultipleFields.STATUS, goodsType)
                .build();
        ENTITIES.add(layoutItem3);

        //第二个布局
        final MultipleItemEntity layoutItem4 = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();

        //banner下 布局
        final MultipleItemEntity layoutItem5 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(52)
                .setField(CommonOb.MultipleFields.ID, 3)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, showSaleNum)//已销量
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .setField(CommonOb.GoodFields.COLLECTED, isCollected)
                .setField(CommonOb.GoodFields.LIST_LABLE, newItemList)
                .setField(CommonOb.GoodFields.TOTAL_STOCK, showStockNum)
                .setField(CommonOb.ExtendFields.EXTEND_8, platformType)
                .setField(CommonOb.ExtendFields.EXTEND_2, firstStorePrice)
                .setField(CommonOb.ExtendFields.EXTEND_99, isCredit)
                .setField(CommonOb.MultipleFields.SUBTITLE, subtitle)
                .setField(CommonOb.ConfigTab.CONFIG_TAG_T, listLabel)
                .build();
        ENTITIES.add(layoutItem5);

        //第三个布局
        final MultipleItemEntity layoutItem6 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(75)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();
        // Empty defaults are kept when no profile is set; the user row then falls back to the
        // guest name.
        String userName="";
        String userImg="";
        UserProfile profile=getUserProfile();
        // Only a profile that EmptyUtils does not treat as empty supplies the avatar and name.
        if(!EmptyUtils.isEmpty(profile)) {
            userImg=profile.getAvatar();
            userName=profile.getName();
        }
        // The rank row (type 6664, carrying the goods id) is added only for a positive rank; 0 or
        // a missing value skips it.
        if (mTodayRankNum>0){
            MultipleItemEntity itemLayoutEntity = MultipleItemEntity.builder()
                    .setItemType(6664)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.GoodFields.RANK, mTodayRankNum)
                    .setField(CommonOb.CommonFields.ID, goodsId)
                    .build();
            ENTITIES.add(itemLayoutEntity);
        }


        // The user row is always added. The avatar URL is stored under BANNERS, and an empty name
        // becomes "游客" (guest).
        MultipleItemEntity itemLayoutEntity=MultipleItemEntity.builder()
                .setItemType(93)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.BANNERS, userImg)
                .setField(CommonOb.MultipleFields.NAME, EmptyUtils.isEmpty(userName)?"游客":userName)
                .build();
        ENTITIES.add(itemLayoutEntity);

        final MultipleItemEntity layoutItem0 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(10)
                .build();
        //默认布局12
        MultipleItemEntity layoutItem7 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(75)
                .setField(CommonOb.MultipleFields.LEFT, 0)
                .setField(CommonOb.MultipleFields.RIGHT, 0)
                .setField(CommonOb.MultipleFields.NAME, 12)
                .build();
        MultipleItemEntity layoutItem = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(75)
                .setField(CommonOb.MultipleFields.LEFT, 0)
                .setField(CommonOb.MultipleFields.RIGHT, 0)
                .setField(CommonOb.MultipleFields.NAME, 12)
                .setField(CommonOb.ExtendFields.EXTEND_1, 12)
                .build();
//超券 布局
        if (isCredit == 1){
            // Credit goods get a header row (6662) and then a credit row (621). Both read
            // member_credit_open and credit_min_score from the outer data object, not from the
            // goods object; the text reads "score ≥ N, may order for 0".
            MultipleItemEntity headItem = MultipleItemEntity.builder()
                    .setItemType(6662)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();
            ENTITIES.add(headItem);
            //超券
            int memberOpen = data.getIntValue("member_credit_open");
            String creditMinScore = data.getString("credit_min_score");
            MultipleItemEntity creditItemEntity = MultipleItemEntity.builder()
                    .setItemType(621)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.ExtendFields.EXTEND_1, memberOpen)
                    .setField(CommonOb.ExtendFields.EXTEND_2, "芝麻分≥"+creditMinScore+"分，有机会享0元下单权益")
                    .build();
            ENTITIES.add(creditItemEntity);
        }
        // The default spec text, "please choose spec", is kept for combined-SKU goods and when the
        // try block below throws before its last assignment.
        String skuInfo = "请选择规格";
        // Only non-combined goods resolve a spec name. With exactly one SKU, it is selected only
        // if its stock is above 0. With several SKUs, a preset standardProperies is looked up
        // among them.
        if (isComSku == 0) {
            String skuName = "";
            final JSONArray skuArray = goodInfo.getJSONArray("skuData");
            int skuArraySize = skuArray == null ? 0 : skuArray.size();
            if (skuArraySize == 1) {
                JSONObject skuObject = skuArray.getJSONObject(0);
                int store = skuObject.getIntValue("stock");
                if (store > 0) {
                    skuName = skuObject.getString("properties_name");
                    standardProperies=skuObject.getString("id");
                }
            } else {
                if(!TextUtils.isEmpty(standardProperies)){
                    // Scans for the preset id with stock above 0. For example, preset "7" and SKUs
                    // [id 5 stock 3, id 7 stock 0] find no match, so skuName ends up "" and the
                    // selection is cleared.
                    for (int i = 0, sSize = skuArraySize; i < sSize; i++) {
                        JSONObject skuObject = skuArray.getJSONObject(i);
                        skuName = skuObject.getString("properties_name");
                        String tmpStandardProperies=skuObject.getString("id");
                        int store = skuObject.getIntValue("stock");
                        if(tmpStandardProperies.equals(standardProperies)&&store>0){
                            break;
                        }
                        // Resets the name of each non-matching SKU, so after the loop skuName is
                        // non-empty only when the break fired.
                        skuName="";
                    }
                    if (TextUtils.isEmpty(skuName)){
                        standardProperies="";
                    }

                }

            }
            try {
                // With no selection, builds a prompt from every attribute name, e.g. attributes
                // color and size give "请选择：color size ". If a preset id exists but a single SKU is
                // out of stock, this branch is skipped and skuInfo becomes "".
                if (TextUtils.isEmpty(standardProperies) && TextUtils.isEmpty(skuName)) {
                    StringBuffer specBuffer = new StringBuffer();
                    specBuffer.append("请选择：");
                    JSONArray properties = goodInfo.getJSONArray("properties");
                    int propSize = properties == null ? 0 : properties.size();
                    for (int i = 0; i < propSize; i++) {
                        JSONObject propJson = properties.getJSONObject(i);
                        String spec = propJson.getString("attr_name");
                        specBuffer.append(spec).append(" ");
                    }
                    skuName = specBuffer.toString();
                }
                skuInfo = skuName;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        List<MultipleItemEntity> listImage = new ArrayList<>();

        final MultipleItemEntity layoutItem9 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(56)
                .setField(CommonOb.MultipleFields.ID, 7)
                .setField(CommonOb.MultipleFields.TEXT, skuInfo)
                .setField(CommonOb.MultipleFields.TITLE, "规格")
                .setField(CommonOb.MultipleFields.STATUS, 1)
                .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                .build();
        // Buyers, Q&A and reviews are appended here, after the user and credit rows and before the
        // detail sections. Each helper adds nothing when its data is absent.
        addBuyer(goodInfo);
        addQuestion(goodInfo);
        addMaterial(goodInfo,converObject);

        String description = goodInfo.getString("description");
        JSONArray paramsArray = goodInfo.getJSONArray("param");
        int pSize = paramsArray == null ? 0 : paramsArray.size();
        // hasTitle makes the "商品详情" header appear once across the description/params, video and
        // content blocks. hasTitleADV records that the video block already added a 101010
        // separator.
        boolean hasTitle = false;
        boolean hasTitleADV = false;
        // Description or params open the detail section: the header (id 17), then the params block
        // with its divider, then the description as HTML (NUMBER 0). A null description is wrapped
        // as an empty body.
        if (!TextUtils.isEmpty(description) || pSize > 0) {
            isShowDetail=true;
            hasTitle = true;
            addTitles("商品详情", 17);
            addParams(paramsArray, layoutItem);
            // This check is repeated in each detail block, so whichever block comes first sets 17
            // and later blocks leave it unchanged.
            if (goodDetailId==-1){
                goodDetailId=17;
            }
            final MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 15)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(description == null ? "" : description))
                    .setField(CommonOb.MultipleFields.NUMBER, 0)
                    .build();
            ENTITIES.add(itemEntity);
        }
        // A null "detail_video" array counts as zero videos.
        int vSize = detailVideoArr == null ? 0 : detailVideoArr.size();

        if (vSize>0) {
            isShowDetail=true;
            if (!hasTitle){
                hasTitle=true;
                addTitles("商品详情", 17);
            }

            // A separator row (101010) comes before the videos when there is a description, or
            // when there are both params and content.
            if (!TextUtils.isEmpty(description)||(pSize>0&&!TextUtils.isEmpty(content))){
                MultipleItemEntity layoutItemADV= MultipleItemEntity.builder().build();
                layoutItemADV.setField(CommonOb.MultipleFields.ITEM_TYPE, 101010);
                layoutItemADV.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                ENTITIES.add(layoutItemADV);
                hasTitleADV=true;
            }
            // Each video row (type 2228) carries its URL with width in EXTEND_1 and height in
            // EXTEND_2. The shared divider goes only between videos, so 3 videos give video,
            // divider, video, divider, video.
            for (int i = 0; i < vSize; i++) {
                JSONObject videoJson = detailVideoArr.getJSONObject(i);
                String videoUrl1 = videoJson.getString("url");
                double percent = videoJson.getDoubleValue("height");
                double width = videoJson.getDoubleValue("width");
                final MultipleItemEntity bannerItemEntitiy = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.ID, 10)
                        .setItemType(2228)
                        .setField(CommonOb.MultipleFields.URL, videoUrl1)
                        .setField(CommonOb.ExtendFields.EXTEND_1, width)
                        .setField(CommonOb.ExtendFields.EXTEND_2, percent)
                        .build();
                ENTITIES.add(bannerItemEntitiy);
                if (i != vSize-1){
                    ENTITIES.add(layoutItem);
                }

            }
            if (goodDetailId==-1){
                goodDetailId=17;
            }

        }
        if (!TextUtils.isEmpty(content)) {
            isShowDetail=true;
            // The header is added here only if neither earlier block added it. hasTitle is not
            // updated because nothing after this reads it.
            if (!hasTitle){
                addTitles("商品详情", 17);
            }
            if (!TextUtils.isEmpty(description)||(pSize>0&&!TextUtils.isEmpty(content))&&!hasTitleADV){
                MultipleItemEntity layoutItemADV= MultipleItemEntity.builder().build();
                layoutItemADV.setField(CommonOb.MultipleFields.ITEM_TYPE, 101010);
                layoutItemADV.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                ENTITIES.add(layoutItemADV);
            }
            if (goodDetailId==-1){
                goodDetailId=17;
            }
            // Content HTML row with NUMBER 1, between the description (0) and the after-sale text
            // (2).
            final MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 10)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.NUMBER, 1)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(content))
                    .build();
            ENTITIES.add(itemEntity);
        }
        // After-sale text gets its own "购买须知" header with id 14, and its HTML row uses the same
        // id.
        if (!TextUtils.isEmpty(aftersaleExplain)) {
            isShowBuyKown=true;
            addTitles("购买须知", 14);
            final MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 14)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.NUMBER, 2)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(aftersaleExplain))
                    .build();
            ENTITIES.add(itemEntity);
        }

        // When the supplier description switch is 1, a type 7 row carrying the goods id is added
        // as the last row.
        if (supper_desc_switch == 1) {
            MultipleItemEntity layoutItem2 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(7)
                    .setField(CommonOb.MultipleFields.ID, goodsId)
                    .build();
            ENTITIES.add(layoutItem2);
        }
        // Returns the inherited list that convert and every helper appended to.
        return ENTITIES;
    }

    /**
     * Adds nothing when is_show_buyer is 0 or missing. Otherwise it adds one row (6661) with the
     * formatted buyer count and a nested list of buyers (name, avatar, goods count). The nested
     * list is empty when "buyers" is null.
     */
    private void addBuyer(JSONObject goodInfo){
        int isShow = goodInfo.getIntValue("is_show_buyer");
        final JSONArray buyers=goodInfo.getJSONArray("buyers");
        int size=buyers==null?0:buyers.size();
        String numFormat = goodInfo.getString("buyer_num_format");
        if (isShow==0){
            return;
        }
        MultipleItemEntity entity=MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 6661);
        entity.setField(CommonOb.GoodFields.NUMBER,numFormat);
        entity.setField(CommonOb.MultipleFields.SPAN_SIZE,12);
        List<MultipleItemEntity> imgLists=new ArrayList<>();
        for (int i=0;i<size;i++){
            JSONObject jsonBuyer=buyers.getJSONObject(i);
            MultipleItemEntity itemEntity=MultipleItemEntity.builder().build();
            itemEntity.setField(CommonOb.MultipleFields.NAME,jsonBuyer.getString("username"));
            itemEntity.setField(CommonOb.MultipleFields.IMAGE_URL,jsonBuyer.getString("avatar"));
            itemEntity.setField(CommonOb.GoodFields.NUMBER,jsonBuyer.getString("goods_num"));
            imgLists.add(itemEntity);
        }
        entity.setField(CommonOb.CommonFields.LIST,imgLists);
        ENTITIES.add(entity);
    }

    /**
     * Adds the review section only when goods_material is non-empty per EmptyUtils: a title row
     * (2227, id 16), then one pager row (111) holding every review under BANNERS.
     */
    private void addMaterial(JSONObject goodInfo,GoodMaterialConverObject converObject){
        final JSONArray jsonArrayMaterial=goodInfo.getJSONArray("goods_material");
        if(EmptyUtils.isNotEmpty(jsonArrayMaterial)){
            MultipleItemEntity heard=MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(110)
                    .setField(CommonOb.MultipleFields.ID,16)
                    .setField(CommonOb.MultipleFields.GOODS_ID,goodInfo.getString("id"))
                    .setField(CommonOb.MultipleFields.TEXT, converObject)
                    .build();
            int sizeM=jsonArrayMaterial.size();
            if (sizeM!=0){
                isShowMaterial=true;
                MultipleItemEntity title=MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.ID, 16)
                        .setField(CommonOb.MultipleFields.TITLE, "商品评价")
                        .setItemType(2227)
                        .build();
                ENTITIES.add(title);
            }

             List<MultipleItemEntity> mMaterioalList=new ArrayList<>();

            // A review with at least one media entry gets item type 604, and one without media
            // gets 605. A missing user_info leaves the nickname and avatar as "".
            for (int i=0;i<sizeM;i++){
                JSONObject jsonMaterial=jsonArrayMaterial.getJSONObject(i);
                final JSONObject userInfo=jsonMaterial.getJSONObject("user_info");
                final int typeM=jsonMaterial.getIntValue("type");
                String idM=jsonMaterial.getString("id");
                String goods_id=jsonMaterial.getString("goods_id");
                String contentM=jsonMaterial.getString("video");
                String descM=jsonMaterial.getString("content");
                final JSONArray jsonArrayM=jsonMaterial.getJSONArray("img");
                String nicknameM="";
                String avatarM="";
                if (EmptyUtils.isNotEmpty(userInfo)){
                    nicknameM=userInfo.getString("nickname");
                    avatarM=userInfo.getString("avatar");
                }
                String time=jsonMaterial.getString("created_at_format");
                MultipleItemEntity itemMaterial=MultipleItemEntity.builder().build();
                List<MultipleItemEntity> mlist=new ArrayList<>();
                List<String> imagList=new ArrayList<>();
                List<String> videoList=new ArrayList<>();
                int size = jsonArrayM==null ? 0 : jsonArrayM.size();
                if (size!=0){
                    itemMaterial.setField(CommonOb.MultipleFields.ITEM_TYPE, 604);
                }else {
                    itemMaterial.setField(CommonOb.MultipleFields.ITEM_TYPE, 605);
                }
                // Media entries with type "image" go to the image list; any other type goes to the
                // video list. Each entry is also kept in mlist with its type and src.
                if(!EmptyUtils.isEmpty(jsonArrayM)){
                    for (int j=0;j<size;j++){
                        JSONObject object=jsonArrayM.getJSONObject(j);
                        String type = object.getString("type");
                        if (type.equals("image")){
                            imagList.add(object.getString("src"));
                        }else {
                            videoList.add(object.getString("src"));
                        }

                        MultipleItemEntity list=MultipleItemEntity.builder().build();
                        list.setField(CommonOb.MultipleFields.TYPE, type);
                        list.setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("src"));
                        mlist.add(list);
                    }
                }
                // EXTEND_99 is true for every review except the last, e.g. 3 reviews give true,
                // true, false.
                itemMaterial.setField(CommonOb.MultipleFields.SPAN_SIZE,12)
                        .setField(CommonOb.CommonFields.ID,idM)
                        .setField(CommonOb.MultipleFields.GOODS_ID,goodInfo.getString("id"))
                        .setField(CommonOb.MultipleFields.TITLE,descM)
                        .setField(CommonOb.MultipleFields.TEXT,contentM)
                        .setField(CommonOb.MultipleFields.IMAGE_URL,avatarM)
                        .setField(CommonOb.MultipleFields.NAME,nicknameM)
                        .setField(CommonOb.ExtendFields.EXTEND_1,converObject)
                        .setField(CommonOb.MultipleFields.LIST,mlist)
                        .setField(CommonOb.ExtendFields.EXTEND_12,imagList)
                        .setField(CommonOb.ExtendFields.EXTEND_11,videoList)
                        .setField(CommonOb.ExtendFields.EXTEND_99,i==(sizeM-1)?false:true)
                        .setField(CommonOb.MultipleFields.TIME,time);
                mMaterioalList.add(itemMaterial);
            }

            MultipleItemEntity vpMaterial=MultipleItemEntity.builder()
                    .setItemType(111)
                    .setField(CommonOb.MultipleFields.BANNERS,mMaterioalList)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();

            ENTITIES.add(vpMaterial);

        }


    }

    /**
     * Adds the Q&A row (121, id 18) only when goods_question has a non-empty list. NUMBER holds
     * the server's "count", which can differ from the number of question/answer pairs nested in
     * LIST.
     */
    private void addQuestion(JSONObject goodInfo) {
        List<MultipleItemEntity> listQuestion = new ArrayList<>();
        final JSONObject jsonObjQuestion=goodInfo.getJSONObject("goods_question");
        if(EmptyUtils.isNotEmpty(jsonObjQuestion)){
            final JSONArray jsonArrayQuestion=jsonObjQuestion.getJSONArray("list");
            final int ansSize=jsonObjQuestion.getIntValue("count");
            final int sizeQ = jsonArrayQuestion==null ? 0 : jsonArrayQuestion.size();
            if (sizeQ!=0){
                isShowqa=true;
                for (int i=0;i<sizeQ;i++){
                    JSONObject jsonQuestion=jsonArrayQuestion.getJSONObject(i);

                    MultipleItemEntity ITEM=MultipleItemEntity.builder()
                            .setField(CommonOb.CommonFields.TITLE,jsonQuestion.getString("question"))
                            .setField(CommonOb.CommonFields.TEXT,jsonQuestion.getString("answer"))
                            .build();
                    listQuestion.add(ITEM);
                }
                MultipleItemEntity ModuleQuestion=MultipleItemEntity.builder()
                        .setItemType(121)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.LIST,listQuestion)
                        .setField(CommonOb.CommonFields.NUMBER,ansSize)
                        .setField(CommonOb.CommonFields.ID,18)
                        .setField(CommonOb.MultipleFields.GOODS_ID,goodInfo.getString("id"))
                        .build();

                ENTITIES.add(ModuleQuestion);
            }



        }


    }

    /**
     * 添加参数
     *
     * @param array        JSONArray
     * @param layoutItem15 分割线
     */
    public int addParams(JSONArray array, MultipleItemEntity layoutItem15) {
        // Returns the number of param entries. With 0 entries nothing is added, not even the
        // divider. Otherwise the key/value rows (2226) are grouped into one "参数" block (57, id 8)
        // followed by the given divider row.
        int size = array == null ? 0 : array.size();
        List<MultipleItemEntity> listItem = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                JSONObject json = array.getJSONObject(i);
                String key = json.getString("key");
                String value = json.getString("value");
                final MultipleItemEntity item2 = MultipleItemEntity.builder()
                        .setItemType(2226)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, key)
                        .setField(CommonOb.MultipleFields.TEXT, value)
                        .build();
                listItem.add(item2);
            }
            MultipleItemEntity layoutItem14 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(CommonOb.MultipleFields.ID, 8)
                    .setField(CommonOb.GoodFields.PARAMS, listItem)
                    .setField(CommonOb.MultipleFields.TITLE, "参数")
                    .setField(CommonOb.MultipleFields.STATUS, 1)  //是否展开
                    .build();
            ENTITIES.add(layoutItem14);
            ENTITIES.add(layoutItem15);
        }
        return size;
    }

    /**
     * Reads key/value pairs from the goodDetailService.json asset through the context and groups
     * them as type 1 rows into one "服务" block (105). The block shows a fixed summary text and has
     * STATUS 0.
     */
    private void addService() {

        JSONArray jsonArray = JSON.parseArray(AssetsUtils.getStringFromFileEx(context, null, "goodDetailService.json", "[]"));
        List<MultipleItemEntity> listItem = new ArrayList<>();
        for (int i = 0, size = jsonArray.size(); i < size; i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            String key = json.getString("key");
            String value = json.getString("value");
            final MultipleItemEntity item2 = MultipleItemEntity.builder()
                    .setItemType(1)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TITLE, key)
                    .setField(CommonOb.MultipleFields.TEXT, value)
                    .build();
            listItem.add(item2);
        }
        MultipleItemEntity layoutItem14 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(105)
                .setField(CommonOb.MultipleFields.TITLE, "服务")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .setField(CommonOb.MultipleFields.TEXT, "工厂直供 · 一件批发 · 限时团购 · 售后无忧")
                .setField(CommonOb.GoodFields.PARAMS, listItem)
                .build();
        ENTITIES.add(layoutItem14);

    }

    /**
     * Wraps an HTML fragment in a page with a device-width viewport that cannot be zoomed, and a
     * style that limits images to 100% width so they scale to the screen. The fragment is inserted
     * as-is, without escaping.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Section header row (type 59). Its id (17 for details, 14 for after-sale) lets callers match
     * the header to its section.
     */
    private void addTitles(String title, int id) {
        MultipleItemEntity heard = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, id)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setItemType(59)
                .build();
        ENTITIES.add(heard);
    }
}
