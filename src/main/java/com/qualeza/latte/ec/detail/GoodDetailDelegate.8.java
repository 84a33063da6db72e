package com.qualeza.latte.ec.detail;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    private int virtualPreferentialSwitch;

    private List<SkuDataBean> skuDataBeans = new ArrayList<>();

    public int id_2;
    private int mMemberType = 1;
    private String choose_pro = "";

    private List<String> skuImageArray = new ArrayList<>();
    private List<MultipleItemEntity> skuImageItemArray = new ArrayList<>();

    /**
     * This builds the chosen-spec row from the current selection text and SKU image list. The list
     * is shared, not copied.
     */
    private MultipleItemEntity buildGoodsChoose() {
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.TEXT, choose_pro);
        entity.setField("sku_image_array", skuImageArray);
        return entity;
    }

    private MultipleItemEntity buildBanner(com.alibaba.fastjson.JSONObject entity, long formart_time) {
        // a single selected sku image switches the banner to sku mode
        int bannerType;
        // The STATUS field is unboxed from Boolean, so a single SKU image entry without STATUS
        // would throw here.
        if (skuImageItemArray.size() == 1 && (Boolean) skuImageItemArray.get(0).getField(CommonOb.MultipleFields.STATUS)) {
            bannerType = 2;
        } else {
            bannerType = 1;
        }

        List<MultipleItemEntity> bannerList = new ArrayList<>();
        entity.getIntValue("video_position");
        JSONArray imgs = entity.getJSONArray("imgs_v2");
        int imgLength = imgs == null ? 0 : imgs.size();
        for (int i = 0; i < imgLength; i++) {
            com.alibaba.fastjson.JSONObject img = imgs.getJSONObject(i);
            String src = img.getString("src");
            String type = img.getString("type");
            // Entries whose type is neither image nor video are dropped without a placeholder, so
            // banner positions can differ from indices in imgs_v2.
            if ("image".equals(type)) {
                bannerList.add(MultipleItemEntity.builder()
                        .setItemType(73)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, src)
                        .build());
            } else if ("video".equals(type)) {
                bannerList.add(MultipleItemEntity.builder()
                        .setItemType(72)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                        .setField(CommonOb.ExtendFields.EXTEND_1, src)
                        .setField(CommonOb.ExtendFields.EXTEND_2, i == 0 && bannerType == 1)
                        .build());
            }
        }

        // The banner always starts on SKU index 1 with no page change pending. The SKU list is
        // passed by reference, so later changes to skuImageItemArray show in this item.
        return MultipleItemEntity.builder()
                .setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, bannerList)
                .setField("banner_sku_images", skuImageItemArray)
                .setField("banner_type", bannerType)
                .setField("banner_sku_index", 1)
                .setField("banner_page_change", false)
                .setField(CommonOb.MultipleFields.STATUS, formart_time > 0L)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.ExtendFields.EXTEND_1, false)
                .setField(CommonOb.ExtendFields.EXTEND_2, true)
                .build();
    }

    private MultipleItemEntity buildPrice(com.alibaba.fastjson.JSONObject entity, int goods_sale_type, long formart_time) {

        double marketPrice = entity.getDoubleValue("market_price");
        double shop_price = entity.getDoubleValue("shop_price");
        double store_price = entity.getDoubleValue("store_price");
        double partner_price = entity.getDoubleValue("partner_price");
        double first_store_price = entity.getDoubleValue("first_store_price");
        double min_single_shop_price = entity.getDoubleValue("min_single_shop_price");
        double min_single_store_price = entity.getDoubleValue("min_single_store_price");
        int stock = entity.getIntValue("stock");
        String goods_type = entity.getString("goods_type");
        int cycle_reduce_switch = entity.getIntValue("cycle_reduce_switch");


        com.alibaba.fastjson.JSONObject cycle_reduce_rules = entity.getJSONObject("cycle_reduce_rules");
        boolean cycleReduceRulesFlag = EmptyUtils.isNotEmpty(cycle_reduce_rules);

        long endTime = 0;
        String singleReduce = "";
        String reduceName = "";
        String reduceMoney = "";
        String description = "";
        String num_money_desc = "";

        int reduceNum = 0;
        // Without reduce rules, every cycle-reduce field keeps the empty or zero default set
        // above, so the row still carries the same keys.
        if (cycleReduceRulesFlag) {


            reduceNum = cycle_reduce_rules.getIntValue("num");
            reduceMoney = cycle_reduce_rules.getString("money");
            reduceName = cycle_reduce_rules.getString("name");
            description = cycle_reduce_rules.getString("description");

            num_money_desc = cycle_reduce_rules.getString("num_money_desc");
            singleReduce = cycle_reduce_rules.getString("single_reduce");
            // The end time arrives in seconds and is scaled to milliseconds. For example,
            // 1700000000 becomes 1700000000000.
            endTime = cycle_reduce_rules.getLongValue("endTime") * 1000;
        }


        // With exactly one SKU the price row is filled from that SKU rather than from the goods
        // totals. Any other count, zero or several, falls through to the goods-level row, which
        // marks the SKU as not selected.
        if (skuDataBeans.size() == 1) {
            SkuDataBean dataBean = skuDataBeans.get(0);

            return MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(51)
                    .setField(CommonOb.MultipleFields.TIME, formart_time)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                    .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                    .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE, partner_price)
                    .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price)
                    .setField(CommonOb.ExtendFields.EXTEND_8, 2)

                    .setField(CommonOb.GoodFields.STOCK, stock)
                    .setField(CommonOb.MultipleFields.ID, 2)
                    .setField(CommonOb.ExtendFields.EXTEND_22, id_2)
                    .setField(CommonOb.ExtendFields.EXTEND_97, Integer.parseInt(goods_type))
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, min_single_shop_price)
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, min_single_store_price)
                    .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_SHOP_PRICE, dataBean.getIs_min_single_shop_price())
                    .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_STORE_PRICE, dataBean.getIs_min_single_store_price())
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, dataBean.getSingle_store_price())
                    .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, dataBean.getSingle_shop_price())
                    .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtualPreferentialSwitch)
                    .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_PRICE, dataBean.getVirtual_preferential_price())
                    .setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? dataBean.getShop_price() : dataBean.getStore_price())
                    .setField(CommonOb.ExtendFields.EXTEND_81, mMemberType != 1 ? dataBean.getShop_price() : marketPrice)
                    .setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, true)
                    .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycle_reduce_switch)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_TIME, endTime)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE, singleReduce)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_NUMBER, reduceNum)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_NAME, reduceName)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY, reduceMoney)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_DESC, description)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC, num_money_desc)
                    .setField(CommonOb.GoodFields.CYCLE_REDUCE_RULE, EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString())

                    .build();
        }


        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(51)
                .setField(CommonOb.MultipleFields.TIME, formart_time)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                .setField(CommonOb.GoodFields.PARTNER_PRICE, partner_price)
                .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price)
                .setField(CommonOb.ExtendFields.EXTEND_8, 2)

                .setField(CommonOb.GoodFields.STOCK, stock)
                .setField(CommonOb.MultipleFields.ID, 2)
                .setField(CommonOb.ExtendFields.EXTEND_22, id_2)
                .setField(CommonOb.ExtendFields.EXTEND_97, Integer.parseInt(goods_type))
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, min_single_shop_price)
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, min_single_store_price)
                .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtualPreferentialSwitch)
                .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_PRICE, 0.00)

                .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_SHOP_PRICE, 0)
                .setField(CommonOb.GoodVirFields.IS_MIN_SINGLE_STORE_PRICE, 0)


                .setField(CommonOb.ExtendFields.EXTEND_82, mMemberType == 1 ? shop_price : store_price)
                .setField(CommonOb.ExtendFields.EXTEND_81, mMemberType != 1 ? shop_price : marketPrice)
                .setField(CommonOb.GoodVirFields.IS_SKU_SELECTED, false)
                .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycle_reduce_switch)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_TIME, endTime)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE, singleReduce)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_NUMBER, reduceNum)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_NAME, reduceName)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY, reduceMoney)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_DESC, description)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC, num_money_desc)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_RULE, EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString())
                .build();
    }

    private MultipleItemEntity buildParameterThumb(com.alibaba.fastjson.JSONObject entity) {

        String parameter_thumb = entity.getString("parameter_thumb");
        JSONArray param = entity.getJSONArray("param");

        int paramLength = param == null ? 0 : param.size();

        // The parameter block exists only when a thumbnail is present. Without one it returns null
        // even if param has entries, so callers must skip null items.
        if (EmptyUtils.isNotEmpty(parameter_thumb)) {
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .build();

            item.setField(CommonOb.MultipleFields.ITEM_TYPE, 909);
            item.setField(CommonOb.MultipleFields.IMAGE_URL, parameter_thumb);


            List<MultipleItemEntity> paramList = new ArrayList<MultipleItemEntity>();
            for (int i = 0; i < paramLength; i++) {
                com.alibaba.fastjson.JSONObject param1 = param.getJSONObject(i);

                String key = param1.getString("key");
                String value = param1.getString("value");

                MultipleItemEntity sub1 = MultipleItemEntity.builder()
                        .build();

                int tag = 131;
                // Only the presence of the "values" key decides the row type. An entry with the
                // key switches to 130 even if the array is null or empty, and gets an empty list.
                final boolean containsKey = param1.containsKey("values");
                if (containsKey) {
                    JSONArray values = param1.getJSONArray("values");
                    tag = 130;
                    int length = values == null ? 0 : values.size();
                    List<MultipleItemEntity> valueList = new ArrayList<MultipleItemEntity>();

                    for (int j = 0; j < length; j++) {
                        String s = values.getString(j);
                        final MultipleItemEntity build = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TEXT, s)
                                .setField(CommonOb.MultipleFields.TAG, value.equals(s))
                                .build();
                        valueList.add(build);
                    }

                    sub1.setField(CommonOb.MultipleFields.LIST, valueList);
                }
                sub1.setField(CommonOb.MultipleFields.ITEM_TYPE, tag);

                sub1.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                sub1.setField(CommonOb.MultipleFields.TITLE, key);
                sub1.setField(CommonOb.MultipleFields.TEXT, value);
                paramList.add(sub1);
            }
            item.setField(CommonOb.GoodFields.PARAMS, paramList);

            return item;
        } else {
            return null;
        }
    }


    private MultipleItemEntity buildBuyer(com.alibaba.fastjson.JSONObject entity) {


        int is_show_buyer = entity.getIntValue("is_show_buyer");

        com.alibaba.fastjson.JSONArray buyers = entity.getJSONArray("buyers");
        String buyer_num_format = entity.getString("buyer_num_format");

        int buyerLength = buyers == null ? 0 : buyers.size();

        // Any nonzero flag shows the buyer row, even when the buyers array is absent, in which
        // case the list is empty.
        if (is_show_buyer != 0) {
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .build();
            item.setField(CommonOb.MultipleFields.ITEM_TYPE, 6661);
            item.setField(CommonOb.GoodFields.NUMBER, buyer_num_format);
            item.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
            List<MultipleItemEntity> sex = new ArrayList<MultipleItemEntity>();
            for (int i = 0; i < buyerLength; i++) {
                com.alibaba.fastjson.JSONObject buyer = buyers.getJSONObject(i);


                String username = buyer.getString("username");
                String avatar = buyer.getString("avatar");
                String goods_num = buyer.getString("goods_num");
                MultipleItemEntity sub = MultipleItemEntity.builder()
                        .build();
                sub.setField(CommonOb.MultipleFields.NAME, username);
                sub.setField(CommonOb.MultipleFields.IMAGE_URL, avatar);
                sub.setField(CommonOb.GoodFields.NUMBER, goods_num);
                sex.add(sub);
            }
            item.setField(CommonOb.CommonFields.LIST, sex);

            return item;
        } else {
            return null;
        }
    }

    private MultipleItemEntity buildQuestion(com.alibaba.fastjson.JSONObject entity) {

        List<MultipleItemEntity> sex = new ArrayList<MultipleItemEntity>();

        com.alibaba.fastjson.JSONObject goods_question = entity.getJSONObject("goods_question");

        boolean isShow = EmptyUtils.isNotEmpty(goods_question);

        // The question row needs a non-empty goods_question with at least one list entry.
        // Otherwise it returns null. The count comes from the server, not from the list size.
        if (isShow) {
            JSONArray list = goods_question.getJSONArray("list");
            int count = goods_question.getIntValue("count");

            int size = list == null ? 0 : list.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    com.alibaba.fastjson.JSONObject jsonObject = list.getJSONObject(i);

                    MultipleItemEntity sub = MultipleItemEntity.builder()
                            .setField(CommonOb.CommonFields.TITLE, jsonObject.getString("question"))
                            .setField(CommonOb.CommonFields.TEXT, jsonObject.getString("answer"))
                            .build();
                    sex.add(sub);
                }

                MultipleItemEntity init = MultipleItemEntity.builder()
                        .setItemType(121)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.LIST, sex)
                        .setField(CommonOb.CommonFields.NUMBER, count)
                        .setField(CommonOb.CommonFields.ID, 18)
                        .setField(CommonOb.MultipleFields.GOODS_ID, entity.getString("id"))
                        .build();
                return init;
            } else {
                return null;
            }
        }
        return null;
    }

    private MultipleItemEntity buildUserComment(com.alibaba.fastjson.JSONObject entity, GoodMaterialConverObject goodMaterialObject) {

        com.alibaba.fastjson.JSONObject order_evaluation = entity.getJSONObject("order_evaluation");

        boolean isShow = EmptyUtils.isNotEmpty(order_evaluation);

        // Once order_evaluation is present, bottom, top, items and user_info are read without
        // checks. The first item of items must exist, or the call throws.
        if (isShow) {

            int show_bar = order_evaluation.getIntValue("show_bar");
            com.alibaba.fastjson.JSONObject bottom = order_evaluation.getJSONObject("bottom");

            String img_btn = bottom.getString("img_btn");
            String motivate_words = bottom.getString("motivate_words");
            int jump_list = bottom.getIntValue("jump_list");
            int jump_id = bottom.getIntValue("jump_id");
            String count = order_evaluation.getString("count");
            com.alibaba.fastjson.JSONObject top = order_evaluation.getJSONObject("top");
            String score = top.getString("score");
            String title = top.getString("title");
            String score_str = top.getString("score_str");
            String score_star = top.getString("score_star");
            com.alibaba.fastjson.JSONObject item = order_evaluation.getJSONArray("items").getJSONObject(0);
            item.getString("sku_name");
            String content = item.getString("content");
            String buy_times = item.getString("buy_times");
            String rate_1 = item.getString("rate_1");
            String rate_1_name = item.getString("rate_1_name");
            com.alibaba.fastjson.JSONObject user_info = item.getJSONObject("user_info");
            String nickname = user_info.getString("nickname");
            String avatar = user_info.getString("avatar");

            JSONArray jsonArray = item.getJSONArray("img");

            int imgs = jsonArray == null ? 0 : jsonArray.size();

            List<MultipleItemEntity> imgList = new ArrayList<>();

            // At most five media entries are shown. For example, 8 images give 5 entries.
            int maxImg = Math.min(5, imgs);


            for (int i = 0; i < maxImg; i++) {
                com.alibaba.fastjson.JSONObject img = jsonArray.getJSONObject(i);

                String src = img.getString("src");
                String type = img.getString("type");
                String time = img.getString("time");


                MultipleItemEntity multipleEntity = MultipleItemEntity.builder()
                        .build();

                multipleEntity.setField(CommonOb.MultipleFields.IMAGE_URL, src);
                multipleEntity.setField(CommonOb.MultipleFields.TAG, type);
                // Each entry keeps the full media count, not the shown count, so the view can tell
                // how many were cut. With 8 images, every entry stores 8.
                multipleEntity.setField(CommonOb.MultipleFields.STATUS, imgs);
                multipleEntity.setField(CommonOb.MultipleFields.TIME, time);

                imgList.add(multipleEntity);
            }


            MultipleItemEntity userComment = MultipleItemEntity.builder()
                    .build();

            // The comment row reads its values from the first evaluation item only. Items after
            // the first are ignored.
            userComment.setField(CommonOb.MultipleFields.ITEM_TYPE, 986321);
            userComment.setField(CommonOb.MultipleFields.STATUS, show_bar);
            userComment.setField(CommonOb.MultipleFields.NUMBER, count);
            userComment.setField(CommonOb.MultipleFields.TITLE, title);
            userComment.setField(CommonOb.MultipleFields.TEXT, score);
            userComment.setField(CommonOb.MultipleFields.AVATAR, avatar);
            userComment.setField(CommonOb.MultipleFields.NAME, nickname);
            userComment.setField(CommonOb.MultipleFields.SUBTITLE, content);

            userComment.setField(CommonOb.ExtendFields.EXTEND_1, img_btn);
            userComment.setField(CommonOb.ExtendFields.EXTEND_2, motivate_words);
            userComment.setField(CommonOb.ExtendFields.EXTEND_3, score_star);
            userComment.setField(CommonOb.ExtendFields.EXTEND_4, score_str);
            userComment.setField(CommonOb.ExtendFields.EXTEND_5, buy_times);
            userComment.setField(CommonOb.ExtendFields.EXTEND_6, rate_1_name);
            userComment.setField(CommonOb.ExtendFields.EXTEND_7, rate_1);
            userComment.setField(CommonOb.ExtendFields.EXTEND_98, jump_id);
            userComment.setField(CommonOb.ExtendFields.EXTEND_99, jump_list);
            userComment.setField(CommonOb.MultipleFields.LIST, imgList);
            return userComment;
        }
        return null;
    }
}
