// The stand-in for the app's backend: member profile, Mine tab and MainActivity's member calls.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;

/** Endpoints about the signed-in member; counts are computed from orders, coupons, favourites... */
final class MemberApi {
    private MemberApi() {
    }

    static void register(Router r) {
        r.get("v1/member/member-info", MEMBER, MemberApi::info);
        r.get("v1/member/menu-status", GUEST_OK, MemberApi::menuStatus);
        r.get("v1/member/ext-stat", GUEST_OK, q -> State.of("general_show_apply_store",
                q.member() == null ? 1 : q.member().getIntValue("show_apply_store")));
        r.get("v1/member/member-stat", MEMBER, MemberApi::stat);
        r.get("v1/member/my-menu", MEMBER, MemberApi::myMenu);
        r.get("v1/member/get-logistic-info", MEMBER, MemberApi::logistics);
        r.get("v1/member/get-belong-store", GUEST_OK, MemberApi::belongStore);
        r.get("v1/member/user-ca-status", MEMBER, MemberApi::caStatus);
        r.get("v1/member/user-ca-detail", MEMBER, MemberApi::caDetail);
        r.get("v1/member-upgrade-apply/detail", MEMBER, q -> {
            JSONObject a = q.me().getJSONObject("upgrade_apply");
            return a == null ? new JSONObject() : State.pick(a, "status", "notify_num", "reason", "channel", "other_cert");
        });
        r.get("v1/member/msa-get-popup", GUEST_OK, MemberApi::msaPopup);
        r.get("v1/member/msa-index", MEMBER, q -> State.pick(q.me().getJSONObject("msa"), "head_thumb", "goods_ids", "status", "reason"));
        r.get("v1/member/check-order", MEMBER, ShopApi::checkOrder);
        r.post("v1/member/sync-wechat-info", MEMBER, MemberApi::syncWechat);
        r.post("v1/member/edit-privacy", MEMBER, q -> {
            q.me().put("is_privacy", q.num("status", 0));
            return new JSONObject();
        });
        r.get("v1/lucky-activity/center-notice", MEMBER, MemberApi::luckyNotice);
        r.get("v1/pin-activity/my-puzzle", MEMBER, MemberApi::myPuzzle);
        r.post("v1/clock-in/sign", MEMBER, MemberApi::clockIn);
    }

    /** Continuous clock-in days, 0 once a day has been missed. */
    static int clockDays(JSONObject m) {
        JSONObject c = m.getJSONObject("clock_in");
        String last = c.getString("last_date");
        if (last == null || last.isEmpty()) return c.getIntValue("days");
        LocalDate d = LocalDate.parse(last);
        return d.isBefore(State.today().minusDays(1)) ? 0 : c.getIntValue("days");
    }

    static Object info(Req q) {
        JSONObject m = q.me();
        JSONObject member = State.pick(m, "id", "username", "phone", "code", "type", "typeName", "high_name",
                "generalize_id", "is_bing_phone", "is_bing_generalize", "is_secret_free", "is_set_pay_pwd",
                "member_credit_open", "repai_type", "balance", "sale_compensate");
        member.put("wallet", Double.parseDouble(m.getString("balance")));
        JSONObject trial = m.getJSONObject("trial_store");
        JSONObject extra = State.of("goods_qrcode_position", m.getIntValue("goods_qrcode_position"),
                "show_balance", m.getIntValue("show_balance"),
                "recharge_activity", State.copy(m.getJSONObject("recharge_activity")),
                "trial_store", State.of("trial_status", trialStatus(trial),
                        "trial_name", trial.getString("trial_name"), "remark", trial.getString("remark"),
                        "left_time", trialLeft(trial)));
        return State.of("member", member,
                "memberProfile", State.pick(m, "avatar", "bgimg", "wechat"),
                "extra", extra,
                "clock_in_continuous_days", clockDays(m),
                "daily_check_in_switch", m.getBooleanValue("daily_check_in_switch"),
                "microbean_show_switch", m.getBooleanValue("microbean_show_switch"),
                "personal_center_entr_switch", m.getBooleanValue("personal_center_entr_switch"),
                "need_real_name_auth", m.getIntValue("need_real_name_auth"),
                "deliver_goods_notify", State.copy(m.getJSONObject("deliver_goods_notify")),
                "recruit", State.of("img", m.getString("recruit_img")));
    }

    /** Seconds the trial store has left: until its end_ts (ends_in_hours in the seed), else left_days. */
    static long trialLeft(JSONObject trial) {
        if (trial.containsKey("end_ts")) return Math.max(0, trial.getLongValue("end_ts") - State.now());
        return trial.getLongValue("left_days") * 86400L;
    }

    /** 1 while the trial runs; a trial whose time is up reports 2 (ended). */
    static int trialStatus(JSONObject trial) {
        int status = trial.getIntValue("trial_status");
        return status == 1 && trial.containsKey("end_ts") && trialLeft(trial) == 0 ? 2 : status;
    }

    /** Red dots: any "new" entry in the Mine menu, or in the Shop menu for a store owner. */
    static Object menuStatus(Req q) {
        JSONObject m = q.member();
        if (m == null) return State.of("my", State.of("is_new", 0), "store", State.of("is_new", 0));
        boolean my = myMenuItems(q).stream().anyMatch(i -> ((JSONObject) i).getIntValue("is_new") == 1
                || ((JSONObject) i).getIntValue("unread_num") > 0);
        boolean store = m.getJSONObject("store") != null
                && ((JSONArray) ShopApi.menu(q)).stream().anyMatch(i -> ((JSONObject) i).getIntValue("is_new") == 1);
        return State.of("my", State.of("is_new", my ? 1 : 0), "store", State.of("is_new", store ? 1 : 0));
    }

    static int unreadMessages(State st, long memberId) {
        return st.where("messages", x -> x.getLongValue("member_id") == memberId && !x.getBooleanValue("read")).size();
    }

    static JSONArray myMenuItems(Req q) {
        JSONArray out = new JSONArray();
        for (Object o : q.st.arr("my_menu")) {
            JSONObject i = State.copy((JSONObject) o);
            i.put("unread_num", "message".equals(i.getString("key")) ? unreadMessages(q.st, q.memberId()) : 0);
            out.add(i);
        }
        return out;
    }

    static Object myMenu(Req q) {
        return myMenuItems(q);
    }

    static int orders(State st, long memberId, int status) {
        return st.where("orders", o -> o.getLongValue("member_id") == memberId && o.getIntValue("status") == status
                && (status != 4 || o.getIntValue("is_review") == 0)).size();
    }

    /** Mine header numbers: order badges, coupons, favourites, footprints, beans, store profit. */
    static Object stat(Req q) {
        JSONObject m = q.me();
        long id = q.memberId();
        long now = State.now();
        List<JSONObject> coupons = q.st.where("member_coupons", c -> c.getLongValue("member_id") == id
                && c.getIntValue("status") == 0 && c.getLongValue("expire_ts") > now);
        long expiring = coupons.stream().filter(c -> c.getLongValue("expire_ts") - now < 3 * 86400L).count();
        List<JSONObject> collects = q.st.where("collects", c -> c.getLongValue("member_id") == id);
        long today = State.dayStart(State.today());
        JSONObject orderData = State.of("wait_pay_num", orders(q.st, id, 1), "wait_rec_num", orders(q.st, id, 2),
                "wait_eva_num", orders(q.st, id, 3), "wait_review_num", orders(q.st, id, 4),
                "wait_sales_num", q.st.where("sales", s -> s.getLongValue("member_id") == id
                        && "processing".equals(s.getString("status"))).size(),
                "sales_record_unread_num", q.st.where("sales", s -> s.getLongValue("member_id") == id
                        && s.getIntValue("unread") == 1).size(),
                "motivate_words", orders(q.st, id, 4) > 0 ? "评价晒单可得微豆" : "",
                "notice_words", "");
        JSONObject store = m.getJSONObject("store");
        double monthSales = 0;
        if (store != null) {
            long from = now - 30 * 86400L;
            for (Object o : store.getJSONArray("team_orders")) {
                if (((JSONObject) o).getLongValue("ts") >= from) monthSales += ((JSONObject) o).getDoubleValue("amount");
            }
        }
        return State.of("coupon", State.of("wei_num", coupons.size(), "expire_num", expiring),
                "order_data", orderData,
                "collect_num", collects.size(),
                "collect_flag", collects.stream().anyMatch(c -> c.getLongValue("ts") >= today) ? 1 : 0,
                "footprint_num", q.st.where("footprints", f -> f.getLongValue("member_id") == id).size(),
                "microbean", String.valueOf(m.getIntValue("microbean")),
                "question_status", 0,
                "share_imgs", q.st.obj("home").getJSONArray("share_imgs"),
                "waitProfit", store == null ? 0 : Double.parseDouble(store.getString("wait_pay_balance")),
                "profitData", State.of("month_sales", HomeApi.moneyText(monthSales),
                        "wait_profit", store == null ? "0" : store.getString("wait_pay_balance")),
                "storeData", store == null ? State.of("is_store", 0)
                        : State.of("is_store", 1, "store_name", store.getString("store_name"), "balance", store.getString("balance")));
    }

    /** Latest logistics of the member's shipped orders. */
    static Object logistics(Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject o : q.st.where("orders", o -> o.getLongValue("member_id") == q.memberId()
                && o.getIntValue("status") == 3 && o.getJSONObject("logistics") != null)) {
            JSONObject l = o.getJSONObject("logistics");
            JSONObject g = q.st.goods(o.getLongValue("goods_id"));
            out.add(State.of("order_sn", o.getString("order_sn"), "goods_img", g == null ? "" : g.getString("thumb"),
                    "express_code", l.getString("express_code"), "logistics_sn", l.getString("logistics_sn"),
                    "logistics_sn_new", l.getString("logistics_sn"), "logistic_title", l.getString("title"),
                    "logistic_content", l.getString("content"), "logistic_time", State.dateTime(l.getLongValue("ts")),
                    "logistics_count", 1));
        }
        return out;
    }

    /** The store the member belongs to: their own, else the nearest superior's. */
    static JSONObject belongStoreOwner(State st, JSONObject m) {
        for (int hops = 0; m != null && hops < 10; hops++) {
            if (m.getJSONObject("store") != null) return m;
            m = st.memberById(m.getLongValue("generalize_id"));
        }
        return null;
    }

    static Object belongStore(Req q) {
        JSONObject owner = q.member() == null ? null : belongStoreOwner(q.st, q.member());
        if (owner == null) return new JSONObject();
        JSONObject s = owner.getJSONObject("store");
        return State.of("avatar", s.getString("avatar"), "nickname", s.getString("store_name"),
                "store_index", s.getString("store_name"),
                "detail_store_desc", s.getString("description"));
    }

    static Object caStatus(Req q) {
        JSONObject ca = q.me().getJSONObject("ca");
        if (ca == null) return State.of("status", 0, "shop_ca_name", "", "shop_type", q.me().getIntValue("type"));
        return State.pick(ca, "status", "shop_ca_name", "shop_type");
    }

    static Object caDetail(Req q) {
        JSONObject m = q.me();
        JSONObject ca = m.getJSONObject("ca");
        if (ca == null || ca.getIntValue("status") != 1) throw ApiError.bad("暂无会员证书");
        LocalDate start = State.today().minusDays(ca.getLongValue("start_days_ago"));
        return State.of("avator", m.getString("avatar"), "ca_sn", ca.getString("ca_sn"),
                "shop_ca_name", ca.getString("shop_ca_name"), "shop_type", ca.getIntValue("shop_type"),
                "start_time", start.toString(), "end_time", start.plusDays(ca.getLongValue("valid_days")).toString(),
                "uid", String.valueOf(m.getLongValue("id")));
    }

    /** The newcomer pop-up, shown once (status 1 the first time). */
    static Object msaPopup(Req q) {
        JSONObject m = q.member();
        if (m == null) return State.of("status", 0, "pop_img", "");
        JSONObject p = m.getJSONObject("msa").getJSONObject("popup");
        JSONObject out = State.pick(p, "status", "pop_img");
        if (p.getIntValue("status") == 1) p.put("status", 0);
        return out;
    }

    static Object syncWechat(Req q) {
        JSONObject m = q.me();
        q.need("wx_code");
        m.put("wechat", "wx_" + m.getLongValue("id"));
        JSONObject trial = m.getJSONObject("trial_store");
        return Reply.of("同步成功", State.of("avatar", m.getString("avatar"), "nickname", m.getString("username"),
                "trial_store", State.of("trial_status", trialStatus(trial), "trial_name",
                        trial.getString("trial_name"), "remark", trial.getString("remark"))));
    }

    /** The lucky-draw banner; a prize notice is reported once. */
    static Object luckyNotice(Req q) {
        JSONObject a = q.st.obj("lucky_activity");
        JSONObject rec = q.st.first("lucky_records", x -> x.getLongValue("member_id") == q.memberId()
                && a.getString("activity_id").equals(x.getString("activity_id")));
        boolean notice = rec != null && rec.getBooleanValue("notice");
        if (notice) rec.put("notice", false);
        return State.of("lucky_activity", State.of("activity_banner", a.getString("activity_banner"),
                "activity_id", a.getString("activity_id"), "draw_prize_h5_url", a.getString("draw_prize_h5_url"),
                "is_display_lucky_activity", !a.isEmpty(), "is_notice", notice,
                "record_id", rec == null ? "" : rec.getString("record_id")));
    }

    static Object myPuzzle(Req q) {
        JSONArray out = new JSONArray();
        long now = State.now();
        for (JSONObject p : q.st.where("pin_puzzles", x -> x.getLongValue("member_id") == q.memberId()
                && x.getLongValue("end_ts") > now)) {
            JSONObject o = State.pick(p, "avatar", "desc", "goods_id", "pin_act_id", "pin_param", "start_uid");
            o.put("seconds_remaining", p.getLongValue("end_ts") - now);
            out.add(o);
        }
        return out;
    }

    /** Daily clock-in: once a day, the seed's clock_in_beans, continuous days grow while no day is missed. */
    static Object clockIn(Req q) {
        JSONObject m = q.me();
        JSONObject c = m.getJSONObject("clock_in");
        LocalDate today = State.today();
        if (today.toString().equals(c.getString("last_date"))) throw new ApiError(ApiError.BAD_REQUEST, "今日已签到");
        int days = clockDays(m);
        String last = c.getString("last_date");
        boolean yesterday = last != null && !last.isEmpty() && LocalDate.parse(last).equals(today.minusDays(1));
        c.put("days", yesterday || last == null || last.isEmpty() ? days + 1 : 1);
        c.put("last_date", today.toString());
        int beans = q.st.data().getIntValue("clock_in_beans");
        m.put("microbean", m.getIntValue("microbean") + beans);
        q.st.arr("bean_records").add(State.of("member_id", m.getLongValue("id"), "microbean", beans, "title", "每日签到", "ts", State.now()));
        return Reply.of("签到成功", State.of("microbean", beans, "days", c.getIntValue("days")));
    }
}
