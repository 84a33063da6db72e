// The stand-in for the app's backend: home tab (layout page, feeds, coupons) and goods lists/detail.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/** Home tab endpoints and the goods card every goods list returns. */
final class HomeApi {
    private HomeApi() {
    }

    static void register(Router r) {
        r.get("v1/index/home-top", GUEST_OK, HomeApi::homeTop);
        r.get("v1/index/home-bottom", PUBLIC, q -> State.of("names", q.st.obj("home").getJSONArray("bottom_names")));
        r.get("v1/index/home-like-table", PUBLIC, HomeApi::likeTable);
        r.get("v1/index/home-like", GUEST_OK, HomeApi::homeLike);
        r.get("v1/index/special-active-config", PUBLIC, HomeApi::specialConfig);
        r.get("v1/market-activity/detail", GUEST_OK, HomeApi::activityDetail);
        r.get("v1/market-activity/coupon-list", GUEST_OK, HomeApi::couponList);
        r.get("v1/coupon/ajax-get", MEMBER, HomeApi::claimCoupons);
        r.get("v1/goods/category", GUEST_OK, q -> State.of("goodsList", cards(q, filter(q))));
        r.get("v1/goods/detail", GUEST_OK, HomeApi::detail);
        r.post("v1/goods-collect/collect", MEMBER, HomeApi::collect);
        r.post("v1/sec-kill/addpresalesubscribe", MEMBER, HomeApi::subscribe);
    }

    // ------------------------------------------------------------ home

    /** Search hint, scroll text, share images and the coupon pop-ups the caller has not claimed yet. */
    static Object homeTop(Req q) {
        JSONObject home = q.st.obj("home");
        JSONArray coupons = new JSONArray();
        for (Object id : home.getJSONArray("popup_coupon_ids")) {
            JSONObject c = q.st.coupon(((Number) id).longValue());
            if (c == null || (q.member() != null && holds(q.st, q.memberId(), c.getLongValue("id")))) continue;
            coupons.add(State.of("id", c.getLongValue("id"), "thumb", c.getString("thumb")));
        }
        return State.of("search_word", State.of("name", home.getString("search_word")),
                "scroll_report", home.getString("scroll_report"),
                "share_imgs", home.getJSONArray("share_imgs"),
                "coupon_list", coupons,
                "show_coupon", !coupons.isEmpty());
    }

    static Object likeTable(Req q) {
        JSONArray out = new JSONArray();
        for (Object o : q.st.obj("home").getJSONArray("like_tables")) out.add(State.copy((JSONObject) o));
        return out;
    }

    /** One page of a "guess you like" tab: goods tagged with home_type (or the sg_ids given). */
    static Object homeLike(Req q) {
        String type = q.str("home_type");
        JSONObject table = null;
        for (Object o : q.st.obj("home").getJSONArray("like_tables")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("home_type_value").equals(type) || (type.isEmpty() && t.getIntValue("default") == 1)) table = t;
        }
        if (table == null) throw new ApiError(ApiError.NOT_FOUND, "没有这个推荐栏目");
        String key = table.getString("home_type_value");
        List<Long> sg = q.ids("sg_ids");
        List<JSONObject> goods = q.st.where("goods", g -> g.getIntValue("status") == 1
                && (sg.isEmpty() ? tagged(g, "home_types", key) : sg.contains(g.getLongValue("id"))));
        goods.sort(Comparator.comparingLong((JSONObject g) -> -g.getLongValue("sales")));
        JSONArray list = new JSONArray();
        for (JSONObject g : page(goods, q.page(), q.pageSize(10))) {
            JSONObject c = card(q, g);
            c.put("countdown_start_at", 0);
            c.put("countdown_end_at", 0);
            c.put("is_pre_sale", 0);
            list.add(c);
        }
        return State.of("name", table.getString("tab_name"), "sub_name", table.getString("sub_name"), "like_list", list);
    }

    static Object specialConfig(Req q) {
        JSONObject c = q.st.obj("special_active_config").getJSONObject(q.str("page_type"));
        return c == null ? State.of("plate_type", "", "plate_index", "", "content", new JSONArray()) : State.copy(c);
    }

    /** A configured page: the home layout (type=index) or a topic page by id. */
    static Object activityDetail(Req q) {
        String id = q.str("id");
        String type = q.str("type");
        JSONObject page = q.st.first("pages", p -> id.isEmpty() ? type.equals(p.getString("type")) && !type.isEmpty()
                : id.equals(p.getString("id")));
        if (page == null) throw new ApiError(ApiError.NOT_FOUND, "活动不存在或已结束");
        JSONObject out = State.copy(page);
        out.remove("type");
        // a time-limited component ends at end_at, in epoch milliseconds
        for (Object o : out.getJSONArray("items")) {
            JSONObject content = ((JSONObject) o).getJSONObject("content");
            if (content != null && content.containsKey("end_ts")) content.put("end_at", content.getLongValue("end_ts") * 1000L);
        }
        return out;
    }

    /** Coupon cards for a page component; mac_status 1 = can claim, 2 = claimed and unused. */
    static Object couponList(Req q) {
        JSONArray out = new JSONArray();
        for (Long id : q.ids("coupon_ids")) {
            JSONObject c = q.st.coupon(id);
            if (c == null) continue;
            boolean held = q.member() != null && holds(q.st, q.memberId(), id);
            long start = State.now();
            long end = start + c.getLongValue("valid_days") * 86400L;
            JSONObject o = State.pick(c, "id", "name", "money", "max", "info", "remark", "type", "coupon_img");
            o.put("cid", String.valueOf(id));
            o.put("coupon_name", c.getString("name"));
            o.put("title_display", c.getString("info"));
            o.put("display_time", "领取后" + c.getIntValue("valid_days") + "天内有效");
            o.put("start_at", State.date(start));
            o.put("end_at", State.date(end));
            o.put("expire_flag", 0);
            o.put("goods_id_jump", c.getIntValue("goods_id"));
            o.put("mac_status", held ? 2 : 1);
            o.put("btn_text", held ? "去使用" : c.getString("btn_text"));
            out.add(o);
        }
        return out;
    }

    /** Claims coupons (ids "1,2"); 40011 when the member already holds an unused one. */
    static Object claimCoupons(Req q) {
        List<Long> ids = q.ids("ids");
        if (ids.isEmpty()) throw ApiError.bad("缺少参数 ids");
        for (Long id : ids) {
            if (q.st.coupon(id) == null) throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
            if (holds(q.st, q.memberId(), id)) throw new ApiError(ApiError.COUPON_HELD, "您已领取过该优惠券");
            if (CouponApi.usedUp(q.st, q.st.coupon(id))) throw ApiError.bad("优惠券已领完");
        }
        for (Long id : ids) grantCoupon(q.st, q.memberId(), id);
        return Reply.of("领取成功", State.of("count", ids.size()));
    }

    static boolean holds(State st, long memberId, long couponId) {
        long now = State.now();
        return !st.where("member_coupons", mc -> mc.getLongValue("member_id") == memberId
                && mc.getLongValue("coupon_id") == couponId && mc.getIntValue("status") == 0
                && mc.getLongValue("expire_ts") > now).isEmpty();
    }

    static JSONObject grantCoupon(State st, long memberId, long couponId) {
        JSONObject c = st.coupon(couponId);
        long now = State.now();
        JSONObject mc = State.of("id", st.nextId("member_coupon"), "member_id", memberId, "coupon_id", couponId,
                "status", 0, "ts", now, "expire_ts", now + c.getLongValue("valid_days") * 86400L);
        st.arr("member_coupons").add(mc);
        return mc;
    }

    // ------------------------------------------------------------ goods lists

    /** On-shelf goods matching the list parameters the app sends (category, recommend, keywords, ids...). */
    static List<JSONObject> filter(Req q) {
        List<Long> ids = q.ids("goods_ids");
        long cat = q.num("type_id", 0) != 0 ? q.num("type_id", 0) : q.num("first_cat_id", 0);
        long second = q.num("second_cat_id", 0);
        List<Long> third = DiscoveryApi.idList(q.str("third_cat_id"));
        String recommend = q.str("recommend");
        String keywords = q.str("keywords").toLowerCase(Locale.ROOT);
        List<Long> cg = new ArrayList<>();  // the goods of the coupons asked ("601" or a campaign's "601,602"); 0 is any goods
        for (long couponId : q.ids("coupon_id")) {
            JSONObject c = q.st.coupon(couponId);
            if (c == null) throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
            cg.add(c.getLongValue("goods_id"));
        }
        List<JSONObject> out = q.st.where("goods", g -> g.getIntValue("status") == 1
                && (ids.isEmpty() || ids.contains(g.getLongValue("id")))
                && (cat == 0 || g.getLongValue("cat_id") == cat)
                && (second == 0 || g.getLongValue("cat_id") == second)
                && (third.isEmpty() || third.contains(g.getLongValue("cat_id")))
                && (recommend.isEmpty() || recommend.equals("hot") || tagged(g, "recommend", recommend))
                && (cg.isEmpty() || cg.contains(0L) || cg.contains(g.getLongValue("id")))
                && (keywords.isEmpty() || (g.getString("title") + g.getString("subtitle")).toLowerCase(Locale.ROOT).contains(keywords)));
        String sort = q.str("sort");
        if (sort.contains("price")) {
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(g -> g.getDoubleValue("shop_price"));
            out.sort(sort.contains("desc") ? byPrice.reversed() : byPrice);
        } else if (sort.equals("commission")) {
            out.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("store_price") - g.getDoubleValue("shop_price")));
        } else if (ids.isEmpty()) {
            out.sort(Comparator.comparingLong((JSONObject g) -> -g.getLongValue("sales")));
        }
        return page(out, q.page(), q.pageSize(10));
    }

    static JSONArray cards(Req q, List<JSONObject> goods) {
        JSONArray a = new JSONArray();
        for (JSONObject g : goods) a.add(card(q, g));
        return a;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static boolean tagged(JSONObject g, String field, String tag) {
        JSONArray a = g.getJSONArray(field);
        return a != null && a.contains(tag);
    }

    static int stock(JSONObject g) {
        int s = 0;
        for (Object o : g.getJSONArray("skus")) s += ((JSONObject) o).getIntValue("stock");
        return s;
    }

    static JSONObject sku(JSONObject g, long skuId) {
        for (Object o : g.getJSONArray("skus")) {
            if (((JSONObject) o).getLongValue("id") == skuId) return (JSONObject) o;
        }
        return null;
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String moneyText(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The goods card (the fields the app's goods-list converters read). */
    static JSONObject card(Req q, JSONObject g) {
        long id = g.getLongValue("id");
        int stock = stock(g);
        double shop = g.getDoubleValue("shop_price");
        double store = g.getDoubleValue("store_price");
        double minShop = shop;
        double minStore = store;
        for (Object o : g.getJSONArray("skus")) {
            minShop = Math.min(minShop, ((JSONObject) o).getDoubleValue("shop_price"));
            minStore = Math.min(minStore, ((JSONObject) o).getDoubleValue("store_price"));
        }
        long sales = g.getLongValue("sales");
        boolean subscribed = q.member() != null && !q.st.where("presale_subscribes", s ->
                s.getLongValue("member_id") == q.memberId() && s.getLongValue("goods_id") == id).isEmpty();
        JSONObject goodsCoupon = q.st.first("coupons", c -> c.getLongValue("goods_id") == id);
        JSONObject c = new JSONObject(true);
        c.put("id", id);
        c.put("title", g.getString("title"));
        c.put("subtitle", g.getString("subtitle"));
        c.put("subtitle_color", "#FF4D4F");
        c.put("thumb", g.getString("thumb"));
        c.put("long_thumb", g.getString("long_thumb"));
        c.put("long_thumb_arr", new JSONArray(List.of(g.getString("long_thumb"))));
        c.put("share_thumb", g.getString("thumb"));
        c.put("video", "");
        c.put("video_thumb", "");
        c.put("is_show_video", 0);
        c.put("shop_price", shop);
        c.put("store_price", store);
        c.put("market_price", g.getDoubleValue("market_price"));
        c.put("first_store_price", store);
        c.put("min_single_shop_price", minShop);
        c.put("min_single_store_price", minStore);
        c.put("diff_fee", money(shop - store));
        c.put("diffFee", money(shop - store));
        c.put("subsidy_fee", 0);
        c.put("stock", stock);
        c.put("status", g.getIntValue("status"));
        c.put("sell_out", stock == 0);
        c.put("percent", sales + stock == 0 ? 0 : (int) (sales * 100 / (sales + stock)));
        c.put("platform_type", g.getString("platform_type"));
        c.put("goods_sale_type", 0);
        c.put("seckill_id", 0);
        c.put("live_status", 0);
        c.put("is_credit", g.getIntValue("is_credit"));
        c.put("is_coupon_convert", 0);
        c.put("is_can_wholesale", g.getIntValue("is_can_wholesale"));
        c.put("is_set_subscribe", subscribed ? 1 : 0);
        c.put("is_today_boom", sales >= 5000 ? 1 : 0);
        c.put("is_boom", sales >= 5000 ? 1 : 0);
        c.put("is_new", tagged(g, "home_types", "new") ? 1 : 0);
        int rank = salesRank(q.st, g);
        c.put("in_hot_ranking", rank > 0 ? 1 : 0);
        c.put("in_special_ranking", 0);
        c.put("in_today_ranking", rank > 0 ? 1 : 0);
        c.put("special_ranking_current", 0);
        c.put("special_ranking_name", "");
        c.put("today_ranking_current", rank);
        c.put("show_sale_num", sales);
        c.put("show_stock_num", String.valueOf(stock));
        c.put("want_buy_num", "");
        c.put("tuan_stock", "");
        c.put("ladder_pricing", ladder(g));
        c.put("linkType", "detail");
        c.put("linkParams", String.valueOf(id));
        c.put("virtual_preferential_switch", 0);
        c.put("cycle_reduce_switch", 0);
        c.put("cycle_reduce_rules", new JSONObject());  // no "buy num, save money" rule (the app divides by its num)
        c.put("coupon_data", State.of("limit", goodsCoupon == null ? "" : "领券减" + goodsCoupon.getString("money")));
        c.put("in_group", State.of("avatar", new JSONArray(), "group_desc", ""));
        c.put("lable_list", g.getJSONArray("labels"));
        JSONArray listLabel = new JSONArray();
        for (Object o : g.getJSONArray("labels")) listLabel.add(State.pick((JSONObject) o, "back_color", "font_color", "label"));
        c.put("list_label", listLabel);
        return c;
    }

    /** Place 1-3 of the on-shelf goods by sales (the popularity board), 0 below that. */
    static int salesRank(State st, JSONObject g) {
        if (g.getIntValue("status") != 1) return 0;
        long better = st.where("goods", o -> o.getIntValue("status") == 1
                && o.getLongValue("sales") > g.getLongValue("sales")).size();
        return better < 3 ? (int) better + 1 : 0;
    }

    /** Wholesale price summary for goods sold in bulk (empty object otherwise). */
    static JSONObject ladder(JSONObject g) {
        if (g.getIntValue("is_can_wholesale") != 1) return new JSONObject();
        double minShop = Double.MAX_VALUE;
        double minStore = Double.MAX_VALUE;
        for (Object o : g.getJSONArray("skus")) {
            minShop = Math.min(minShop, ((JSONObject) o).getDoubleValue("shop_price"));
            minStore = Math.min(minStore, ((JSONObject) o).getDoubleValue("store_price"));
        }
        JSONArray shopSkus = new JSONArray();
        JSONArray storeSkus = new JSONArray();
        for (Object o : g.getJSONArray("skus")) {
            JSONObject s = (JSONObject) o;
            if (s.getDoubleValue("shop_price") == minShop) shopSkus.add(s.getString("id"));
            if (s.getDoubleValue("store_price") == minStore) storeSkus.add(s.getString("id"));
        }
        return State.of("shop_price", g.getDoubleValue("shop_price"), "market_price", g.getDoubleValue("market_price"),
                "diff_fee", money(g.getDoubleValue("shop_price") - g.getDoubleValue("store_price")),
                "min_shop_price", minShop, "min_store_price", minStore,
                "min_shop_price_sku_arr", shopSkus, "min_store_price_sku_arr", storeSkus);
    }

    /** Wholesale tiers of one SKU: its own "ladder_pricing" if it holds one, else from 1 piece the SKU price, from 10 pieces 5% off. */
    static JSONArray tiers(JSONObject sku) {
        if (sku.containsKey("ladder_pricing")) return sku.getJSONArray("ladder_pricing");
        JSONArray a = new JSONArray();
        a.add(State.of("base_num", 1, "shop_price", sku.getDoubleValue("shop_price"), "store_price", sku.getDoubleValue("store_price")));
        a.add(State.of("base_num", 10, "shop_price", money(sku.getDoubleValue("shop_price") * 0.95),
                "store_price", money(sku.getDoubleValue("store_price") * 0.95)));
        return a;
    }

    // ------------------------------------------------------------ goods detail

    /** Goods detail (the fields the detail screen and the SKU pickers read); records a footprint. */
    static Object detail(Req q) {
        long id = q.needLong("id");
        JSONObject g = q.st.goods(id);
        if (g == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        JSONObject me = q.member();
        if (me != null) {
            q.st.arr("footprints").removeIf(f -> ((JSONObject) f).getLongValue("member_id") == q.memberId()
                    && ((JSONObject) f).getLongValue("goods_id") == id);
            q.st.arr("footprints").add(State.of("member_id", q.memberId(), "goods_id", id, "ts", State.now()));
        }
        JSONObject d = card(q, g);
        d.put("id", String.valueOf(id));
        if (!q.str("is_can_wholesale").isEmpty()) {
            d.put("is_can_wholesale", q.num("is_can_wholesale", 0) == 1 && g.getIntValue("is_can_wholesale") == 1 ? 1 : 0);
        }
        d.put("goods_type", g.getIntValue("goods_type") > 0 ? g.getIntValue("goods_type") : 1);  // 25: a bean-store goods
        d.put("stock_type", g.getIntValue("stock_type"));  // 1: the SKU pop-up shows the count, else a level
        d.put("content", g.getString("content"));
        d.put("description", g.getString("subtitle"));
        d.put("partner_price", g.getDoubleValue("store_price"));
        JSONArray gallery = new JSONArray();  // the goods' video (if any) first, then its pictures
        if (g.getString("video") != null) gallery.add(State.of("src", g.getString("video"), "type", "video"));
        gallery.add(State.of("src", g.getString("thumb"), "type", "image"));
        gallery.add(State.of("src", g.getString("long_thumb"), "type", "image"));
        d.put("imgs_v2", gallery);
        d.put("video_position", 0);
        d.put("detail_video", g.getJSONArray("detail_video") == null ? new JSONArray() : g.getJSONArray("detail_video"));
        for (String k : new String[]{"single_min", "single_max", "limit_max", "day_max", "zu_num"}) d.put(k, g.getIntValue(k));
        d.put("is_collect", me != null && !q.st.where("collects", c -> c.getLongValue("member_id") == q.memberId()
                && c.getLongValue("goods_id") == id).isEmpty() ? 1 : 0);
        d.put("is_combine_sku", g.getIntValue("is_combine_sku"));
        d.put("is_first_order_discount", 0);
        d.put("is_give_insurance", false);
        d.put("is_support_insurance", false);
        d.put("insurance_fee", 0);
        d.put("is_no_reason", 1);
        d.put("is_out_of_stock", stock(g) == 0 ? 1 : 0);
        d.put("is_prescription", 0);
        d.put("is_replenish_request", me != null && GoodsApi.replenishRequested(q, id) ? 1 : 0);
        d.put("need_integral", 0);
        d.put("logistics_timeliness", g.getString("logistics_timeliness"));
        d.put("aftersale_explain", g.getString("aftersale_explain"));
        d.put("buy_explain", "");
        d.put("return_remark", "");
        d.put("repai_content", "");
        d.put("supplier_description_switch", 0);
        d.put("relation_switch", 0);
        d.put("relation_items", new JSONArray());
        d.put("param", g.containsKey("param") ? g.getJSONArray("param")
                : new JSONArray(List.of(State.of("key", "品名", "value", g.getString("title"), "values", new JSONArray()))));
        d.put("pertain_param", new JSONArray());
        d.put("parameter_thumb", g.getString("parameter_thumb") == null ? "" : g.getString("parameter_thumb"));
        d.put("end_time", "");
        d.put("format_start_time", 0);
        d.put("format_end_time", 0);
        d.put("form", 0);
        d.put("special_end_time_string", "");
        d.put("today_rank_num", 0);
        d.put("share_title", g.getString("title"));
        d.put("share_description", g.getString("subtitle"));
        d.put("share_goods_thumb", g.getString("thumb"));
        d.put("share_new_thumb", g.getString("thumb"));
        d.put("share_shop_price", g.getDoubleValue("shop_price"));
        d.put("share_thumb_new_json", State.of("thumb", g.getString("thumb"), "type", 1, "unit", "元",
                "min", d.getDoubleValue("min_single_shop_price"), "max", g.getDoubleValue("shop_price")));
        // buyers: members with orders of this goods
        JSONArray buyers = new JSONArray();
        for (JSONObject o : q.st.where("orders", o -> o.getLongValue("goods_id") == id)) {
            JSONObject m = q.st.memberById(o.getLongValue("member_id"));
            if (m != null) buyers.add(State.of("avatar", m.getString("avatar"), "username", m.getString("username"),
                    "goods_num", String.valueOf(o.getIntValue("nums"))));
        }
        d.put("buyers", buyers);
        d.put("buyer_num_format", buyers.size() + "人已购买");
        d.put("is_show_buyer", buyers.isEmpty() ? 0 : 1);
        // SKUs and their single property
        JSONArray skuData = new JSONArray();
        JSONArray values = new JSONArray();
        JSONObject skuImgs = new JSONObject(true);
        String attrName = "规格";
        for (Object o : g.getJSONArray("skus")) {
            JSONObject s = (JSONObject) o;
            String[] nameValue = s.getString("properties_name").split(":", 2);
            attrName = nameValue[0];
            String valueId = s.getString("properties").split(":", 2)[1];
            skuData.add(State.of("id", s.getString("id"), "goods_id", id, "properties", s.getString("properties"),
                    "properties_name", s.getString("properties_name"), "shop_price", s.getDoubleValue("shop_price"),
                    "store_price", s.getDoubleValue("store_price"), "member_price", s.getDoubleValue("store_price"),
                    "diffFee", money(s.getDoubleValue("shop_price") - s.getDoubleValue("store_price")),
                    "stock", s.getIntValue("stock"), "sku_img", g.getString("thumb"),
                    "ladder_pricing", g.getIntValue("is_can_wholesale") == 1 ? tiers(s) : new JSONArray()));
            values.add(State.of("attribute_id", valueId, "attribute_value", nameValue.length > 1 ? nameValue[1] : nameValue[0],
                    "label", new JSONArray()));
            skuImgs.put(valueId, State.of("thumb", new JSONArray(List.of(g.getString("thumb")))));
        }
        d.put("skuData", skuData);
        d.put("properties", new JSONArray(List.of(State.of("attr_id", "1", "attr_name", attrName, "values", values))));
        d.put("sku_img_attr_id", "1");
        d.put("sku_imgs", skuImgs);
        // materials about this goods
        JSONArray mats = new JSONArray();
        for (JSONObject m : State.where(q.st.obj("materials").getJSONArray("items"),
                m -> String.valueOf(id).equals(m.getString("source_id")))) {
            JSONArray imgs = new JSONArray();
            for (Object a : m.getJSONArray("attach")) imgs.add(State.pick((JSONObject) a, "src", "type", "draw_qr_code"));
            mats.add(State.of("id", m.getString("id"), "goods_id", String.valueOf(id), "type", 1,
                    "content", m.getString("content"), "emoji_content", m.getString("emoji_content"),
                    "created_at_format", State.date(m.getLongValue("ts")), "img", imgs, "video", "",
                    "user_info", State.of("avatar", m.getString("avatar"), "nickname", m.getString("nickname"))));
        }
        d.put("goods_material", mats);
        d.put("goods_question", State.of("count", 0, "list", new JSONArray()));
        d.put("order_evaluation", new JSONObject());  // no reviews: the detail shows no review block
        return State.of("data", d,
                "activity", State.of("pin_activity_icon_switch", q.st.where("pin_activities", a -> a.getLongValue("goods_id") == id).isEmpty() ? 0 : 1,
                        "sign_goods_float_icon_switch", 0),
                "bargain_data", State.of("now_price", g.getDoubleValue("shop_price")),
                "cpn_info", "",
                "evaluate_v2", State.of("num", 0),
                "good_detail", g.getString("content"),
                "goods_pre_sale_time", "",
                "goods_sale_type", 0,
                "group_basic", State.of("member_group_price", g.getDoubleValue("store_price")),
                "helper_popup_img", new JSONArray(),
                "is_can", g.getIntValue("status") == 1 ? 1 : 0,
                "is_enough_integral", 1,
                "is_integral", 0,
                "member_type", me == null ? 1 : me.getIntValue("type"),
                "pre_sale_im", State.of("switch", 0));
    }

    /** Adds goods ("1,2") to the member's favourites. */
    static Object collect(Req q) {
        List<Long> ids = q.ids("goods_id");
        if (ids.isEmpty()) throw ApiError.bad("缺少参数 goods_id");
        for (Long id : ids) if (q.st.goods(id) == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        int added = 0;
        for (Long id : ids) {
            if (!q.st.where("collects", c -> c.getLongValue("member_id") == q.memberId() && c.getLongValue("goods_id") == id).isEmpty()) continue;
            q.st.arr("collects").add(State.of("member_id", q.memberId(), "goods_id", id, "ts", State.now()));
            added++;
        }
        return Reply.of("收藏成功", State.of("added", added));
    }

    static Object subscribe(Req q) {
        long goodsId = q.needLong("goodsId");
        if (q.st.goods(goodsId) == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        boolean already = !q.st.where("presale_subscribes", s -> s.getLongValue("member_id") == q.memberId()
                && s.getLongValue("goods_id") == goodsId).isEmpty();
        if (!already) q.st.arr("presale_subscribes").add(State.of("member_id", q.memberId(), "goods_id", goodsId,
                "seckill_id", q.num("seckillId", 0), "ts", State.now()));
        return Reply.of("预约成功", new JSONObject());
    }
}
