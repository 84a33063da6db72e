// The stand-in for the app's backend: Shop tab dashboard for store owners and the "open a shop" view.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/** A member's "store" holds the dashboard data; figures are summed from its team orders/joins/visits. */
final class ShopApi {
    private ShopApi() {
    }

    static void register(Router r) {
        r.get("v1/member-store/index", MEMBER, ShopApi::index);
        r.get("v1/member-store/store-menu", MEMBER, ShopApi::menu);
        r.get("v1/member-store/pop-up", MEMBER, ShopApi::popUp);
        r.get("v1/member-store/refresh-team-order-num", MEMBER, ShopApi::teamOrderNum);
        r.post("v1/member-store/generate-audit-record", MEMBER, ShopApi::auditRecord);
        r.get("v1/member-store/apply-quicken", MEMBER, ShopApi::applyQuicken);
        r.get("v2/member-store/stat-date-type", MEMBER, q -> dateTypes());
        r.get("v2/member-store/order-amount", MEMBER, q -> figure(q, "team_orders", "order_amount", "销售额", true));
        r.get("v2/member-store/achievement", MEMBER, q -> figure(q, "team_orders", "order_count", "订单", false));
        r.get("v2/member-store/people-num", MEMBER, q -> figure(q, "team_joins", "team_people_count", "新增成员", false));
        r.get("v2/member-store/visitor-num", MEMBER, q -> figure(q, "visits", "visit_count", "访客", false));
        r.get("v1/popup/labour-notice-status", PUBLIC, q -> State.copy(q.st.obj("labour_notice")));
        r.get("v1/member/msa-info", MEMBER, ShopApi::msaInfo);
        r.get("v1/member/msa-get-up", MEMBER, q -> referrer(q.st.memberById(q.me().getLongValue("generalize_id"))));
        r.get("v1/member/msa-get-user", MEMBER, q -> referrer(q.st.memberById(q.needLong("uid"))));
        r.post("v1/member/msa-submit", MEMBER, ShopApi::msaSubmit);
        r.post("v1/index/upload-files", MEMBER, ShopApi::upload);
    }

    static JSONObject store(Req q) {
        JSONObject s = q.me().getJSONObject("store");
        if (s == null) throw ApiError.bad("您还不是店主");
        return s;
    }

    static int pendingApplications(JSONObject store) {
        return State.where(store.getJSONArray("applications"), a -> a.getIntValue("status") == 0).size();
    }

    /** Team orders of the last 30 days, the progress of an upgrade task. */
    static int progress(JSONObject store) {
        long from = State.now() - 30 * 86400L;
        return State.where(store.getJSONArray("team_orders"), o -> o.getLongValue("ts") >= from).size();
    }

    static Object index(Req q) {
        JSONObject m = q.me();
        JSONObject s = m.getJSONObject("store");
        if (s == null) {
            JSONObject apply = m.getJSONObject("store_apply");
            return State.of("is_store", 0, "verify_progress", apply == null ? 1 : apply.getIntValue("verify_progress"),
                    "phone", m.getString("phone"), "avatar", m.getString("avatar"), "store_name", "", "store_phone", "",
                    "balance", "0.00", "wait_pay_balance", "0.00", "show_dialog", false);
        }
        JSONObject o = State.pick(s, "id", "avatar", "bgimg", "description", "is_auth", "store_name", "store_phone",
                "superior_wechat", "wechat", "wechat_img", "balance", "wait_pay_balance", "show_dialog");
        o.put("is_store", 1);
        o.put("verify_progress", 5);
        o.put("phone", m.getString("phone"));
        o.put("wait_verify_count", pendingApplications(s));
        o.put("notice", State.copy(s.getJSONObject("notice")));
        o.put("tips", State.copy(s.getJSONObject("tips")));
        JSONArray acts = new JSONArray();
        for (Object a : s.getJSONArray("upg_activities")) {
            JSONObject c = State.copy((JSONObject) a);
            c.put("progress_order_num", String.valueOf(progress(s)));
            acts.add(c);
        }
        o.put("upg_activities", acts);
        o.put("upg_apply_btn", State.copy(s.getJSONObject("upg_apply_btn")));
        return o;
    }

    /** The Shop tab's menu: "examine" is new while applications wait; "chatbot" carries the helper's status. */
    static Object menu(Req q) {
        JSONObject m = q.me();
        JSONObject s = m.getJSONObject("store");
        JSONArray out = new JSONArray();
        if (s == null) return out;
        JSONObject bot = ChatbotApi.robot(q);
        for (Object o : q.st.arr("store_menu")) {
            JSONObject i = State.copy((JSONObject) o);
            if ("examine".equals(i.getString("key"))) i.put("is_new", pendingApplications(s) > 0 ? 1 : 0);
            if ("chatbot".equals(i.getString("key"))) {
                int login = bot.getIntValue("login_status");
                boolean inService = bot.getIntValue("service_end_days") > 0;
                i.put("login_status", login);
                i.put("login_status_name", login == 1 ? "运行中" : "未登录");
                i.put("use_status", inService ? 1 : 0);
                i.put("use_status_name", inService ? "服务中" : "未开通");
            }
            out.add(i);
        }
        return out;
    }

    /** Store pop-ups of one type (upg_activity, upg_activity_prize, upg_activity_level_up), each shown once. */
    static Object popUp(Req q) {
        JSONObject s = store(q);
        String type = q.need("type");
        JSONObject out = State.of("upg_activity", new JSONArray(), "upg_activity_prize", new JSONArray(),
                "upg_activity_level_up", new JSONArray());
        JSONObject pops = s.getJSONObject("popups");
        JSONArray list = pops == null ? null : pops.getJSONArray(type);
        JSONArray shown = new JSONArray();
        if (list != null) {
            for (Object o : list) {
                JSONObject p = (JSONObject) o;
                if (q.st.markSeen(q.memberId(), "store:" + type + ":" + p.getString("id"))) shown.add(State.copy(p));
            }
        }
        out.put(type, shown);
        return out;
    }

    static Object teamOrderNum(Req q) {
        JSONObject s = store(q);
        JSONArray out = new JSONArray();
        for (Object a : s.getJSONArray("upg_activities")) {
            out.add(State.of("activity_id", ((JSONObject) a).getString("activity_id"),
                    "progress_order_num", String.valueOf(progress(s))));
        }
        return out;
    }

    static Object auditRecord(Req q) {
        JSONObject s = store(q);
        String id = q.need("activity_id");
        JSONObject act = State.where(s.getJSONArray("upg_activities"), a -> id.equals(a.getString("activity_id")))
                .stream().findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "任务不存在"));
        act.put("mission_status_name", "审核中");
        act.put("audit_screenshot", q.str("screenshot"));
        return Reply.of("已提交审核", new JSONObject());
    }

    /** For a member waiting to become a store owner: who to contact (the store they belong to). */
    static Object applyQuicken(Req q) {
        JSONObject owner = MemberApi.belongStoreOwner(q.st, q.st.memberById(q.me().getLongValue("generalize_id")));
        JSONObject s = owner == null ? new JSONObject() : owner.getJSONObject("store");
        return State.of("store_name", s.getString("store_name") == null ? "" : s.getString("store_name"),
                "store_avatar", s.getString("avatar") == null ? "" : s.getString("avatar"),
                "store_phone", s.getString("store_phone") == null ? "" : s.getString("store_phone"),
                "store_wechat", s.getString("wechat") == null ? "" : s.getString("wechat"),
                "store_phone_empty_tip", "店主暂未设置电话", "store_wechat_empty_tip", "店主暂未设置微信",
                "tip", "联系店主可加快审核");
    }

    /** Date ranges the dashboard offers: 1 today, 2 yesterday, 3 last 7 days, 4 this month, 5 last month. */
    static JSONArray dateTypes() {
        LocalDate t = State.today();
        LocalDate monthStart = t.withDayOfMonth(1);
        Object[][] ranges = {
                {1, "今日", t, t.plusDays(1)},
                {2, "昨日", t.minusDays(1), t},
                {3, "近7日", t.minusDays(6), t.plusDays(1)},
                {4, "本月", monthStart, t.plusDays(1)},
                {5, "上月", monthStart.minusMonths(1), monthStart}};
        JSONArray out = new JSONArray();
        for (Object[] r : ranges) {
            out.add(State.of("type", r[0], "desc", r[1], "date", State.of("start_time", State.dayStart((LocalDate) r[2]),
                    "end_time", State.dayStart((LocalDate) r[3]) - 1)));
        }
        return out;
    }

    /** Count (or amount) of a store list's entries inside the chosen date range, titled "<range><name>". */
    static Object figure(Req q, String list, String field, String name, boolean amount) {
        JSONObject s = store(q);
        int type = q.num("type", 3);
        JSONObject range = null;
        for (Object o : dateTypes()) if (((JSONObject) o).getIntValue("type") == type) range = (JSONObject) o;
        if (range == null) throw ApiError.bad("不支持的时间类型 " + type);
        long from = range.getJSONObject("date").getLongValue("start_time");
        long to = range.getJSONObject("date").getLongValue("end_time");
        double sum = 0;
        int n = 0;
        for (JSONObject o : State.where(s.getJSONArray(list), x -> x.getLongValue("ts") >= from && x.getLongValue("ts") <= to)) {
            sum += o.getDoubleValue("amount");
            n++;
        }
        return State.of(field, amount ? String.format("%.2f", sum) : String.valueOf(n),
                field + "_desc", range.getString("desc") + name);
    }

    // ---------------------------------------------------------------- applying as brand recommender

    /**
     * The member's "msa" application. Status: 2 not applied, 1 under review, 0 refused (with a reason);
     * the platform's back office (not part of the app) gives the verdict.
     */
    static final int MSA_REVIEWING = 1;

    /** Applying needs a paid order of one of the apply page's goods, and no application under review. */
    static Object checkOrder(Req q) {
        JSONObject m = q.me();
        JSONObject msa = m.getJSONObject("msa");
        if (msa.getIntValue("status") == MSA_REVIEWING) return State.of("submit_status", 0, "remark", "申请正在审核中");
        List<String> goods = Arrays.asList(msa.getString("goods_ids").split(","));
        boolean bought = !q.st.where("orders", o -> o.getLongValue("member_id") == m.getLongValue("id")
                && o.getIntValue("status") >= 2 && orderGoods(o).stream().anyMatch(goods::contains)).isEmpty();
        return bought ? State.of("submit_status", 1, "remark", "")
                : State.of("submit_status", 0, "remark", "购买页面中任一商品后即可申请");
    }

    private static List<String> orderGoods(JSONObject order) {
        JSONArray items = order.getJSONArray("items");
        if (items == null) return List.of(order.getString("goods_id"));
        return items.stream().map(i -> ((JSONObject) i).getString("goods_id")).toList();
    }

    /** The mentor to add on WeChat, a sample screenshot, and the material of the last application. */
    static Object msaInfo(Req q) {
        JSONObject o = State.pick(q.st.obj("msa_settings"), "wechat_teacher_account", "wechat_teacher_qrcode", "display_img");
        JSONObject last = q.me().getJSONObject("msa").getJSONObject("application");
        o.put("material", last == null ? "" : last.getString("material"));
        return o;
    }

    static Object referrer(JSONObject m) {
        if (m == null) throw new ApiError(ApiError.NOT_FOUND, "推荐人不存在");
        return State.of("uid", m.getString("id"), "name", m.getString("username"), "avatar", m.getString("avatar"));
    }

    static Object msaSubmit(Req q) {
        JSONObject msa = q.me().getJSONObject("msa");
        if (msa.getIntValue("status") == MSA_REVIEWING) throw ApiError.bad("申请正在审核中");
        JSONArray material = JSON.parseArray(q.str("material").isEmpty() ? "[]" : q.str("material"));
        if (material.isEmpty()) throw ApiError.bad("请上传添加导师微信截图");
        msa.put("status", MSA_REVIEWING);
        msa.put("reason", "");
        msa.put("application", State.of("refer_uid", q.str("refer_uid"), "refer_name", q.str("refer_name"),
                "material", material.toJSONString(), "ts", State.now()));
        return State.of("remark", "申请已提交，平台将在3个工作日内审核");
    }

    /** Each uploaded file gets an address on the image host; "uploaded_pictures" keeps its bytes' digest by address. */
    static Object upload(Req q) {
        JSONArray urls = new JSONArray();
        for (Object digest : (List<?>) q.params.getOrDefault("file_digests", List.of())) {
            String url = "https://static.shop.example/img/upload-" + q.st.nextId("upload") + "_400x400.png";
            q.st.obj("uploaded_pictures").put(url, digest);
            urls.add(url);
        }
        return urls;
    }
}
