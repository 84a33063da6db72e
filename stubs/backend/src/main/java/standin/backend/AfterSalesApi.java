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

        r.get("v1/sales/list-count", MEMBER, AfterSalesApi::listCount);
        r.get("v1/sales/list-apply", MEMBER, AfterSalesApi::listApply);
        r.get("v1/sales/list-processing", MEMBER, q -> page(q, salesOf(q, "processing").stream().map(x -> listed(q.st, x)).toList()));
        r.get("v1/sales/list-comment", MEMBER, q -> page(q, salesOf(q, "done").stream()
                .filter(x -> x.getIntValue("is_review") == 0).map(x -> listed(q.st, x)).toList()));
        r.get("v1/sales/list-record", MEMBER, AfterSalesApi::listRecord);
        r.get("v1/sales/detail", MEMBER, AfterSalesApi::saleDetail);
        r.post("v1/sales/refuse", MEMBER, q -> act(q, q.needLong("id"), 102, 20, "用户取消售后申请"));
        r.get("v1/sales/close", MEMBER, q -> act(q, q.needLong("id"), 103, 20, "寄回超时，售后关闭"));
        r.post("v1/sales/send-back", MEMBER, AfterSalesApi::sendBack);
        r.post("v1/sales/confirm-complete", MEMBER, q -> act(q, q.needLong("sale_id"), 104, 12, "用户确认售后完成"));
        r.post("v1/sales/confirm-receipt", MEMBER, q -> act(q, q.needLong("sale_id"), 104, 12, "用户确认收到换货"));
        r.get("v1/express/list", MEMBER, q -> State.of("items", q.st.arr("expresses")));
        r.get("v1/logistics/auto-com", MEMBER, AfterSalesApi::autoCom);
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

    // ------------------------------------------------------------------ after-sales (J30)

    /**
     * A case's state ("state", the app's status code) and what the member may do in it (the app
     * shows one button per can_operate code): 1 submitted, waiting for review (102 cancel, 131
     * supplement); 10 approved, goods to send back (102 cancel, 103 send back; with a booked
     * pickup 121 cancel it, or 122 pay its fee); 11 sent back, waiting for the shop (105 change the
     * tracking number); 30 exchange goods sent out (104 confirm); 12 done; 20 closed.
     * "status" keeps the phase the Mine tab counts: processing, done or closed.
     */
    static JSONArray allowed(JSONObject sale) {
        JSONArray ops = new JSONArray();
        JSONObject pick = sale.getJSONObject("pick");
        switch (sale.getIntValue("state")) {
            case 1 -> ops.addAll(List.of(102, 131));
            case 10 -> {
                if (pick == null) ops.addAll(List.of(102, 103));
                else ops.add(pick.getIntValue("status") == 1 ? 122 : 121);
            }
            case 11 -> ops.add(105);
            case 30 -> ops.add(104);
            default -> { }
        }
        if (sale.getDoubleValue("money") > 0 && sale.getIntValue("state") == 12) ops.add(141);
        return ops;
    }

    static String phase(int state) {
        return state == 12 ? "done" : state == 20 ? "closed" : "processing";
    }

    static JSONObject sale(Req q, long id) {
        JSONObject s = q.st.first("sales", x -> x.getLongValue("id") == id && x.getLongValue("member_id") == q.memberId());
        if (s == null) throw new ApiError(ApiError.NOT_FOUND, "售后单不存在");
        return s;
    }

    static List<JSONObject> salesOf(Req q, String phase) {
        List<JSONObject> l = q.st.where("sales", x -> x.getLongValue("member_id") == q.memberId()
                && (phase == null || phase.equals(x.getString("status"))));
        l.sort(Comparator.comparingLong((JSONObject x) -> -x.getLongValue("ts")));
        return l;
    }

    /** Moves the case to a new state if the code is allowed in its present one; notes it in its record. */
    static Object act(Req q, long id, int code, int state, String what) {
        JSONObject s = sale(q, id);
        if (!allowed(s).contains(code)) throw ApiError.bad("当前售后状态不能进行此操作");
        moveTo(q.st, s, state, what);
        return new JSONObject();
    }

    static void moveTo(State st, JSONObject s, int state, String what) {
        s.put("state", state);
        s.put("status", phase(state));
        s.put("unread", 1);
        note(s, what, "");
    }

    static void note(JSONObject s, String content, String remark) {
        JSONArray rec = s.getJSONArray("records");
        if (rec == null) s.put("records", rec = new JSONArray());
        rec.add(0, State.of("content", content, "remark", remark, "status", s.getIntValue("state"), "ts", State.now()));
    }

    /** The order's goods lines: its items, or (seed orders) one line of its goods_id and nums. */
    static List<JSONObject> lines(State st, JSONObject order) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray items = order.getJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) out.add(items.getJSONObject(i));
            return out;
        }
        JSONObject g = st.goods(order.getLongValue("goods_id"));
        JSONObject sku = g == null || g.getJSONArray("skus") == null || g.getJSONArray("skus").isEmpty()
                ? new JSONObject() : g.getJSONArray("skus").getJSONObject(0);
        int nums = Math.max(1, order.getIntValue("nums"));
        out.add(State.of("goods_id", order.getLongValue("goods_id"), "sku_id", sku.getLongValue("id"), "nums", nums,
                "price", Math.round(order.getDoubleValue("actual_fee") * 100 / nums) / 100.0,
                "title", g == null ? "" : g.getString("title"), "thumb", g == null ? "" : g.getString("thumb"),
                "properties_name", sku.getString("properties_name"), "platform_type", g == null ? "1" : g.getString("platform_type")));
        return out;
    }

    static JSONObject order(State st, long id) {
        return st.first("orders", o -> o.getLongValue("id") == id);
    }

    /** A goods entry as the after-sales screens read it. */
    static JSONObject goodsEntry(JSONObject line, int nums) {
        return State.of("goods_id", line.getLongValue("goods_id"), "sku_id", line.getLongValue("sku_id"),
                "goods_name", line.getString("title"), "goods_thumb", line.getString("thumb"),
                "sku_properties_name", line.getString("properties_name"), "nums", nums,
                "display_sale_price", line.getDoubleValue("price"), "sale_price", line.getString("price"),
                "platform_type", line.getString("platform_type"), "is_credit", 0);
    }

    static JSONArray saleGoods(State st, JSONObject s) {
        JSONArray out = new JSONArray();
        JSONObject o = order(st, s.getLongValue("order_id"));
        List<JSONObject> lines = o == null ? List.of() : lines(st, o);
        JSONArray picked = s.getJSONArray("goods");
        for (JSONObject l : lines) {
            int nums = l.getIntValue("nums");
            if (picked != null) {
                nums = 0;
                for (int i = 0; i < picked.size(); i++) {
                    if (picked.getJSONObject(i).getLongValue("sku_id") == l.getLongValue("sku_id")) nums += picked.getJSONObject(i).getIntValue("nums");
                }
            }
            if (nums > 0) out.add(goodsEntry(l, nums));
        }
        return out;
    }

    static final String[] TYPE_NAMES = {"仅退款", "退货退款", "换货"};

    /** A case as the list tabs read it. */
    static JSONObject listed(State st, JSONObject s) {
        JSONObject o = order(st, s.getLongValue("order_id"));
        int state = s.getIntValue("state");
        return State.of("id", s.getLongValue("id"), "order_id", s.getLongValue("order_id"),
                "order_sn", o == null ? "" : o.getString("order_sn"), "order_type", 1,
                "created_at", String.valueOf(s.getLongValue("ts")), "is_read", s.getIntValue("unread") == 1 ? 0 : 1,
                "status", state, "logistics_sn", s.getString("logistics_sn"), "can_cancel", allowed(s).contains(102) ? 1 : 0,
                "type_name", TYPE_NAMES[s.getIntValue("type")], "status_name", STATE_NAMES.getOrDefault(state, ""),
                "goods", saleGoods(st, s));
    }

    static final java.util.Map<Integer, String> STATE_NAMES = java.util.Map.of(1, "待审核", 10, "待寄回", 11, "待商家收货",
            30, "待确认收货", 12, "已完成", 20, "已关闭");

    static Object page(Req q, List<JSONObject> all) {
        int size = q.pageSize(10);
        int from = (q.page() - 1) * size;
        return State.of("count", all.size(), "items", new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()),
                Math.min(all.size(), from + size)))));
    }

    /** The member's received orders (shipped or received) whose goods are not all in an open or finished case. */
    static List<JSONObject> applicable(Req q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : q.st.where("orders", o -> o.getLongValue("member_id") == q.memberId()
                && o.getIntValue("status") >= 2)) {
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JSONObject o) -> -o.getLongValue("ts")));
        return out;
    }

    /** Pieces of the order line still open for a new case (bought less those in cases not closed). */
    static int returnable(State st, JSONObject order, JSONObject line) {
        int n = line.getIntValue("nums");
        for (JSONObject s : st.where("sales", x -> x.getLongValue("order_id") == order.getLongValue("id")
                && x.getIntValue("state") != 20)) {
            for (Object g : saleGoods(st, s)) {
                if (((JSONObject) g).getLongValue("sku_id") == line.getLongValue("sku_id")) n -= ((JSONObject) g).getIntValue("nums");
            }
        }
        return Math.max(0, n);
    }

    static Object listApply(Req q) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : applicable(q)) {
            JSONObject open = q.st.first("sales", x -> x.getLongValue("order_id") == o.getLongValue("id")
                    && "processing".equals(x.getString("status")));
            JSONArray goods = new JSONArray();
            boolean over = true;
            for (JSONObject l : lines(q.st, o)) {
                goods.add(goodsEntry(l, l.getIntValue("nums")));
                over &= returnable(q.st, o, l) == 0;
            }
            rows.add(State.of("id", o.getLongValue("id"), "order_sn", o.getString("order_sn"), "order_type", 1,
                    "created_at", String.valueOf(o.getLongValue("ts")), "is_after", open == null ? 0 : 1,
                    "sale_id", open == null ? 0 : open.getLongValue("id"),
                    "after_name", open == null ? "" : TYPE_NAMES[open.getIntValue("type")] + "中",
                    "is_over_return", over ? 1 : 0, "sale_over_desc", over ? "商品已全部申请售后" : "", "goods", goods));
        }
        return page(q, rows);
    }

    static Object listRecord(Req q) {
        List<JSONObject> all = salesOf(q, null);
        Object out = page(q, all.stream().map(x -> listed(q.st, x)).toList());
        return out;
    }

    static Object listCount(Req q) {
        return State.of("apply_num", applicable(q).size(), "processing_num", salesOf(q, "processing").size(),
                "comment_num", salesOf(q, "done").stream().filter(x -> x.getIntValue("is_review") == 0).count(),
                "record_num", salesOf(q, null).size(),
                "sales_record_unread_num", salesOf(q, null).stream().filter(x -> x.getIntValue("unread") == 1).count());
    }

    static Object saleDetail(Req q) {
        JSONObject s = sale(q, q.needLong("id"));
        s.put("unread", 0);
        JSONObject o = order(q.st, s.getLongValue("order_id"));
        JSONObject addr = q.st.obj("return_address");
        JSONObject pick = s.getJSONObject("pick");
        int state = s.getIntValue("state");
        long sendBy = s.getLongValue("end_ts");
        JSONArray imgs = new JSONArray();
        for (Object u : s.getJSONArray("imgs") == null ? new JSONArray() : s.getJSONArray("imgs")) {
            imgs.add(State.of("src", u, "type", "image"));
        }
        JSONObject sales = State.of("id", s.getLongValue("id"), "type", s.getIntValue("type"), "status", state,
                "type_name", TYPE_NAMES[s.getIntValue("type")], "return_sn", s.getString("return_sn"),
                "reason", s.getString("reason"), "description", s.getString("description"),
                "money", s.getDoubleValue("money"), "microbean", 0, "created_at", s.getLongValue("ts"),
                "imgs", imgs, "complete_imgs", s.getJSONArray("complete_imgs") == null ? new JSONArray() : s.getJSONArray("complete_imgs"),
                "complete_description", s.getString("complete_description"), "complete_required", 0,
                "is_review", s.getIntValue("is_review"), "logistics_code", s.getString("express_code"),
                "logistics_sn", s.getString("logistics_sn"), "logistics_modify_can", state == 11 ? 1 : 0,
                "left_user_send_time", state == 10 && pick == null ? Math.max(0, sendBy - State.now()) : 0,
                "receiver_name", addr.getString("name"), "receiver_mobile", addr.getString("mobile"),
                "receiver_address", addr.getString("address"), "can_operate", allowed(s), "goods", saleGoods(q.st, s),
                "order", State.of("id", s.getLongValue("order_id"), "order_sn", o == null ? "" : o.getString("order_sn"), "type", 1,
                        "address_id", 0, "receiver_name", q.me().getString("username"), "receiver_mobile", q.me().getString("phone"),
                        "receiver_address", ""));
        if (pick != null) sales.put("pick", pick);
        JSONArray record = new JSONArray();
        for (Object r : s.getJSONArray("records") == null ? new JSONArray() : s.getJSONArray("records")) {
            JSONObject x = (JSONObject) r;
            record.add(State.of("content", x.getString("content"), "remark", x.getString("remark"),
                    "status", x.getString("status"), "created_at", State.dateTime(x.getLongValue("ts"))));
        }
        return State.of("detail", State.of("sales", sales), "record", record);
    }

    /** The goods go back by courier: needs a known courier and a tracking number; the case waits for the shop. */
    static Object sendBack(Req q) {
        JSONObject s = sale(q, q.needLong("id"));
        if (!allowed(s).contains(103)) throw ApiError.bad("当前售后状态不能寄回");
        String code = q.str("express_code");
        String sn = q.str("logistics_sn");
        JSONObject express = q.st.first("expresses", e -> e.getString("express_code").equals(code));
        if (express == null) throw ApiError.bad("请选择快递公司");
        if (sn.length() < 8) throw ApiError.bad("请填写正确的快递单号");
        s.put("express_code", code);
        s.put("logistics_sn", sn);
        moveTo(q.st, s, 11, "已寄回商品，等待商家收货");
        s.getJSONArray("records").getJSONObject(0).put("remark", express.getString("name") + " " + sn);
        return State.of("confirm_txt", "");
    }

    /** The courier a tracking number belongs to, by its prefix. */
    static Object autoCom(Req q) {
        String sn = q.str("logistics_sn");
        JSONObject e = q.st.first("expresses", x -> sn.startsWith(x.getString("express_code")));
        return State.of("express", e == null ? new JSONObject() : State.of("express_code", e.getString("express_code"),
                "id", e.getLongValue("id"), "name", e.getString("name")));
    }

    static Object messageDetail(Req q) {
        long id = q.needLong("id");
        JSONObject m = messagesOf(q, 0).stream().filter(x -> x.getLongValue("id") == id).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "消息不存在"));
        m.put("read", true);
        return row(q.st, m);
    }
}
