// The stand-in for the app's backend: the garden game — joining, the trees, water, harvest, record, friends.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.MEMBER;

/**
 * "garden" holds "trees" (the catalogue: id, title, thumb, description_day, description_weight,
 * is_option, need = grams of water until the fruit is ripe) and "config" (watering = grams per
 * watering, start_receive / start_kettle = a new home's water, day_task = the daily sign's water,
 * join_coupon, tips, night_from / night_to = the hours of the stand-in's day, from and until, when the garden looks
 * like night). "garden_homes" {member_id, tree_id, record_id, receive (water waiting to be
 * collected), kettle (water to pour), grown, watered, harvested, fruits[], day_task_date},
 * "garden_records" {id, member_id, uid, content, ts, water (grams given, on a watering)}, "garden_friends" {member_id, friend_id} and
 * "garden_friend_requests" {member_id, friend_id, ts} (asked, waiting to be accepted).
 * "garden.tasks" are the task list's rows as the app reads them; "garden.board_words" the message
 * board's common words. "garden_messages" {id, member_id (who wrote), host_id (whose garden), content,
 * reply_id, ts} are the message boards: a message comes in over the garden socket (GardenSocket), an
 * answer (reply_id) from the garden's owner, once a message.
 * Water that comes in without a watering (collected, the daily sign) is sent to the member's garden
 * socket as well (GardenSocket); a watering's changes come back in its answer.
 * A visitor (uid / friend_uid / host_uid naming another member) sees that member's garden, waters its
 * tree from his own kettle and takes config.steal grams of its waiting water into his kettle, once a day.
 */
final class GardenApi {
    private GardenApi() {
    }

    static void register(Router r) {
        r.get("v1/wei-home/init-home", MEMBER, GardenApi::initHome);
        r.get("v1/wei-home/join-wei-home", MEMBER, GardenApi::join);
        r.get("v1/wei-home/fruits-trees", MEMBER, q -> ActivityApi.page(q, State.where(garden(q).getJSONArray("trees"), t -> true)
                .stream().map(t -> State.pick(t, "id", "title", "thumb", "description_day", "description_weight", "is_option")).toList()));
        r.post("v1/wei-home/choice-tree", MEMBER, GardenApi::chooseTree);
        r.get("v1/wei-home/tips", MEMBER, q -> State.copy(garden(q).getJSONObject("config").getJSONObject("tips")));
        r.get("v1/wei-home/dynamic", MEMBER, GardenApi::dynamic);
        r.get("v1/wei-home/rank-list", MEMBER, GardenApi::ranks);
        r.post("v1/wei-home/exchange-fruit", MEMBER, GardenApi::harvest);
        r.get("v1/wei-garden/home", MEMBER, GardenApi::home);
        r.post("v1/wei-handle/water-tree", MEMBER, GardenApi::water);
        r.post("v1/wei-handle/get-water", MEMBER, GardenApi::collect);
        r.post("v1/wei-handle/warn-user", MEMBER, q -> State.of("status", 0));
        r.post("v1/wei-handle/day-task", MEMBER, q -> {
            boolean taken = State.today().toString().equals(myHome(q).getString("day_task_date"));
            return State.of("status", taken ? 0 : 1, "title", "每日签到", "content1",
                    "签到领" + cfg(q).getIntValue("day_task") + "g水滴", "content2", "明天再来哦");
        });
        r.post("v1/wei-handle/get-day-task", MEMBER, GardenApi::dayTask);
        r.post("v1/wei-handle/my-garden", MEMBER, q -> garden(q, myHome(q), true));
        r.post("v1/wei-handle/other-garden", MEMBER, q -> garden(q, homeOf(q, q.needLong("host_uid")), false));
        r.get("v1/wei-friend/my-friend", MEMBER, GardenApi::friends);
        r.get("v1/wei-friend/recommend-friend", MEMBER, GardenApi::recommended);
        r.get("v1/wei-friend/apply", MEMBER, GardenApi::apply);
        r.get("v1/wei-garden/order-review-list", MEMBER, GardenApi::reviews);
        r.get("v1/wei-task/list", MEMBER, q -> State.of("list", JSON.parseArray(JSON.toJSONString(garden(q).get("tasks")))));
        r.get("v1/wei-home/message-board", MEMBER, GardenApi::board);
    }

    static JSONObject garden(Req q) {
        return q.st.obj("garden");
    }

    static JSONObject cfg(Req q) {
        return garden(q).getJSONObject("config");
    }

    static JSONObject homeOf(Req q, long memberId) {
        return q.st.first("garden_homes", h -> h.getLongValue("member_id") == memberId);
    }

    /** The member whose garden a call is about: the one the key names (a visited garden), else the caller. */
    static long host(Req q, String key) {
        return q.str(key).isEmpty() ? q.memberId() : q.needLong(key);
    }

    static JSONObject visitedHome(Req q, long memberId) {
        JSONObject h = homeOf(q, memberId);
        if (h == null) throw ApiError.bad("TA还没有加入微微家园");
        return h;
    }

    static JSONObject myHome(Req q) {
        JSONObject h = homeOf(q, q.memberId());
        if (h == null) throw ApiError.bad("请先加入微微家园");
        return h;
    }

    static JSONObject tree(Req q, JSONObject home) {
        long id = home.getLongValue("tree_id");
        return id == 0 ? null : State.where(garden(q).getJSONArray("trees"), t -> t.getLongValue("id") == id).stream().findFirst().orElse(null);
    }

    static boolean ripe(Req q, JSONObject home) {
        JSONObject t = tree(q, home);
        return t != null && home.getIntValue("grown") >= t.getIntValue("need");
    }

    /** The tree's stage from the share of its water it has had: 10, 20, 30, 40, and 50 when ripe. */
    static int level(Req q, JSONObject home) {
        JSONObject t = tree(q, home);
        if (t == null) return 0;
        int percent = percent(q, home);
        return percent >= 100 ? 50 : percent >= 75 ? 40 : percent >= 50 ? 30 : percent >= 25 ? 20 : 10;
    }

    static int percent(Req q, JSONObject home) {
        JSONObject t = tree(q, home);
        return t == null ? 0 : Math.min(100, home.getIntValue("grown") * 100 / t.getIntValue("need"));
    }

    static Object initHome(Req q) {
        JSONObject h = homeOf(q, host(q, "uid"));
        int hour = java.time.LocalTime.now(State.ZONE).getHour(), from = cfg(q).getIntValue("night_from"), to = cfg(q).getIntValue("night_to");
        boolean night = from <= to ? hour >= from && hour < to : hour >= from || hour < to;
        JSONObject d = State.of("is_exist_home", h == null ? 0 : 1, "is_night", night ? 1 : 0, "friend_list_img", cfg(q).getString("friend_list_img"),
                "wei_share_type", "wechat", "show_invite_friends_flag", 1, "wei_share_mp", "", "wei_share_wechat", "",
                "wei_share_wechat_moments", 1, "wei_lucky_activity_id", "", "wei_home_maintain_switch", State.of("switch", 0),
                "is_receive_tree", h != null && h.getLongValue("tree_id") != 0 ? 1 : 0, "is_wait_receive", 0);
        if (h == null) return d;
        d.put("fruit_record_id", h.getLongValue("record_id"));
        d.put("tree_level", level(q, h));
        if (ripe(q, h) && !h.getBooleanValue("harvested")) {
            JSONObject t = tree(q, h);
            d.put("is_wait_receive", 1);
            d.put("fruit_growth_info", State.of("be_message", t.getString("title") + "结果啦", "be_num", t.getString("description_weight"),
                    "be_extra", State.of("level", 50, "level_picture", t.getString("thumb"), "desc", "填写地址，果实免费寄到家")));
        }
        return d;
    }

    /** Creates the member's home once; the joining coupon comes with the first join only. */
    static Object join(Req q) {
        if (homeOf(q, q.memberId()) != null) return new JSONObject();
        JSONObject c = cfg(q);
        q.st.arr("garden_homes").add(State.of("member_id", q.memberId(), "tree_id", 0, "record_id", 0,
                "receive", c.getIntValue("start_receive"), "kettle", c.getIntValue("start_kettle"), "grown", 0,
                "harvested", false, "fruits", new JSONArray()));
        return State.of("coupon", State.copy(c.getJSONObject("join_coupon")));
    }

    static Object chooseTree(Req q) {
        JSONObject h = myHome(q);
        if (h.getLongValue("tree_id") != 0) throw ApiError.bad("你已经领取了果树");
        long id = q.needLong("id");
        JSONObject t = State.where(garden(q).getJSONArray("trees"), o -> o.getLongValue("id") == id).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "果树不存在"));
        if (t.getIntValue("is_option") == 0) throw ApiError.bad("该果树已领完");
        h.put("tree_id", id);
        h.put("record_id", q.st.nextId("garden_record"));
        h.put("grown", 0);
        h.put("harvested", false);
        record(q, q.memberId(), "领取了" + t.getString("title"));
        return new JSONObject();
    }

    static Object home(Req q) {
        long host = host(q, "friend_uid");
        boolean own = host == q.memberId();
        JSONObject h = own ? myHome(q) : visitedHome(q, host);
        JSONObject me = own ? q.me() : q.st.memberById(host);
        JSONObject t = tree(q, h);
        int percent = percent(q, h);
        int left = t == null ? 0 : Math.max(0, t.getIntValue("need") - h.getIntValue("grown"));
        JSONObject d = State.of("tree_id", h.getLongValue("record_id"), "tree_level", level(q, h),
                "experience_data", State.of("level", "Lv." + (1 + h.getIntValue("grown") / 50), "num_percent", h.getIntValue("grown") % 50 * 2),
                "progress_data", State.of("num_percent", percent, "notice_words", t == null ? "" : progressWords(left)),
                "receive_data", own ? receive(h) : visit(q, h),
                "member_data", State.of("id", me.getString("id"), "nickname", me.getString("username"), "avatar", me.getString("avatar")),
                "kettle_water_num", h.getIntValue("kettle") + "g", "real_kettle_water_num", h.getIntValue("kettle"),
                "record_status", 0, "friend_status", 0, "water_status", h.getIntValue("receive") > 0 ? 1 : 0);
        return d;
    }

    static String progressWords(int left) {
        return left == 0 ? "果实成熟啦" : "再浇" + left + "g水就能收获";
    }

    static JSONObject receive(JSONObject h) {
        int n = h.getIntValue("receive");
        return State.of("water_num", n + "g", "real_water_num", n, "show_hands", n > 0 ? 1 : 0,
                "notice_words", n > 0 ? "点我收水滴" : "");
    }

    /** The water a visitor may take from a garden now: config.steal at most, once a day per garden. */
    static int takeable(Req q, JSONObject h) {
        long host = h.getLongValue("member_id");
        String today = State.today().toString();
        boolean taken = q.st.first("garden_records", r -> r.getLongValue("member_id") == q.memberId()
                && r.getLongValue("taken_from") == host && today.equals(State.date(r.getLongValue("ts")))) != null;
        return taken ? 0 : Math.min(h.getIntValue("receive"), cfg(q).getIntValue("steal"));
    }

    static JSONObject visit(Req q, JSONObject h) {
        int n = h.getIntValue("receive");
        boolean takeable = takeable(q, h) > 0;
        return State.of("water_num", n + "g", "real_water_num", n, "show_hands", takeable ? 1 : 0,
                "notice_words", takeable ? "点我收取TA的水滴" : "");
    }

    /**
     * Pours one watering from the member's kettle onto the tree of the garden host_uid names (his own
     * by default); the kettle must hold it and the tree be unripe.
     */
    static Object water(Req q) {
        JSONObject mine = myHome(q);
        long host = host(q, "host_uid");
        JSONObject h = host == q.memberId() ? mine : visitedHome(q, host);
        JSONObject t = tree(q, h);
        if (t == null) throw ApiError.bad("请先领取果树");
        if (ripe(q, h)) throw ApiError.bad("果实已成熟，快去领取吧");
        int w = cfg(q).getIntValue("watering");
        if (mine.getIntValue("kettle") < w) throw ApiError.bad("水壶里的水不够了，去收集水滴吧");
        int before = level(q, h);
        mine.put("kettle", mine.getIntValue("kettle") - w);
        h.put("grown", h.getIntValue("grown") + w);
        h.put("watered", h.getIntValue("watered") + 1);
        String whose = h == mine ? "" : q.st.memberById(host).getString("username") + "的";
        record(q, q.memberId(), "给" + whose + t.getString("title") + "浇了" + w + "g水").put("water", w);
        JSONArray msg = new JSONArray();
        msg.add(kettleChange(mine));
        int left = Math.max(0, t.getIntValue("need") - h.getIntValue("grown"));
        msg.add(State.of("be_type", 400, "be_num", percent(q, h), "be_message", progressWords(left)));
        int after = level(q, h);
        if (after != before) {
            msg.add(State.of("be_type", 999, "be_message", after == 50 ? t.getString("title") + "结果啦" : "果树长大了",
                    "be_num", after == 50 ? t.getString("description_weight") : "",
                    "be_extra", State.of("level", after, "level_picture", t.getString("thumb"),
                            "desc", after == 50 ? "填写地址，果实免费寄到家" : "继续浇水吧")));
        }
        return State.of("msg", msg);
    }

    static JSONObject kettleChange(JSONObject h) {
        return State.of("be_type", 200, "be_num", h.getIntValue("kettle") + "g",
                "be_extra", State.of("real_kettle_water_num", h.getIntValue("kettle")));
    }

    static JSONObject receiveChange(JSONObject h) {
        JSONObject r = receive(h);
        return State.of("be_type", 100, "be_num", r.getString("water_num"), "be_message", r.getString("notice_words"),
                "be_extra", State.of("real_water_num", r.getIntValue("real_water_num"), "show_hands", r.getIntValue("show_hands")));
    }

    /** Collects the water waiting in the garden into the kettle; in another's garden, takes what takeable allows. */
    static Object collect(Req q) {
        JSONObject h = myHome(q);
        long host = host(q, "host_uid");
        if (host != q.memberId()) {
            JSONObject other = visitedHome(q, host);
            int n = takeable(q, other);
            if (n == 0) throw ApiError.bad("暂时没有可收取的水滴");
            other.put("receive", other.getIntValue("receive") - n);
            h.put("kettle", h.getIntValue("kettle") + n);
            record(q, q.memberId(), "收取了" + q.st.memberById(host).getString("username") + "的" + n + "g水滴").put("taken_from", host);
            return State.of("get_experience", n, "receive_experience", other.getIntValue("receive"), "steal_experience", n);
        }
        int n = h.getIntValue("receive");
        if (n == 0) throw ApiError.bad("暂时没有可收集的水滴");
        h.put("receive", 0);
        h.put("kettle", h.getIntValue("kettle") + n);
        record(q, q.memberId(), "收集了" + n + "g水滴");
        JSONArray msg = new JSONArray();
        msg.add(receiveChange(h));
        msg.add(kettleChange(h));
        GardenSocket.push(q.memberId(), msg);
        return State.of("get_experience", n, "receive_experience", n, "steal_experience", 0);
    }

    /** The daily sign's water, once a day, waits in the garden to be collected. */
    static Object dayTask(Req q) {
        JSONObject h = myHome(q);
        String today = State.today().toString();
        if (today.equals(h.getString("day_task_date"))) throw ApiError.bad("今天已经签到过了");
        h.put("day_task_date", today);
        h.put("receive", h.getIntValue("receive") + cfg(q).getIntValue("day_task"));
        record(q, q.memberId(), "签到获得" + cfg(q).getIntValue("day_task") + "g水滴");
        JSONArray msg = new JSONArray();
        msg.add(receiveChange(h));
        GardenSocket.push(q.memberId(), msg);
        return new JSONObject();
    }

    /** The ripe fruit sent to an address of the member, once: a free order; the home may choose a new tree. */
    static Object harvest(Req q) {
        JSONObject h = myHome(q);
        long recordId = q.needLong("record_id");
        JSONObject t = tree(q, h);
        if (t == null || h.getLongValue("record_id") != recordId) throw ApiError.bad("果实已领取");
        if (!ripe(q, h)) throw ApiError.bad("果实还没有成熟");
        JSONObject addr = OrderApi.address(q.st, q.memberId(), q.needLong("adr_id"));
        if (addr == null) throw ApiError.bad("请选择收货地址");
        long id = q.st.nextId("order");
        JSONArray items = new JSONArray();
        items.add(State.of("id", id * 10 + 1, "goods_id", 0, "sku_id", 0, "nums", 1, "price", 0, "title", t.getString("title") + "果实",
                "thumb", t.getString("thumb"), "properties_name", t.getString("description_weight"), "platform_type", "garden"));
        JSONObject o = State.of("id", id, "order_sn", "WG" + State.date(State.now()).replace("-", "") + id,
                "member_id", q.memberId(), "status", 2, "items", items, "goods_fee", 0, "diff_fee", 0, "freight_fee", 0,
                "coupon_fee", 0, "coupon_record_id", 0, "actual_fee", 0, "address", OrderApi.addressView(q.st, addr),
                "remark", "微微家园果实", "cross_border_id", "", "is_review", 0, "ts", State.now());
        q.st.arr("orders").add(o);
        h.getJSONArray("fruits").add(State.of("id", recordId, "thumb", t.getString("thumb"), "title", t.getString("title"),
                "weight", t.getString("description_weight"), "desc", State.date(State.now()), "grow_start", h.getString("grow_start"),
                "grow_end", State.date(State.now()), "grow_day", t.getString("description_day") + "天", "order_id", id,
                "button_name", "已发货"));
        h.put("tree_id", 0);
        h.put("record_id", 0);
        h.put("grown", 0);
        h.put("harvested", true);
        record(q, q.memberId(), "收获了" + t.getString("title") + "果实");
        return State.of("order_id", id);
    }

    /** An orchard: the tree growing (one's own only) and the fruit harvested. */
    static Object garden(Req q, JSONObject h, boolean own) {
        JSONArray trees = new JSONArray();
        JSONArray fruits = new JSONArray();
        if (h != null) {
            fruits.addAll(h.getJSONArray("fruits"));
            JSONObject t = tree(q, h);
            if (t != null) trees.add(State.of("id", h.getLongValue("record_id"), "thumb", t.getString("thumb"), "title", t.getString("title"),
                    "weight", t.getString("description_weight"), "desc", progressWords(Math.max(0, t.getIntValue("need") - h.getIntValue("grown")))));
        }
        return State.of("tree_list", own ? trees : new JSONArray(), "record_info", fruits);
    }

    static JSONObject record(Req q, long memberId, String content) {
        JSONObject r = State.of("id", q.st.nextId("garden_dynamic"), "member_id", memberId,
                "uid", String.valueOf(memberId), "content", content, "ts", State.now());
        q.st.arr("garden_records").add(r);
        return r;
    }

    /** The member's record by day, newest first (one page: page_id 0). */
    static Object dynamic(Req q) {
        JSONObject me = q.me();
        List<JSONObject> mine = q.st.where("garden_records", r -> r.getLongValue("member_id") == q.memberId());
        JSONArray days = new JSONArray();
        JSONObject day = null;
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject r = mine.get(i);
            String date = State.date(r.getLongValue("ts"));
            if (day == null || !date.equals(day.getString("date"))) {
                day = State.of("date", date, "records", new JSONArray());
                days.add(day);
            }
            day.getJSONArray("records").add(State.of("id", r.getLongValue("id"), "uid", r.getString("uid"),
                    "avatar", me.getString("avatar"), "nickname", me.getString("username"), "content", r.getString("content"),
                    "time", State.dateTime(r.getLongValue("ts")).substring(11), "is_self", 1, "is_stealed", 0, "check", 0, "desc", ""));
        }
        return State.of("page_id", 0, "list", days);
    }

    /**
     * The members by the water they gave (the "water" of their records): type 1 the last 7 days,
     * 2 the last 30, 3 all; "mine" is the member's own entry, is_get_rank 0 while he gave none.
     */
    static Object ranks(Req q) {
        int type = q.num("type", 1);
        long since = type == 3 ? 0 : State.now() - (type == 1 ? 7 : 30) * 86400L;
        java.util.Map<Long, Integer> water = new java.util.HashMap<>();
        for (JSONObject r : q.st.where("garden_records", r -> r.getIntValue("water") > 0 && r.getLongValue("ts") >= since)) {
            water.merge(r.getLongValue("member_id"), r.getIntValue("water"), Integer::sum);
        }
        List<Long> order = new java.util.ArrayList<>(water.keySet());
        order.sort((a, b) -> water.get(b) - water.get(a));
        JSONArray list = new JSONArray();
        for (long id : order) list.add(rankRow(q, id, water.get(id), list.size() + 1));
        int sort = order.indexOf(q.memberId()) + 1;
        JSONObject mine = rankRow(q, q.memberId(), water.getOrDefault(q.memberId(), 0), sort);
        mine.put("is_get_rank", sort > 0 ? 1 : 0);
        return State.of("list", list, "mine", mine);
    }

    static JSONObject rankRow(Req q, long memberId, int water, int sort) {
        JSONObject m = q.st.memberById(memberId);
        JSONObject h = homeOf(q, memberId);
        return State.of("uid", String.valueOf(memberId), "username", m.getString("username"), "avatar", m.getString("avatar"),
                "experience", water + "g", "receiving_goods_num", "收获" + (h == null ? 0 : h.getJSONArray("fruits").size()) + "次",
                "sort", sort);
    }

    /** The member first, then his garden friends with the water waiting in their gardens. */
    static Object friends(Req q) {
        JSONArray list = new JSONArray();
        if (q.page() > 1) return State.of("list", list);
        list.add(friendRow(q, q.me(), 1));
        int rank = 2;
        for (JSONObject f : q.st.where("garden_friends", f -> f.getLongValue("member_id") == q.memberId())) {
            JSONObject m = q.st.memberById(f.getLongValue("friend_id"));
            if (m != null) list.add(friendRow(q, m, rank++));
        }
        return State.of("list", list);
    }

    static JSONObject friendRow(Req q, JSONObject m, int rank) {
        JSONObject h = homeOf(q, m.getLongValue("id"));
        return State.of("id", m.getString("id"), "nickname", m.getString("username"), "avatar", m.getString("avatar"),
                "level", h == null ? "0" : String.valueOf(1 + h.getIntValue("grown") / 50), "rank", rank,
                "water_num", h == null ? "" : h.getIntValue("receive") + "g",
                "can_steal", h != null && m.getLongValue("id") != q.memberId() && takeable(q, h) > 0 ? 1 : 0, "is_active", h == null ? 0 : 1);
    }

    /** Members neither a friend of this one nor asked by it yet, page by page. */
    static Object recommended(Req q) {
        List<JSONObject> out = q.st.where("members", m -> m.getLongValue("id") != q.memberId() && !known(q, m.getLongValue("id")))
                .stream().map(m -> State.of("id", m.getLongValue("id"), "username", m.getString("username"), "avatar", m.getString("avatar"),
                        "level", friendRow(q, m, 0).getString("level"))).toList();
        int size = q.pageSize(20);
        return new JSONArray(new java.util.ArrayList<>(out.subList(Math.min(out.size(), (q.page() - 1) * size), Math.min(out.size(), q.page() * size))));
    }

    static boolean known(Req q, long id) {
        return q.st.first("garden_friends", f -> f.getLongValue("member_id") == q.memberId() && f.getLongValue("friend_id") == id) != null
                || q.st.first("garden_friend_requests", f -> f.getLongValue("member_id") == q.memberId() && f.getLongValue("friend_id") == id) != null;
    }

    /** Asks a member to be a friend; it waits for that member's consent. */
    static Object apply(Req q) {
        long id = q.needLong("friend_id");
        if (id == q.memberId() || q.st.memberById(id) == null) throw ApiError.bad("用户不存在");
        if (known(q, id)) throw ApiError.bad("已经申请过了");
        q.st.arr("garden_friend_requests").add(State.of("member_id", q.memberId(), "friend_id", id, "ts", State.now()));
        return Reply.of("申请已发送，等待对方验证", new JSONObject());
    }

    /** What members said of the fruit they harvested: the reviews ("reviews") of garden orders, newest first, page by page. */
    static Object reviews(Req q) {
        List<JSONObject> all = q.st.where("reviews", r -> true);
        JSONArray rows = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject r = all.get(i);
            JSONObject o = q.st.first("orders", x -> x.getLongValue("id") == r.getLongValue("order_id"));
            JSONArray items = o == null ? null : o.getJSONArray("items");
            if (items == null || items.isEmpty() || !"garden".equals(items.getJSONObject(0).getString("platform_type"))) continue;
            JSONObject m = q.st.memberById(r.getLongValue("member_id"));
            JSONArray img = new JSONArray();
            for (Object p : r.getJSONArray("img") == null ? new JSONArray() : r.getJSONArray("img")) {
                img.add(p instanceof JSONObject ? p : State.of("src", p, "type", "image"));
            }
            rows.add(State.of("avatar", m.getString("avatar"), "buyer_nickname", m.getString("username"), "content", r.getString("content"),
                    "updated_at", State.dateTime(r.getLongValue("ts")), "rate", r.getIntValue("rate_1"),
                    "sku_properties_name", items.getJSONObject(0).getString("properties_name"), "img", img));
        }
        int size = q.pageSize(10);
        return State.of("list", new JSONArray(new java.util.ArrayList<>(rows.subList(Math.min(rows.size(), (q.page() - 1) * size),
                Math.min(rows.size(), q.page() * size)))));
    }

    /** The messages left in host_uid's garden, newest first, each with its owner's answer. */
    static Object board(Req q) {
        long host = host(q, "host_uid");
        List<JSONObject> all = q.st.where("garden_messages", m -> m.getLongValue("host_id") == host && m.getLongValue("reply_id") == 0);
        JSONArray list = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject m = all.get(i);
            JSONArray replies = new JSONArray();
            for (JSONObject r : q.st.where("garden_messages", r -> r.getLongValue("reply_id") == m.getLongValue("id"))) {
                replies.add(State.of("nickname", q.st.memberById(r.getLongValue("member_id")).getString("username"), "content", r.getString("content")));
            }
            JSONObject who = q.st.memberById(m.getLongValue("member_id"));
            list.add(State.of("id", m.getLongValue("id"), "nickname", who.getString("username"), "avatar", who.getString("avatar"),
                    "content", m.getString("content"), "time", State.dateTime(m.getLongValue("ts")), "to_type", 1,
                    "anchor_reply", replies.isEmpty() ? 0 : 1, "replies", replies));
        }
        return State.of("list", list, "words", JSON.parseArray(JSON.toJSONString(garden(q).get("board_words"))));
    }

    /** A message from memberId to the garden the frame names (to_person_id), or the owner's answer to one of his garden's (reply_id). */
    static String leaveMessage(State st, long memberId, JSONObject f) {
        String text = f.getString("message") == null ? "" : f.getString("message").trim();
        long host = f.getLongValue("to_person_id"), replyId = f.getLongValue("reply_id");
        if (text.isEmpty() || st.first("garden_homes", h -> h.getLongValue("member_id") == host) == null) return "留言失败";
        if (replyId != 0) {
            JSONObject m = st.first("garden_messages", x -> x.getLongValue("id") == replyId);
            if (m == null || m.getLongValue("host_id") != memberId) return "只能回复自己家园的留言";
            if (st.first("garden_messages", x -> x.getLongValue("reply_id") == replyId) != null) return "已经回复过了";
        }
        st.arr("garden_messages").add(State.of("id", st.nextId("garden_message"), "member_id", memberId, "host_id", host,
                "content", text, "reply_id", replyId, "ts", State.now()));
        return replyId != 0 ? "回复成功" : "留言成功";
    }
}
