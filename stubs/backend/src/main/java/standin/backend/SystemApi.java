// The stand-in for the app's backend: start-up, pop-ups and gifts, protocols, messages, stats.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/** Remote config, splash ad, app update, notices, pop-up checks, protocols, message badges, stats. */
final class SystemApi {
    private SystemApi() {
    }

    static void register(Router r) {
        r.getUnsigned("v1/index/init-system", PUBLIC, SystemApi::initSystem);
        r.getUnsigned("v1/index/start-page", PUBLIC, SystemApi::startPage);
        r.getUnsigned("v1/public/app-update", PUBLIC, q -> State.copy(q.st.obj("app_version")));
        r.get("v1/setting/notice", PUBLIC, q -> State.pick(q.st.obj("notice"), "title", "content"));
        r.get("v1/index/pop-up", GUEST_OK, SystemApi::popUp);
        r.get("v1/activity-popup/check", GUEST_OK, SystemApi::activityPopup);
        r.get("v1/label/member-popup/check", GUEST_OK, SystemApi::labelCheck);
        r.get("v1/label/member-popup/confirm", MEMBER, SystemApi::labelConfirm);
        r.post("v1/index/send-gift", MEMBER, SystemApi::sendGift);
        r.post("v1/protocol/get-protocol", PUBLIC, SystemApi::protocols);
        r.post("v1/protocol/agree-status", MEMBER, q -> State.of("status", agreements(q).getIntValue(q.need("position"))));
        r.post("v1/protocol/agree-protocol", MEMBER, SystemApi::agree);
        r.get("v1/protocol/sign-status", MEMBER, q -> State.pick(q.me().getJSONObject("esign"), "is_auth", "is_sign"));
        r.get("v1/protocol/sign-register", MEMBER, SystemApi::esignRegister);
        r.get("v1/protocol/get-sign-url", MEMBER, SystemApi::esignUrl);
        r.get("v1/protocol/sign-detail", MEMBER, q -> State.pick(q.me().getJSONObject("esign"), "is_auth", "is_sign"));
        r.get("v1/message/get-table", GUEST_OK, SystemApi::messageTable);
        r.get("v1/message/get-tag", MEMBER, q -> "member_type_" + q.me().getIntValue("type"));
        r.post("v1/message/message-num", GUEST_OK, q -> State.of("number",
                q.member() == null ? 0 : MemberApi.unreadMessages(q.st, q.memberId())));
        r.get("v1/message/get-book", GUEST_OK, SystemApi::getBook);
        r.post("v1/message/set-book", MEMBER, SystemApi::setBook);
        r.get("v1/wechat/community/get-qrcode", GUEST_OK, SystemApi::communityQr);
        r.post("v1/stat-goods/report", GUEST_OK, SystemApi::statReport);
        r.post("v1/stat/index-component-event/click", GUEST_OK, q -> {
            q.st.arr("component_clicks").add(State.of("cid", q.str("cid"), "img_id", q.str("img_id"),
                    "member_id", q.memberId(), "ts", State.now()));
            return new JSONObject();
        });
    }

    /** Hosts, keys, switches and the tab bar; domain_name keeps the app on this stand-in. */
    static Object initSystem(Req q) {
        JSONObject d = State.copy(q.st.obj("system"));
        String domain = System.getProperty("backend.domain");
        if (domain != null && !domain.isEmpty()) d.put("domain_name", domain);
        d.put("client_config", State.copy(q.st.clientConfig()));
        d.put("tab_bar", State.copy(q.st.obj("tab_bar")));
        return d;
    }

    /** The splash ad: the first active start page, or no start_page (the app then opens the main screen). */
    static Object startPage(Req q) {
        JSONObject ad = q.st.first("start_pages", p -> p.getBooleanValue("active"));
        if (ad == null) return new JSONObject();
        return State.of("start_page", State.pick(ad, "id", "name", "imgs", "path", "time", "type", "param"));
    }

    /**
     * Home pop-ups by type: 1 lottery/sign-in/card switches, 3 recall coupon (once per member),
     * 4 new-member red packet (until send-gift), 5 coupon pendant. Every answer has pop_up_content.
     */
    static Object popUp(Req q) {
        String type = q.need("type");
        JSONObject cfg = q.st.obj("index_popups").getJSONObject(type);
        JSONObject out = State.of("pop_up_img", "", "pop_up_content", State.of("is_pop", 0));
        if (cfg == null) return out;
        JSONObject m = q.member();
        for (String k : cfg.keySet()) {
            if (!k.equals("once") && !k.equals("members_only") && !k.equals("pop_up_content")) out.put(k, cfg.get(k));
        }
        String img = cfg.getString("pop_up_img");
        if (img != null && !img.isEmpty()) {
            boolean show = !(cfg.getBooleanValue("members_only") && m == null);
            if (show && cfg.getBooleanValue("once")) show = m != null && q.st.markSeen(q.memberId(), "index-pop:" + type);
            out.put("pop_up_img", show ? img : "");
        }
        if (cfg.containsKey("pop_up_content")) {
            JSONObject c = State.copy(cfg.getJSONObject("pop_up_content"));
            c.put("is_pop", m != null && !m.getBooleanValue("gift_received") ? 1 : 0);
            out.put("pop_up_content", c);
        }
        return out;
    }

    static Object activityPopup(Req q) {
        JSONObject cfg = q.st.obj("activity_popup");
        JSONObject item = State.pick(cfg, "ani_type", "icon", "type", "type_index", "wish_text");
        boolean show = q.member() != null && !cfg.isEmpty()
                && (!cfg.getBooleanValue("once") || q.st.markSeen(q.memberId(), "activity-popup"));
        item.put("is_show_popup", show ? 1 : 0);
        return State.of("popup_item", item);
    }

    /** Label pop-ups for a position that the member has not confirmed yet. */
    static Object labelCheck(Req q) {
        JSONArray out = new JSONArray();
        if (q.member() != null) {
            int pos = q.num("show_position", 1);
            for (JSONObject p : q.st.where("label_popups", p -> p.getIntValue("show_position") == pos)) {
                String id = p.getString("id");
                boolean confirmed = !q.st.where("label_confirms", c -> c.getLongValue("member_id") == q.memberId()
                        && id.equals(c.getString("popup_id"))).isEmpty();
                if (!confirmed) out.add(State.pick(p, "id", "show_img", "link_type", "link_params", "link_desc"));
            }
        }
        return State.of("popup_img", out);
    }

    static Object labelConfirm(Req q) {
        String id = q.need("popup_id");
        if (q.st.first("label_popups", p -> id.equals(p.getString("id"))) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "弹窗不存在");
        }
        if (q.st.where("label_confirms", c -> c.getLongValue("member_id") == q.memberId() && id.equals(c.getString("popup_id"))).isEmpty()) {
            q.st.arr("label_confirms").add(State.of("member_id", q.memberId(), "popup_id", id,
                    "show_position", q.num("show_position", 0), "ts", State.now()));
        }
        return new JSONObject();
    }

    /** The new-member red packet: grants its coupons once. */
    static Object sendGift(Req q) {
        JSONObject m = q.me();
        if (m.getBooleanValue("gift_received")) throw ApiError.bad("红包已领取");
        double money = 0;
        JSONArray ids = q.st.obj("gift").getJSONArray("coupon_ids");
        for (Object id : ids) {
            long cid = ((Number) id).longValue();
            HomeApi.grantCoupon(q.st, q.memberId(), cid);
            money += Double.parseDouble(q.st.coupon(cid).getString("money"));
        }
        m.put("gift_received", true);
        return State.of("count", ids.size(), "money", HomeApi.moneyText(money));
    }

    static JSONObject agreements(Req q) {
        JSONObject a = q.me().getJSONObject("agreements");
        if (a == null) {
            a = new JSONObject(true);
            q.me().put("agreements", a);
        }
        return a;
    }

    static Object protocols(Req q) {
        String pos = q.need("position");
        JSONArray out = new JSONArray();
        for (JSONObject p : q.st.where("protocols", p -> pos.equals(p.getString("position")))) {
            out.add(State.pick(p, "is_pop_up", "is_receive_tree", "pop_up_content", "protocol_content", "protocol_name", "tree_level"));
        }
        return out;
    }

    static Object agree(Req q) {
        String pos = q.need("position");
        if (q.st.first("protocols", p -> pos.equals(p.getString("position"))) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "协议不存在");
        }
        int status = q.num("status", -1);
        if (status != 0 && status != 1) throw ApiError.bad("status 只能是 0 或 1");
        agreements(q).put(pos, status);
        return new JSONObject();
    }

    static String esignUrl(Req q, String step) {
        return q.st.obj("system").getString("h5_domain_name") + "/esign/" + step + "?uid=" + q.memberId();
    }

    /** Starts the shop-owner e-contract: identity registered, the signing page follows. */
    static Object esignRegister(Req q) {
        JSONObject e = q.me().getJSONObject("esign");
        e.put("is_auth", 1);
        return State.of("status", 1, "url", esignUrl(q, "register"));
    }

    static Object esignUrl(Req q) {
        JSONObject e = q.me().getJSONObject("esign");
        if (e.getIntValue("is_auth") != 1) return State.of("status", 0, "url", esignUrl(q, "register"));
        return State.of("status", 1, "url", esignUrl(q, "sign"));
    }

    /** One row per message type: unread count, latest title and time. */
    static Object messageTable(Req q) {
        JSONArray out = new JSONArray();
        if (q.member() == null) return out;
        for (Object o : q.st.arr("message_types")) {
            JSONObject t = (JSONObject) o;
            int key = t.getIntValue("type_key");
            List<JSONObject> msgs = q.st.where("messages", x -> x.getLongValue("member_id") == q.memberId()
                    && x.getIntValue("type_key") == key);
            JSONObject latest = msgs.stream().max((a, b) -> Long.compare(a.getLongValue("ts"), b.getLongValue("ts"))).orElse(null);
            JSONObject row = State.pick(t, "type_key", "name", "type", "img", "use_img");
            row.put("num", String.valueOf(msgs.stream().filter(x -> !x.getBooleanValue("read")).count()));
            row.put("content_1", latest == null ? "暂无消息" : latest.getString("title"));
            row.put("content_2", latest == null ? "" : State.dateTime(latest.getLongValue("ts")));
            out.add(row);
        }
        return out;
    }

    static Object getBook(Req q) {
        String cid = q.need("cid");
        int num = q.st.where("books", b -> cid.equals(b.getString("cid"))).size();
        boolean mine = q.member() != null && !q.st.where("books", b -> cid.equals(b.getString("cid"))
                && b.getLongValue("member_id") == q.memberId()).isEmpty();
        return State.of("cid", cid, "num", num, "is_book", mine ? 1 : 0);
    }

    /** Books a reminder for a page component (once per member). */
    static Object setBook(Req q) {
        String cid = q.need("cid");
        if (q.st.where("books", b -> cid.equals(b.getString("cid")) && b.getLongValue("member_id") == q.memberId()).isEmpty()) {
            q.st.arr("books").add(State.of("cid", cid, "member_id", q.memberId(),
                    "market_activity_id", q.str("market_activity_id"), "ts", State.now()));
        }
        return State.of("cid", cid, "num", q.st.where("books", b -> cid.equals(b.getString("cid"))).size());
    }

    static Object communityQr(Req q) {
        JSONObject c = q.st.obj("community");
        boolean joined = q.member() != null && c.getJSONArray("members").contains(q.memberId());
        return State.of("community_member", State.of("model", c.getIntValue("model"), "show_details_btn", joined ? 0 : 1,
                        "show_home_btn", q.member() == null ? 0 : 1),
                "community_qrcode", State.of("chatroom_head_img", c.getString("chatroom_head_img"),
                        "chatroom_name", c.getString("chatroom_name"), "qrcode_url", c.getString("qrcode_url"),
                        "qrcode_expired_at", State.today().plusDays(c.getIntValue("valid_days")).toString()));
    }

    /** Goods exposure/click counters from the app (a JSON array in "stat"); kept as rows. */
    static Object statReport(Req q) {
        Object raw = q.params.get("stat");
        JSONArray rows;
        try {
            rows = raw instanceof JSONArray a ? a : JSON.parseArray(raw == null ? "[]" : raw.toString());
        } catch (RuntimeException e) {
            throw ApiError.bad("stat 不是 JSON 数组");
        }
        for (Object row : rows) {
            q.st.arr("stat_reports").add(State.of("member_id", q.memberId(), "row", row, "ts", State.now()));
        }
        return State.of("count", rows.size());
    }
}
