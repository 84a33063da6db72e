/*
 * Turns a product-detail JSON response into the ordered list of MultipleItemEntity rows that a
 * multi-type list renders, appending every row to the inherited ENTITIES list. convert reads the
 * payload from getJsonData and adds the banner, price, title and user rows first. It then calls
 * the private helpers for buyers, questions and materials, and ends with the detail,
 * purchase-notice and supplier sections, each added only when its source field holds data. While
 * it runs it records state on the instance: which sections exist, the first detail anchor id, the
 * ranking number and the resolved SKU id, so the getters report useful values only after convert.
 * A caller can preset the user profile and a selected SKU id before calling convert.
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

public class GoodDetailDataConvert extends DataConverter {

    /**
     * Section flags read by the getters below. convert and its helpers set them to true when the
     * matching data is found, and the shown code never sets them back to false, so a second
     * convert on the same instance keeps earlier results.
     */
    private boolean isShowBuyKown;
    private boolean isShowDetail;
    private boolean isShowMaterial;
    private boolean isShowqa;

    private int type = 1;

    /**
     * Id of the chosen SKU. It holds whatever the caller set until convert runs. convert replaces
     * it with the id of a single in-stock SKU, and clears it to empty when there are several SKUs
     * and the preset id is missing or out of stock.
     */
    private String standardProperies = "";

    /**
     * Profile shown in the user row. When EmptyUtils reports it empty, the row gets an empty
     * avatar and a fixed fallback name.
     */
    private UserProfile userProfile = null;

    /**
     * Stays -1 until convert adds the first piece of detail content. It then becomes 17, the same
     * id given to addTitles for the detail header, and later sections leave it unchanged because
     * each one checks for -1 first.
     */
    private int goodDetailId = -1;

    /**
     * Read only by addService, which uses it to open the bundled asset file.
     */
    private Context context;

    private String mStockZeroSkuName = "";

    /**
     * Copied from the goods key today_rank_num during convert; it is 0 before convert and when the
     * key is absent.
     */
    private int rank_number = 0;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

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

    public int getGoodDetailId() {
        return goodDetailId;
    }

    public GoodDetailDataConvert(Context activity) {
        context = activity;
    }

    /**
     * Rows are appended in a fixed sequence, so moving an ENTITIES.add call moves that row on
     * screen. The payload must be an object with a "data" object that itself holds a "data" object
     * for the goods; if either level is missing, the first access throws. Fastjson's getIntValue,
     * getDoubleValue and getLongValue return 0 for missing keys, so absent numeric fields read as
     * zero instead of failing.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {

        String json = getJsonData();
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject data = jsonObject.getJSONObject("data");

        JSONObject goods = data.getJSONObject("data");

        // goods_sale_type is read from the outer data object, not from the goods. A missing key
        // defaults to 2, the only value under which the end time below keeps its own value.
        int goods_sale_type = data.containsKey("goods_sale_type") ? data.getIntValue("goods_sale_type") : 2;

        // Plain string fields stay null when absent; the TextUtils.isEmpty checks further down
        // treat null and "" alike, so either one hides its section.
        String id = goods.getString("id");//商品id
        int is_combine_sku = goods.getIntValue("is_combine_sku");     //是否有多规格
        int isCredit = goods.getIntValue("is_credit");
        int supplierDescSwitch = goods.getIntValue("supplier_description_switch");
        String title = goods.getString("title");//商品标题
        String subtitle = goods.getString("subtitle");//商品副标题
        String content = goods.getString("content");
        String after_sale = goods.getString("aftersale_explain");
        String buy_explain = goods.getString("buy_explain");
        double market_price = goods.getDoubleValue("market_price");
        double shopPrice = goods.getDoubleValue("shop_price");
        double storePrice = goods.getDoubleValue("store_price");
        double partnerPrice = goods.getDoubleValue("partner_price");
        double firstStorePrice = goods.getDoubleValue("first_store_price");
        double diffFee = goods.getDoubleValue("diffFee");
        int stock = goods.getIntValue("stock");
        int showStockNum = goods.getIntValue("show_stock_num");
        int showSaleNum = goods.getIntValue("show_sale_num");
        goods.getLongValue("end_at");
        // Both times are multiplied by 1000, so a stored 90 becomes 90000. A missing key reads as
        // 0 and stays 0, which later gives the banner a false STATUS.
        long formatEndTime = goods.getLongValue("format_end_time") * 1000;//结束时间

        long formatStartTime = goods.getLongValue("format_start_time") * 1000;//开始时间


        String goods_type = goods.getString("goods_type");
        // is_collect also lives on the outer data object; only the exact value 1 counts as
        // collected, so 2 or a missing key both give false.
        boolean is_collected = data.getIntValue("is_collect") == 1;
        rank_number = goods.getIntValue("today_rank_num");

        JSONArray imgs = goods.getJSONArray("imgs");
        JSONArray detail_video = goods.getJSONArray("detail_video");
        // The image array is serialised and re-parsed as a list of strings. The goods must contain
        // imgs, because toJSONString is called on it without a null check.
        List<String> images = JSONObject.parseArray(imgs.toJSONString(), String.class);

        String video = goods.getString("video");
        String thumb = goods.getString("thumb");
        String platform_type = goods.getString("platform_type");

        GoodMaterialConverObject goodMaterialConverObject = new GoodMaterialConverObject();
        goodMaterialConverObject.title = title;
        // The price string comes from diffFee through string concatenation, so 3.5 gives "3.5" and
        // a missing key gives "0.0". This one object is shared by reference with every material
        // row built in addMaterial.
        goodMaterialConverObject.price = diffFee + "";
        goodMaterialConverObject.shop_price = shopPrice;
        goodMaterialConverObject.store_price = storePrice;
        goodMaterialConverObject.first_store_price = firstStorePrice;
        goodMaterialConverObject.market_price = market_price;
        goodMaterialConverObject.partner_price = partnerPrice;
        goodMaterialConverObject.picImg = thumb;

        // For any sale type other than 2, the start time replaces the end time, so the price row's
        // TIME and the banner's STATUS follow the start. For example, type 1 with start 100 and
        // end 200 gives formatEndTime 100000.
        if (goods_sale_type != 2) {
            formatEndTime = formatStartTime;
        }

        JSONArray lable_list = goods.getJSONArray("lable_list");
        // Labels are capped: credit goods show at most one and other goods at most two. With 5
        // labels, credit gives 1 and non-credit gives 2; with 1 label both give 1. A null array
        // gives 0, so the loop never touches lable_list.
        int labelSize = lable_list == null ? 0 : lable_list.size();
        List<MultipleItemEntity> labelList = new ArrayList<>();
        List<MultipleItemEntity> goodsLabelList = new ArrayList<>();
        if (isCredit == 1) {
            if (labelSize > 0) {
                labelSize = 1;
            }

        } else {
            if (labelSize >= 2) {
                labelSize = 2;
            }
        }
        for (int i = 0; i < labelSize; i++) {
            JSONObject obj = lable_list.getJSONObject(i);
            String label = obj.getString("label");
            String backColor = obj.getString("back_color");
            String fontColor = obj.getString("font_color");
            String lineColor = obj.getString("line_color");
            int showPosition = obj.getIntValue("show_position");
            // Each label row carries its text, three colour strings and show_position as TAG.
            // These rows are nested inside the title row, not added to ENTITIES directly.
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
            multipleItemEntity
                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677)
                    .setField(CommonOb.MultipleFields.NAME, label)
                    .setField(CommonOb.ExtendFields.EXTEND_1, backColor)
                    .setField(CommonOb.ExtendFields.EXTEND_2, fontColor)
                    .setField(CommonOb.ExtendFields.EXTEND_3, lineColor)
                    .setField(CommonOb.MultipleFields.TAG, showPosition);
            labelList.add(multipleItemEntity);

        }

        //banner图片
        List<MultipleItemEntity> banners = new ArrayList<>();
        // Each image URL becomes its own child row of type 73. An empty imgs array gives a banner
        // with an empty list.
        int size = images.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, images.get(i))
                    .build();

            banners.add(multipleItemEntity);
        }
        // In the banner row, STATUS is true only for a positive time, EXTEND_1 is true when the
        // goods has a non-empty video URL, and EXTEND_2 is fixed at true.
        MultipleItemEntity multipleItemEntityBanner = MultipleItemEntity.builder().setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, banners)
                .setField(CommonOb.MultipleFields.STATUS, formatEndTime > 0)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.ExtendFields.EXTEND_1, !TextUtils.isEmpty(video) ? true : false)
                .setField(CommonOb.ExtendFields.EXTEND_2, true)
                .build();

        ENTITIES.add(multipleItemEntityBanner);

        //价格部分
        MultipleItemEntity multipleItemEntityPrice = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(51)
                .setField(CommonOb.MultipleFields.TIME, formatEndTime)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                .setField(CommonOb.GoodFields.PARTNER_PRICE, partnerPrice)
                .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                .setField(CommonOb.ExtendFields.EXTEND_2, firstStorePrice)
                .setField(CommonOb.ExtendFields.EXTEND_8, platform_type)
                .setField(CommonOb.GoodFields.STOCK, stock)
                .setField(CommonOb.MultipleFields.ID, 2)
                .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                .setField(CommonOb.ExtendFields.EXTEND_97, Integer.valueOf(goods_type))
                .build();

        // The price row carries every price tier, the stock and the sale type as STATUS.
        // goods_type must be a numeric string, because Integer.valueOf parses it; a missing or
        // non-numeric value throws before this row is added.
        ENTITIES.add(multipleItemEntityPrice);


        //商品信息
        MultipleItemEntity multipleItemEntityGoods = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(52)
                .setField(CommonOb.MultipleFields.ID, 3)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, showSaleNum)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price)
                .setField(CommonOb.GoodFields.PARTNER_PRICE, partnerPrice)
                .setField(CommonOb.GoodFields.COLLECTED, is_collected)
                .setField(CommonOb.GoodFields.LIST_LABLE, goodsLabelList)
                .setField(CommonOb.GoodFields.TOTAL_STOCK, showStockNum)
                .setField(CommonOb.ExtendFields.EXTEND_8, platform_type)
                .setField(CommonOb.ExtendFields.EXTEND_2, firstStorePrice)
                .setField(CommonOb.ExtendFields.EXTEND_99, isCredit)
                .setField(CommonOb.MultipleFields.SUBTITLE, subtitle)
                .setField(CommonOb.ConfigTab.CONFIG_TAG_T, labelList)

                .build();

        // In the title row, the capped label rows go in CONFIG_TAG_T, and the credit flag goes in
        // EXTEND_99 as the raw integer.
        ENTITIES.add(multipleItemEntityGoods);

        List<MultipleItemEntity> list = new ArrayList<>();
//个人信息部分
        UserProfile userProfile = getUserProfile();
        // The getter returns the field set by setUserProfile. The local variable of the same name
        // hides that field for the rest of convert.
        String imageUrl = "";
        String name = "";
        if (!EmptyUtils.isEmpty(userProfile)) {
            imageUrl = userProfile.getAvatar();
            name = userProfile.getName();
        }
        // The user row replaces an empty name with a fixed fallback label, and EXTEND_1 gets the
        // empty list created above.
        MultipleItemEntity multipleItemEntityUserInfo = MultipleItemEntity.builder()
                .setItemType(93)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.BANNERS, imageUrl)
                .setField(CommonOb.MultipleFields.NAME, EmptyUtils.isEmpty(name) ? "游客" : name)
                .setField(CommonOb.ExtendFields.EXTEND_1, list)
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .setField(CommonOb.ExtendFields.EXTEND_99, false)
                .build();

        ENTITIES.add(multipleItemEntityUserInfo);


        MultipleItemEntity multipleItemEntitySplit1 = MultipleItemEntity.builder()
                .setItemType(10)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();

        MultipleItemEntity multipleItemEntitySplit2 = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 0)
                .setField(CommonOb.MultipleFields.RIGHT, 0)
                .setField(CommonOb.MultipleFields.NAME, 12)
                .build();
        // A spacer row with zero left and right margins follows the user row. It comes before any
        // credit rows.
        ENTITIES.add(multipleItemEntitySplit2);

        // split3 is one instance that can be appended several times: once through addParams and
        // between detail videos. Because the same object appears at each place, a later change to
        // its fields shows everywhere it was added.
        MultipleItemEntity multipleItemEntitySplit3 = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 0)
                .setField(CommonOb.MultipleFields.RIGHT, 0)
                .setField(CommonOb.MultipleFields.NAME, 12)
                .setField(CommonOb.ExtendFields.EXTEND_1, 12)
                .build();


        // Credit goods get two extra rows: a tips row, then a row whose text wraps
        // credit_min_score. A score of "600" gives the prefix, then "600", then the suffix. Both
        // credit settings come from the outer data object.
        if (isCredit == 1) {
            //tips
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                    .setItemType(6662)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();

            ENTITIES.add(multipleItemEntity);


            int member_credit_open = data.getIntValue("member_credit_open");
            String credit_min_score = data.getString("credit_min_score");

            MultipleItemEntity multipleItemEntity1 = MultipleItemEntity.builder()
                    .setItemType(621)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.ExtendFields.EXTEND_1, member_credit_open)
                    .setField(CommonOb.ExtendFields.EXTEND_2, "芝麻分≥" + credit_min_score + "分，有机会享0元下单权益")
                    .build();

            ENTITIES.add(multipleItemEntity1);
        }

        //规格
        String tagText = "请选择规格";
        // The SKU is resolved only when is_combine_sku is 0. With exactly one SKU, an in-stock SKU
        // supplies the tag text and its id is stored, while an out-of-stock one changes nothing.
        // With several SKUs, the preset id is looked up, and only a match with stock above 0 keeps
        // it.
        if (is_combine_sku == 0) {
            JSONArray skuList = goods.getJSONArray("skuData");
            int skuSize = skuList == null ? 0 : skuList.size();
            String propertiesName = "";
            if (skuSize == 1) {//只有一个规格的时候
                JSONObject skuObject = skuList.getJSONObject(0);
                int skuStock = skuObject.getIntValue("stock");
                if (skuStock > 0) {
                    propertiesName = skuObject.getString("properties_name");
                    standardProperies = skuObject.getString("id");
                }
            } else {
                if (!TextUtils.isEmpty(standardProperies)) {//已选中规格
                    for (int i = 0; i < skuSize; i++) {
                        JSONObject skuObject = skuList.getJSONObject(i);
                        String skuName = skuObject.getString("properties_name");
                        String properties_id = skuObject.getString("id");
                        int skuStock = skuObject.getIntValue("stock");
                        if (properties_id.equals(standardProperies)) {
                            if (skuStock > 0) {
                                propertiesName = skuName;
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(propertiesName)) {//选中的规格不存在或没有库存
                        standardProperies = "";
                    }
                }
            }

            try {
                // When no SKU is chosen, the tag text becomes a prompt followed by each attribute
                // name and a space, so attributes "color" and "size" give the prompt plus "color
                // size ". A preset id that matched nothing in the single-SKU case leaves
                // propertiesName empty and skips this branch, so tagText ends up empty.
                if (TextUtils.isEmpty(standardProperies) && TextUtils.isEmpty(propertiesName)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("请选择：");
                    JSONArray properties = goods.getJSONArray("properties");
                    int size1 = properties == null ? 0 : properties.size();
                    for (int n = 0; n < size1; n++) {
                        JSONObject propertiesObject = properties.getJSONObject(n);
                        String property_name = propertiesObject.getString("attr_name");
                        stringBuffer.append(property_name).append(" ");
                    }
                    propertiesName = stringBuffer.toString();
                }
                // If anything above throws, the exception is printed and tagText keeps its default
                // prompt instead of propagating.
                tagText = propertiesName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MultipleItemEntity multipleItemEntityGoodType = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(56)
                .setField(CommonOb.MultipleFields.ID, 7)
                .setField(CommonOb.MultipleFields.TEXT, tagText)
                .setField(CommonOb.MultipleFields.TITLE, "规格")
                .setField(CommonOb.MultipleFields.STATUS, 1)
                .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                .build();


        //商品参数

        String parameter_thumb = goods.getString("parameter_thumb");

        JSONArray param = goods.getJSONArray("param");
        int size2 = param == null ? 0 : param.size();
        // The parameter-image row (type 909) is added only when parameter_thumb is non-empty. Its
        // child rows mirror addParams: type 130 with option tags when a "values" key exists, and
        // 131 otherwise.
        if (EmptyUtils.isNotEmpty(parameter_thumb)) {
            MultipleItemEntity multipleItemEntityGoodParam = MultipleItemEntity.builder().build();
            multipleItemEntityGoodParam.setField(CommonOb.MultipleFields.ITEM_TYPE, 909);
            multipleItemEntityGoodParam.setField(CommonOb.MultipleFields.IMAGE_URL, parameter_thumb);

            List<MultipleItemEntity> params = new ArrayList<>();
            for (int i = 0; i < size2; i++) {
                JSONObject paramObject = param.getJSONObject(i);
                String key = paramObject.getString("key");
                String value = paramObject.getString("value");
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                int ItemType = 131;

                if (paramObject.containsKey("values")) {
                    ItemType = 130;
                    JSONArray values = paramObject.getJSONArray("values");
                    int valueLength = values == null ? 0 : values.size();
                    List<MultipleItemEntity> tags = new ArrayList<>();
                    for (int j = 0; j < valueLength; j++) {
                        // TAG marks the option equal to the parameter's value, so value must be
                        // non-null whenever a "values" key is present. With value "M" and options
                        // S, M, L, only the second tag is true.
                        String text = values.getString(j);
                        MultipleItemEntity build = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TEXT, text)
                                .setField(CommonOb.MultipleFields.TAG, value.equals(text))
                                .build();
                        tags.add(build);
                    }
                    multipleItemEntity.setField(CommonOb.MultipleFields.LIST, tags);
                }
                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, ItemType);
                multipleItemEntity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, key);
                multipleItemEntity.setField(CommonOb.MultipleFields.TEXT, value);

                params.add(multipleItemEntity);
            }
            multipleItemEntityGoodParam.setField(CommonOb.GoodFields.PARAMS, params);
            ENTITIES.add(multipleItemEntityGoodParam);
        }

//商品材料

        addBuyer(goods);
        // addQuestion and addMaterial follow addBuyer, so these rows come in the order buyers,
        // questions, materials, all before the purchase-notice row. Each helper checks its own
        // data before adding anything.
        addQuestion(goods);
        addMaterial(goods, goodMaterialConverObject);


        String description = goods.getString("description");
        // When present, buy_explain is wrapped by getHtmlData and added with NUMBER 1 and ID 19,
        // with no header row of its own.
        if (!TextUtils.isEmpty(buy_explain)) {
            MultipleItemEntity multipleItemEntityBuyKnown = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 19)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.NUMBER, 1)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(buy_explain))
                    .build();
            ENTITIES.add(multipleItemEntityBuyKnown);
        }
        JSONArray array = goods.getJSONArray("pertain_param");
        // flag records whether the detail header has been added, so parameters, related
        // parameters, description, videos and content share one header however many of them exist.
        boolean flag = false;
//        商品参数
        if (size2 > 0) {
            flag = true;
            isShowDetail = true;
            String tagn = "商品详情";
            addTitles(tagn, 17);
            // split3 follows the parameter block only when pertain_param is null or empty;
            // otherwise the related-parameter block adds its own divider after itself.
            addParams(param, array != null && array.size() != 0 ? null : multipleItemEntitySplit3);


            if (goodDetailId == -1) {
                goodDetailId = 17;
            }
        }

//        关联参数
        if (array != null && array.size() > 0) {
            isShowDetail = true;
            String tagn = "商品详情";
            if (!flag) {
                addTitles(tagn, 17);
                flag = true;
            }
            // The outer guard already excludes null and empty, so plength here always equals
            // array.size() and the inner branch always runs.
            int plength = array == null ? 0 : array.size();
            if (plength != 0) {

                MultipleItemEntity multipleItemEntityPertain = MultipleItemEntity.builder().build();
                multipleItemEntityPertain.setField(CommonOb.MultipleFields.ITEM_TYPE, 22333);
                List<MultipleItemEntity> params = new ArrayList<>();

                for (int i = 0; i < plength; i++) {
                    MultipleItemEntity multipleItemEntity1 = MultipleItemEntity.builder().build();

                    //  外层list
                    JSONArray inArray = array.getJSONArray(i);
                    // Each inner array becomes one row. The values of its first three entries go
                    // to NAME, TEXT and TITLE in that order, entries past the third are ignored,
                    // and a null inner array gives an empty row.
                    int in_length = inArray == null ? 0 : inArray.size();

                    for (int j = 0; j < in_length; j++) {
//                        内埋 list
                        JSONObject obj = inArray.getJSONObject(j);
                        String key = obj.getString("key");
                        String value = obj.getString("value");
                        if (j == 0) {
                            multipleItemEntity1.setField(CommonOb.MultipleFields.NAME, value);
                        } else if (j == 1) {
                            multipleItemEntity1.setField(CommonOb.MultipleFields.TEXT, value);
                        } else if (j == 2) {
                            multipleItemEntity1.setField(CommonOb.MultipleFields.TITLE, value);
                        }
                    }
                    params.add(multipleItemEntity1);
                }
                multipleItemEntityPertain.setField(CommonOb.MultipleFields.LIST, params);
                ENTITIES.add(multipleItemEntityPertain);
                // A type-101010 divider row closes the related-parameter block.
                MultipleItemEntity split = MultipleItemEntity.builder().build();
                split.setField(CommonOb.MultipleFields.ITEM_TYPE, 101010);
                split.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                ENTITIES.add(split);
            }
            if (goodDetailId == -1) {
                goodDetailId = 17;
            }

        }

//        商品描述部分

        boolean flag1 = false;
        // The description is added as HTML with NUMBER 0 and ID 15. It also adds the detail header
        // if no earlier section did.
        if (!TextUtils.isEmpty(description)) {
            isShowDetail = true;
            if (!flag) {
                addTitles("商品详情", 17);
                flag = true;
            }
            MultipleItemEntity multipleItemEntityDesc = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 15)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(description))
                    .setField(CommonOb.MultipleFields.NUMBER, 0)
                    .build();
            ENTITIES.add(multipleItemEntityDesc);

            if (goodDetailId == -1) {
                goodDetailId = 17;
            }
        }

        // flag1 records whether a divider was placed before the videos, so the content block does
        // not add a second one in the parameters-plus-content case.
        flag1 = false;
        int detailVideoSize = detail_video == null ? 0 : detail_video.size();

        //添加视频
        if (detailVideoSize > 0) {
            isShowDetail = true;

            if (!flag) {
                addTitles("商品详情", 17);
                flag = true;
            }

            // A divider goes before the videos when a description exists, or when both parameters
            // and content exist. For example, no description, 3 parameters and some content add a
            // divider here and set flag1.
            if (!TextUtils.isEmpty(description) || (size2 > 0 && !TextUtils.isEmpty(content))) {
                MultipleItemEntity split = MultipleItemEntity.builder().build();
                split.setField(CommonOb.MultipleFields.ITEM_TYPE, 101010);
                split.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                ENTITIES.add(split);
                flag1 = true;
            }

            // Each video row keeps its URL, width and height, with a missing size reading as 0.
            // split3 goes between videos but not after the last, so 3 videos give 2 dividers.
            for (int i = 0; i < detailVideoSize; i++) {

                JSONObject detail_video_ob = detail_video.getJSONObject(i);
                String url1 = detail_video_ob.getString("url");
                double height = detail_video_ob.getDoubleValue("height");
                double width = detail_video_ob.getDoubleValue("width");


                MultipleItemEntity multipleItemEntityVideo = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.ID, 10)
                        .setItemType(2228)
                        .setField(CommonOb.MultipleFields.URL, url1)
                        .setField(CommonOb.ExtendFields.EXTEND_1, width)
                        .setField(CommonOb.ExtendFields.EXTEND_2, height)
                        .build();
                ENTITIES.add(multipleItemEntityVideo);
                if (i != detailVideoSize - 1) {
                    ENTITIES.add(multipleItemEntitySplit3);

                }
            }

            if (goodDetailId == -1) {
                goodDetailId = 17;
            }

        }

        if (!TextUtils.isEmpty(content)) {
            isShowDetail = true;

            // This block does not set flag, because no later step reads it.
            if (!flag) {
                addTitles("商品详情", 17);
            }

            // With a description, a divider is added here even if one was already placed before
            // the videos. Without one, parameters plus content add a divider only when the video
            // step did not; for example, 3 parameters and no videos give one here.
            if (!TextUtils.isEmpty(description) || (size2 > 0 && !TextUtils.isEmpty(content) && !flag1)) {//有描述，或有参数且视频前未加分割线时，添加分割线
                MultipleItemEntity split = MultipleItemEntity.builder().build();
                split.setField(CommonOb.MultipleFields.ITEM_TYPE, 101010);
                split.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                ENTITIES.add(split);
            }

            if (goodDetailId == -1) {
                goodDetailId = 17;
            }

            // The content row reuses ID 10, the id the video rows carry, and uses NUMBER 1 like
            // the buy-explain row.
            MultipleItemEntity multipleItemEntityContent = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 10)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.NUMBER, 1)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(content))
                    .build();
            ENTITIES.add(multipleItemEntityContent);
        }

        // The purchase notice gets its own header with ID 14 and sets isShowBuyKown. It does not
        // depend on the detail flag or on goodDetailId.
        if (!TextUtils.isEmpty(after_sale)) {
            isShowBuyKown = true;
            addTitles("购买须知", 14);
            MultipleItemEntity multipleItemEntityBuyKnown = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 14)
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.NUMBER, 2)
                    .setField(CommonOb.MultipleFields.TEXT, getHtmlData(after_sale))
                    .build();
            ENTITIES.add(multipleItemEntityBuyKnown);

        }

        // The supplier row carries the goods id as a string and is added only when the switch is
        // exactly 1.
        if (supplierDescSwitch == 1) {
            MultipleItemEntity build = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(7)
                    .setField(CommonOb.MultipleFields.ID, id)
                    .build();
            ENTITIES.add(build);
        }
        // Returns the inherited list itself, holding every row appended by this call and by the
        // helpers.
        return ENTITIES;
    }

    /**
     * Adds one row of type 6661 that holds the formatted buyer count, with a child row per buyer.
     * Any is_show_buyer other than 0 shows it, even with no buyers, in which case the list is
     * empty; a missing key reads as 0 and adds nothing.
     */
    private void addBuyer(JSONObject goods) {
        int is_show_buyer = goods.getIntValue("is_show_buyer");
        JSONArray buyers = goods.getJSONArray("buyers");
        String goods_num = goods.getString("buyer_num_format");

        int size = buyers == null ? 0 : buyers.size();
        if (is_show_buyer == 0) {
            return;
        }
        MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
        itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 6661);
        itemEntity.setField(CommonOb.GoodFields.NUMBER, goods_num);
        itemEntity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
        List<MultipleItemEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject object = buyers.getJSONObject(i);
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
            String username = object.getString("username");
            String avatar = object.getString("avatar");
            String goods_num1 = object.getString("goods_num");
            multipleItemEntity.setField(CommonOb.MultipleFields.NAME, username);
            multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, avatar);
            multipleItemEntity.setField(CommonOb.GoodFields.NUMBER, goods_num1);
            list.add(multipleItemEntity);
        }
        itemEntity.setField(CommonOb.CommonFields.LIST, list);
        ENTITIES.add(itemEntity);
    }

    /**
     * Returns early when EmptyUtils reports goods_material empty. Otherwise it adds a heading row
     * (type 2227, ID 16, which also sets isShowMaterial) when the size is non-zero, then one
     * type-111 row whose BANNERS hold an entry per material.
     */
    private void addMaterial(JSONObject goods, GoodMaterialConverObject goodMaterialConverObject) {
        JSONArray material = goods.getJSONArray("goods_material");
        if (!EmptyUtils.isNotEmpty(material)) {
            return;
        }
        int size = material.size();
        if (size != 0) {
            isShowMaterial = true;
            MultipleItemEntity multipleItemEntityMaterial = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 16)
                    .setField(CommonOb.MultipleFields.TITLE, "买家秀")
                    .setItemType(2227)
                    .build();
            ENTITIES.add(multipleItemEntityMaterial);
        }
        List<MultipleItemEntity> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            //添加动态
            JSONObject obj = material.getJSONObject(i);
            // user_info may be absent, in which case nickname and avatar stay empty strings.
            JSONObject user_info = obj.getJSONObject("user_info");
            int type = obj.getIntValue("type");
            String id = obj.getString("id");

            String goods_id = obj.getString("goods_id");
            String video = obj.getString("video");
            String content = obj.getString("content");
            String emoji_content = obj.getString("emoji_content");
            JSONArray img = obj.getJSONArray("img");
            String nickname = "";
            String avatar = "";
            if (EmptyUtils.isNotEmpty(user_info)) {
                nickname = user_info.getString("nickname");
                avatar = user_info.getString("avatar");
            }
            String created_at = obj.getString("created_at_format");
            MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();

            List<MultipleItemEntity> imageList = new ArrayList<>();
            List<String> urlList = new ArrayList<>();
            List<String> videoUrlList = new ArrayList<>();
            int size1 = img == null ? 0 : img.size();
            // Entries with at least one media item use type 606, and text-only entries use 605.
            if (size1 != 0) {
                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 606);
            } else {
                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 605);
            }
            if (!EmptyUtils.isEmpty(img)) {
                for (int j = 0; j < size1; j++) {
                    JSONObject img_obj = img.getJSONObject(j);
                    String _type = img_obj.getString("type");
                    // Media items are split by their "type": "image" goes to urlList and any other
                    // value to videoUrlList, while imageList keeps every item in its original
                    // order with its type. Each media object must carry a type, because equals is
                    // called on it.
                    if (_type.equals("image")) {
                        urlList.add(img_obj.getString("src"));
                    } else {
                        videoUrlList.add(img_obj.getString("src"));
                    }
                    MultipleItemEntity multipleItemEntity1 = MultipleItemEntity.builder().build();
                    multipleItemEntity1.setField(CommonOb.MultipleFields.TYPE, _type);
                    multipleItemEntity1.setField(CommonOb.MultipleFields.IMAGE_URL, img_obj.getString("src"));
                    imageList.add(multipleItemEntity1);
                }
            }

            // EXTEND_99 is true for every entry except the last, so 3 entries give true, true,
            // false. GOODS_ID comes from the enclosing goods object, and EXTEND_1 is the shared
            // price object built in convert.
            multipleItemEntity
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.CommonFields.ID, id)
                    .setField(CommonOb.MultipleFields.GOODS_ID, goods.getString("id"))
                    .setField(CommonOb.MultipleFields.TITLE, content)
                    .setField(CommonOb.MultipleFields.SUBTITLE, emoji_content)
                    .setField(CommonOb.MultipleFields.TEXT, video)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                    .setField(CommonOb.MultipleFields.NAME, nickname)
                    .setField(CommonOb.ExtendFields.EXTEND_1, goodMaterialConverObject)
                    .setField(CommonOb.MultipleFields.LIST, imageList)
                    .setField(CommonOb.ExtendFields.EXTEND_12, urlList)
                    .setField(CommonOb.ExtendFields.EXTEND_11, videoUrlList)
                    .setField(CommonOb.ExtendFields.EXTEND_99, i != size - 1)
                    .setField(CommonOb.MultipleFields.TIME, created_at);
            list.add(multipleItemEntity);
        }
        MultipleItemEntity multipleItemEntityMaterialList = MultipleItemEntity.builder()
                .setItemType(111)
                .setField(CommonOb.MultipleFields.BANNERS, list)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();
        ENTITIES.add(multipleItemEntityMaterialList);
    }

    /**
     * Adds one row of type 121 with ID 18 only when goods_question has a non-empty list. NUMBER
     * takes the server's count, which can differ from the number listed; for example, a count of
     * 25 can come with 3 listed questions.
     */
    private void addQuestion(JSONObject goods) {
        List<MultipleItemEntity> list = new ArrayList<>();
        JSONObject goods_question = goods.getJSONObject("goods_question");
        if (EmptyUtils.isNotEmpty(goods_question)) {
            JSONArray listArray = goods_question.getJSONArray("list");
            int count = goods_question.getIntValue("count");
            int size = listArray == null ? 0 : listArray.size();
            if (size != 0) {
                isShowqa = true;
                for (int i = 0; i < size; i++) {
                    JSONObject object = listArray.getJSONObject(i);
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setField(CommonOb.CommonFields.TITLE, object.getString("question"))
                            .setField(CommonOb.CommonFields.TEXT, object.getString("answer"))
                            .build();
                    list.add(itemEntity);
                }
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                        .setItemType(121)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.LIST, list)
                        .setField(CommonOb.CommonFields.NUMBER, count)
                        .setField(CommonOb.CommonFields.ID, 18)
                        .setField(CommonOb.MultipleFields.GOODS_ID, goods.getString("id"))
                        .build();
                ENTITIES.add(multipleItemEntity);
            }
        }
    }

    /**
     * 添加商品参数
     *
     * @param param
     * @param splitEntity
     */
    public int addParams(JSONArray param, MultipleItemEntity splitEntity) {
        // Builds one row per parameter: type 130 with option tags when "values" exists, 131
        // otherwise. It wraps them in a type-57 row with ID 8 and then appends splitEntity if it
        // is non-null. Returns the parameter count; for a null or empty array nothing is added and
        // 0 is returned.
        int size2 = param == null ? 0 : param.size();
        List<MultipleItemEntity> list1 = new ArrayList<>();
        if (size2 > 0) {
            for (int i = 0; i < size2; i++) {
                JSONObject object = param.getJSONObject(i);
                String key = object.getString("key");
                String value = object.getString("value");
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                int type = 131;

                if (object.containsKey("values")) {
                    JSONArray values = object.getJSONArray("values");
                    int valueLength = values == null ? 0 : values.size();
                    List<MultipleItemEntity> tags = new ArrayList<>();
                    for (int j = 0; j < valueLength; j++) {
                        String text = values.getString(j);
                        MultipleItemEntity build = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TEXT, text)
                                .setField(CommonOb.MultipleFields.TAG, value.equals(text))
                                .build();
                        tags.add(build);
                    }
                    multipleItemEntity.setField(CommonOb.MultipleFields.LIST, tags);
                    type = 130;
                }

                multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, type);
                multipleItemEntity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                multipleItemEntity.setField(CommonOb.MultipleFields.TITLE, key);
                multipleItemEntity.setField(CommonOb.MultipleFields.TEXT, value);
                list1.add(multipleItemEntity);

            }
            MultipleItemEntity multipleItemEntityParams = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(CommonOb.MultipleFields.ID, 8)
                    .setField(CommonOb.GoodFields.PARAMS, list1)
                    .setField(CommonOb.MultipleFields.TITLE, "参数")
                    .setField(CommonOb.MultipleFields.STATUS, 1)
                    .build();
            ENTITIES.add(multipleItemEntityParams);
            if (splitEntity != null) {
                ENTITIES.add(splitEntity);
            }
        }
        return size2;
    }

    /**
     * 添加服务
     */
    private void addService() {
        // Reads goodDetailService.json from the assets through the stored context, passing the
        // JSON empty array "[]" as the last argument. Each key/value pair becomes a type-1 row
        // nested in one type-105 row that also carries a fixed summary text.
        String s = AssetsUtils.getStringFromFileEx(context, null, "goodDetailService.json", "[]");
        JSONArray goodDetailService = JSON.parseArray(s);
        List<MultipleItemEntity> params = new ArrayList<>();
        int size1 = goodDetailService.size();
        for (int i = 0; i < size1; i++) {
            JSONObject object = goodDetailService.getJSONObject(i);
            String key = object.getString("key");
            String value = object.getString("value");
            MultipleItemEntity build = MultipleItemEntity.builder()
                    .setItemType(1)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TITLE, key)
                    .setField(CommonOb.MultipleFields.TEXT, value)
                    .build();
            params.add(build);
        }
        MultipleItemEntity multipleItemEntityParams = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(105)
                .setField(CommonOb.MultipleFields.TITLE, "服务")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .setField(CommonOb.MultipleFields.TEXT, "工厂直供 · 一件批发 · 限时团购 · 售后无忧")
                .setField(CommonOb.GoodFields.PARAMS, params)
                .build();
        ENTITIES.add(multipleItemEntityParams);
    }


    /**
     * Wraps the fragment in a full HTML document whose viewport meta tag sizes the page to the
     * device width at scale 1 with user zoom disabled. The fragment is inserted as is, without
     * escaping.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> </head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Appends a type-59 header row that carries the given section id; convert passes 17 for the
     * detail section and 14 for the purchase notice.
     */
    private void addTitles(String tagn, int ID) {
        MultipleItemEntity multipleItemEntityTitle = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, ID)
                .setField(CommonOb.MultipleFields.TITLE, tagn)
                .setItemType(59)
                .build();
        ENTITIES.add(multipleItemEntityTitle);
    }

    /**
     * Reflects today_rank_num only after convert has run; before that it is 0.
     */
    public int getRank_number() {
        return rank_number;
    }

}
