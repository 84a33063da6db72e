// The stand-in for the app's backend: the store owner's visitors and team totals.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.backend.Router.Auth.MEMBER;

/**
 * Who came to the owner's store: its visitors are the members belonging to it (MemberApi's
 * belongStoreOwner) as their footprints show them, newest first; its registered members are the
 * store's team_joins; the goods they looked at are their footprints by goods.
 */
final class TeamApi {
    private TeamApi() {
    }

    static void register(Router r) {
        r.get("v1/member/visitors", MEMBER, TeamApi::visitors);
        r.get("v1/member/regmember", MEMBER, TeamApi::registered);
        r.get("v1/member/visitors-goods", MEMBER, TeamApi::visitedGoods);
        r.get("v1/member/my-team-total", MEMBER, TeamApi::teamTotal);
    }

    /** The store's joined members within the days asked (both ends kept), owners and ordinary members counted apart. */
    static Object teamTotal(Req q) {
        long from = q.str("start_day").isEmpty() ? 0 : State.dayStart(LocalDate.parse(q.str("start_day")));
        long to = q.str("end_day").isEmpty() ? Long.MAX_VALUE : State.dayStart(LocalDate.parse(q.str("end_day")).plusDays(1));
        int owners = 0;
        int general = 0;
        for (JSONObject j : State.where(ShopApi.store(q).getJSONArray("team_joins"), j -> j.getLongValue("ts") >= from && j.getLongValue("ts") < to)) {
            JSONObject m = q.st.memberById(j.getLongValue("member_id"));
            if (m == null) continue;
            if (m.get("store") != null) owners++;
            else general++;
        }
        return State.of("store_num", owners, "general_num", general);
    }

    /** The footprints of the members who belong to the caller's store (not the owner's own), newest first. */
    static List<JSONObject> teamFootprints(Req q) {
        JSONObject me = q.me();
        List<JSONObject> seen = q.st.where("footprints", f -> {
            JSONObject m = q.st.memberById(f.getLongValue("member_id"));
            return m != null && m != me && MemberApi.belongStoreOwner(q.st, m) == me;
        });
        seen.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("ts")).reversed());
        return seen;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** When the member joined the caller's store, "" if they are not among its joins. */
    static String joined(Req q, long memberId) {
        JSONObject store = q.me().getJSONObject("store");
        List<JSONObject> joins = store == null ? List.of()
                : State.where(store.getJSONArray("team_joins"), j -> j.getLongValue("member_id") == memberId);
        return joins.isEmpty() ? "" : State.dateTime(joins.get(0).getLongValue("ts"));
    }

    static JSONObject person(Req q, JSONObject m) {
        return State.of("id", m.getLongValue("id"), "avatar", m.getString("avatar"), "nickname", m.getString("username"),
                "phone", m.getString("phone"), "wechat", m.getString("wechat"), "reg_time", joined(q, m.getLongValue("id")));
    }

    static Object visitors(Req q) {
        Map<Long, JSONObject> byMember = new LinkedHashMap<>();
        for (JSONObject f : teamFootprints(q)) {
            byMember.computeIfAbsent(f.getLongValue("member_id"), id -> {
                JSONObject o = person(q, q.st.memberById(id));
                o.put("updated_time", State.dateTime(f.getLongValue("ts")));
                return o;
            });
        }
        return State.of("record", new JSONArray(new ArrayList<>(page(new ArrayList<>(byMember.values()), q.page(), 10))));
    }

    static Object registered(Req q) {
        JSONObject store = q.me().getJSONObject("store");
        List<JSONObject> joins = store == null ? new ArrayList<>() : State.where(store.getJSONArray("team_joins"), j -> true);
        joins.sort(Comparator.comparingLong((JSONObject j) -> j.getLongValue("ts")).reversed());
        List<JSONObject> feet = teamFootprints(q);
        JSONArray record = new JSONArray();
        for (JSONObject j : page(joins, q.page(), q.pageSize(10))) {
            JSONObject m = q.st.memberById(j.getLongValue("member_id"));
            if (m == null) continue;
            JSONObject o = person(q, m);
            List<JSONObject> own = feet.stream().filter(f -> f.getLongValue("member_id") == m.getLongValue("id"))
                    .collect(Collectors.toList());
            o.put("view_goods", own.size());
            o.put("updated_time", own.isEmpty() ? "" : State.dateTime(own.get(0).getLongValue("ts")));
            record.add(o);
        }
        return State.of("record", record);
    }

    static Object visitedGoods(Req q) {
        Map<Long, JSONObject> byGoods = new LinkedHashMap<>();
        for (JSONObject f : teamFootprints(q)) {
            JSONObject g = q.st.goods(f.getLongValue("goods_id"));
            if (g == null) continue;
            JSONObject o = byGoods.computeIfAbsent(g.getLongValue("id"), id -> State.of("goods_id", id,
                    "title", g.getString("title"), "thumb", g.getString("thumb"), "cnt", 0, "visitor_avatars", new JSONArray()));
            o.put("cnt", o.getIntValue("cnt") + 1);
            String avatar = q.st.memberById(f.getLongValue("member_id")).getString("avatar");
            if (!o.getJSONArray("visitor_avatars").contains(avatar)) o.getJSONArray("visitor_avatars").add(avatar);
        }
        return State.of("list", new JSONArray(new ArrayList<>(page(new ArrayList<>(byGoods.values()), q.page(), q.pageSize(20)))));
    }
}
