// The stand-in for the app's backend: coupons — the coupon centre, claiming, my coupons by state.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;

/**
 * Coupons ("coupons") with "center": 1 are offered in the coupon centre, "up": 1 ones (after-sales
 * cash coupons) on its second tab; "stock" caps how many may be claimed in all. A member's coupons
 * ("member_coupons" {coupon_id, status 0 unused / 1 used, expire_ts}) are listed by state: to use
 * (those expiring within a day first), used, expired.
 */
final class CouponApi {
    private CouponApi() {
    }

    static void register(Router r) {
        r.get("v1/coupon/list", GUEST_OK, q -> offered(q, false));
        r.get("v1/coupon/list-up", GUEST_OK, q -> offered(q, true));
        r.get("v1/coupon/ajax-get-up", MEMBER, HomeApi::claimCoupons);
        r.get("v1/coupon/my-coupon", MEMBER, q -> mine(q, false));
        r.get("v1/coupon/my-coupon-up", MEMBER, q -> mine(q, true));
        r.post("v1/coupon/recycling-coupons", MEMBER, CouponApi::recycle);
        r.get("v1/cpn-activity/detail", MEMBER, CouponApi::shareActivity);
    }

    /** Whether a coupon with a stock has been claimed that many times. */
    static boolean usedUp(State st, JSONObject c) {
        if (c == null || !c.containsKey("stock")) return false;
        long id = c.getLongValue("id");
        return st.where("member_coupons", mc -> mc.getLongValue("coupon_id") == id).size() >= c.getIntValue("stock");
    }

    static JSONObject card(JSONObject c) {
        JSONObject o = State.pick(c, "id", "name", "money", "max", "info", "remark");
        o.put("coupon_name", c.getString("name"));
        o.put("title_display", c.getString("info"));
        o.put("time", "领取后" + c.getIntValue("valid_days") + "天内有效");
        o.put("use_coupon_time_type", 2);
        o.put("expire_flag", 0);
        o.put("delflag", 0);
        return o;
    }

    /**
     * A shared-coupon campaign: the sharer's coupons, the helpers so far and their coupons.
     * is_get 1 once enough friends helped (the sharer's coupons are then granted, once), -1 when
     * the campaign's stock is gone, else 0.
     */
    static Object shareActivity(Req q) {
        String id = q.str("id");
        JSONObject a = q.st.first("cpn_activities", o -> id.isEmpty() || id.equals(o.getString("id")));
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "活动不存在或已结束");
        JSONArray helpers = new JSONArray();
        JSONArray helped = a.getJSONObject("helpers").getJSONArray(String.valueOf(q.memberId()));
        for (int i = 0; helped != null && i < helped.size(); i++) {
            JSONObject m = q.st.memberById(helped.getLongValue(i));
            helpers.add(State.of("id", String.valueOf(helped.getLongValue(i)), "avatar", m == null ? "" : m.getString("avatar")));
        }
        int need = a.getIntValue("sharer_num");
        int isGet = 0;
        if (helpers.size() >= need) {
            isGet = 1;
            for (Object c : a.getJSONArray("share_coupon_ids")) {
                long cid = ((Number) c).longValue();
                boolean granted = !q.st.where("member_coupons", mc -> mc.getLongValue("member_id") == q.memberId()
                        && mc.getLongValue("coupon_id") == cid && ("cpn-" + a.getString("id")).equals(mc.getString("source"))).isEmpty();
                if (!granted) HomeApi.grantCoupon(q.st, q.memberId(), cid).put("source", "cpn-" + a.getString("id"));
            }
        } else if (a.getIntValue("stock") <= 0) {
            isGet = -1;
        }
        JSONObject d = State.pick(a, "title", "bg_img", "sharer_num", "content", "share_type", "share_title", "share_desc", "share_img");
        d.put("share_id", a.getString("share_id"));
        d.put("sharer_coupon_str", a.getJSONArray("share_coupon_ids").stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(",")));
        d.put("share_coupon_list", cards(q, a.getJSONArray("share_coupon_ids")));
        d.put("helper_coupon_list", cards(q, a.getJSONArray("helper_coupon_ids")));
        d.put("helper_list", helpers);
        return State.of("status", 1, "msg", "", "is_get", isGet,
                "help_toast", isGet == 1 ? "好友助力成功，优惠券已到账" : "", "data", d);
    }

    static JSONArray cards(Req q, JSONArray ids) {
        JSONArray out = new JSONArray();
        for (Object o : ids) {
            JSONObject c = q.st.coupon(((Number) o).longValue());
            if (c == null) continue;
            JSONObject card = card(c);
            card.put("display_time", card.getString("time"));
            card.put("start_at", State.date(State.now()));
            card.put("end_at", State.date(State.now() + c.getLongValue("valid_days") * 86400L));
            card.put("num", 1);
            card.put("limit", "1");
            out.add(card);
        }
        return out;
    }

    /** The centre's coupons not used up yet (held ones too: claiming them again is refused). */
    static Object offered(Req q, boolean up) {
        JSONArray out = new JSONArray();
        for (JSONObject c : q.st.where("coupons", c -> c.getIntValue(up ? "up" : "center") == 1)) {
            if (!usedUp(q.st, c)) out.add(card(c));
        }
        return out;
    }

    /** Takes a coupon the member is giving away (delflag 3) back among the member's own. */
    static Object recycle(Req q) {
        long id = q.num("c_record_id", 0);
        JSONObject mc = q.st.first("member_coupons", o -> o.getLongValue("id") == id && o.getLongValue("member_id") == q.memberId());
        if (mc == null) throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
        mc.put("delflag", 0);
        return new JSONObject();
    }

    /** type 1 = to use (status 1: expiring within a day, 2: the others), 2 = used, 3 = expired. */
    static Object mine(Req q, boolean up) {
        int type = q.num("type", 1);
        int status = q.num("status", 0);
        String only = q.str("coupon_id");
        long now = State.now();
        JSONArray out = new JSONArray();
        List<JSONObject> held = q.st.where("member_coupons", mc -> mc.getLongValue("member_id") == q.memberId());
        held.sort((a, b) -> Long.compare(a.getLongValue("expire_ts"), b.getLongValue("expire_ts")));
        for (JSONObject mc : held) {
            JSONObject c = q.st.coupon(mc.getLongValue("coupon_id"));
            if (c == null || c.getIntValue("up") == (up ? 0 : 1)) continue;
            if (!only.isEmpty() && !only.equals(String.valueOf(c.getLongValue("id")))) continue;
            boolean used = mc.getIntValue("status") == 1;
            long expire = mc.getLongValue("expire_ts");
            boolean expired = !used && expire <= now;
            int state = used ? 2 : expired ? 3 : 1;
            if (state != type) continue;
            boolean soon = expire - now <= 86400L;
            if (type == 1 && status != 0 && (status == 1) != soon) continue;
            JSONObject o = card(c);
            o.put("id", mc.getLongValue("id"));
            o.put("cid", String.valueOf(c.getLongValue("id")));
            o.put("end_time", State.dateTime(expire));
            long start = mc.containsKey("ts") ? mc.getLongValue("ts") : expire - c.getLongValue("valid_days") * 86400L;
            o.put("time", State.date(start) + "至" + State.date(expire));
            o.put("expire_flag", soon && !used ? 1 : 0);
            o.put("is_receive", 1);
            o.put("use_ways", 0);
            o.put("insurance_ids", String.valueOf(c.getLongValue("id")));
            o.put("delflag", mc.getIntValue("delflag"));
            out.add(o);
        }
        int size = q.pageSize(20);
        int from = (q.page() - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(out.size(), from + size); i++) page.add(out.get(i));
        return page;
    }
}
