// The stand-in for the app's backend: a store owner's own work (J65-J74): audits of team members' applications.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.MEMBER;

/** Applications sit in the reviewing store's "applications"; a verdict moves the applicant's store_apply on. */
final class ShopOwnerApi {
    private ShopOwnerApi() {
    }

    /** Application status: 0 waiting, 1 passed, 2 refused, 3 expired. */
    private static final String[] STATUS_NAMES = {"待审核", "已通过", "未通过", "已过期"};

    static void register(Router r) {
        r.get("v1/member-store/apply-list", MEMBER, ShopOwnerApi::applyList);
        r.post("v1/member-store/apply-verify", MEMBER, ShopOwnerApi::applyVerify);
    }

    /** tab_status 0: waiting; 1: reviewed. keyword_type "id" or "nickname" filters by the applicant. */
    static Object applyList(Req q) {
        JSONObject s = ShopApi.store(q);
        boolean waiting = q.num("tab_status", 0) == 0;
        String key = q.str("keyword");
        boolean byId = "id".equals(q.str("keyword_type"));
        JSONArray items = new JSONArray();
        for (Object o : s.getJSONArray("applications")) {
            JSONObject a = (JSONObject) o;
            if ((a.getIntValue("status") == 0) != waiting) continue;
            JSONObject m = q.st.memberById(a.getLongValue("member_id"));
            if (!key.isEmpty() && !(byId ? m.getString("id").equals(key) : m.getString("username").contains(key))) continue;
            items.add(State.of("id", a.getString("id"), "uid", m.getString("id"), "username", m.getString("username"),
                    "avatar", m.getString("avatar"), "wechat", m.getString("wechat"), "phone", m.getString("phone"),
                    "reason", a.getString("reason"), "created_at", State.dateTime(a.getLongValue("ts")),
                    "status", a.getIntValue("status"), "status_name", STATUS_NAMES[a.getIntValue("status")]));
        }
        items.sort((x, y) -> ((JSONObject) y).getString("created_at").compareTo(((JSONObject) x).getString("created_at")));
        int size = q.pageSize(20);
        int from = Math.min(items.size(), (q.page() - 1) * size);
        return State.of("items", items.subList(from, Math.min(items.size(), from + size)), "total", items.size());
    }

    /** is_agree 1 passes (the applicant may go on to certify as store owner), 0 refuses. */
    static Object applyVerify(Req q) {
        JSONObject s = ShopApi.store(q);
        String id = q.need("apply_id");
        List<JSONObject> found = State.where(s.getJSONArray("applications"), a -> id.equals(a.getString("id")));
        if (found.isEmpty()) throw new ApiError(ApiError.NOT_FOUND, "申请不存在");
        JSONObject a = found.get(0);
        if (a.getIntValue("status") != 0) throw ApiError.bad("不可继续审核，下次记得及时审核吧");
        boolean agree = q.num("is_agree", 0) == 1;
        a.put("status", agree ? 1 : 2);
        a.put("verify_ts", State.now());
        JSONObject applicant = q.st.memberById(a.getLongValue("member_id"));
        JSONObject apply = applicant.getJSONObject("store_apply");
        if (apply == null) {
            apply = new JSONObject();
            applicant.put("store_apply", apply);
        }
        apply.put("verify_progress", agree ? 5 : 3);
        return new JSONObject();
    }
}
