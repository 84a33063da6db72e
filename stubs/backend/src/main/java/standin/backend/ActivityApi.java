// The stand-in for the app's backend: activities (J50-J56) — recall and gold-coin activities, daily sign-in and year card, bean store, group buys, store group deals, repurchase.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.MEMBER;

/**
 * Recall activities live in "recall_activities" {id, title, banner, prizes[{id, award_name, exp,
 * type}], members[]}; a member's points in "recall_records" {member_id, activity_id, exp, type 1
 * earned / 2 spent}; prizes redeemed in "recall_redeems" {member_id, activity_id, prize_id}.
 */
final class ActivityApi {
    private ActivityApi() {
    }

    static void register(Router r) {
        r.get("v1/recall/get-page-label", MEMBER, ActivityApi::recallLabels);
        r.get("v1/recall/get-page-info", MEMBER, ActivityApi::recallInfo);
        r.get("v1/recall/get-page-member", MEMBER, ActivityApi::recallMembers);
        r.post("v1/recall/redeem-rewards", MEMBER, ActivityApi::recallRedeem);
        r.get("v1/recall/get-my-score", MEMBER, ActivityApi::recallScore);
    }

    // ------------------------------------------------------------ recall (J50)

    static JSONObject recall(Req q, String key) {
        long id = q.needLong(key);
        JSONObject a = q.st.first("recall_activities", o -> o.getLongValue("id") == id);
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "活动不存在");
        return a;
    }

    static Object recallLabels(Req q) {
        JSONArray out = new JSONArray();
        for (Object o : q.st.arr("recall_activities")) {
            out.add(State.pick((JSONObject) o, "id", "title", "sub_title", "type"));
        }
        return out;
    }

    /** The member's points in an activity: earned less spent. */
    static int myExp(State st, long memberId, long activityId) {
        int exp = 0;
        for (JSONObject r : st.where("recall_records", o -> o.getLongValue("member_id") == memberId
                && o.getLongValue("activity_id") == activityId)) {
            exp += r.getIntValue("type") == 2 ? -r.getIntValue("exp") : r.getIntValue("exp");
        }
        return exp;
    }

    static boolean redeemed(State st, long memberId, long activityId, long prizeId) {
        return st.first("recall_redeems", o -> o.getLongValue("member_id") == memberId
                && o.getLongValue("activity_id") == activityId && o.getLongValue("prize_id") == prizeId) != null;
    }

    /** Banner, rule and the prize ladder: 0 claimable (points reached), 1 redeemed, 2 not reached yet. */
    static Object recallInfo(Req q) {
        JSONObject a = recall(q, "activity_id");
        long aid = a.getLongValue("id");
        int my = myExp(q.st, q.memberId(), aid);
        JSONArray prizes = new JSONArray();
        int max = 0;
        for (Object o : a.getJSONArray("prizes")) {
            JSONObject p = State.pick((JSONObject) o, "id", "award_name", "cover", "exp", "type");
            p.put("activity_id", String.valueOf(aid));
            int exp = p.getIntValue("exp");
            max = Math.max(max, exp);
            p.put("get_status", redeemed(q.st, q.memberId(), aid, p.getLongValue("id")) ? 1 : my >= exp ? 0 : 2);
            prizes.add(p);
        }
        return State.of("activity", State.pick(a, "title", "banner", "bg_color", "image_width", "image_height",
                "rule_content", "tips"), "prizes", prizes, "my_exp", my, "max_exp", max);
    }

    static Object recallMembers(Req q) {
        JSONArray members = recall(q, "activity_id").getJSONArray("members");
        int size = q.pageSize(10);
        int from = (q.page() - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; members != null && i < Math.min(members.size(), from + size); i++) page.add(members.get(i));
        return State.of("members", page);
    }

    /** Redeems a prize once the points reach it; a second redemption or too few points is refused. */
    static Object recallRedeem(Req q) {
        JSONObject a = recall(q, "activity_id");
        long aid = a.getLongValue("id");
        long pid = q.needLong("prize_id");
        JSONObject prize = State.where(a.getJSONArray("prizes"), p -> p.getLongValue("id") == pid).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "奖品不存在"));
        if (redeemed(q.st, q.memberId(), aid, pid)) throw ApiError.bad("该奖品已领取");
        if (myExp(q.st, q.memberId(), aid) < prize.getIntValue("exp")) throw ApiError.bad("积分不足，暂不能领取");
        q.st.arr("recall_redeems").add(State.of("id", q.st.nextId("recall_redeem"), "member_id", q.memberId(),
                "activity_id", aid, "prize_id", pid, "type", prize.getIntValue("type"), "status", 0, "ts", State.now()));
        return Reply.of("领取成功", new JSONObject());
    }

    static Object recallScore(Req q) {
        JSONObject a = recall(q, "activity_id");
        long aid = a.getLongValue("id");
        List<JSONObject> records = q.st.where("recall_records", o -> o.getLongValue("member_id") == q.memberId()
                && o.getLongValue("activity_id") == aid);
        JSONArray list = new JSONArray();
        for (JSONObject r : records) {
            JSONObject o = State.pick(r, "title", "order_sn", "avatar", "exp", "type");
            o.put("member_id", String.valueOf(r.getLongValue("from_member_id")));
            o.put("created_at", State.dateTime(r.getLongValue("ts")));
            list.add(o);
        }
        return State.of("my_exp", myExp(q.st, q.memberId(), aid), "list", list);
    }
}
