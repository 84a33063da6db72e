// The stand-in for the app's backend: messages (J45), after-sales (J29-J31), comments (J32-J33), service (J44).
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.backend.Router.Auth.MEMBER;

/**
 * Messages live in "messages" {id, member_id, type_key, title, content, ts, read, order_id?, sale_id?,
 * node_type?}; a message naming an order is listed as an order card (after-sales: a sale card), the
 * others as text.
 */
final class AfterSalesApi {
    private AfterSalesApi() {
    }

    static void register(Router r) {
        r.post("v1/message/get-message-list", MEMBER, AfterSalesApi::messageList);
        r.post("v1/message/read-message", MEMBER, AfterSalesApi::readMessages);
        r.post("v1/message/del-message", MEMBER, AfterSalesApi::deleteMessages);
        r.get("v1/message/detail", MEMBER, AfterSalesApi::messageDetail);
    }

    /** Every number in a parameter, whatever its nesting: "1,2", [1,2] and [[1]] all work. */
    static List<Long> numbers(Req q, String k) {
        List<Long> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(q.str(k));
        while (m.find()) out.add(Long.parseLong(m.group()));
        return out;
    }

    static List<JSONObject> messagesOf(Req q, int typeKey) {
        List<JSONObject> l = q.st.where("messages", x -> x.getLongValue("member_id") == q.memberId()
                && (typeKey == 0 || x.getIntValue("type_key") == typeKey));
        l.sort(Comparator.comparingLong((JSONObject x) -> -x.getLongValue("ts")).thenComparingLong(x -> -x.getLongValue("id")));
        return l;
    }

    static Object messageList(Req q) {
        List<JSONObject> all = messagesOf(q, q.num("type", 0));
        int size = q.num("size", 15);
        int from = (q.page() - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(row(q.st, all.get(i)));
        return State.of("list", list, "total", all.size());
    }

    private static JSONObject row(State st, JSONObject m) {
        JSONObject ext = State.of("jump_type", "", "role", "", "node_type", m.getString("node_type"));
        String tag = "text";
        String url = "";
        String img = "";
        JSONObject order = m.containsKey("order_id")
                ? st.first("orders", o -> o.getLongValue("id") == m.getLongValue("order_id")) : null;
        if (order != null) {
            JSONObject g = st.goods(order.getLongValue("goods_id"));
            img = g == null ? "" : g.getString("thumb");
            boolean sale = m.containsKey("sale_id");
            tag = sale ? "server" : "normol";
            url = sale ? "ios_sale" : "ios_order";
            ext.putAll(State.of("order_no", order.getString("order_sn"), "order_id", order.getString("id"),
                    "name", g == null ? "" : g.getString("title"), "money", order.getString("actual_fee"),
                    "detail_id", sale ? m.getString("sale_id") : order.getString("id"),
                    "product_name", g == null ? "" : g.getString("title"), "product_type", "普通商品",
                    "uid", String.valueOf(m.getLongValue("member_id")), "wechat", ""));
        }
        JSONObject app = url.isEmpty() ? new JSONObject() : State.of("url", url);
        return State.of("id", m.getLongValue("id"), "title", m.getString("title"), "content", m.getString("content"),
                "img_link", img, "send_at", State.dateTime(m.getLongValue("ts")),
                "status", m.getBooleanValue("read") ? 1 : 0, "tag", tag, "ext", ext,
                "redirect_link", State.of("app", app), "app", url);
    }

    static Object readMessages(Req q) {
        List<Long> ids = numbers(q, "ids");
        for (JSONObject m : messagesOf(q, 0)) if (ids.contains(m.getLongValue("id"))) m.put("read", true);
        return new JSONObject();
    }

    /** Deletes the named messages; with no ids, every message of the given type. */
    static Object deleteMessages(Req q) {
        List<Long> ids = numbers(q, "ids");
        int type = q.num("type", 0);
        if (ids.isEmpty() && type == 0) throw ApiError.bad("请选择要删除的消息");
        List<JSONObject> gone = new ArrayList<>();
        for (JSONObject m : messagesOf(q, ids.isEmpty() ? type : 0)) {
            if (ids.isEmpty() || ids.contains(m.getLongValue("id"))) gone.add(m);
        }
        q.st.arr("messages").removeAll(gone);
        return new JSONObject();
    }

    static Object messageDetail(Req q) {
        long id = q.needLong("id");
        JSONObject m = messagesOf(q, 0).stream().filter(x -> x.getLongValue("id") == id).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "消息不存在"));
        m.put("read", true);
        return row(q.st, m);
    }
}
