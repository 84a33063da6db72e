// The stand-in for the app's backend: checkout, cashier and orders.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.HomeApi.money;
import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/**
 * Orders live in "orders" {id, order_sn, member_id, status, items[{id, goods_id, sku_id, nums, price,
 * title, thumb, properties_name, platform_type, sku_changed}], goods_fee, diff_fee, freight_fee, coupon_fee,
 * subsidy_money, actual_fee, address{...}, remark, cross_border_id, ts, pay_ts, pay_type}. Status: 1 unpaid, 2 paid
 * and waiting to ship, 3 shipped, 4 received, 0 cancelled. Seed orders that only name goods_id and
 * nums are read as one line of that goods. Prices: a store owner (type above 1) pays the store price
 * (the difference comes back as diff_fee), a group-buy order its deal's group prices; freight follows "freight_rules" per goods (free from
 * free_over); a held coupon comes off the goods total when it reaches the coupon's threshold; the
 * member's allowance (subsidy_balance) pays what is left where the checkout asks for it (use_subsidy).
 */
final class OrderApi {
    /** Minutes an unpaid order waits for payment. */
    static final int PAY_MINUTES = 30;
    /** Wrong pay password (the cashier counts these and offers the pay-password screens). */
    static final int PAY_PWD_WRONG = 11010;

    private OrderApi() {
    }

    static void register(Router r) {
        r.get("v1/order/confirm", MEMBER, OrderApi::confirm);
        r.get("v1/order/goods-coupon", MEMBER, OrderApi::goodsCoupons);
        r.post("v1/order/submit", MEMBER, OrderApi::submit);
        r.get("v1/goods/calc-freight-fee", MEMBER, OrderApi::calcFreight);
        r.get("v1/order/pay-order", MEMBER, OrderApi::payOrder);
        r.post("v1/pay/pay", MEMBER, OrderApi::pay);
        r.getUnsigned("v1/order/notify", PUBLIC, OrderApi::notifyPaid);
        r.get("v1/order/pay-order-result", MEMBER, q -> State.of("result", order(q, q.needLong("id")).getIntValue("status") != 1));
        r.get("v1/coupon/order-coupon", MEMBER, OrderApi::payRewards);
        r.get("v1/order/list", MEMBER, OrderApi::list);
        r.get("v1/order/detail", MEMBER, OrderApi::detail);
        r.get("v1/order/judge-cancel", MEMBER, OrderApi::judgeCancel);
        r.post("v1/order/cancel", MEMBER, OrderApi::cancel);
        r.post("v1/order/confirm-receipt", MEMBER, OrderApi::confirmReceipt);
        r.post("v1/order/delete", MEMBER, OrderApi::delete);
        r.get("v1/order/logistics-new", MEMBER, OrderApi::logistics);
        r.get("v1/order/order-receipt", MEMBER, OrderApi::receipt);
        r.get("v1/order/check-order-export", MEMBER, q -> {
            int status = order(q, q.needLong("order_id")).getIntValue("status");
            if (status != 1 && status != 2) throw ApiError.bad("订单已发货，无法修改地址");
            return new JSONObject();
        });
        r.post("v1/order/update-address-by-order-id", MEMBER, OrderApi::changeAddress);
        r.post("v1/order/modify-sku-for-order", MEMBER, OrderApi::changeSku);
        r.post("v1/goods/repurchase", MEMBER, OrderApi::repurchase);
        r.post("v1/order/apply-buy", MEMBER, OrderApi::applyBuy);
        r.get("v1/credit/not-pay-list", MEMBER, OrderApi::creditList);
        r.get("v1/order/pay-credit-order", MEMBER, q -> {
            if (!creditDue(order(q, q.needLong("id")))) throw ApiError.bad("该订单无需守约付款");
            return payOrder(q);
        });
        r.post("v1/pay/credit-pay", MEMBER, OrderApi::pay);
        r.get("v1/credit/before-sales-apply", MEMBER, q -> {
            boolean due = creditDue(order(q, q.needLong("order_id")));
            return State.of("credit_notice_words", due ? "先用后付订单需先完成付款，再申请售后" : "", "isToast", due);
        });
        r.get("v1/order/order-info", MEMBER, q -> State.of("goods_id_arr", goodsIds(q.st, order(q, q.needLong("id")))));
    }

    // ------------------------------------------------------------ lines and prices

    /** One line to buy: goods, SKU, count, and the cart line it comes from (0 for buy-now). */
    record Line(JSONObject goods, JSONObject sku, int nums, long cartId) {
    }

    /** The lines of a checkout: the named cart lines (type 2) or the one goods bought now. */
    static List<Line> lines(Req q) {
        List<Line> out = new ArrayList<>();
        List<Long> cartIds = q.ids("cart_ids");
        if (!cartIds.isEmpty()) {
            for (Long id : cartIds) {
                JSONObject l = CartApi.line(q, id);
                if (!CartApi.valid(q.st, l)) throw ApiError.bad("购物车中有失效商品，请返回购物车重新选择");
                JSONObject g = q.st.goods(l.getLongValue("goods_id"));
                out.add(new Line(g, HomeApi.sku(g, l.getLongValue("sku_id")), l.getIntValue("nums"), id));
            }
            return out;
        }
        JSONObject g = q.st.goods(q.needLong("goods_id"));
        if (g == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        if (g.getIntValue("status") != 1) throw ApiError.bad("商品已下架");
        long skuId = q.num("sku_id", 0);
        if (skuId == 0 && g.getJSONArray("skus").size() == 1) skuId = g.getJSONArray("skus").getJSONObject(0).getLongValue("id");
        JSONObject sku = HomeApi.sku(g, skuId);
        if (sku == null) throw ApiError.bad("请选择规格");
        int nums = Math.max(1, q.num("nums", 1));
        CartApi.checkNum(g, sku, nums);
        out.add(new Line(g, ActivityApi.groupPriced(q, sku), nums, 0));
        return out;
    }

    /** The price a line sells at: the store price on the wholesale tab, else the retail price. */
    static double price(Line l, boolean wholesale) {
        return wholesale ? l.sku.getDoubleValue("store_price") : l.sku.getDoubleValue("shop_price");
    }

    /** Freight of one goods bought for this subtotal. */
    static double freight(State st, long goodsId, double subtotal) {
        JSONObject rule = st.first("freight_rules", f -> f.getLongValue("goods_id") == goodsId);
        if (rule == null) return 0;
        double over = rule.getDoubleValue("free_over");
        return over > 0 && subtotal >= over ? 0 : rule.getDoubleValue("fee");
    }

    /** Lines grouped by goods (the checkout shows one group per goods). */
    static Map<Long, List<Line>> groups(List<Line> lines) {
        Map<Long, List<Line>> out = new LinkedHashMap<>();
        for (Line l : lines) out.computeIfAbsent(l.goods.getLongValue("id"), k -> new ArrayList<>()).add(l);
        return out;
    }

    /** What the member owes per group and in all, before any coupon. */
    static final class Totals {
        double goodsFee;
        double diffFee;
        double freightFee;

        double payable() {
            return money(goodsFee - diffFee + freightFee);
        }
    }

    static Totals totals(State st, JSONObject member, List<Line> lines, boolean wholesale) {
        Totals t = new Totals();
        boolean owner = member.getIntValue("type") > 1;
        for (Map.Entry<Long, List<Line>> e : groups(lines).entrySet()) {
            double sub = 0;
            double diff = 0;
            for (Line l : e.getValue()) {
                sub += price(l, wholesale) * l.nums;
                if (owner && !wholesale) diff += (l.sku.getDoubleValue("shop_price") - l.sku.getDoubleValue("store_price")) * l.nums;
            }
            t.goodsFee += sub;
            t.diffFee += diff;
            t.freightFee += freight(st, e.getKey(), sub - diff);
        }
        t.goodsFee = money(t.goodsFee);
        t.diffFee = money(t.diffFee);
        t.freightFee = money(t.freightFee);
        return t;
    }

    static boolean crossBorder(List<Line> lines) {
        return lines.stream().anyMatch(l -> l.goods.getIntValue("cross_border") == 1);
    }

    // ------------------------------------------------------------ coupons

    /** The member's unused, unexpired coupons that this purchase reaches, best first. */
    static List<JSONObject> usableCoupons(State st, long memberId, List<Line> lines, double payable) {
        List<JSONObject> out = new ArrayList<>();
        long now = State.now();
        for (JSONObject mc : st.where("member_coupons", c -> c.getLongValue("member_id") == memberId
                && c.getIntValue("status") == 0 && c.getLongValue("expire_ts") > now)) {
            JSONObject c = st.coupon(mc.getLongValue("coupon_id"));
            if (c == null) continue;
            long only = c.getLongValue("goods_id");
            if (only != 0 && lines.stream().noneMatch(l -> l.goods.getLongValue("id") == only)) continue;
            if (payable < c.getDoubleValue("max")) continue;
            out.add(mc);
        }
        out.sort((a, b) -> Double.compare(couponMoney(st, b), couponMoney(st, a)));
        return out;
    }

    static double couponMoney(State st, JSONObject memberCoupon) {
        JSONObject c = st.coupon(memberCoupon.getLongValue("coupon_id"));
        return c == null ? 0 : Double.parseDouble(c.getString("money"));
    }

    static Object goodsCoupons(Req q) {
        List<Line> lines = lines(q);
        Totals t = totals(q.st, q.me(), lines, q.num("is_can_wholesale", 0) == 1);
        List<JSONObject> usable = usableCoupons(q.st, q.memberId(), lines, t.goodsFee - t.diffFee);
        JSONArray out = new JSONArray();
        for (JSONObject mc : usable) {
            JSONObject c = q.st.coupon(mc.getLongValue("coupon_id"));
            long only = c.getLongValue("goods_id");
            JSONArray useGoods = new JSONArray();  // the checkout's goods the coupon applies to
            for (Line l : lines) {
                long gid = l.goods.getLongValue("id");
                if ((only == 0 || only == gid) && !useGoods.contains((int) gid)) useGoods.add((int) gid);
            }
            out.add(State.of("id", mc.getLongValue("id"), "name", c.getString("name"), "info", c.getString("info"),
                    "remark", c.getString("remark"), "is_max", mc == usable.get(0), "expire_flag", 0, "delflag", 0,
                    "time", State.date(mc.getLongValue("expire_ts")) + "到期", "title_display", c.getString("info"),
                    "use_goods", useGoods,
                    "coupon", State.of("money", c.getString("money"), "max", c.getDoubleValue("max"), "remark", c.getString("remark"),
                            "ding_at", mc.getLongValue("ts"), "ding_at_end", mc.getLongValue("expire_ts"))));
        }
        return State.of("coupon", out, "coupon_total", out.size());
    }

    // ------------------------------------------------------------ addresses

    static JSONObject address(State st, long memberId, long id) {
        return st.first("member_addresses", a -> a.getLongValue("id") == id && a.getLongValue("member_id") == memberId);
    }

    /** The member's default address, else the first one, else null. */
    static JSONObject defaultAddress(State st, long memberId) {
        List<JSONObject> all = st.where("member_addresses", a -> a.getLongValue("member_id") == memberId);
        return all.stream().filter(a -> a.getIntValue("is_default") == 1).findFirst().orElse(all.isEmpty() ? null : all.get(0));
    }

    static String tag(State st, String kind, int tag) {
        JSONObject names = st.obj("address_tags").getJSONObject(kind);
        String s = names == null ? null : names.getString(String.valueOf(tag));
        return s == null ? "" : s;
    }

    static String fullAddress(JSONObject a) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"province", "city", "district", "street", "address"}) {
            String v = a.getString(k);
            if (v != null) sb.append(v);
        }
        return sb.toString();
    }

    /** An address as every screen reads it. */
    static JSONObject addressView(State st, JSONObject a) {
        JSONObject o = State.copy(a);
        o.remove("member_id");
        o.put("full_address", fullAddress(a));
        o.put("is_default_desc", a.getIntValue("is_default") == 1 ? "默认" : "");
        o.put("address_tag_desc", tag(st, "address", a.getIntValue("address_tag")));
        o.put("relation_tag_desc", tag(st, "relation", a.getIntValue("relation_tag")));
        for (String k : new String[]{"province_id", "city_id", "district_id", "street_id"}) o.put(k, a.getString(k));
        return o;
    }

    // ------------------------------------------------------------ checkout

    static Object confirm(Req q) {
        JSONObject me = q.me();
        boolean wholesale = q.num("is_can_wholesale", 0) == 1;
        List<Line> lines = lines(q);
        long addressId = q.num("address_ids", 0);
        JSONObject addr = addressId != 0 ? address(q.st, q.memberId(), addressId) : defaultAddress(q.st, q.memberId());
        if (addr == null) addr = defaultAddress(q.st, q.memberId());
        JSONArray addrs = new JSONArray();
        if (addr != null) addrs.add(addressView(q.st, addr));

        boolean owner = me.getIntValue("type") > 1;
        JSONObject goods = new JSONObject(true);
        for (Map.Entry<Long, List<Line>> e : groups(lines).entrySet()) {
            JSONObject g = e.getValue().get(0).goods;
            JSONArray items = new JSONArray();
            double sub = 0;
            double diff = 0;
            for (Line l : e.getValue()) {
                double p = price(l, wholesale);
                sub += p * l.nums;
                if (owner && !wholesale) diff += (l.sku.getDoubleValue("shop_price") - l.sku.getDoubleValue("store_price")) * l.nums;
                items.add(State.of("goods_id", g.getString("id"), "sku_id", l.sku.getString("id"),
                        "goods_title", g.getString("title"), "goods_thumb", g.getString("thumb"),
                        "properties_name", l.sku.getString("properties_name"), "nums", l.nums,
                        "display_sale_price", p, "platform_type", g.getString("platform_type"),
                        "cycle_reduce_after_coupon_price", 0, "cycle_reduce_is_min_price", 0,
                        "cycle_reduce_is_show_after_coupon", 0, "cycle_reduce_message", ""));
            }
            JSONObject grp = new JSONObject(true);
            grp.put("goods_id", g.getString("id"));
            grp.put("items", items);
            grp.put("freight_fee", freight(q.st, e.getKey(), money(sub - diff)));
            grp.put("diff_fee", money(diff));
            grp.put("favorable_price", 0);
            grp.put("insurance_fee", 0.0);
            grp.put("is_insurance", 0);
            grp.put("is_give_insurance", 0);
            grp.put("insurance_coupon_count", 0);
            grp.put("virtual_preferential_fee", 0);
            grp.put("first_order_discount_fee", 0);
            grp.put("cycle_reduce_total_fee", 0.0);
            grp.put("gift_sort", 0);
            grp.put("receiver_name", addr == null ? "" : addr.getString("name"));
            for (String k : new String[]{"single_min", "single_max", "limit_max", "day_max", "zu_num"}) grp.put(k, g.getIntValue(k));
            goods.put(g.getString("id"), grp);
        }
        Totals t = totals(q.st, me, lines, wholesale);
        JSONObject d = new JSONObject(true);
        d.put("addrs", addrs);
        d.put("goods", goods);
        d.put("cross_border", crossBorder(lines) ? 1 : 0);
        d.put("member_type", me.getIntValue("type"));
        d.put("count_coupon", usableCoupons(q.st, q.memberId(), lines, t.goodsFee - t.diffFee).size());
        d.put("exist_insurance_fee", false);
        d.put("can_multi_address", 0);
        d.put("delivery_preference", new JSONArray());
        d.put("support_credit_pay", 0);
        d.put("member_credit_open", me.getIntValue("member_credit_open"));
        d.put("credit_max_buy", 0);
        d.put("tips", crossBorder(lines) ? "订单含跨境商品，需提供收货人实名信息" : "");
        d.put("msg", "");
        double subsidy = me.getDoubleValue("subsidy_balance");
        if (subsidy > 0) d.put("subsidy", State.of("balance", subsidy));
        return d;
    }

    static Object calcFreight(Req q) {
        JSONObject g = q.st.goods(q.needLong("goods_id"));
        if (g == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        JSONObject sku = HomeApi.sku(g, q.num("sku_id", 0));
        if (sku == null) sku = g.getJSONArray("skus").getJSONObject(0);
        int nums = Math.max(1, q.num("nums", 1));
        Totals t = totals(q.st, q.me(), List.of(new Line(g, sku, nums, 0)), false);
        return State.of("freight_fee", t.freightFee, "freight_fee_str", t.freightFee > 0 ? "运费¥" + HomeApi.moneyText(t.freightFee) : "包邮",
                "is_support_delivery", 1, "tip", "", "tips", "");
    }

    /** Creates the order from the checkout's lines, address, ID record and coupon; the bought cart lines go. */
    static Object submit(Req q) {
        JSONObject me = q.me();
        boolean wholesale = q.num("is_can_wholesale", 0) == 1;
        List<Line> lines = lines(q);
        JSONObject addr = address(q.st, q.memberId(), q.num("address_ids", 0));
        if (addr == null) throw ApiError.bad("请选择收货地址");
        long crossId = 0;
        if (crossBorder(lines) && (addr.getString("id_card") == null || addr.getString("id_card").isEmpty())) {
            String c = q.str("cross_border_id");
            JSONObject rec = c.isEmpty() || c.equals("-1") ? null : q.st.first("cross_borders",
                    x -> x.getString("id").equals(c) && x.getLongValue("member_id") == q.memberId());
            if (rec == null) throw ApiError.bad("订单含跨境商品，请先填写收货人实名信息");
            crossId = rec.getLongValue("id");
        }
        Totals t = totals(q.st, me, lines, wholesale);
        double payable = t.payable();
        JSONObject coupon = null;
        String couponId = q.str("coupon_id");
        if (!couponId.isEmpty()) {
            coupon = usableCoupons(q.st, q.memberId(), lines, t.goodsFee - t.diffFee).stream()
                    .filter(mc -> mc.getString("id").equals(couponId)).findFirst().orElse(null);
            if (coupon == null) throw ApiError.bad("优惠券不可用");
        }
        double couponFee = coupon == null ? 0 : Math.min(couponMoney(q.st, coupon), payable);
        // The member's allowance (subsidy_balance) pays what the coupon leaves, as far as it goes.
        double subsidyFee = q.num("use_subsidy", 0) == 1 ? money(Math.min(me.getDoubleValue("subsidy_balance"), payable - couponFee)) : 0;
        StringBuilder remark = new StringBuilder();
        JSONArray goodsList = q.params.getJSONArray("goods_list");
        if (goodsList != null) {
            for (Object o : goodsList) {
                String m = o instanceof JSONObject j ? j.getString("buyer_message") : null;
                if (m != null && !m.isEmpty()) remark.append(remark.length() > 0 ? "；" : "").append(m);
            }
        }
        long id = q.st.nextId("order");
        String groupSn = ActivityApi.groupOrder(q, id);
        JSONArray items = new JSONArray();
        for (Line l : lines) {
            items.add(State.of("id", id * 10 + items.size() + 1, "goods_id", l.goods.getLongValue("id"), "sku_id", l.sku.getLongValue("id"),
                    "nums", l.nums, "price", price(l, wholesale), "title", l.goods.getString("title"),
                    "thumb", l.goods.getString("thumb"), "properties_name", l.sku.getString("properties_name"),
                    "platform_type", l.goods.getString("platform_type")));
            HomeApi.sku(l.goods, l.sku.getLongValue("id")).put("stock", l.sku.getIntValue("stock") - l.nums);
        }
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("order_sn", "SO" + State.date(State.now()).replace("-", "") + id);
        o.put("member_id", q.memberId());
        o.put("status", 1);
        o.put("items", items);
        o.put("goods_fee", t.goodsFee);
        o.put("diff_fee", t.diffFee);
        o.put("freight_fee", t.freightFee);
        o.put("coupon_fee", money(couponFee));
        o.put("coupon_record_id", coupon == null ? 0 : coupon.getLongValue("id"));
        o.put("subsidy_money", subsidyFee);
        o.put("actual_fee", money(payable - couponFee - subsidyFee));
        o.put("address", addressView(q.st, addr));
        o.put("remark", remark.toString());
        o.put("cross_border_id", crossId);
        o.put("pin_param", q.str("pin_param"));
        o.put("is_review", 0);
        o.put("ts", State.now());
        q.st.arr("orders").add(o);
        if (coupon != null) coupon.put("status", 1);
        if (subsidyFee > 0) me.put("subsidy_balance", money(me.getDoubleValue("subsidy_balance") - subsidyFee));
        List<Long> bought = lines.stream().map(Line::cartId).filter(c -> c != 0).toList();
        q.st.arr("carts").removeIf(c -> bought.contains(((JSONObject) c).getLongValue("id")));
        return State.of("order_id", id, "order_sn", o.getString("order_sn"), "actual_fee", o.getDoubleValue("actual_fee"), "group_sn", groupSn);
    }

    // ------------------------------------------------------------ orders

    static JSONObject order(Req q, long id) {
        JSONObject o = q.st.first("orders", x -> x.getLongValue("id") == id && x.getLongValue("member_id") == q.memberId());
        if (o == null) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        return o;
    }

    /** An order's lines; a seed order that only names goods_id and nums is one line of that goods. */
    static JSONArray items(State st, JSONObject o) {
        JSONArray items = o.getJSONArray("items");
        if (items != null) return items;
        JSONObject g = st.goods(o.getLongValue("goods_id"));
        JSONObject sku = g == null ? null : g.getJSONArray("skus").getJSONObject(0);
        int nums = Math.max(1, o.getIntValue("nums"));
        return new JSONArray(List.of(State.of("id", o.getLongValue("id") * 10 + 1, "goods_id", o.getLongValue("goods_id"),
                "sku_id", sku == null ? 0 : sku.getLongValue("id"), "nums", nums,
                "price", money(o.getDoubleValue("actual_fee") / nums), "title", g == null ? "" : g.getString("title"),
                "thumb", g == null ? "" : g.getString("thumb"), "properties_name", sku == null ? "" : sku.getString("properties_name"),
                "platform_type", g == null ? "1" : g.getString("platform_type"))));
    }

    static JSONArray goodsIds(State st, JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object i : items(st, o)) out.add(((JSONObject) i).getLongValue("goods_id"));
        return out;
    }

    /** The lines as the order screens read them (orderExtend). */
    static JSONArray extend(State st, JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : items(st, o)) {
            JSONObject i = (JSONObject) x;
            out.add(State.of("id", i.getLongValue("id"), "goods_id", i.getLongValue("goods_id"), "sku_id", i.getString("sku_id"),
                    "goods_name", i.getString("title"), "goods_title", i.getString("title"), "goods_thumb", i.getString("thumb"),
                    "sku_properties_name", i.getString("properties_name"), "nums", i.getIntValue("nums"),
                    "display_sale_price", i.getDoubleValue("price"), "shop_price", HomeApi.moneyText(i.getDoubleValue("price")),
                    "platform_type", i.getString("platform_type"), "is_modify_sku", skuChangeable(st, o, i) ? 1 : 0));
        }
        return out;
    }

    /** A line's SKU may be changed once, before the order ships, where its goods has another SKU. */
    static boolean skuChangeable(State st, JSONObject o, JSONObject line) {
        JSONObject g = st.goods(line.getLongValue("goods_id"));
        return (o.getIntValue("status") == 1 || o.getIntValue("status") == 2) && !line.getBooleanValue("sku_changed")
                && g != null && g.getJSONArray("skus").size() > 1;
    }

    /** Seconds left to pay an unpaid order (0 once the time is up or the order is not unpaid). */
    static long payLeft(JSONObject o) {
        if (o.getIntValue("status") != 1) return 0;
        return Math.max(0, o.getLongValue("ts") + PAY_MINUTES * 60L - State.now());
    }

    // ------------------------------------------------------------ cashier

    static Object payOrder(Req q) {
        JSONObject me = q.me();
        JSONObject o = order(q, q.needLong("id"));
        double fee = o.getDoubleValue("actual_fee");
        double wallet = Double.parseDouble(me.getString("balance"));
        JSONArray types = new JSONArray();
        for (Object x : q.st.arr("pay_types")) {
            JSONObject t = State.copy((JSONObject) x);
            boolean balance = t.getIntValue("id") == 1;
            t.put("enable", !balance || wallet >= fee ? 1 : 0);
            t.put("message", balance ? "可用余额¥" + String.format("%.2f", wallet) + (wallet >= fee ? "" : "，余额不足") : "");
            types.add(t);
        }
        JSONObject detail = State.of("order_sn", o.getString("order_sn"), "actual_fee", fee, "total_fee", fee,
                "wallet", wallet, "type", 0, "group_sn", "", "is_lead", 0, "overtime", PAY_MINUTES,
                "pay_overtime", payLeft(o), "orderExtend", extend(q.st, o));
        return State.of("detail", detail, "type", types, "goods_id_arr", goodsIds(q.st, o), "is_pay", o.getIntValue("status") == 1 ? 0 : 1,
                "is_secret_free", me.getIntValue("is_secret_free"));
    }

    /**
     * Pays an unpaid order. Balance (1): the pay password unless password-free, then the amount
     * comes off the balance and the order is paid. Alipay (2, 4) and WeChat (3) get the order
     * string their SDK takes; the order stays unpaid until the gateway's notice (v1/order/notify).
     */
    static Object pay(Req q) {
        JSONObject me = q.me();
        JSONObject o = order(q, q.needLong("id"));
        boolean credit = q.path.endsWith("credit-pay");
        if (credit ? !creditDue(o) : o.getIntValue("status") != 1) throw ApiError.bad("订单已支付或已关闭");
        if (!credit && payLeft(o) == 0) throw ApiError.bad("订单已超时");
        int type = q.num("pay_type", 0);
        double fee = o.getDoubleValue("actual_fee");
        String paySn = "PAY" + o.getString("order_sn") + "-" + q.st.nextId("pay");
        if (type == 1) {
            if (me.getIntValue("is_secret_free") != 1) {
                if (me.getIntValue("is_set_pay_pwd") != 1) throw ApiError.bad("请先设置支付密码");
                if (!q.str("pay_pwd").equals(me.getString("pay_pwd"))) throw new ApiError(PAY_PWD_WRONG, "支付密码错误");
            }
            double wallet = Double.parseDouble(me.getString("balance"));
            if (wallet < fee) throw ApiError.bad("余额不足");
            me.put("balance", String.format("%.2f", money(wallet - fee)));
            if (credit) {
                o.put("credit_paid", 1);
                o.put("credit_pay_ts", State.now());
            } else {
                paid(q.st, me, o, 1);
            }
            return State.of("pay_sn", paySn);
        }
        o.put("pay_sn", paySn);
        o.put("pay_sn_type", type);
        if (type == 2 || type == 4) {
            // Only app_id and the raw biz_content JSON are returned, with no sign, sign_type,
            // method, charset, timestamp or version. A real Alipay app-pay order string carries
            // all of these and is signed with the merchant's key before the Alipay SDK will take
            // it.
            return State.of("requestUrl", "app_id=standin&biz_content=" + JSON.toJSONString(State.of("out_trade_no", paySn,
                    "total_amount", HomeApi.moneyText(fee), "subject", o.getString("order_sn"))), "prepay_url", "");
        }
        if (type == 3) {
            // prepayid is just this stub's pay_sn, and noncestr, timestamp and sign are made up or
            // fixed. Real WeChat Pay app payment uses the prepay id returned by WeChat Pay's order
            // API and a sign computed over these fields with the merchant key.
            return State.of("appid", "wx-standin", "partnerid", "standin-mch", "prepayid", paySn,
                    "noncestr", Long.toHexString(State.now()), "timestamp", String.valueOf(State.now()),
                    "package", "Sign=WXPay", "sign", "standin", "mini_path", "", "original_id", "");
        }
        throw ApiError.bad("不支持的支付方式");
    }

    /**
     * The pay gateway's notice for an order (what Alipay or WeChat would send the backend once the
     * member has paid): trade_status TRADE_SUCCESS marks the unpaid order of that pay_sn paid once.
     */
    static Object notifyPaid(Req q) {
        // Only out_trade_no and trade_status are read, and no signature on the notice is checked.
        // Real Alipay and WeChat Pay notices are signed, and the receiving backend verifies them.
        // WeChat Pay also reports its result in fields other than trade_status.
        String sn = q.need("out_trade_no");
        JSONObject o = q.st.first("orders", x -> sn.equals(x.getString("pay_sn")));
        if (o == null) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        if (!"TRADE_SUCCESS".equals(q.str("trade_status")) || o.getIntValue("status") != 1) return "fail";
        paid(q.st, q.st.memberById(o.getLongValue("member_id")), o, o.getIntValue("pay_sn_type"));
        return "success";
    }

    /** Marks the order paid and grants what "pay_rewards" gives for its amount (a coupon, draws). */
    static void paid(State st, JSONObject member, JSONObject o, int payType) {
        boolean first = st.where("orders", x -> x.getLongValue("member_id") == member.getLongValue("id")
                && x.getIntValue("status") >= 2).isEmpty();
        o.put("status", 2);
        o.put("pay_type", payType);
        o.put("pay_ts", State.now());
        o.put("first_paid", first);
        JSONObject rules = st.obj("pay_rewards");
        double fee = o.getDoubleValue("actual_fee");
        JSONArray granted = new JSONArray();
        if (rules.containsKey("coupon_id") && fee >= rules.getDoubleValue("coupon_over")) {
            JSONObject c = st.coupon(rules.getLongValue("coupon_id"));
            long id = st.nextId("member_coupon");
            st.arr("member_coupons").add(State.of("id", id, "member_id", member.getLongValue("id"), "coupon_id", c.getLongValue("id"),
                    "status", 0, "ts", State.now(), "expire_ts", State.now() + c.getLongValue("valid_days") * 86400L, "order_id", o.getLongValue("id")));
            granted.add(State.of("id", id, "money", c.getString("money"), "num", 1, "type", c.getString("type")));
        }
        o.put("reward_coupons", granted);
        o.put("draw_times", fee >= rules.getDoubleValue("draw_over") ? rules.getIntValue("draw_times") : 0);
        // a group-buy order opens its group for a day ("new-" and the goods), or joins the open group of another it names
        String pin = o.getString("pin_param");
        long me = member.getLongValue("id");
        if (pin != null && pin.startsWith("new-")) {
            st.arr("pin_groups").add(State.of("start_member_id", me, "follow_member_id", 0, "goods_id", Long.parseLong(pin.substring(4)),
                    "order_sn", o.getString("order_sn"), "pin_param", "pin-" + o.getLongValue("id"), "ts", State.now(), "end_ts", State.now() + 86400));
        } else if (pin != null && !pin.isEmpty()) {
            JSONObject g = st.first("pin_groups", p -> pin.equals(p.getString("pin_param")) && p.getLongValue("follow_member_id") == 0
                    && p.getLongValue("start_member_id") != me && p.getLongValue("end_ts") > State.now());
            if (g != null) {
                g.put("follow_member_id", me);
                g.put("follow_order_sn", o.getString("order_sn"));
            }
        }
    }

    /** The pay result page's figures: amount, words, the coupons and draws the payment earned. */
    static Object payRewards(Req q) {
        JSONObject o = order(q, q.needLong("order_id"));
        if (o.getIntValue("status") == 1) throw ApiError.bad("订单未支付");
        JSONObject rules = q.st.obj("pay_rewards");
        JSONObject d = new JSONObject(true);
        d.put("actual_fee", HomeApi.moneyText(o.getDoubleValue("actual_fee")));
        d.put("success_words", rules.getString("success_words"));
        d.put("credit_notice_words", "");
        d.put("microbean", 0);
        d.put("first_order_info", State.of("is_first_order", o.getBooleanValue("first_paid") ? 1 : 0,
                "after_sales_guidance_img", rules.getString("after_sales_guidance_img")));
        JSONArray coupons = o.getJSONArray("reward_coupons");
        d.put("coupon", coupons == null ? new JSONArray() : coupons);
        int draws = o.getIntValue("draw_times");
        d.put("draw_coupon", State.of("is_draw", draws > 0, "total_num", draws, "activity_id", rules.getString("draw_activity_id"),
                "draw_prize_h5_url", rules.getString("draw_prize_h5_url")));
        // the group this order opened, while it waits for a friend: 2, the invite
        JSONObject g = q.st.first("pin_groups", p -> o.getString("order_sn").equals(p.getString("order_sn"))
                && p.getLongValue("follow_member_id") == 0 && p.getLongValue("end_ts") > State.now());
        if (g != null) {
            JSONObject act = q.st.first("pin_activities", a -> a.getLongValue("goods_id") == g.getLongValue("goods_id"));
            d.put("pin_act_result", State.of("status", 2, "is_self", 1, "pin_act_start_user_avatar", q.me().getString("avatar"),
                    "reduction_price", act.getString("reduction_price"), "seconds_remaining", g.getLongValue("end_ts") - State.now(),
                    "goods_id", g.getLongValue("goods_id"), "pin_param", g.getString("pin_param")));
        }
        return d;
    }

    // ------------------------------------------------------------ order list and detail

    static final String[] STATUS_NAMES = {"已取消", "待付款", "待发货", "待收货", "已完成"};

    static JSONObject orderByIdOrSn(Req q) {
        long id = q.num("id", 0);
        String sn = q.str("order_sn");
        JSONObject o = q.st.first("orders", x -> x.getLongValue("member_id") == q.memberId()
                && (id != 0 ? x.getLongValue("id") == id : sn.equals(x.getString("order_sn"))));
        if (o == null) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        return o;
    }

    /** The member's own order, or a store owner's team order (its goods detail) with its count and what the store earns on it. */
    static Object detail(Req q) {
        JSONObject team = ShopOwnerApi.teamOrder(q);
        if (team == null) return view(q.st, orderByIdOrSn(q));
        JSONObject v = view(q.st, team);
        v.put("yongjin_money", ShopOwnerApi.profit(q.st, v.getJSONArray("orderExtend").getJSONObject(0)));
        v.put("nums", v.getJSONArray("orderExtend").stream().mapToInt(i -> ((JSONObject) i).getIntValue("nums")).sum());
        return v;
    }

    /** An order as the list, the detail and the receipt read it. */
    static JSONObject view(State st, JSONObject o) {
        int status = o.getIntValue("status");
        JSONObject addr = o.getJSONObject("address");
        JSONObject log = o.getJSONObject("logistics");
        JSONArray ext = extend(st, o);
        double actual = o.getDoubleValue("actual_fee");
        JSONObject v = new JSONObject(true);
        v.put("id", o.getLongValue("id"));
        v.put("order_sn", o.getString("order_sn"));
        v.put("status", status);
        v.put("status_name", status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        v.put("type", 0);
        v.put("sub_type", 0);
        v.put("order_type", 0);
        v.put("out_ware", 0);
        v.put("goods_sale_type", 0);
        JSONObject g = st.goods(ext.getJSONObject(0).getLongValue("goods_id"));
        v.put("goods_status", g != null && g.getIntValue("status") == 1 ? 10 : 0);  // 10: still on sale, so it can be bought again
        v.put("goods_id", ext.getJSONObject(0).getString("goods_id"));
        v.put("orderExtend", ext);
        v.put("receiver_name", addr == null ? "" : addr.getString("name"));
        v.put("receiver_mobile", addr == null ? "" : addr.getString("phone"));
        v.put("receiver_address", addr == null ? "" : addr.getString("full_address"));
        v.put("address_id", addr == null ? 0 : addr.getLongValue("id"));
        v.put("show_edit_address", status == 1 || status == 2 ? 1 : 0);
        v.put("goods_fee", o.containsKey("goods_fee") ? o.getDoubleValue("goods_fee") : actual);
        v.put("display_goods_fee", o.containsKey("goods_fee") ? o.getDoubleValue("goods_fee") : actual);
        v.put("diff_fee", o.getDoubleValue("diff_fee"));
        v.put("freight_fee", o.getDoubleValue("freight_fee"));
        v.put("coupon_fee", o.getDoubleValue("coupon_fee"));
        v.put("subsidy_money", o.getDoubleValue("subsidy_money"));
        v.put("insurance_fee", 0);
        v.put("actual_fee", actual);
        v.put("order_fee", actual);
        v.put("pay_overtime", payLeft(o));
        v.put("created_at", State.dateTime(o.getLongValue("ts")));
        v.put("pay_time", o.containsKey("pay_ts") ? State.dateTime(o.getLongValue("pay_ts")) : "");
        v.put("pay_type", o.getIntValue("pay_type") == 1 ? "余额支付" : "");
        v.put("send_time", log == null ? "" : State.dateTime(log.getLongValue("ts")));
        v.put("take_time", o.containsKey("receive_ts") ? State.dateTime(o.getLongValue("receive_ts")) : "");
        v.put("remark", "");
        v.put("buyer_message", o.getString("remark") == null ? "" : o.getString("remark"));
        v.put("express_code", log == null ? "" : log.getString("express_code"));
        v.put("logistics_sn", log == null ? "" : log.getString("logistics_sn"));
        v.put("logistics_sn_new", log == null ? "" : log.getString("logistics_sn"));
        v.put("logistics_name", log == null ? "" : express(st, log).getString("name"));
        v.put("logistics_count", log == null ? 0 : 1);
        v.put("cancel_cause", o.getString("cancel_cause") == null ? "" : o.getString("cancel_cause"));
        v.put("is_award", false);
        v.put("is_goods_manual", 0);
        v.put("is_review", o.getIntValue("is_review"));
        if (o.getIntValue("credit") == 1) {
            v.put("credit_notice", State.of("show_pay", creditDue(o) ? 1 : 0, "notice_words",
                    creditDue(o) ? "先用后付，请于" + State.date(o.getLongValue("expire_ts")) + "前付款" : "已守约"));
        }
        return v;
    }

    /**
     * The member's orders, newest first, after the cursor id (0 = from the top). Status: -1 all,
     * 1 unpaid, 2 paid and not shipped, 3 shipped, 5 received; keywords match order number or goods.
     */
    static Object list(Req q) {
        int status = q.num("status", -1);
        String kw = q.str("keywords");
        long cursor = q.num("id", 0);
        int size = q.pageSize(8);
        List<JSONObject> mine = q.st.where("orders", o -> o.getLongValue("member_id") == q.memberId() && !o.getBooleanValue("deleted")
                && (status == -1 || o.getIntValue("status") == (status == 5 ? 4 : status))
                && (kw.isEmpty() || o.getString("order_sn").contains(kw) || items(q.st, o).stream()
                        .anyMatch(i -> ((JSONObject) i).getString("title").contains(kw))));
        mine.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject o : mine) {
            if (cursor != 0 && o.getLongValue("id") >= cursor) continue;
            if (out.size() == size) break;
            out.add(view(q.st, o));
        }
        // the cursor of the next page is the last order sent; past the last page an empty page ends the list
        long next = out.isEmpty() ? 0 : out.getJSONObject(out.size() - 1).getLongValue("id");
        long due = q.st.where("orders", o -> o.getLongValue("member_id") == q.memberId() && creditDue(o)).size();
        return State.of("items", out, "count", mine.size(), "id", next,
                "notice_words", due > 0 ? "您有" + due + "笔先用后付订单待付款" : "");
    }

    static Object judgeCancel(Req q) {
        JSONObject o = order(q, q.needLong("id"));
        boolean can = o.getIntValue("status") == 1;
        return State.of("is_can", can, "message", can ? "" : "订单已支付，如需取消请申请售后退款");
    }

    /** Cancels an unpaid order; its goods go back to stock, and a coupon and allowance it used come back. */
    static Object cancel(Req q) {
        JSONObject o = order(q, q.needLong("id"));
        if (o.getIntValue("status") != 1) throw ApiError.bad("订单已支付，如需取消请申请售后退款");
        JSONObject reason = q.st.first("order_reasons", r -> r.getString("id").equals(q.str("cause")));
        if (reason == null) throw ApiError.bad("请选择取消原因");
        o.put("cancel_cause", reason.getString("content"));
        o.put("status", 0);
        for (Object x : items(q.st, o)) {
            JSONObject i = (JSONObject) x;
            JSONObject g = q.st.goods(i.getLongValue("goods_id"));
            JSONObject sku = g == null ? null : HomeApi.sku(g, i.getLongValue("sku_id"));
            if (sku != null) sku.put("stock", sku.getIntValue("stock") + i.getIntValue("nums"));
        }
        long couponRecord = o.getLongValue("coupon_record_id");
        if (couponRecord != 0) {
            JSONObject mc = q.st.first("member_coupons", c -> c.getLongValue("id") == couponRecord);
            if (mc != null) mc.put("status", 0);
        }
        double subsidy = o.getDoubleValue("subsidy_money");
        if (subsidy > 0) q.me().put("subsidy_balance", money(q.me().getDoubleValue("subsidy_balance") + subsidy));
        return Reply.of("订单已取消", new JSONObject());
    }

    static Object confirmReceipt(Req q) {
        JSONObject o = order(q, q.needLong("id"));
        if (o.getIntValue("status") != 3) throw ApiError.bad("订单未发货，不能确认收货");
        o.put("status", 4);
        o.put("receive_ts", State.now());
        return Reply.of("确认收货成功", new JSONObject());
    }

    /** Deletes a cancelled or finished order from the member's list. */
    static Object delete(Req q) {
        JSONObject o = order(q, q.needLong("order_id"));
        int st = o.getIntValue("status");
        if (st != 0 && st != 4) throw ApiError.bad("只能删除已取消或已完成的订单");
        o.put("deleted", true);
        return Reply.of("删除成功", new JSONObject());
    }

    static Object logistics(Req q) {
        String sn = q.str("logistics_sn");
        JSONObject o = q.st.first("orders", x -> x.getLongValue("member_id") == q.memberId() && x.getJSONObject("logistics") != null
                && (sn.isEmpty() ? x.getString("order_sn").equals(q.str("order_sn")) : sn.equals(x.getJSONObject("logistics").getString("logistics_sn"))));
        if (o == null) throw new ApiError(ApiError.NOT_FOUND, "暂无物流信息");
        JSONObject l = o.getJSONObject("logistics");
        JSONArray steps = new JSONArray();
        steps.add(State.of("context", l.getString("content"), "time", State.dateTime(l.getLongValue("ts"))));
        steps.add(State.of("context", "商家已发货", "time", State.dateTime(o.getLongValue("ts"))));
        JSONObject express = express(q.st, l);
        return new JSONArray(List.of(State.of("items", steps, "is_map", 0, "logistics_name", express.getString("name"),
                "logistics_sn", l.getString("logistics_sn"), "phone", express.getString("phone"), "route_map_url", "",
                "thumb", extend(q.st, o).getJSONObject(0).getString("goods_thumb"))));
    }

    /** The seed's courier (expresses) of the logistics' express_code, else one known by the code alone. */
    static JSONObject express(State st, JSONObject logistics) {
        String code = logistics.getString("express_code");
        JSONObject e = AfterSalesApi.express(st, code);
        return e != null ? e : State.of("name", code, "phone", "");
    }

    static Object receipt(Req q) {
        return receipt(q.st, orderByIdOrSn(q));
    }

    /** An order as its receipt card reads it (the order's own receipt, the goods' receipts of the materials page). */
    static JSONObject receipt(State st, JSONObject o) {
        JSONObject v = view(st, o);
        JSONObject first = v.getJSONArray("orderExtend").getJSONObject(0);
        v.put("goods_title", first.getString("goods_name"));
        v.put("goods_thumb", first.getString("goods_thumb"));
        v.put("sku_properties_name", first.getString("sku_properties_name"));
        v.put("nums", String.valueOf(first.getIntValue("nums")));
        v.put("is_child", 1);
        v.put("is_default", 0);
        v.put("qr_url", "");
        return v;
    }

    /** A new address for an order not yet shipped. */
    static Object changeAddress(Req q) {
        JSONObject o = order(q, q.needLong("order_id"));
        if (o.getIntValue("status") != 1 && o.getIntValue("status") != 2) {
            return State.of("status", 0, "text", "订单已发货，无法修改地址");
        }
        JSONObject a = new JSONObject(true);
        a.put("name", q.need("receiver_name"));
        a.put("phone", q.need("receiver_mobile"));
        for (String[] k : new String[][]{{"province_id", "receiver_province_id"}, {"city_id", "receiver_city_id"}, {"district_id", "receiver_district_id"}}) {
            JSONObject area = q.st.first("areas", x -> x.getString("id").equals(q.str(k[1])));
            a.put(k[0], q.str(k[1]));
            a.put(k[0].replace("_id", ""), area == null ? "" : area.getString("name"));
        }
        a.put("address", q.str("address"));
        a.put("full_address", fullAddress(a));
        o.put("address", a);
        return State.of("status", 1, "text", "修改成功");
    }

    /** Another SKU of the same goods for one line of an unpaid or unshipped order. */
    /** A member asks for an order's goods to be sold again (a reason, and pictures or videos). */
    static Object repurchase(Req q) {
        JSONObject o = order(q, q.needLong("order_id"));
        if (q.str("reason").isEmpty()) throw ApiError.bad("请填写申请原因");
        JSONArray materials = q.params.getJSONArray("materials");
        q.st.arr("order_repurchases").add(State.of("id", q.st.nextId("order_repurchase"), "member_id", q.memberId(),
                "order_id", o.getLongValue("id"), "goods_ids", goodsIds(q.st, o), "reason", q.str("reason"),
                "materials", materials == null ? new JSONArray() : materials, "ts", State.now()));
        return State.of("notice", q.st.data().getString("repurchase_notice"));
    }

    /** Notes once that the member wants to buy this goods of the order again. */
    static Object applyBuy(Req q) {
        JSONObject o = order(q, q.needLong("order_id"));
        long gid = q.needLong("goods_id");
        if (q.st.first("buy_applies", a -> a.getLongValue("member_id") == q.memberId() && a.getLongValue("goods_id") == gid) == null) {
            q.st.arr("buy_applies").add(State.of("member_id", q.memberId(), "goods_id", gid, "order_id", o.getLongValue("id"), "ts", State.now()));
        }
        return new JSONObject();
    }

    static Object changeSku(Req q) {
        long extId = q.needLong("order_extend_id");
        JSONObject o = q.st.first("orders", x -> x.getLongValue("member_id") == q.memberId()
                && items(q.st, x).stream().anyMatch(i -> ((JSONObject) i).getLongValue("id") == extId));
        if (o == null) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        if (o.getIntValue("status") != 1 && o.getIntValue("status") != 2) throw ApiError.bad("订单已发货，无法修改规格");
        o.put("items", items(q.st, o));  // a seed order's one line is kept from now on
        JSONObject line = (JSONObject) items(q.st, o).stream().filter(i -> ((JSONObject) i).getLongValue("id") == extId).findFirst().get();
        if (line.getBooleanValue("sku_changed")) throw ApiError.bad("规格仅可修改1次");
        JSONObject g = q.st.goods(line.getLongValue("goods_id"));
        JSONObject sku = HomeApi.sku(g, q.needLong("new_sku_id"));
        if (sku == null) throw ApiError.bad("规格不存在");
        if (sku.getDoubleValue("shop_price") != HomeApi.sku(g, line.getLongValue("sku_id")).getDoubleValue("shop_price")) {
            throw ApiError.bad("只能换成同价的规格");
        }
        line.put("sku_id", sku.getLongValue("id"));
        line.put("properties_name", sku.getString("properties_name"));
        line.put("sku_changed", true);
        return Reply.of("修改成功", new JSONObject());
    }

    // ------------------------------------------------------------ credit (pay later) orders

    /** A pay-later order whose amount is still owed. */
    static boolean creditDue(JSONObject o) {
        return o.getIntValue("credit") == 1 && o.getIntValue("credit_paid") == 0 && o.getIntValue("status") >= 2;
    }

    static Object creditList(Req q) {
        List<JSONObject> due = q.st.where("orders", o -> o.getLongValue("member_id") == q.memberId() && creditDue(o));
        due.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        int size = q.pageSize(10);
        JSONArray out = new JSONArray();
        for (int i = (q.page() - 1) * size; i < Math.min(due.size(), q.page() * size); i++) out.add(view(q.st, due.get(i)));
        return State.of("items", out, "count", due.size());
    }
}
