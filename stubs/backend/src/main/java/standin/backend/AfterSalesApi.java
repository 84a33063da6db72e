// The stand-in for the app's backend: messages, after-sales, comments, service.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.PUBLIC;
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
        r.post("v1/sales/complete", MEMBER, AfterSalesApi::supplement);
        r.post("v1/sales/modify-logistics", MEMBER, AfterSalesApi::modifyLogistics);
        r.get("v1/sales/refund-money-gone", MEMBER, AfterSalesApi::refundMoney);
        r.get("v1/logistics/pick-meet-time", MEMBER, AfterSalesApi::pickTimes);
        r.post("v1/logistics/pick-calc-freight", MEMBER, q -> freight(q, sale(q, q.needLong("object_id"))));
        r.post("v1/logistics/pick", MEMBER, AfterSalesApi::bookPick);
        r.post("v1/logistics/pick-cancel", MEMBER, AfterSalesApi::cancelPick);
        r.get("v1/logistics/pick-pre-pay", MEMBER, AfterSalesApi::pickPrePay);
        r.post("v1/logistics/pick-pay", MEMBER, AfterSalesApi::pickPay);
        r.getUnsigned("v1/logistics/pick-notify", PUBLIC, AfterSalesApi::pickNotify);
        r.get("v1/express/list", MEMBER, q -> State.of("items", q.st.arr("expresses")));
        r.get("v1/logistics/auto-com", MEMBER, AfterSalesApi::autoCom);

        r.get("v1/order/sale-types", MEMBER, AfterSalesApi::saleTypes);
        r.get("v1/order/reason", MEMBER, q -> new JSONArray(new ArrayList<>(q.st.where("order_reasons",
                x -> x.getIntValue("type") == q.num("type", 0)))));
        r.get("v1/sales/apply-list", MEMBER, AfterSalesApi::applyList);
        r.get("v1/sales/get-coupon-up-by-order-id", MEMBER, q -> State.of("insurance_coupon_count", 0,
                "insurance_coupon_record_data", new JSONArray(), "insurance_fee", 0));
        r.post("v1/sales/apply", MEMBER, AfterSalesApi::apply);

        r.post("v1/review/order-review-list", MEMBER, AfterSalesApi::orderReviewList);
        r.post("v1/review/order-review-detail", MEMBER, AfterSalesApi::orderReviewDetail);
        r.post("v1/review/set-order-review", MEMBER, AfterSalesApi::setOrderReview);
        r.post("v1/review/sale-order-review-detail", MEMBER, AfterSalesApi::saleReviewDetail);
        r.post("v1/review/set-sale-order-review", MEMBER, AfterSalesApi::setSaleReview);
        r.post("v1/review/sale-order-review-list", MEMBER, AfterSalesApi::saleReviewList);
        r.get("v1/review/filter-time-wight", MEMBER, q -> State.of(
                "7", State.of("desc", "近7天", "start_at", State.date(State.now() - 7 * 86400L), "end_at", State.date(State.now())),
                "30", State.of("desc", "近30天", "start_at", State.date(State.now() - 30 * 86400L), "end_at", State.date(State.now())),
                "90", State.of("desc", "近3个月", "start_at", State.date(State.now() - 90 * 86400L), "end_at", State.date(State.now()))));
        r.get("v1/review/review-center", MEMBER, AfterSalesApi::reviewCenter);
        r.get("v1/review/get-review-share-info", MEMBER, AfterSalesApi::reviewShareInfo);

        r.post("api/v1/person/url", MEMBER, q -> State.of("switch_im", q.st.obj("chat_agent").getIntValue("switch_im"),
                "corp_id", "", "url", "", "switch_im_corpid", "", "switch_im_url", ""));
        r.get("api/v1/service/work-time", GUEST_OK, q -> State.of("work_time_words", q.st.obj("chat_agent").getString("work_time_words")));
        r.get("v1/customer/get-my-service-img", MEMBER, q -> q.st.obj("chat_agent").getString("service_img"));
        r.post("v1/member/get-up-member-info", MEMBER, AfterSalesApi::upMember);
        r.get("v1/sales/list-history", MEMBER, AfterSalesApi::listHistory);
        r.get("v1/member/foot-sprint-sale", MEMBER, AfterSalesApi::footprints);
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
        // a notice may carry its own app link and role (ios_person_yj opens the withdrawable income of that reward type)
        JSONObject ext = State.of("jump_type", "", "role", m.getString("role") == null ? "" : m.getString("role"),
                "node_type", m.getString("node_type"));
        String tag = "text";
        String url = m.getString("link") == null ? "" : m.getString("link");
        String img = "";
        JSONObject order = m.containsKey("order_id")
                ? st.first("orders", o -> o.getLongValue("id") == m.getLongValue("order_id")) : null;
        if (order != null) {
            JSONObject g = st.goods(order.getLongValue("goods_id"));
            img = g == null ? "" : g.getString("thumb");
            boolean sale = m.containsKey("sale_id");
            tag = sale ? "server" : "normol";
            url = sale ? "ios_sale" : url.isEmpty() ? "ios_order" : url;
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

    // ------------------------------------------------------------------ after-sales

    /**
     * A case's state ("state", the app's status code) and what the member may do in it (the app
     * shows one button per can_operate code): 1 submitted, waiting for review (102 cancel, 131
     * supplement); 10 approved, goods to send back (102 cancel, 103 send back; with a booked
     * pickup 121 cancel it, and 122 pay its fee while it is due; none once paid); 11 sent back, waiting for the shop (105 change the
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
                else if (pick.getIntValue("status") == 1) ops.addAll(List.of(122, 121));
                else if (pick.getIntValue("status") == 0) ops.add(121);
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

    /** All the member's cases applied for in the chosen period whose order number or goods hold the keywords. */
    static Object listRecord(Req q) {
        String key = q.str("keywords");
        return page(q, salesOf(q, null).stream().filter(x -> inPeriod(q, x.getLongValue("ts"))).map(x -> listed(q.st, x))
                .filter(r -> key.isEmpty() || r.getString("order_sn").contains(key) || r.getJSONArray("goods").toJSONString().contains(key))
                .toList());
    }

    /** The filter's period: a named one (time_type) or the dates start_at to end_at, each end optional. */
    static boolean inPeriod(Req q, long ts) {
        java.time.LocalDate today = java.time.LocalDate.parse(State.date(State.now()));
        String since = q.str("start_at"), until = q.str("end_at"), day = State.date(ts);
        switch (q.str("time_type")) {
            case "today" -> since = today.toString();
            case "yesterday" -> since = until = today.minusDays(1).toString();
            case "current_week" -> since = today.with(java.time.DayOfWeek.MONDAY).toString();
            case "current_month" -> since = today.withDayOfMonth(1).toString();
            default -> { }
        }
        return (since.isEmpty() || day.compareTo(since) >= 0) && (until.isEmpty() || day.compareTo(until) <= 0);
    }

    /** What a case refunds: its goods (style 1), its figures (style 2, a tip explains one), and where the money goes back. */
    static Object refundMoney(Req q) {
        JSONObject s = sale(q, q.needLong("sale_id"));
        JSONArray items = new JSONArray();
        for (Object x : saleGoods(q.st, s)) {
            JSONObject g = (JSONObject) x;
            items.add(State.of("style", 1, "title", g.getString("goods_name"),
                    "text", "x" + g.getIntValue("nums") + "  ¥" + g.getString("sale_price"), "tip", ""));
        }
        items.add(State.of("style", 2, "title", "售后编号", "text", s.getString("return_sn"), "tip", ""));
        items.add(State.of("style", 2, "title", "退款金额", "text", "¥" + s.getDoubleValue("money"),
                "tip", s.getIntValue("state") == 12 ? "退款已原路退回" : "商家同意后原路退回"));
        JSONArray money = new JSONArray();
        if (s.getIntValue("state") == 12) money.add(State.of("name", "原路退回", "sub_name", "", "money", s.getString("money")));
        return State.of("items", items, "money_items", money);
    }

    static Object listCount(Req q) {
        return State.of("apply_num", applicable(q).size(), "processing_num", salesOf(q, "processing").size(),
                "comment_num", salesOf(q, "done").stream().filter(x -> x.getIntValue("is_review") == 0).count(),
                "record_num", salesOf(q, null).stream().filter(x -> inPeriod(q, x.getLongValue("ts"))).count(),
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

    /** The seed's courier (expresses) of this code, or null. */
    static JSONObject express(State st, String code) {
        return st.first("expresses", e -> e.getString("express_code").equals(code));
    }

    /** The goods go back by courier: needs a known courier and a tracking number; the case waits for the shop. */
    static Object sendBack(Req q) {
        JSONObject s = sale(q, q.needLong("id"));
        if (!allowed(s).contains(103)) throw ApiError.bad("当前售后状态不能寄回");
        String code = q.str("express_code");
        String sn = q.str("logistics_sn");
        JSONObject express = express(q.st, code);
        if (express == null) throw ApiError.bad("请选择快递公司");
        if (sn.length() < 8) throw ApiError.bad("请填写正确的快递单号");
        s.put("express_code", code);
        s.put("logistics_sn", sn);
        moveTo(q.st, s, 11, "已寄回商品，等待商家收货");
        s.getJSONArray("records").getJSONObject(0).put("remark", express.getString("name") + " " + sn);
        return State.of("confirm_txt", "");
    }

    /** A case sent back whose courier or tracking number was wrong: the new ones replace them while the shop waits. */
    static Object modifyLogistics(Req q) {
        JSONObject s = sale(q, q.needLong("id"));
        if (!allowed(s).contains(105)) throw ApiError.bad("当前物流不能修改");
        String code = q.str("express_code");
        String sn = q.str("logistics_sn");
        JSONObject express = express(q.st, code);
        if (express == null) throw ApiError.bad("请选择快递公司");
        if (sn.length() < 8) throw ApiError.bad("请填写正确的快递单号");
        s.put("express_code", code);
        s.put("logistics_sn", sn);
        note(s, "用户修改了寄回物流", express.getString("name") + " " + sn);
        return new JSONObject();
    }

    /** More evidence for a case under review: its text and pictures/videos are kept and shown in the detail. */
    static Object supplement(Req q) {
        JSONObject s = sale(q, q.needLong("sale_id"));
        if (!allowed(s).contains(131)) throw ApiError.bad("当前售后状态不能补充资料");
        JSONArray imgs = q.params.getJSONArray("imgs");
        JSONArray kept = s.getJSONArray("complete_imgs");
        if (kept == null) s.put("complete_imgs", kept = new JSONArray());
        for (Object o : imgs == null ? new JSONArray() : imgs) {
            JSONObject m = (JSONObject) o;
            kept.add(State.of("src", m.getString("src"), "type", m.getString("type")));
        }
        s.put("complete_description", q.str("description"));
        note(s, "用户补充了售后资料", q.str("description"));
        return new JSONObject();
    }

    // ------------------------------------------------------------------ pickups

    /** The next three days' pickup windows (starts and ends dated, as the app reads the day from them); today's passed ones are disabled. */
    static Object pickTimes(Req q) {
        JSONArray days = new JSONArray();
        int hour = java.time.LocalTime.now(State.ZONE).getHour();
        for (int d = 0; d < 3; d++) {
            java.time.LocalDate day = State.today().plusDays(d);
            JSONArray slots = new JSONArray();
            for (int h = 9; h < 18; h += 3) {
                slots.add(State.of("str", String.format("%02d:00-%02d:00", h, h + 3), "time_start", day + String.format(" %02d:00", h),
                        "time_end", day + String.format(" %02d:00", h + 3), "disabled", d == 0 && h + 3 <= hour ? 1 : 0));
            }
            days.add(State.of("date", day.toString(), "date_format_zh", day.getMonthValue() + "月" + day.getDayOfMonth() + "日", "time", slots));
        }
        return days;
    }

    /** Freight by weight (first kg, then each further kg); a return the shop pays for is free to the member. */
    static JSONObject freight(Req q, JSONObject s) {
        JSONObject rule = q.st.obj("pick_freight");
        double kg = Math.max(1, Math.ceil(Double.parseDouble(q.str("weight").replaceAll("[^0-9.]", "").isEmpty() ? "1" : q.str("weight").replaceAll("[^0-9.]", ""))));
        double fee = rule.getDoubleValue("first") + (kg - 1) * rule.getDoubleValue("more");
        double free = s.getIntValue("type") == 2 ? fee : 0;
        return State.of("freight", fee, "actual_fee", fee - free, "diff_fee", free, "diff_weight_msg", "",
                "freight_show_msg", "预估运费¥" + HomeApi.moneyText(fee), "freight_show_tip", "", "freight_show_type", 1);
    }

    /** Books a courier to fetch the goods of a case waiting for them; a fee left to pay must be paid before the pickup. */
    static Object bookPick(Req q) {
        JSONObject s = sale(q, q.needLong("object_id"));
        if (!allowed(s).contains(103)) throw ApiError.bad("当前售后状态不能预约上门取件");
        if (q.str("meet_pick_date").isEmpty() || q.str("meet_pick_time_range").isEmpty()) throw ApiError.bad("请选择上门时间");
        JSONObject f = freight(q, s);
        long id = q.st.nextId("pick");
        JSONObject addr = q.st.obj("return_address");
        JSONObject pick = State.of("id", String.valueOf(id), "pick_sn", "PK" + id, "status", f.getDoubleValue("actual_fee") > 0 ? 1 : 0,
                "actual_fee", HomeApi.moneyText(f.getDoubleValue("actual_fee")), "diff_fee", f.getDoubleValue("diff_fee"),
                "total_fee", HomeApi.moneyText(f.getDoubleValue("freight")), "weight", q.str("weight"),
                "meet_time_range", q.str("meet_pick_date") + " " + q.str("meet_pick_time_range"), "pick_code", "",
                "deliver_name", q.me().getString("username"), "deliver_mobile", q.me().getString("phone"), "deliver_address", "",
                "receiver_name", addr.getString("name"), "receiver_mobile", addr.getString("mobile"),
                "receiver_address", addr.getString("address"), "pay_deadline", State.now() + 1800);
        s.put("pick", pick);
        note(s, "已预约上门取件", pick.getString("meet_time_range"));
        return State.of("id", pick.getString("id"), "pick_sn", pick.getString("pick_sn"));
    }

    static JSONObject pickOf(Req q, String pickId) {
        for (JSONObject s : salesOf(q, null)) {
            JSONObject p = s.getJSONObject("pick");
            if (p != null && p.getString("id").equals(pickId)) return s;
        }
        throw new ApiError(ApiError.NOT_FOUND, "取件单不存在");
    }

    static Object cancelPick(Req q) {
        JSONObject s = pickOf(q, q.need("pick_id"));
        if (!allowed(s).contains(121)) throw ApiError.bad("当前取件单不能取消");
        s.remove("pick");
        note(s, "已取消上门取件", "");
        return new JSONObject();
    }

    static Object pickPrePay(Req q) {
        JSONObject p = pickOf(q, q.need("pick_id")).getJSONObject("pick");
        return State.of("pick_sn", p.getString("pick_sn"), "actual_fee", p.getString("actual_fee"),
                "left_time", Math.max(0, p.getLongValue("pay_deadline") - State.now()), "note", "支付后快递员将按预约时间上门取件",
                "pay_types", q.st.arr("pick_pay_types"));
    }

    /** Orders the pickup's fee with the chosen pay gateway; it stays unpaid until the gateway's notice. */
    static Object pickPay(Req q) {
        JSONObject s = pickOf(q, q.need("pick_id"));
        JSONObject p = s.getJSONObject("pick");
        if (!allowed(s).contains(122)) throw ApiError.bad("该取件单无需支付");
        String type = q.str("pay_type");
        if (q.st.where("pick_pay_types", t -> t.getString("pay_type").equals(type)).isEmpty()) throw ApiError.bad("请选择支付方式");
        // The requestUrl here is built without a sign and with out_trade_no and total_amount as
        // plain top-level parameters, unlike Alipay's app-pay order string, which is signed and
        // carries those fields inside biz_content.
        return State.of("pay_sn", p.getString("pick_sn"), "requestUrl",
                "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + p.getString("pick_sn") + "&total_amount=" + p.getString("actual_fee"));
    }

    /** The pay gateway's notice for a pickup's fee: the pickup counts as paid. */
    static Object pickNotify(Req q) {
        String sn = q.need("out_trade_no");
        if (!"TRADE_SUCCESS".equals(q.str("trade_status"))) return "fail";
        for (Object o : q.st.arr("sales")) {
            JSONObject p = ((JSONObject) o).getJSONObject("pick");
            if (p != null && sn.equals(p.getString("pick_sn")) && p.getIntValue("status") == 1) {
                p.put("status", 2);
                note((JSONObject) o, "运费已支付，等待快递员上门", "");
                return "success";
            }
        }
        return "fail";
    }

    /** The courier a tracking number belongs to, by its prefix. */
    static Object autoCom(Req q) {
        String sn = q.str("logistics_sn");
        JSONObject e = q.st.first("expresses", x -> sn.startsWith(x.getString("express_code")));
        return State.of("express", e == null ? new JSONObject() : State.of("express_code", e.getString("express_code"),
                "id", e.getLongValue("id"), "name", e.getString("name")));
    }

    // ------------------------------------------------------------------ applying

    static JSONObject myOrder(Req q, long id) {
        JSONObject o = order(q.st, id);
        if (o == null || o.getLongValue("member_id") != q.memberId()) throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        return o;
    }

    /** Refund only, return and refund, exchange (the app sends the chosen one's position as sale_type); goods not yet shipped can only be refunded. */
    static Object saleTypes(Req q) {
        boolean shipped = myOrder(q, q.needLong("order_id")).getIntValue("status") >= 3;
        JSONArray out = new JSONArray();
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            boolean off = i > 0 && !shipped;
            out.add(State.of("id", i + 1, "content", TYPE_NAMES[i], "disabled", off ? 1 : 0,
                    "remark", off ? "商品未发货，仅支持退款" : ""));
        }
        return out;
    }

    /** The order's lines that still have pieces open for a new case. */
    static Object applyList(Req q) {
        JSONObject o = myOrder(q, q.needLong("order_id"));
        long goodsId = q.num("goods_id", 0);
        JSONArray out = new JSONArray();
        for (JSONObject l : lines(q.st, o)) {
            int left = returnable(q.st, o, l);
            if (left == 0 || (goodsId != 0 && l.getLongValue("goods_id") != goodsId)) continue;
            JSONObject e = goodsEntry(l, l.getIntValue("nums"));
            e.put("max_return_count", left);
            e.put("extend_id", l.getLongValue("id"));
            e.put("order_type", 1);
            out.add(e);
        }
        return out;
    }

    /**
     * A new case: it needs a reason and a description, goods of the order with counts no larger than
     * what is still open (bought and not in another case); the refund is what those pieces cost.
     */
    static Object apply(Req q) {
        JSONObject o = myOrder(q, q.needLong("order_id"));
        if (o.getIntValue("status") < 2) throw ApiError.bad("订单未付款，不能申请售后");
        String reason = q.str("reason");
        if (reason.isEmpty() || "请选择".equals(reason)) throw ApiError.bad("请选择申请原因");
        if (q.str("description").isEmpty()) throw ApiError.bad("请填写问题描述");
        int type = q.num("sale_type", -1);
        if (type < 0 || type >= TYPE_NAMES.length) throw ApiError.bad("请选择申请类型");
        JSONArray picked = q.params.getJSONArray("return_sku_list");
        if (picked == null || picked.isEmpty()) throw ApiError.bad("请选择商品");
        JSONArray goods = new JSONArray();
        double money = 0;
        for (int i = 0; i < picked.size(); i++) {
            JSONObject p = picked.getJSONObject(i);
            JSONObject line = lines(q.st, o).stream().filter(l -> l.getLongValue("sku_id") == p.getLongValue("sku_id"))
                    .findFirst().orElseThrow(() -> ApiError.bad("商品不在该订单中"));
            int count = p.getIntValue("count");
            if (count <= 0 || count > returnable(q.st, o, line)) throw ApiError.bad("申请数量超过可售后数量");
            goods.add(State.of("sku_id", line.getLongValue("sku_id"), "nums", count));
            money += line.getDoubleValue("price") * count;
        }
        JSONArray imgs = new JSONArray();
        JSONArray up = q.params.getJSONArray("imgs");
        for (int i = 0; up != null && i < up.size(); i++) imgs.add(up.getJSONObject(i).getString("src"));
        long id = q.st.nextId("sale");
        JSONObject sale = State.of("id", id, "member_id", q.memberId(), "order_id", o.getLongValue("id"),
                "status", "processing", "unread", 0, "state", 1, "type", type,
                "return_sn", "RS" + State.date(State.now()).replace("-", "") + id, "reason", reason,
                "reason_id", q.num("reason_id", 0), "description", q.str("description"), "imgs", imgs,
                "money", Math.round(money * 100) / 100.0, "goods", goods, "ts", State.now());
        note(sale, "提交售后申请，等待审核", "");
        q.st.arr("sales").add(sale);
        return Reply.of("提交成功", State.of("id", id, "is_fast_audit", 0, "popup_img", "", "fast_audit_msg", "", "holiday_msg", ""));
    }

    // ------------------------------------------------------------------ comments

    /** A line as the comment screens show it. */
    static JSONObject goodsDetail(JSONObject line) {
        return State.of("goods_title", line.getString("title"), "img", line.getString("thumb"), "num", line.getIntValue("nums"),
                "price", line.getString("price"), "sku_name", line.getString("properties_name"),
                "platform_type", line.getString("platform_type"), "order_type", 1, "microbean", 0);
    }

    static List<JSONObject> reviewable(Req q, boolean reviewed) {
        List<JSONObject> l = q.st.where("orders", o -> o.getLongValue("member_id") == q.memberId()
                && o.getIntValue("status") == 4 && (o.getIntValue("is_review") == 1) == reviewed);
        l.sort(Comparator.comparingLong((JSONObject o) -> -o.getLongValue("ts")));
        return l;
    }

    /** How many of the member's paid orders hold the goods. */
    static String buyTimes(State st, long memberId, long goodsId) {
        return String.valueOf(st.where("orders", x -> x.getLongValue("member_id") == memberId && x.getIntValue("status") >= 2
                && lines(st, x).stream().anyMatch(l -> l.getLongValue("goods_id") == goodsId)).size());
    }

    /**
     * Received orders waiting for their comment (is_review 0) or commented (1, with the comment and its
     * pictures, review_img), each with the member's paid orders of its goods (buy_times) (type
     * garden: the garden's fruit alone), of
     * those ordered between start_at and end_at (dates, each end optional) whose number or goods hold
     * the keywords.
     */
    static Object orderReviewList(Req q) {
        boolean reviewed = q.num("is_review", 0) == 1;
        String since = q.str("start_at"), until = q.str("end_at"), key = q.str("keywords");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : reviewable(q, reviewed)) {
            String day = State.date(o.getLongValue("ts"));
            if (!since.isEmpty() && day.compareTo(since) < 0 || !until.isEmpty() && day.compareTo(until) > 0) continue;
            JSONObject line = lines(q.st, o).get(0);
            if ("garden".equals(q.str("type")) && !"garden".equals(line.getString("platform_type"))) continue;
            JSONObject row = goodsDetail(line);
            if (!key.isEmpty() && !o.getString("order_sn").contains(key) && !row.getString("goods_title").contains(key)) continue;
            row.putAll(State.of("order_id", o.getLongValue("id"), "order_sn", o.getString("order_sn"),
                    "goods_id", line.getLongValue("goods_id"), "order_created_at", State.dateTime(o.getLongValue("ts")),
                    "btn_str", reviewed ? "查看评价" : "评价", "motivate_words", reviewed ? "" : "评价晒单可得微豆",
                    "buy_times", buyTimes(q.st, q.memberId(), line.getLongValue("goods_id"))));
            JSONObject review = q.st.first("reviews", r -> r.getLongValue("order_id") == o.getLongValue("id"));
            if (review != null) row.putAll(State.of("review_id", review.getLongValue("id"), "content", review.getString("content"),
                    "rate_1", review.getIntValue("rate_1"), "review_img", review.getJSONArray("img")));
            rows.add(row);
        }
        int size = q.num("page_size", 10);
        int from = (q.page() - 1) * size;
        return State.of("count", rows.size(), "items", new JSONArray(new ArrayList<>(rows.subList(Math.min(from, rows.size()),
                Math.min(rows.size(), from + size)))));
    }

    static Object orderReviewDetail(Req q) {
        JSONObject o = myOrder(q, q.needLong("order_id"));
        JSONObject out = State.of("goods_detail", goodsDetail(lines(q.st, o).get(0)));
        JSONObject review = q.st.first("reviews", r -> r.getLongValue("order_id") == o.getLongValue("id"));
        if (review != null) out.putAll(State.pick(review, "id", "rate_1", "rate_3", "content", "img"));
        return out;
    }

    /** A goods comment needs its stars (rate_1, 1 to 5); a received order is commented once and then leaves the to-review list. */
    static Object setOrderReview(Req q) {
        JSONObject o = myOrder(q, q.needLong("order_id"));
        if (o.getIntValue("status") != 4) throw ApiError.bad("确认收货后才能评价");
        if (o.getIntValue("is_review") == 1) throw ApiError.bad("该订单已评价");
        int stars = q.num("rate_1", 0);
        if (stars < 1 || stars > 5) throw ApiError.bad("请为商品打分");
        JSONArray imgs = new JSONArray();
        Object img = q.params.get("img");
        if (img instanceof JSONArray a) imgs.addAll(a);
        long id = q.st.nextId("review");
        JSONObject line = lines(q.st, o).get(0);
        q.st.arr("reviews").add(State.of("id", id, "member_id", q.memberId(), "order_id", o.getLongValue("id"),
                "goods_id", line.getLongValue("goods_id"), "rate_1", stars, "rate_3", q.num("rate_3", 0),
                "content", q.str("content"), "private_type", q.num("private_type", 0), "img", imgs, "ts", State.now()));
        o.put("is_review", 1);
        return State.of("review_id", id);
    }

    static Object saleReviewDetail(Req q) {
        JSONObject s = sale(q, q.needLong("sale_id"));
        JSONArray goods = saleGoods(q.st, s);
        JSONObject g = goods.isEmpty() ? new JSONObject() : goods.getJSONObject(0);
        JSONObject out = State.of("goods_detail", State.of("goods_title", g.getString("goods_name"), "img", g.getString("goods_thumb"),
                "num", g.getIntValue("nums"), "price", g.getString("sale_price"), "sku_name", g.getString("sku_properties_name"),
                "platform_type", g.getString("platform_type"), "order_type", 1, "microbean", 0));
        JSONObject review = s.getJSONObject("review");
        if (review != null) out.putAll(review);
        return out;
    }

    /** The service of a finished case is rated once, with all three stars (1 to 5) and a comment. */
    static Object setSaleReview(Req q) {
        JSONObject s = sale(q, q.needLong("sale_id"));
        if (s.getIntValue("state") != 12) throw ApiError.bad("售后完成后才能评价");
        if (s.getIntValue("is_review") == 1) throw ApiError.bad("该售后已评价");
        JSONObject review = State.of("content", q.str("content"), "ts", State.now());
        for (String k : new String[]{"rate_1", "rate_2", "rate_3"}) {
            int v = q.num(k, 0);
            if (v < 1 || v > 5) throw ApiError.bad("请为本次服务打分");
            review.put(k, v);
        }
        if (review.getString("content").isEmpty()) throw ApiError.bad("请填写评论");
        s.put("review", review);
        s.put("is_review", 1);
        return Reply.of("提交成功", new JSONObject());
    }

    /** The member's finished cases, waiting for a rating (is_review 0) or rated: a row a case, with its first goods, as the comment centre reads them. */
    static Object saleReviewList(Req q) {
        int reviewed = q.num("is_review", 0);
        String since = q.str("start_at"), until = q.str("end_at"), key = q.str("keywords");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : salesOf(q, "done")) {
            JSONArray goods = saleGoods(q.st, s);
            if (s.getIntValue("is_review") != reviewed || goods.isEmpty()) continue;
            String day = State.date(s.getLongValue("ts"));
            if (!since.isEmpty() && day.compareTo(since) < 0 || !until.isEmpty() && day.compareTo(until) > 0) continue;
            JSONObject g = goods.getJSONObject(0);
            if (!key.isEmpty() && !s.getString("return_sn").contains(key) && !g.getString("goods_name").contains(key)) continue;
            rows.add(State.of("sale_id", s.getLongValue("id"), "sale_sn", s.getString("return_sn"), "status", "已完成",
                    "is_review", reviewed, "actual_fee", s.getDoubleValue("money"), "type", TYPE_NAMES[s.getIntValue("type")],
                    "receiver_name", q.me().getString("username"), "receiver_mobile", q.me().getString("phone"),
                    "goods_id", g.getLongValue("goods_id"), "goods_title", g.getString("goods_name"), "img", g.getString("goods_thumb"),
                    "sku_name", g.getString("sku_properties_name"), "price", g.getDoubleValue("display_sale_price"),
                    "num", g.getIntValue("nums"), "platform_type", g.getString("platform_type"), "order_type", 1, "microbean", 0));
        }
        return ActivityApi.page(q, rows);
    }

    /** The member's superior (generalize_id), who serves him: his name and ID, his store's name, WeChat and its QR code. */
    static Object upMember(Req q) {
        JSONObject up = q.st.memberById(q.me().getLongValue("generalize_id"));
        if (up == null) throw new ApiError(ApiError.NOT_FOUND, "暂无专属客服");
        JSONObject store = up.getJSONObject("store") == null ? new JSONObject() : up.getJSONObject("store");
        return State.of("id", up.getString("id"), "nickname", up.getString("username"), "avatar", up.getString("avatar"),
                "store_name", store.getString("store_name"), "wechat", store.getString("wechat"), "wechat_img", store.getString("wechat_img"));
    }

    static Object reviewCenter(Req q) {
        JSONObject me = q.me();
        long done = q.st.where("reviews", r -> r.getLongValue("member_id") == q.memberId()).size();
        return State.of("member", State.of("avatar", me.getString("avatar"), "nickname", me.getString("username")),
                "statistics", State.of("orderReview_cnt", String.valueOf(done), "microBean_sum", "0", "couponMoney_sum", "0"),
                "horseRaceLamp", new JSONArray());
    }

    /** A comment as its share poster shows it. */
    static Object reviewShareInfo(Req q) {
        long id = q.needLong("review_id");
        JSONObject r = q.st.first("reviews", x -> x.getLongValue("id") == id);
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "评价不存在");
        JSONObject g = q.st.goods(r.getLongValue("goods_id"));
        JSONObject author = q.st.memberById(r.getLongValue("member_id"));
        JSONArray img = new JSONArray();
        for (Object u : r.getJSONArray("img") == null ? new JSONArray() : r.getJSONArray("img")) {
            img.add(State.of("src", u instanceof JSONObject j ? j.getString("src") : u, "type", "image", "time", ""));
        }
        int stars = r.getIntValue("rate_1");
        return State.of("goods_id", r.getLongValue("goods_id"), "content", r.getString("content"),
                "created_at", State.dateTime(r.getLongValue("ts")), "img", img, "is_quality", 0,
                "rate_1", String.valueOf(stars), "rate_1_name", stars >= 4 ? "好评" : stars >= 3 ? "中评" : "差评", "sku_name", "",
                "buy_num_str", "", "buy_times", buyTimes(q.st, r.getLongValue("member_id"), r.getLongValue("goods_id")),
                "goods_info", g == null ? new JSONObject() : State.pick(g, "title", "subtitle", "thumb", "shop_price", "market_price"),
                "user_info", State.of("avatar", author == null ? "" : author.getString("avatar"),
                        "nickname", author == null ? "" : author.getString("username")),
                "top", State.of("title", "商品评分", "score", String.valueOf(stars), "score_star", String.valueOf(stars), "score_str", stars + "星"));
    }

    // ------------------------------------------------------------------ service chat

    /** The member's cases for the chat's pick list, with their latest progress. */
    static Object listHistory(Req q) {
        String key = q.str("keywords");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : salesOf(q, null)) {
            JSONObject row = listed(q.st, s);
            if (!key.isEmpty() && !s.getString("return_sn").contains(key)
                    && !row.getJSONArray("goods").toJSONString().contains(key)) continue;
            JSONArray rec = s.getJSONArray("records");
            row.put("return_sn", s.getString("return_sn"));
            row.put("progress", rec == null || rec.isEmpty() ? "" : rec.getJSONObject(0).getString("content"));
            rows.add(row);
        }
        return page(q, rows);
    }

    /** Goods the member looked at, newest first, for the chat's goods list. */
    static Object footprints(Req q) {
        String key = q.str("keywords");
        JSONArray list = new JSONArray();
        List<JSONObject> seen = q.st.where("footprints", f -> f.getLongValue("member_id") == q.memberId());
        seen.sort(Comparator.comparingLong((JSONObject f) -> -f.getLongValue("ts")));
        for (JSONObject f : seen) {
            JSONObject g = q.st.goods(f.getLongValue("goods_id"));
            if (g == null || !g.getString("title").contains(key)) continue;
            list.add(State.of("goods_id", g.getLongValue("id"), "title", g.getString("title"), "thumb", g.getString("thumb"),
                    "shop_price", g.getDoubleValue("shop_price"), "store_price", g.getDoubleValue("store_price"),
                    "status_label", g.getIntValue("status") == 1 ? "" : "已下架"));
        }
        int size = q.pageSize(20);
        int from = (q.page() - 1) * size;
        return State.of("list", new JSONArray(new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + size)))));
    }

    static Object messageDetail(Req q) {
        long id = q.needLong("id");
        // an earnings notice (link ios_earning) is asked for by the order it is about, as the app opens it
        JSONObject m = messagesOf(q, 0).stream().filter(x -> x.getLongValue("id") == id
                || "ios_earning".equals(x.getString("link")) && x.getLongValue("order_id") == id).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "消息不存在"));
        m.put("read", true);
        return row(q.st, m);
    }
}
