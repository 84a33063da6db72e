// The stand-in for the app's backend: goods detail extras (buyers, buy records, services, coupons,
// check reports, paired goods), favourites and footprints.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;

/** Goods area endpoints beside HomeApi's goods lists and detail. */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(Router r) {
        r.get("v1/goods/buyer-list", GUEST_OK, GoodsApi::buyerList);
        r.get("v1/goods/buy-record", GUEST_OK, GoodsApi::buyRecord);
        r.get("v1/goods/service-list", GUEST_OK, q -> goods(q, "goods_id").getJSONArray("services") == null
                ? new JSONArray() : goods(q, "goods_id").getJSONArray("services"));
        r.get("v1/goods/get-coupon-by-goods-id", GUEST_OK, GoodsApi::coupons);
        r.get("v1/goods/ajax-sku", GUEST_OK, GoodsApi::checkSku);
        r.get("v1/goods/review-list", GUEST_OK, GoodsApi::reviewList);
        r.get("v1/goods/goods-order-receipt", GUEST_OK, GoodsApi::orderReceipt);
        r.get("v1/review/stat-share", GUEST_OK, GoodsApi::statShare);
        r.post("v1/review/add-material", MEMBER, GoodsApi::addMaterial);
        r.post("v1/goods-collect/del", MEMBER, GoodsApi::uncollect);
        r.get("v1/goods-collect/list", MEMBER, GoodsApi::collectList);
        r.get("v1/goods-collect/count", MEMBER, GoodsApi::collectCount);
        r.get("v1/member/foot-sprint", MEMBER, GoodsApi::footprints);
        r.get("v1/member/foot-del", MEMBER, GoodsApi::footDel);
        r.post("v1/goods/replenish-request", MEMBER, GoodsApi::replenishRequest);
        r.get("v1/goods/recommend-by-goods-id", GUEST_OK, GoodsApi::recommendByGoods);
        r.get("v1/goods/check-report", GUEST_OK, GoodsApi::checkReport);
        r.get("v1/jxdp-goods/list", GUEST_OK, GoodsApi::pairedGoods);
        r.get("v1/goods/activity-info", GUEST_OK, GoodsApi::pinActivity);
        r.get("v1/goods/combine-sku", GUEST_OK, GoodsApi::combineSku);
    }

    static boolean replenishRequested(Req q, long goodsId) {
        return !q.st.where("replenish_requests", r -> r.getLongValue("member_id") == q.memberId()
                && r.getLongValue("goods_id") == goodsId).isEmpty();
    }

    /** A member asks for a sold-out goods to be restocked (once); says whether it is among the member's favourites. */
    static Object replenishRequest(Req q) {
        long id = goods(q, "goods_id").getLongValue("id");
        if (!replenishRequested(q, id)) {
            q.st.arr("replenish_requests").add(State.of("member_id", q.memberId(), "goods_id", id, "ts", State.now()));
        }
        return State.of("is_collect", q.st.where("collects", c -> c.getLongValue("member_id") == q.memberId()
                && c.getLongValue("goods_id") == id).isEmpty() ? 0 : 1);
    }

    /** One page of goods on sale and in stock of the same category, in their place. */
    static Object recommendByGoods(Req q) {
        JSONObject g = goods(q, "goods_id");
        List<JSONObject> like = q.st.where("goods", o -> o.getIntValue("status") == 1 && HomeApi.stock(o) > 0
                && o.getLongValue("cat_id") == g.getLongValue("cat_id") && o.getLongValue("id") != g.getLongValue("id"));
        return HomeApi.cards(q, HomeApi.page(like, q.page(), q.pageSize(10)));
    }

    /** The goods' check reports, newest check first, each with its pages. */
    static Object checkReport(Req q) {
        JSONObject g = goods(q, "goods_id");
        List<JSONObject> reports = q.st.where("check_reports", r -> r.getLongValue("goods_id") == g.getLongValue("id"));
        reports.sort(Comparator.comparing((JSONObject r) -> r.getString("check_date")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject r : reports) {
            items.add(State.pick(r, "id", "name", "check_date", "times", "share_title", "share_img", "content"));
        }
        return State.of("count", items.size(), "goods_id", g.getString("id"), "goods_thumb", g.getString("thumb"),
                "title", g.getString("title") + " 检测报告", "items", items);
    }

    /**
     * The goods' group-buy state: none (0); an activity with no group open (1); open groups (2),
     * the member's own (is_self, each listed) or else the one started first by another member.
     * pin_param is the group an order joins, or ("new-" and the goods) a group the order opens.
     */
    static Object pinActivity(Req q) {
        long id = goods(q, "goods_id").getLongValue("id");
        List<JSONObject> acts = q.st.where("pin_activities", a -> a.getLongValue("goods_id") == id);
        if (acts.isEmpty()) return State.of("pin_activity_info", State.of("status", 0));
        JSONObject act = acts.get(0);
        long now = State.now();
        List<JSONObject> open = q.st.where("pin_groups", p -> p.getLongValue("goods_id") == id
                && p.getLongValue("follow_member_id") == 0 && p.getLongValue("end_ts") > now);
        open.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("ts")));
        List<JSONObject> mine = open.stream().filter(p -> q.memberId() != 0 && p.getLongValue("start_member_id") == q.memberId())
                .collect(java.util.stream.Collectors.toList());
        JSONObject info = State.of("status", open.isEmpty() ? 1 : 2, "is_self", mine.isEmpty() ? 0 : 1,
                "reduction_price", act.getString("reduction_price"), "pin_status_desc", act.getString("desc"), "pin_param", "new-" + id);
        if (!mine.isEmpty()) {
            JSONArray list = new JSONArray();
            for (JSONObject p : mine) list.add(pinGroup(q, p, now));
            info.put("list", list);
            info.put("pin_param", mine.get(0).getString("pin_param"));
        } else if (!open.isEmpty()) {
            info.putAll(pinGroup(q, open.get(0), now));
        }
        return State.of("pin_activity_info", info);
    }

    private static JSONObject pinGroup(Req q, JSONObject p, long now) {
        JSONObject lead = q.st.memberById(p.getLongValue("start_member_id"));
        return State.of("pin_act_start_username", lead.getString("username"), "pin_act_start_user_avatar", lead.getString("avatar"),
                "pin_param", p.getString("pin_param"), "seconds_remaining", p.getLongValue("end_ts") - now,
                "close_date", State.dateTime(p.getLongValue("end_ts")), "pin_status_desc", "还差1人成团");
    }

    /** The goods and the groups of goods paired with it, priced for the member; type "one" gives the first group. */
    static Object pairedGoods(Req q) {
        JSONObject g = goods(q, "goods_id");
        List<JSONObject> groups = q.st.where("goods_pairs", p -> p.getLongValue("goods_id") == g.getLongValue("id"));
        JSONArray out = new JSONArray();
        int total = 0;
        for (JSONObject p : groups) {
            JSONArray list = new JSONArray();
            for (Object id : p.getJSONArray("goods_ids")) {
                JSONObject o = q.st.goods(((Number) id).longValue());
                if (o != null) list.add(paired(q, o));
            }
            total += list.size();
            if (!"one".equals(q.str("type")) || out.isEmpty()) out.add(State.of("title", p.getString("title"), "goods_list", list));
        }
        return State.of("main_goods", paired(q, g), "out_join_goods", out, "total", total);
    }

    /** A goods as the pairing lists show it: the member's price against the next one up; status 10 when it can be bought. */
    static JSONObject paired(Req q, JSONObject g) {
        boolean plain = q.member() == null || q.member().getIntValue("type") == 1;
        return State.of("goods_id", g.getString("id"), "title", g.getString("title"), "thumb", g.getString("thumb"),
                "display_price", HomeApi.moneyText(g.getDoubleValue(plain ? "shop_price" : "store_price")),
                "line_price", HomeApi.moneyText(g.getDoubleValue(plain ? "market_price" : "shop_price")),
                "status", g.getIntValue("status") == 1 && HomeApi.stock(g) > 0 ? 10 : 0);
    }

    static JSONObject goods(Req q, String param) {
        JSONObject g = q.st.goods(q.needLong(param));
        if (g == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        return g;
    }

    static List<JSONObject> ordersOf(Req q, long goodsId) {
        List<JSONObject> orders = q.st.where("orders", o -> o.getLongValue("goods_id") == goodsId);
        orders.sort(Comparator.comparingLong((JSONObject o) -> -o.getLongValue("ts")));
        return orders;
    }

    /**
     * A combined goods (is_combine_sku 1): each of its products ("combine_products") with its own
     * SKUs and their one property, and the goods' SKUs, each the products' SKUs it joins (combine_ids).
     */
    static Object combineSku(Req q) {
        JSONObject g = goods(q, "goods_id");
        JSONArray products = new JSONArray();
        JSONArray parts = g.getJSONArray("combine_products") == null ? new JSONArray() : g.getJSONArray("combine_products");
        for (Object o : parts) {
            JSONObject p = (JSONObject) o;
            JSONArray skuData = new JSONArray();
            JSONArray values = new JSONArray();
            String attrName = "规格";
            for (Object so : p.getJSONArray("skus")) {
                JSONObject s = (JSONObject) so;
                String[] nameValue = s.getString("properties_name").split(":", 2);
                attrName = nameValue[0];
                skuData.add(State.of("id", s.getString("id"), "properties", s.getString("properties"),
                        "properties_name", s.getString("properties_name"), "shop_price", s.getDoubleValue("shop_price"),
                        "member_price", s.getDoubleValue("store_price"), "stock", s.getIntValue("stock"), "sku_img", p.getString("thumb"),
                        "diffFee", HomeApi.money(s.getDoubleValue("shop_price") - s.getDoubleValue("store_price"))));
                values.add(State.of("attribute_id", s.getString("properties").split(":", 2)[1],
                        "attribute_value", nameValue.length > 1 ? nameValue[1] : nameValue[0], "label", new JSONArray()));
            }
            products.add(State.of("id", p.getString("id"), "name", p.getString("name"), "thumb", p.getString("thumb"),
                    "sku_img_attr_id", "1", "sku_imgs", new JSONObject(), "skuData", skuData,
                    "properties", new JSONArray(List.of(State.of("attr_id", "1", "attr_name", attrName, "values", values)))));
        }
        JSONArray skuData = new JSONArray();
        for (Object o : g.getJSONArray("skus")) {
            JSONObject s = (JSONObject) o;
            skuData.add(State.of("id", s.getString("id"), "combine_ids", s.getString("combine_ids"),
                    "shop_price", s.getDoubleValue("shop_price"), "store_price", s.getDoubleValue("store_price"),
                    "stock", s.getIntValue("stock"), "properties_name", s.getString("properties_name"),
                    "diffFee", HomeApi.money(s.getDoubleValue("shop_price") - s.getDoubleValue("store_price"))));
        }
        return State.of("thumb", g.getString("thumb"), "stock", HomeApi.stock(g), "goods_type", 1,
                "stock_type", g.getIntValue("stock_type"), "shop_price", g.getDoubleValue("shop_price"),
                "store_price", g.getDoubleValue("store_price"), "is_first_order_discount", 0,
                "shop_first_order_discount_fee", 0, "store_first_order_discount_fee", 0,
                "skuData", skuData, "properties_data", products);
    }

    /** Members who bought the goods, with how many pieces. */
    static Object buyerList(Req q) {
        long id = goods(q, "goods_id").getLongValue("id");
        JSONArray buyers = new JSONArray();
        for (JSONObject o : ordersOf(q, id)) {
            JSONObject m = q.st.memberById(o.getLongValue("member_id"));
            if (m != null) buyers.add(State.of("avatar", m.getString("avatar"), "username", m.getString("username"),
                    "goods_num", String.valueOf(o.getIntValue("nums"))));
        }
        return State.of("buyers", buyers, "buyer_num_format", buyers.size() + "人已购买", "is_show_buyer", buyers.isEmpty() ? 0 : 1);
    }

    /** One page of the goods' orders as buy records. */
    static Object buyRecord(Req q) {
        JSONObject g = goods(q, "goods_id");
        List<JSONObject> orders = ordersOf(q, g.getLongValue("id"));
        JSONArray items = new JSONArray();
        for (JSONObject o : HomeApi.page(orders, q.page(), q.pageSize(10))) {
            JSONObject m = q.st.memberById(o.getLongValue("member_id"));
            JSONObject sku = HomeApi.sku(g, o.getLongValue("sku_id"));
            items.add(State.of("avatar", m == null ? "" : m.getString("avatar"), "username", m == null ? "" : m.getString("username"),
                    "nums", String.valueOf(o.getIntValue("nums")), "buy_times", AfterSalesApi.buyTimes(q.st, o.getLongValue("member_id"), g.getLongValue("id")),
                    "time_str", State.date(o.getLongValue("ts")),
                    "sku_properties_name", sku == null ? "" : sku.getString("properties_name"),
                    "shop_price", HomeApi.moneyText(g.getDoubleValue("shop_price")), "special_tag", ""));
        }
        return State.of("items", items, "buy_num_str", orders.size() + "人已买", "browsed_num", 0,
                "in_group_avatar", new JSONArray(), "show_more", orders.size() > items.size() ? 1 : 0);
    }

    /** Checks a SKU and count before the cart join or the order: on the shelf, the goods' SKU, limits and stock. */
    static Object checkSku(Req q) {
        JSONObject g = goods(q, "id");
        if (g.getIntValue("status") != 1) throw ApiError.bad("商品已下架");
        JSONObject sku = HomeApi.sku(g, q.num("skuId", 0));
        if (sku == null) throw ApiError.bad("请选择规格");
        CartApi.checkNum(g, sku, q.num("num", 1));
        return State.of("sku_id", sku.getLongValue("id"), "stock", sku.getIntValue("stock"),
                "shop_price", sku.getDoubleValue("shop_price"));
    }

    /** The goods' materials and buyer shows, newest first, paged; members may add one (is_show_btn). */
    static Object reviewList(Req q) {
        String id = String.valueOf(goods(q, "goods_id").getLongValue("id"));
        List<JSONObject> mats = State.where(q.st.obj("materials").getJSONArray("items"), m -> id.equals(m.getString("source_id")));
        mats.sort(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("ts")));
        JSONArray list = new JSONArray();
        for (JSONObject m : HomeApi.page(mats, q.page(), q.pageSize(10))) {
            JSONArray imgs = new JSONArray();
            for (Object a : m.getJSONArray("attach")) imgs.add(State.pick((JSONObject) a, "src", "type", "time", "draw_qr_code"));
            list.add(State.of("id", m.getString("id"), "type", 1, "content", m.getString("content"),
                    "emoji_content", m.getString("emoji_content"), "img", imgs, "video", "",
                    "created_at_format", State.date(m.getLongValue("ts")),
                    "user_info", State.of("avatar", m.getString("avatar"), "nickname", m.getString("nickname"))));
        }
        return State.of("list", list, "material_info", State.of("is_show_btn", q.member() == null ? 0 : 1));
    }

    /** The member's orders of the goods as their receipt cards, for the receipt share (/order/share); shop owners (type > 1) get the button. */
    static Object orderReceipt(Req q) {
        JSONObject g = goods(q, "goods_id");
        JSONArray items = new JSONArray();
        for (JSONObject o : q.st.where("orders", o -> o.getLongValue("goods_id") == g.getLongValue("id")
                && q.memberId() != 0 && o.getLongValue("member_id") == q.memberId())) {
            items.add(OrderApi.receipt(q.st, o));
        }
        return State.of("order_items", items, "origin_goods_title", g.getString("title"), "show_address", false,
                "show_btn", q.member() != null && q.member().getIntValue("type") > 1);
    }

    /** Counts a material saved (type 1) or shared to moments (type 2). */
    static Object statShare(Req q) {
        String id = q.str("id");
        JSONObject m = State.where(q.st.obj("materials").getJSONArray("items"), x -> x.getString("id").equals(id))
                .stream().findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "素材不存在"));
        String key = q.num("type", 1) == 1 ? "save_num" : "share_num";
        m.put(key, m.getIntValue(key) + 1);
        return State.of(key, m.getIntValue(key));
    }

    /** A member's buyer show on a goods: text and pictures, listed with the goods' materials. */
    static Object addMaterial(Req q) {
        JSONObject g = goods(q, "goods_id");
        String content = q.str("content");
        if (content.isEmpty()) throw ApiError.bad("请输入内容");
        JSONArray attach = new JSONArray();
        for (String src : q.str("img").split(",")) if (!src.isEmpty()) attach.add(State.of("type", "image", "src", src));
        JSONObject me = q.me();
        JSONObject m = State.of("id", String.valueOf(20000 + q.st.nextId("buyer_show")), "source_id", String.valueOf(g.getLongValue("id")),
                "member_id", me.getLongValue("id"), "title", content, "content", content, "emoji_content", content,
                "nickname", me.getString("username"), "avatar", me.getString("avatar"), "attach", attach, "ts", State.now());
        q.st.obj("materials").getJSONArray("items").add(m);
        return State.of("id", m.getString("id"));
    }

    /** Coupons for the goods: its own coupon (type 1), whether the member holds it. */
    static Object coupons(Req q) {
        long id = goods(q, "goods_id").getLongValue("id");
        JSONArray out = new JSONArray();
        if (q.num("coupon_type", 1) != 1) return out;
        for (JSONObject c : q.st.where("coupons", c -> c.getLongValue("goods_id") == id)) {
            boolean held = q.member() != null && HomeApi.holds(q.st, q.memberId(), c.getLongValue("id"));
            out.add(State.of("id", c.getString("id"), "name", c.getString("name"), "money", c.getString("money"),
                    "max", c.getDoubleValue("max"), "title_display", c.getString("info"),
                    "discount_title_display", c.getString("info"), "is_receive", held ? 1 : 0,
                    "receive_desc", held ? "已领取" : "立即领取", "time_day_form", "领取后" + c.getIntValue("valid_days") + "天内有效",
                    "cpn_activity_id", ""));
        }
        return out;
    }

    /** Removes goods ("1,2") from the member's favourites. */
    static Object uncollect(Req q) {
        List<Long> ids = q.ids("goods_id");
        if (ids.isEmpty()) throw ApiError.bad("缺少参数 goods_id");
        q.st.arr("collects").removeIf(c -> ((JSONObject) c).getLongValue("member_id") == q.memberId()
                && ids.contains(((JSONObject) c).getLongValue("goods_id")));
        return Reply.of("已取消收藏", new JSONObject());
    }

    /** Type 1 on sale, 2 sold out, 3 off the shelf (the list's tabs). */
    static int collectState(JSONObject g) {
        if (g.getIntValue("status") != 1) return 3;
        return HomeApi.stock(g) == 0 ? 2 : 1;
    }

    static Object collectList(Req q) {
        int type = q.num("type", 1);
        List<JSONObject> mine = q.st.where("collects", c -> c.getLongValue("member_id") == q.memberId());
        mine.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("ts")));
        JSONArray data = new JSONArray();
        for (JSONObject c : mine) {
            JSONObject g = q.st.goods(c.getLongValue("goods_id"));
            if (g == null || collectState(g) != type) continue;
            JSONObject card = HomeApi.card(q, g);
            card.put("goods_id", g.getLongValue("id"));
            card.put("goods_type", 1);
            card.put("goods_sale_type", 0);
            card.put("partner_price", g.getDoubleValue("store_price"));
            data.add(card);
        }
        List<Object> page = HomeApi.page(data, q.page(), q.pageSize(10));
        return State.of("data", page, "last_id", 0);
    }

    static Object collectCount(Req q) {
        int[] n = new int[4];
        for (JSONObject c : q.st.where("collects", c -> c.getLongValue("member_id") == q.memberId())) {
            JSONObject g = q.st.goods(c.getLongValue("goods_id"));
            if (g != null) n[collectState(g)]++;
        }
        return State.of("active_count", n[1], "ready_count", n[2], "disable_count", n[3]);
    }

    /** The member's footprints, newest first, grouped by day. */
    static Object footprints(Req q) {
        List<JSONObject> mine = q.st.where("footprints", f -> f.getLongValue("member_id") == q.memberId());
        mine.sort(Comparator.comparingLong((JSONObject f) -> -f.getLongValue("ts")));
        JSONArray list = new JSONArray();
        JSONObject day = null;
        for (JSONObject f : HomeApi.page(mine, q.page(), q.pageSize(20))) {
            JSONObject g = q.st.goods(f.getLongValue("goods_id"));
            if (g == null) continue;
            String date = State.date(f.getLongValue("ts")).substring(0, 10);
            if (day == null || !date.equals(day.getString("datetime"))) {
                day = State.of("datetime", date, "data", new JSONArray());
                list.add(day);
            }
            JSONObject card = HomeApi.card(q, g);
            card.put("goods_id", g.getLongValue("id"));
            card.put("id", f.getLongValue("goods_id"));
            card.put("goods_type", 1);
            card.put("partner_price", g.getDoubleValue("store_price"));
            card.put("is_collect", !q.st.where("collects", c -> c.getLongValue("member_id") == q.memberId()
                    && c.getLongValue("goods_id") == g.getLongValue("id")).isEmpty());
            day.getJSONArray("data").add(card);
        }
        return State.of("list", list);
    }

    /** Deletes footprints by goods id ("1,2"). */
    static Object footDel(Req q) {
        List<Long> ids = q.ids("ids");
        if (ids.isEmpty()) throw ApiError.bad("缺少参数 ids");
        q.st.arr("footprints").removeIf(f -> ((JSONObject) f).getLongValue("member_id") == q.memberId()
                && ids.contains(((JSONObject) f).getLongValue("goods_id")));
        return Reply.of("删除成功", new JSONObject());
    }
}
