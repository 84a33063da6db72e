// The stand-in for the app's backend: shopping cart — lines per member, retail and wholesale tabs.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;

/**
 * Cart lines live in "carts" {id, member_id, goods_id, sku_id, nums, is_can_wholesale, is_insurance}.
 * A line whose goods is off the shelf (or gone) is listed under invalid_list. Which lines are checked
 * is the app's: a list answers them checked only when it names them in selected_cart_ids (after any
 * plain reload the app starts with none checked).
 */
final class CartApi {
    private CartApi() {
    }

    static void register(Router r) {
        r.get("v1/cart/list", MEMBER, CartApi::list);
        r.post("v1/cart/set-num", MEMBER, CartApi::setNum);
        r.post("v1/cart/remove", MEMBER, CartApi::remove);
        r.post("v1/cart/clear-invalid", MEMBER, CartApi::clearInvalid);
        r.post("v1/cart/join", MEMBER, CartApi::join);
        r.post("v1/cart/join-add", MEMBER, CartApi::join);
        r.get("v1/member/cart-num", GUEST_OK, q -> q.member() == null ? 0 : count(q.st, q.memberId(), -1));
        r.get("v1/member/cart-num-all", MEMBER, q -> State.of("num", count(q.st, q.memberId(), -1),
                "retail_num", count(q.st, q.memberId(), 0), "wholesale_num", count(q.st, q.memberId(), 1),
                "invalid_num", q.st.cartOf(q.memberId()).stream().filter(l -> !valid(q.st, l)).count()));
    }

    static boolean valid(State st, JSONObject line) {
        JSONObject g = st.goods(line.getLongValue("goods_id"));
        return g != null && g.getIntValue("status") == 1 && HomeApi.sku(g, line.getLongValue("sku_id")) != null;
    }

    /** Pieces in the member's valid lines; wholesale -1 = both tabs. */
    static int count(State st, long memberId, int wholesale) {
        int n = 0;
        for (JSONObject l : st.cartOf(memberId)) {
            if (valid(st, l) && (wholesale < 0 || l.getIntValue("is_can_wholesale") == wholesale)) n += l.getIntValue("nums");
        }
        return n;
    }

    /** The tab's lines; those named in selected_cart_ids come checked (with that, the tab is theirs). */
    static Object list(Req q) {
        List<JSONObject> mine = q.st.cartOf(q.memberId());
        List<Long> selected = q.ids("selected_cart_ids");
        int tab;
        if (!q.str("is_can_wholesale").isEmpty()) {
            tab = q.num("is_can_wholesale", 0) == 1 ? 1 : 0;
        } else {
            tab = mine.stream().filter(l -> selected.contains(l.getLongValue("id")))
                    .mapToInt(l -> l.getIntValue("is_can_wholesale")).findFirst().orElse(0);
        }
        JSONArray list = new JSONArray();
        JSONArray invalid = new JSONArray();
        for (JSONObject l : mine) {
            if (l.getIntValue("is_can_wholesale") != tab) continue;
            JSONObject g = q.st.goods(l.getLongValue("goods_id"));
            if (!valid(q.st, l)) {
                invalid.add(State.of("id", l.getLongValue("id"), "goods_id", l.getLongValue("goods_id"),
                        "title", g == null ? "商品已失效" : g.getString("title"), "thumb", g == null ? "" : g.getString("thumb"),
                        "shop_price", g == null ? 0 : g.getDoubleValue("shop_price"),
                        "platform_type", g == null ? "1" : g.getString("platform_type")));
                continue;
            }
            JSONObject s = HomeApi.sku(g, l.getLongValue("sku_id"));
            JSONObject o = new JSONObject(true);
            o.put("id", l.getLongValue("id"));
            o.put("goods_id", g.getLongValue("id"));
            o.put("sku_id", s.getString("id"));
            o.put("nums", l.getIntValue("nums"));
            o.put("title", g.getString("title"));
            o.put("thumb", g.getString("thumb"));
            o.put("properties", s.getString("properties"));
            o.put("properties_name", s.getString("properties_name"));
            o.put("shop_price", tab == 1 ? s.getDoubleValue("store_price") : s.getDoubleValue("shop_price"));
            o.put("stock", s.getIntValue("stock"));
            o.put("status", g.getIntValue("status"));
            o.put("platform_type", g.getString("platform_type"));
            for (String k : new String[]{"single_min", "single_max", "limit_max", "day_max", "zu_num", "is_credit"}) {
                o.put(k, g.getIntValue(k));
            }
            o.put("is_insurance", l.getIntValue("is_insurance"));
            o.put("is_give_insurance", 0);
            o.put("insurance_fee", 0);
            o.put("was_checked", selected.contains(l.getLongValue("id")));
            o.put("time_out", 0);
            o.put("cycle_reduce_switch", 0);
            o.put("cycle_reduce_rules", new JSONObject());
            o.put("cycle_reduce_is_min_price", 0);
            o.put("cycle_reduce_is_show_after_coupon", 0);
            o.put("cycle_reduce_message", "");
            list.add(o);
        }
        return State.of("list", list, "invalid_list", invalid, "is_have_cycle", 0);
    }

    static JSONObject line(Req q, long id) {
        JSONObject l = q.st.first("carts", c -> c.getLongValue("id") == id && c.getLongValue("member_id") == q.memberId());
        if (l == null) throw new ApiError(ApiError.NOT_FOUND, "购物车中没有这件商品");
        return l;
    }

    /** Checks a count against the goods' limits and the SKU's stock. */
    static void checkNum(JSONObject g, JSONObject sku, int num) {
        int min = Math.max(1, g.getIntValue("single_min"));
        if (num < min) throw ApiError.bad("最少购买" + min + "件");
        int max = g.getIntValue("single_max");
        if (max > 0 && num > max) throw ApiError.bad("单次最多购买" + max + "件");
        if (num > sku.getIntValue("stock")) throw ApiError.bad("库存不足，最多可购买" + sku.getIntValue("stock") + "件");
    }

    static Object setNum(Req q) {
        JSONObject l = line(q, q.needLong("cart_id"));
        int num = q.num("num", 0);
        if (!valid(q.st, l)) throw ApiError.bad("商品已失效");
        JSONObject g = q.st.goods(l.getLongValue("goods_id"));
        checkNum(g, HomeApi.sku(g, l.getLongValue("sku_id")), num);
        l.put("nums", num);
        return State.of("id", l.getLongValue("id"), "nums", num);
    }

    /** Removes one or more lines ("1,2"). */
    static Object remove(Req q) {
        List<Long> ids = q.ids("cart_id");
        if (ids.isEmpty()) throw ApiError.bad("缺少参数 cart_id");
        for (Long id : ids) line(q, id);
        q.st.arr("carts").removeIf(o -> ids.contains(((JSONObject) o).getLongValue("id")));
        return State.of("removed", ids.size());
    }

    static Object clearInvalid(Req q) {
        List<JSONObject> bad = q.st.cartOf(q.memberId()).stream().filter(l -> !valid(q.st, l)).toList();
        q.st.arr("carts").removeAll(bad);
        return State.of("removed", bad.size());
    }

    /**
     * Adds goods to the cart (merging with a line of the same goods, SKU and tab), or with cart_id
     * changes that line's SKU/count (the cart's "change spec").
     */
    static Object join(Req q) {
        long goodsId = q.needLong("goods_id");
        JSONObject g = q.st.goods(goodsId);
        if (g == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        if (g.getIntValue("status") != 1) throw ApiError.bad("商品已下架");
        JSONArray skus = g.getJSONArray("skus");
        long skuId = q.num("sku_id", 0);
        if (skuId == 0 && skus.size() == 1) skuId = skus.getJSONObject(0).getLongValue("id");
        if (skuId == 0) throw ApiError.bad("请选择规格");
        JSONObject sku = HomeApi.sku(g, skuId);
        if (sku == null) throw ApiError.bad("规格不存在");
        int tab = q.num("is_can_wholesale", 0) == 1 ? 1 : 0;
        if (tab == 1 && g.getIntValue("is_can_wholesale") != 1) throw ApiError.bad("该商品不支持批发");
        int num = q.num("num", 1);
        int insurance = q.num("is_insurance", 0);
        long cartId = q.num("cart_id", 0);
        final long sid = skuId;
        JSONObject same = q.st.first("carts", c -> c.getLongValue("member_id") == q.memberId()
                && c.getLongValue("goods_id") == goodsId && c.getLongValue("sku_id") == sid
                && c.getIntValue("is_can_wholesale") == tab && c.getLongValue("id") != cartId);
        if (cartId != 0) {
            JSONObject l = line(q, cartId);
            if (same != null) {
                checkNum(g, sku, same.getIntValue("nums") + num);
                same.put("nums", same.getIntValue("nums") + num);
                q.st.arr("carts").remove(l);
                return State.of("id", same.getLongValue("id"), "nums", same.getIntValue("nums"));
            }
            checkNum(g, sku, num);
            l.put("goods_id", goodsId);
            l.put("sku_id", skuId);
            l.put("nums", num);
            l.put("is_insurance", insurance);
            return State.of("id", cartId, "nums", num);
        }
        if (same != null) {
            checkNum(g, sku, same.getIntValue("nums") + num);
            same.put("nums", same.getIntValue("nums") + num);
            return Reply.of("加入购物车成功", State.of("id", same.getLongValue("id"), "nums", same.getIntValue("nums")));
        }
        checkNum(g, sku, num);
        long id = q.st.nextId("cart");
        q.st.arr("carts").add(State.of("id", id, "member_id", q.memberId(), "goods_id", goodsId, "sku_id", skuId,
                "nums", num, "is_can_wholesale", tab, "is_insurance", insurance));
        return Reply.of("加入购物车成功", State.of("id", id, "nums", num));
    }
}
