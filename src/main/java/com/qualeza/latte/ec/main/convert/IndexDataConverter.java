/*
 * Turns the server's seckill JSON into MultipleItemEntity rows for a recycler list.
 * convertKillDataIndex and convertKillData both parse the top-level "data" array of groups. Each
 * group contributes a title row built from its "name", then one type-104 goods row per entry of
 * its "goodsData" array, with label entities built from each goods entry's "lable_list". The index
 * variant keeps each group's rows in a SparseArray keyed by the group's position and marks the
 * last row of every group. The flat variant chains all groups into one list and marks only its
 * final row. Both return an empty result when the input is empty or parsing throws.
 */
package com.qualeza.latte.ec.main.convert;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class IndexDataConverter extends DataConverter {

    /**
     * Only checks the JSON supplied through the base class's getJsonData, and returns the
     * inherited ENTITIES list without this method adding to it.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final MultipleItemEntity primaryTitleDataEntity = MultipleItemEntity.builder()
                .setItemType(10)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 5).build();

        final String json = getJsonData();
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JSON.parseObject(json);
            final JSONObject data = jsonObject.getJSONObject("data");
        }
        return ENTITIES;
    }

    /**
     * Maps each group index to that group's rows. An empty or null string, or any exception while
     * parsing or building (for example text that is not a JSON object), yields an empty
     * SparseArray instead of null.
     */
    public SparseArray<List<MultipleItemEntity>> convertKillDataIndex(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return showDataIndex(JSON.parseObject(data).getJSONArray("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new SparseArray<>();
    }

    /**
     * Each group is keyed by its position pi in the array, not by its "id": for groups [A, B] the
     * keys are 0 and 1. The group's "id" is instead copied into the ID field of every goods row of
     * that group.
     */
    private SparseArray<List<MultipleItemEntity>> showDataIndex(JSONArray data) {
        SparseArray<List<MultipleItemEntity>> resList = new SparseArray<>();
        int listSize = data.size();
        if (listSize == 0) {
            return resList;
        }
        for (int pi = 0; pi < listSize; pi++) {
            JSONObject jsonObject = data.getJSONObject(pi);
            int is_checked = jsonObject.getIntValue("is_checked");
            List<MultipleItemEntity> convers = new ArrayList<>();
            JSONArray goodsDataJson = jsonObject.getJSONArray("goodsData");
            // A group without a "goodsData" array is kept with zero goods, so its list holds only
            // the title row.
            int lListSize = 0;
            if (goodsDataJson != null) {
                lListSize = goodsDataJson.size();
            }
            // The title row always goes first, which also keeps the list non-empty before the
            // last-row marking below.
            MultipleItemEntity bp_index_bottom_title = IndexDataConver_BP.getBP_Index_bottom_Title(jsonObject.getString("name"));
            convers.add(bp_index_bottom_title);
            for (int li = 0; li < lListSize; li++) {
                JSONObject pathBean = goodsDataJson.getJSONObject(li);
                List<MultipleItemEntity> labellList = new ArrayList<>();

                int labellist_size = 0;
                // Labels are optional; a missing "lable_list" leaves labellList empty rather than
                // failing.
                JSONArray lable_list = pathBean.getJSONArray("lable_list");
                if (lable_list != null) {
                    labellist_size = lable_list.size();
                }
                for (int l = 0; l < labellist_size; l++) {
                    JSONObject labelbean = lable_list.getJSONObject(l);
                    MultipleItemEntity classify_gussLoves_bp_label = IndexDataConver_BP.getBP_GusseLove_Label(labelbean);
                    labellList.add(classify_gussLoves_bp_label);
                }
                // Missing numeric keys read as 0 or false through the fastjson *Value getters,
                // while missing string keys stay null.
                final String thumb = pathBean.getString("thumb");
                final String title = pathBean.getString("title");
                final String subtitle = pathBean.getString("subtitle");
                final double shop_price = pathBean.getDoubleValue("shop_price");
                final int show_stock_num = pathBean.getIntValue("show_stock_num");//剩余数量
                final int is_coupon_convert = pathBean.getIntValue("is_coupon_convert");//兑换券
//                页面呈现的数据

                int show_sale_num = pathBean.getIntValue("show_sale_num");//已售
                double percent = pathBean.getIntValue("percent");//进度
                double changePrice = pathBean.getDoubleValue("diffFee");//换购

                double market_price = pathBean.getDoubleValue("market_price");//划线价
                double store_price = pathBean.getDoubleValue("store_price");//秒杀价
                double first_store_price = pathBean.getDoubleValue("first_store_price");//原价
                // This is the goods entry's own "id"; the group's "id" is read separately when the
                // row is built.
                int goodsId = pathBean.getIntValue("id");
                int is_set_subscribe = pathBean.getIntValue("is_set_subscribe");//是否订阅处理
                int goods_sale_type = pathBean.getIntValue("goods_sale_type");//是否订阅商品

                int order_id = pathBean.getIntValue("seckill_id");
                boolean sell_out = pathBean.getBooleanValue("sell_out");//卖完
                String long_thumb = pathBean.getString("long_thumb");//长图
                String platform_type = pathBean.getString("platform_type");
                // The image falls back from "long_thumb" to "thumb" and then to "". With
                // long_thumb empty and thumb "a.jpg" the row shows "a.jpg"; with both empty it
                // gets an empty string.
                if (EmptyUtils.isEmpty(long_thumb)) {
                    long_thumb = EmptyUtils.isEmpty(thumb) ? "" : thumb;
                }
                // Material data repeats the title, prices and thumb for the row. Its price is the
                // "diffFee" value turned into text, so 12.5 becomes "12.5" and 3 becomes "3.0".
                GoodMaterialConverObject materialConverObject = new GoodMaterialConverObject();
                materialConverObject.title = title;
                materialConverObject.subTitle = subtitle;
                materialConverObject.price = changePrice + "";
                materialConverObject.shop_price = shop_price;
                materialConverObject.store_price = store_price;
                materialConverObject.picImg = thumb;
                // Goods rows use item type 104 and span 12. ID holds the owning group's "id",
                // while GOODS_ID holds the goods entry's own "id". USED_TAG gets the raw
                // "show_stock_num" string, so it is null when the key is absent, whereas
                // LASTNUMBER reads 0. EXTEND_1 starts false on each row and is switched on below
                // only for the group's last row.
                convers.add(MultipleItemEntity.builder()
                        .setItemType(104)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.MultipleFields.TEXT, subtitle)
                        .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                        .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price)
                        .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                        .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price)
                        .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, is_set_subscribe)
                        .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goods_sale_type)//🐱 商品是否订阅|抢购
                        .setField(CommonOb.IndexFields.SUBPRICE, changePrice)
                        .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num)//已售
                        .setField(CommonOb.IndexFields.LASTNUMBER, show_stock_num)//库存
                        .setField(CommonOb.IndexFields.PERCENT, percent)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, long_thumb)
                        .setField(CommonOb.MultipleFields.ID, data.getJSONObject(pi).getIntValue("id"))//id
                        .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)//商品id
                        .setField(CommonOb.MultipleFields.ORDER_ID, order_id)//秒杀id
                        .setField(CommonOb.GoodFields.LIST_LABLE, labellList)
                        .setField(CommonOb.MultipleFields.USED_TAG, pathBean.getString("show_stock_num"))
                        .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, is_coupon_convert)//兑换券
                        .setField(CommonOb.ExtendFields.EXTEND_1, false)//最后一个商品
                        .setField(CommonOb.ExtendFields.EXTEND_10, sell_out)//卖完
                        .setField(CommonOb.GoodFields.MATERIAL_DATA, materialConverObject)//商品的素材数据
                        .setField(CommonOb.ExtendFields.EXTEND_9, platform_type)//商品的类见显示
                        .build());

            }

            // Marks the group's final row. For goods [a, b] the list is [title, a, b] and only b
            // gets EXTEND_1 true; a group with no goods marks its title row instead.
            MultipleItemEntity lastData = convers.get(convers.size() - 1);
            lastData.setField(CommonOb.ExtendFields.EXTEND_1, true);//最后一个商品


            resList.put(pi, convers);
        }
        return resList;
    }

    /**
     * 列表展示  首页
     */
    private List<MultipleItemEntity> showData_list(JSONArray data) {
        List<MultipleItemEntity> allProduct = new ArrayList<>();
        List<MultipleItemEntity> timesTitle = new ArrayList<>();
        int size = data.size();
        // An empty group array returns before any index lookup, so data.getJSONObject(current_i)
        // below only runs on a non-empty array.
        if (size == 0) {
            return timesTitle;
        }

        // Selects the last group whose "is_checked" equals 1, defaulting to group 0. Flags [0, 1,
        // 1] select index 2, and flags [0, 0] select index 0. Only the selected group's goods are
        // built.
        int current_i = 0;
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            List<MultipleItemEntity> subList = new ArrayList<>();
            final int process = jsonObject.getIntValue("process");
            int is_checked = jsonObject.getIntValue("is_checked");
            if (is_checked == 1) {
                current_i = i;
            }
        }

        JSONObject jsonObject_current = data.getJSONObject(current_i);
        JSONArray goodsDataJson = jsonObject_current.getJSONArray("goodsData");
        int pathlist_size = goodsDataJson.size();
        for (int li = 0; li < pathlist_size; li++) {
            JSONObject pathBean = goodsDataJson.getJSONObject(li);
            List<MultipleItemEntity> labellList = new ArrayList<>();

            int labellist_size = 0;
            JSONArray lable_list = pathBean.getJSONArray("lable_list");
            if (lable_list != null) {
                labellist_size = lable_list.size();
            }
            for (int l = 0; l < labellist_size; l++) {
                JSONObject labelbean = lable_list.getJSONObject(l);
                MultipleItemEntity classify_gussLoves_bp_label = IndexDataConver_BP.getBP_GusseLove_Label(labelbean);
                labellList.add(classify_gussLoves_bp_label);
            }
            final String thumb = pathBean.getString("thumb");
            final String title = pathBean.getString("title");
            final String subtitle = pathBean.getString("subtitle");
            final double shop_price = pathBean.getDoubleValue("shop_price");
            final int show_stock_num = pathBean.getIntValue("show_stock_num");//剩余数量
            final int is_coupon_convert = pathBean.getIntValue("is_coupon_convert");//兑换券

//                页面呈现的数据

            int show_sale_num = pathBean.getIntValue("show_sale_num");//已售
            double percent = pathBean.getIntValue("percent");//进度
            double changePrice = pathBean.getDoubleValue("diffFee");//换购

            double market_price = pathBean.getDoubleValue("market_price");//划线价
            double store_price = pathBean.getDoubleValue("store_price");//秒杀价
            int goodsId = pathBean.getIntValue("id");
            int is_set_subscribe = pathBean.getIntValue("is_set_subscribe");//是否订阅处理
            int goods_sale_type = pathBean.getIntValue("goods_sale_type");//是否订阅商品

            int order_id = pathBean.getIntValue("seckill_id");
            String long_thumb = pathBean.getString("long_thumb");//长图
            // Uses the same image fallback as the index rows: long_thumb if present, else thumb,
            // else "".
            if (!EmptyUtils.isEmpty(long_thumb)) {
                long_thumb = long_thumb;
            } else {
                long_thumb = EmptyUtils.isEmpty(thumb) ? "" : thumb;
            }
            // These rows carry no first_store_price, sell-out flag, material data, platform type
            // or last-row flag, unlike the rows built by showDataIndex and showData.
            allProduct.add(MultipleItemEntity.builder()
                    .setItemType(104)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TITLE, title)
                    .setField(CommonOb.MultipleFields.TEXT, subtitle)
                    .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                    .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price)
                    .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, is_set_subscribe)
                    .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goods_sale_type)//🐱 商品是否订阅|抢购
                    .setField(CommonOb.IndexFields.SUBPRICE, changePrice)
                    .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num)//已售
                    .setField(CommonOb.IndexFields.LASTNUMBER, show_stock_num)//库存
                    .setField(CommonOb.IndexFields.PERCENT, percent)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, long_thumb)
                    .setField(CommonOb.MultipleFields.ID, data.getJSONObject(current_i).getIntValue("id"))//id
                    .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)//商品id
                    .setField(CommonOb.MultipleFields.ORDER_ID, order_id)//秒杀id
                    .setField(CommonOb.GoodFields.LIST_LABLE, labellList)
                    .setField(CommonOb.MultipleFields.USED_TAG, pathBean.getString("show_stock_num"))
                    .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, is_coupon_convert)//兑换券


                    .build());

        }

        // All goods are wrapped into one type-1044 entity whose LIST field holds them, so the
        // result has exactly one element whenever the array is non-empty.
        timesTitle.add(MultipleItemEntity.builder()
                .setItemType(1044)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.CommonFields.LIST, allProduct).build());

        return timesTitle;
    }

    /**
     * The flat counterpart of convertKillDataIndex. Empty input, or any exception during parsing
     * or building, returns the empty list created above rather than null.
     */
    public List<MultipleItemEntity> convertKillData(String data) {
        List<MultipleItemEntity> multipleities = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                return showData(JSON.parseObject(data).getJSONArray("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return multipleities;
    }

    /**
     * For each group, appends its title row and then its goods rows. For groups A (2 goods) and B
     * (1 goods) the result is [titleA, a1, a2, titleB, b1].
     */
    private List<MultipleItemEntity> showData(JSONArray data) {
        List<MultipleItemEntity> convers = new ArrayList<>();
        int listSize = data.size();
        if (listSize == 0) {
            return convers;
        }
        for (int pi = 0; pi < listSize; pi++) {
            JSONObject jsonObject = data.getJSONObject(pi);
            JSONArray goodsDataJson = jsonObject.getJSONArray("goodsData");
            int lListSize = goodsDataJson.size();
            MultipleItemEntity bp_index_bottom_title = IndexDataConver_BP.getBP_Index_bottom_Title(jsonObject.getString("name"));
            convers.add(bp_index_bottom_title);
            for (int li = 0; li < lListSize; li++) {
                JSONObject pathBean = goodsDataJson.getJSONObject(li);
                List<MultipleItemEntity> labellList = new ArrayList<>();

                int labellist_size = 0;
                JSONArray lable_list = pathBean.getJSONArray("lable_list");
                if (lable_list != null) {
                    labellist_size = lable_list.size();
                }
                for (int l = 0; l < labellist_size; l++) {
                    JSONObject labelbean = lable_list.getJSONObject(l);
                    MultipleItemEntity classify_gussLoves_bp_label = IndexDataConver_BP.getBP_GusseLove_Label(labelbean);
                    labellList.add(classify_gussLoves_bp_label);
                }
                final String thumb = pathBean.getString("thumb");
                final String title = pathBean.getString("title");
                final String subtitle = pathBean.getString("subtitle");
                final double shop_price = pathBean.getDoubleValue("shop_price");
                final int show_stock_num = pathBean.getIntValue("show_stock_num");//剩余数量
                final int is_coupon_convert = pathBean.getIntValue("is_coupon_convert");
                int show_sale_num = pathBean.getIntValue("show_sale_num");//已售
                double percent = pathBean.getIntValue("percent");//进度
                double changePrice = pathBean.getDoubleValue("diffFee");//换购

                double market_price = pathBean.getDoubleValue("market_price");//划线价
                double store_price = pathBean.getDoubleValue("store_price");//秒杀价
                double first_store_price = pathBean.getDoubleValue("first_store_price");//原价
                int goodsId = pathBean.getIntValue("id");
                int is_set_subscribe = pathBean.getIntValue("is_set_subscribe");//是否订阅处理
                int goods_sale_type = pathBean.getIntValue("goods_sale_type");//是否订阅商品

                int order_id = pathBean.getIntValue("seckill_id");
                boolean sell_out = pathBean.getBooleanValue("sell_out");
                String long_thumb = pathBean.getString("long_thumb");//长图
                String platform_type = pathBean.getString("platform_type");
                if (EmptyUtils.isEmpty(long_thumb)) {
                    long_thumb = EmptyUtils.isEmpty(thumb) ? "" : thumb;
                }
                GoodMaterialConverObject materialConverObject = new GoodMaterialConverObject();
                materialConverObject.title = title;
                materialConverObject.subTitle = subtitle;
                materialConverObject.price = changePrice + "";
                materialConverObject.shop_price = shop_price;
                materialConverObject.store_price = store_price;
                materialConverObject.picImg = thumb;
                // Uses the same field layout as the rows built in showDataIndex, with the group's
                // "id" in ID and the goods entry's "id" in GOODS_ID.
                convers.add(MultipleItemEntity.builder()
                        .setItemType(104)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.MultipleFields.TEXT, subtitle)
                        .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                        .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price)
                        .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                        .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price)
                        .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, is_set_subscribe)
                        .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goods_sale_type)//🐱 商品是否订阅|抢购
                        .setField(CommonOb.IndexFields.SUBPRICE, changePrice)
                        .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num)//已售
                        .setField(CommonOb.IndexFields.LASTNUMBER, show_stock_num)//库存
                        .setField(CommonOb.IndexFields.PERCENT, percent)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, long_thumb)
                        .setField(CommonOb.MultipleFields.ID, data.getJSONObject(pi).getIntValue("id"))//id
                        .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)//商品id
                        .setField(CommonOb.MultipleFields.ORDER_ID, order_id)//秒杀id
                        .setField(CommonOb.GoodFields.LIST_LABLE, labellList)
                        .setField(CommonOb.MultipleFields.USED_TAG, pathBean.getString("show_stock_num"))
                        .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, is_coupon_convert)//兑换券
                        .setField(CommonOb.ExtendFields.EXTEND_1, false)//最后一个
                        .setField(CommonOb.ExtendFields.EXTEND_10, sell_out)//卖完
                        .setField(CommonOb.GoodFields.MATERIAL_DATA, materialConverObject)//商品的素材数据
                        .setField(CommonOb.ExtendFields.EXTEND_9, platform_type)//商品的类见显示
                        .build());

            }
        }

        // Only the final row of the whole list gets EXTEND_1 true: in [titleA, a1, a2, titleB, b1]
        // that is b1, and a2 stays false. The early return on an empty array, together with the
        // title row added for each group, keeps this index valid.
        MultipleItemEntity lastData = convers.get(convers.size() - 1);
        lastData.setField(CommonOb.ExtendFields.EXTEND_1, true);//最后一个

        return convers;
    }
}
