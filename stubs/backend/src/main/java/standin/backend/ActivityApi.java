// The stand-in for the app's backend: activities — recall and gold-coin activities, daily sign-in and year card, bean store, group buys, store group deals, repurchase.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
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
        r.get("v1/recall/get-my-prize", MEMBER, ActivityApi::recallPrizes);
        r.post("v1/recall/redeem-physical-prizes", MEMBER, ActivityApi::recallPrizeAddress);
        r.get("v1/recall/get-my-score", MEMBER, ActivityApi::recallScore);
        r.get("v1/coins/info", MEMBER, ActivityApi::coinInfo);
        r.get("v1/coins/record-list", MEMBER, ActivityApi::coinRecords);
        r.get("v1/lucky-activity/prize-list", MEMBER, ActivityApi::prizeList);
        r.post("v1/lucky-activity/add-address", MEMBER, ActivityApi::prizeAddress);
        r.get("v1/lucky-draw/free-home", GUEST_OK, ActivityApi::freeDraws);
        r.get("v1/lucky-draw/free-detail", GUEST_OK, ActivityApi::freeDetail);
        r.get("v1/sign-in-activity/index", MEMBER, ActivityApi::signIndex);
        r.get("v1/sign-in-activity/to-sign", MEMBER, ActivityApi::toSign);
        r.post("v1/sign-in-activity/add-address", MEMBER, ActivityApi::signAddress);
        r.get("v1/jizi/info", MEMBER, ActivityApi::jiziInfo);
        r.post("v1/jizi/synth-card", MEMBER, ActivityApi::synthCard);
        r.post("v1/jizi/convert", MEMBER, ActivityApi::convertCard);
        r.get("v1/group-buy-new/banner", GUEST_OK, q -> deals(q, "").subList(0, Math.min(3, deals(q, "").size())));
        r.get("v1/group-buy-new/list", GUEST_OK, q -> State.of("data", page(q, deals(q, q.str("display_time")))));
        r.get("v1/group-buy-new/detail", GUEST_OK, ActivityApi::dealDetail);
        r.get("v1/group-buy-new/group-doing-info", GUEST_OK, q -> State.of("data", page(q, openTeams(q, q.needLong("group_id")))));
        r.get("v1/group-buy-record/my-group-buy", MEMBER, ActivityApi::myGroupBuys);
        r.get("v1/group-buy-record/group-good-detail", MEMBER, ActivityApi::groupDetail);
        r.get("v1/group-buy-record/team-members", MEMBER, ActivityApi::teamMembers);
        r.get("v1/pin-activity/my-puzzle-list", MEMBER, ActivityApi::myPuzzles);
        r.get("v1/pin-activity/my-start-group", MEMBER, ActivityApi::storeGroups);
        r.get("v1/repurchase/apply/get-config", MEMBER, q -> State.copy(q.st.obj("repurchase").getJSONObject("config_page")));
        r.get("v1/repurchase/apply/goods", MEMBER, ActivityApi::repurchaseGoods);
        r.get("v1/repurchase/apply/get-reason", MEMBER, q -> q.st.obj("repurchase").getJSONArray("reasons"));
        r.post("v1/repurchase/apply/apply", MEMBER, ActivityApi::repurchaseApply);
        r.get("v1/micro-bean-store/calendar", MEMBER, ActivityApi::beanCalendar);
        r.get("v1/micro-bean-store/goods-list", MEMBER, q -> State.of("items", page(q, beanGoods(q.st))));
        r.post("v1/clock-in/set-remind-switch", MEMBER, q -> {
            q.me().getJSONObject("clock_in").put("remind_switch", q.num("switch", 0));
            return Reply.of("设置成功", new JSONObject());
        });
        r.get("v1/member-extra/trends-microbean", MEMBER, q -> State.of("microbean", q.me().getIntValue("microbean")));
        r.post("v1/micro-bean-store/order-confirm", MEMBER, ActivityApi::beanConfirm);
        r.post("v1/micro-bean-store/order-submit", MEMBER, ActivityApi::beanSubmit);
        r.get("v1/micro-bean-store/order-list", MEMBER, ActivityApi::beanOrders);
        r.get("v1/my-bean/list", MEMBER, ActivityApi::beanRecords);
    }

    /** One page (page, pageSize or page_size) of a list. */
    static JSONArray page(Req q, List<JSONObject> all) {
        int size = q.pageSize(10);
        int from = (q.page() - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    // ------------------------------------------------------------ gold coins

    static int myCoins(State st, long memberId) {
        int coins = 0;
        for (JSONObject r : st.where("coin_records", o -> o.getLongValue("member_id") == memberId)) {
            coins += r.getIntValue("type") == 2 ? -r.getIntValue("amount") : r.getIntValue("amount");
        }
        return coins;
    }

    /** The coin contest: its rule, my coins and the titles they reach (0 reached, 2 not yet). */
    static Object coinInfo(Req q) {
        String id = q.str("coin_id");
        JSONObject a = q.st.first("coin_activities", o -> id.isEmpty() || id.equals(o.getString("id")));
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "活动不存在");
        int mine = myCoins(q.st, q.memberId());
        JSONArray prizes = new JSONArray();
        int max = 0;
        for (Object o : a.getJSONArray("prizes")) {
            JSONObject p = State.pick((JSONObject) o, "id", "title", "cover", "coins", "type");
            max = Math.max(max, p.getIntValue("coins"));
            p.put("get_status", mine >= p.getIntValue("coins") ? 0 : 2);
            prizes.add(p);
        }
        return State.of("activity", State.pick(a, "title", "banner", "bg_color", "tips", "rule_content"),
                "prizes", prizes, "my_coins", mine, "max_coins", max);
    }

    static Object coinRecords(Req q) {
        List<JSONObject> all = new java.util.ArrayList<>();
        for (JSONObject r : q.st.where("coin_records", o -> o.getLongValue("member_id") == q.memberId())) {
            JSONObject o = State.pick(r, "order_sn", "title", "amount", "type");
            o.put("created_at", State.dateTime(r.getLongValue("ts")));
            all.add(o);
        }
        return page(q, all);
    }

    // ------------------------------------------------------------ lucky draw prizes

    static JSONObject prizeView(JSONObject p) {
        JSONObject o = State.pick(p, "id", "activity_id", "title", "tips", "award_name", "cover", "award_num", "draw_from",
                "status", "status_name", "order_id", "order_sn", "luck_draw_from", "source", "parent_id", "is_can_give");
        o.put("created_at", State.dateTime(p.getLongValue("ts")));
        return o;
    }

    /** The member's prizes, newest first, 20 a page after the cursor "id" (0: the first page); the next cursor is the last id. */
    static Object prizeList(Req q) {
        String act = q.str("activity_id");
        long after = q.num("id", 0);
        List<JSONObject> mine = q.st.where("lucky_prizes", p -> p.getLongValue("member_id") == q.memberId()
                && (act.isEmpty() || act.equals(p.getString("activity_id"))) && (after == 0 || p.getLongValue("id") < after));
        mine.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        JSONArray list = new JSONArray();
        for (JSONObject p : mine.subList(0, Math.min(mine.size(), q.num("page_size", 20)))) list.add(prizeView(p));
        long next = list.isEmpty() ? after : list.getJSONObject(list.size() - 1).getLongValue("id");
        return State.of("data", list, "id", next, "notice_content", q.st.obj("lucky_activity").getString("notice_content"));
    }

    /** An address for a prize that waits for one: the prize then waits to be sent (status 2). */
    static Object prizeAddress(Req q) {
        long id = q.needLong("draw_record_id");
        JSONObject p = q.st.first("lucky_prizes", o -> o.getLongValue("id") == id && o.getLongValue("member_id") == q.memberId());
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "奖品不存在");
        if (p.getIntValue("status") != 0) throw ApiError.bad("该奖品已填写地址");
        p.put("adr_id", q.needLong("adr_id"));
        p.put("status", 2);
        p.put("status_name", "待发货");
        JSONArray list = new JSONArray();
        list.add(prizeView(p));
        return State.of("data", list);
    }

    // ------------------------------------------------------------ free-order draws

    /** A free-order draw of "free_draws" {free_id, goods_id, open_time, free_rule, member_ids[]} with its goods' title, picture and price. */
    static JSONObject freeView(State st, JSONObject d) {
        JSONObject g = st.goods(d.getLongValue("goods_id"));
        return State.of("free_id", d.getLongValue("free_id"), "goods_id", d.getLongValue("goods_id"), "title", g.getString("title"),
                "thumb", g.getString("thumb"), "long_thumb", g.getString("long_thumb"), "market_price", g.getDoubleValue("market_price"),
                "open_time", d.getString("open_time"), "user_num", d.getJSONArray("member_ids").size());
    }

    static Object freeDraws(Req q) {
        JSONArray list = new JSONArray();
        for (JSONObject d : q.st.where("free_draws", x -> true)) list.add(freeView(q.st, d));
        return list;
    }

    /** One draw with the avatars of its first person_limit members. */
    static Object freeDetail(Req q) {
        long id = q.needLong("free_id");
        JSONObject d = q.st.first("free_draws", x -> x.getLongValue("free_id") == id);
        if (d == null) throw new ApiError(ApiError.NOT_FOUND, "活动不存在或已结束");
        JSONObject out = freeView(q.st, d);
        JSONArray users = new JSONArray();
        for (Object m : d.getJSONArray("member_ids")) {
            JSONObject member = q.st.first("members", x -> x.getLongValue("id") == ((Number) m).longValue());
            if (users.size() < q.num("person_limit", 12) && member != null) users.add(State.of("avatar", member.getString("avatar")));
        }
        out.put("user_items", users);
        out.put("free_rule", d.getString("free_rule"));
        return out;
    }

    // ------------------------------------------------------------ daily sign-in

    static JSONObject signActivity(Req q) {
        JSONObject a = q.st.obj("sign_activity");
        if (a.isEmpty()) throw new ApiError(ApiError.NOT_FOUND, "暂无签到活动");
        return a;
    }

    /** The activity's first day ("start_days_ago" days before the stand-in started). */
    static java.time.LocalDate start(JSONObject a) {
        if (!a.containsKey("start_date")) a.put("start_date", State.today().minusDays(a.getIntValue("start_days_ago")).toString());
        return java.time.LocalDate.parse(a.getString("start_date"));
    }

    static List<JSONObject> signs(Req q) {
        return q.st.where("sign_records", o -> o.getLongValue("member_id") == q.memberId());
    }

    /** Days are signed one after another: today's is the one signed today, else the first unsigned. */
    static int today(List<JSONObject> mine) {
        long from = State.dayStart(State.today());
        return mine.stream().filter(r -> r.getLongValue("ts") >= from).mapToInt(r -> r.getIntValue("day")).findFirst()
                .orElse(mine.size() + 1);
    }

    /** The 30 days with their prizes, which are signed, and whether today is. */
    static Object signIndex(Req q) {
        JSONObject a = signActivity(q);
        List<JSONObject> mine = signs(q);
        int today = today(mine);
        JSONArray list = new JSONArray();
        JSONArray prizes = a.getJSONArray("prizes");
        for (int day = 1; day <= a.getIntValue("days"); day++) {
            int d = day;
            JSONObject p = prizes.getJSONObject((day - 1) % prizes.size());
            JSONObject o = State.pick(p, "type", "type_name", "icon");
            o.put("id", day);
            o.put("day_desc", day == today ? "今天" : "第" + day + "天");
            o.put("is_sign", mine.stream().anyMatch(r -> r.getIntValue("day") == d) ? 1 : 0);
            list.add(o);
        }
        JSONObject info = State.pick(a, "id", "rules", "share_title", "share_desc", "share_img", "jz_activity_id");
        java.time.LocalDate start = start(a);
        info.put("start_at", start.toString());
        info.put("end_at", start.plusDays(a.getIntValue("days") - 1).toString());
        info.put("today_day", today);
        info.put("today_sign", mine.stream().anyMatch(r -> r.getIntValue("day") == today) ? 1 : 0);
        info.put("count", mine.size());
        return State.of("activity_info", info, "list", list);
    }

    /** Signs today, once: the day's prize (beans, word cards, goods to send to an address) is recorded. */
    static Object toSign(Req q) {
        JSONObject a = signActivity(q);
        List<JSONObject> mine = signs(q);
        int today = today(mine);
        if (today <= mine.size()) throw ApiError.bad("今天已经签到过了，明天再来");
        if (q.num("id", today) != today || today > a.getIntValue("days")) throw ApiError.bad("只能签到今天");
        JSONArray prizes = a.getJSONArray("prizes");
        JSONObject p = prizes.getJSONObject((today - 1) % prizes.size());
        long id = q.st.nextId("sign_record");
        q.st.arr("sign_records").add(State.of("id", id, "member_id", q.memberId(), "day", today, "type", p.getIntValue("type"),
                "nums", p.getIntValue("nums"), "ts", State.now()));
        JSONObject out = State.pick(p, "type", "type_name", "icon", "nums", "title");
        out.put("record_id", id);
        JSONArray cards = new JSONArray();
        if (p.getIntValue("type") == 5) {
            String key = p.getString("special_key");
            cards.add(State.of("special_key", key));
            JSONObject card = q.st.first("jizi_cards", c -> c.getLongValue("member_id") == q.memberId() && key.equals(c.getString("special_key")));
            if (card == null) q.st.arr("jizi_cards").add(State.of("member_id", q.memberId(), "special_key", key, "num", 1));
            else card.put("num", card.getIntValue("num") + 1);
        } else if (p.getIntValue("type") == 1) {
            JSONObject m = q.me();
            m.put("microbean", m.getIntValue("microbean") + p.getIntValue("nums"));
        }
        out.put("card_list", cards);
        return out;
    }

    static Object signAddress(Req q) {
        long rid = q.needLong("sign_record_id");
        JSONObject r = q.st.first("sign_records", o -> o.getLongValue("id") == rid && o.getLongValue("member_id") == q.memberId());
        if (r == null) throw new ApiError(ApiError.NOT_FOUND, "奖品不存在");
        if (r.containsKey("adr_id")) throw ApiError.bad("该奖品已填写地址");
        r.put("adr_id", q.needLong("adr_id"));
        return Reply.of("提交成功", new JSONObject());
    }

    // ------------------------------------------------------------ year card

    /** The word cards held (by kind), the year card's state and its record. */
    static Object jiziInfo(Req q) {
        JSONObject a = q.st.obj("jizi");
        JSONArray list = new JSONArray();
        for (Object o : a.getJSONArray("cards")) {
            JSONObject k = (JSONObject) o;
            JSONObject held = q.st.first("jizi_cards", c -> c.getLongValue("member_id") == q.memberId()
                    && k.getString("special_key").equals(c.getString("special_key")));
            JSONObject card = State.pick(k, "id", "name", "special_key", "description", "goods_name", "goods_thumb", "goods_num");
            card.put("num", held == null ? 0 : held.getIntValue("num"));
            card.put("status", "s0".equals(k.getString("special_key")) ? yearStatus(q, held) : 0);
            card.put("order_id", held == null ? 0 : held.getIntValue("order_id"));
            list.add(card);
        }
        JSONObject out = State.pick(a, "id", "share_title", "share_description", "share_img", "mp_share_img", "rule_content", "status");
        out.put("card_list", list);
        out.put("status_title", "集齐五字合成年卡");
        JSONArray records = new JSONArray();
        for (JSONObject r : q.st.where("jizi_records", o -> o.getLongValue("member_id") == q.memberId())) {
            JSONObject rec = State.pick(r, "title", "num", "card_name", "remark", "is_plus");
            rec.put("created_at", State.dateTime(r.getLongValue("ts")));
            records.add(rec);
        }
        out.put("records", records);
        return out;
    }

    /** The year card's state: 1 the words are all held, 2 combined and waiting for an address, 3 redeemed, else 0. */
    static int yearStatus(Req q, JSONObject year) {
        if (year != null && year.getIntValue("num") > 0) return 2;
        if (year != null && year.getLongValue("order_id") > 0) return 3;
        for (Object o : q.st.obj("jizi").getJSONArray("words")) {
            JSONObject c = q.st.first("jizi_cards", x -> x.getLongValue("member_id") == q.memberId() && o.equals(x.getString("special_key")));
            if (c == null || c.getIntValue("num") < 1) return 0;
        }
        return 1;
    }

    /** One of each word card becomes a year card ("s0"); without a full set the synthesis is refused. */
    static Object synthCard(Req q) {
        JSONObject a = q.st.obj("jizi");
        List<JSONObject> words = new java.util.ArrayList<>();
        for (Object o : a.getJSONArray("words")) {
            String key = (String) o;
            JSONObject c = q.st.first("jizi_cards", x -> x.getLongValue("member_id") == q.memberId() && key.equals(x.getString("special_key")));
            if (c == null || c.getIntValue("num") < 1) throw ApiError.bad("字卡还没集齐");
            words.add(c);
        }
        for (JSONObject c : words) c.put("num", c.getIntValue("num") - 1);
        JSONObject year = q.st.first("jizi_cards", x -> x.getLongValue("member_id") == q.memberId() && "s0".equals(x.getString("special_key")));
        if (year == null) q.st.arr("jizi_cards").add(State.of("member_id", q.memberId(), "special_key", "s0", "num", 1));
        else year.put("num", year.getIntValue("num") + 1);
        q.st.arr("jizi_records").add(State.of("member_id", q.memberId(), "title", "合成年卡", "num", 1, "card_name", "年卡",
                "remark", "集齐五字", "is_plus", 1, "ts", State.now()));
        return new JSONObject();
    }

    /** A year card redeemed for its goods, sent to an address. */
    static Object convertCard(Req q) {
        JSONObject year = q.st.first("jizi_cards", x -> x.getLongValue("member_id") == q.memberId() && "s0".equals(x.getString("special_key")));
        if (year == null || year.getIntValue("num") < 1) throw ApiError.bad("还没有可兑换的年卡");
        long adr = q.needLong("adr_id");
        year.put("num", year.getIntValue("num") - 1);
        long order = q.st.nextId("jizi_order");
        year.put("order_id", order);
        q.st.arr("jizi_records").add(State.of("member_id", q.memberId(), "title", "年卡兑换", "num", 1, "card_name", "年卡",
                "remark", "寄往地址" + adr, "is_plus", 0, "ts", State.now()));
        return State.of("order_id", order);
    }

    // ------------------------------------------------------------ group buys

    /** Deals of today ("today"), of tomorrow ("tomorrow") or all (""), as the list cards show them. */
    static List<JSONObject> deals(Req q, String when) {
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject d : q.st.where("group_deals", o -> when.isEmpty() || when.equals(o.getString("display_time")))) {
            JSONObject g = q.st.goods(d.getLongValue("good_id"));
            JSONObject o = State.pick(d, "id", "good_id", "title", "member_group_price", "store_group_price",
                    "partner_group_price", "stock", "goods_sale_num", "display_time");
            o.put("thumb", g == null ? "" : g.getString("thumb"));
            o.put("market_price", g == null ? 0 : g.getDoubleValue("market_price"));
            o.put("bought_rate", d.getIntValue("stock") == 0 ? 0
                    : Math.round(1000.0 * d.getIntValue("goods_sale_num") / (d.getIntValue("goods_sale_num") + d.getIntValue("stock"))) / 10.0);
            o.put("start_time", State.dateTime(d.getLongValue("ts")));
            out.add(o);
        }
        return out;
    }

    static JSONObject team(Req q, String sn) {
        JSONObject t = q.st.first("group_teams", o -> sn.equals(o.getString("group_sn")));
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "拼团不存在");
        return t;
    }

    /** 1 in progress, 2 failed (time ran out short of people), 3 complete. */
    static int teamStatus(JSONObject t) {
        int need = t.getIntValue("need_num") - t.getJSONArray("members").size();
        if (need <= 0) return 3;
        return t.getLongValue("end_ts") > State.now() ? 1 : 2;
    }

    static boolean inTeam(JSONObject t, long memberId) {
        return t.getJSONArray("members").stream().anyMatch(m -> ((Number) m).longValue() == memberId);
    }

    /** The group-buy deal with this id; an unknown one is refused. */
    static JSONObject deal(Req q, long id) {
        JSONObject d = q.st.first("group_deals", o -> o.getLongValue("id") == id);
        if (d == null) throw new ApiError(ApiError.NOT_FOUND, "拼团活动不存在");
        return d;
    }

    /** A deal's goods as v1/goods/detail answers it, its group prices, and its teams still open (the first shown on the detail). */
    static Object dealDetail(Req q) {
        long id = q.needLong("group_id");
        JSONObject d = deal(q, id);
        q.params.put("id", d.getLongValue("good_id"));
        JSONObject out = (JSONObject) HomeApi.detail(q);
        out.put("good_detail", out.remove("data"));
        JSONObject basic = State.pick(d, "good_id", "member_group_price", "store_group_price", "partner_group_price");
        basic.put("goods_sale_type", "tomorrow".equals(d.getString("display_time")) ? 3 : 2);  // 3: not open yet
        basic.put("goods_pre_sale_time", State.dateTime(d.getLongValue("ts")));
        basic.put("display_decrease_price", Math.round(100 * (d.getDoubleValue("member_group_price") - d.getDoubleValue("store_group_price"))) / 100.0);
        out.put("group_basic", basic);
        out.put("is_active_finish", 0);
        out.put("single_min", 1);
        List<JSONObject> open = openTeams(q, id);
        out.put("group_doing_num", open.size());
        out.put("group_doing_list", new JSONArray(new java.util.ArrayList<>(open.subList(0, Math.min(1, open.size())))));
        return out;
    }

    /** A deal's teams still open, oldest first, by their leader, the people still needed and the time left. */
    static List<JSONObject> openTeams(Req q, long dealId) {
        List<JSONObject> teams = q.st.where("group_teams", o -> o.getLongValue("group_id") == dealId && teamStatus(o) == 1);
        teams.sort(java.util.Comparator.comparingLong(t -> t.getLongValue("ts")));
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject t : teams) {
            JSONObject lead = q.st.memberById(t.getJSONArray("members").getLongValue(0));
            out.add(State.of("group_id", dealId, "group_sn", t.getString("group_sn"), "order_id", String.valueOf(t.getLongValue("order_id")),
                    "nickname", lead.getString("username"), "avatar", lead.getString("avatar"),
                    "differ_num", t.getIntValue("need_num") - t.getJSONArray("members").size(),
                    "differ_time", t.getLongValue("end_ts") - State.now(), "group_is_join", inTeam(t, q.memberId()) ? 1 : 0));
        }
        return out;
    }

    /**
     * A group-buy order's SKU at the prices of its deal (group_id): the member group price as its retail price and, as
     * its store price, what the member's type pays as the group-buy detail shows it (a type 3 member the store group
     * price, a type 5 the partner group price, any other the member group price). Any other order's SKU as it is.
     */
    static JSONObject groupPriced(Req q, JSONObject sku) {
        String type = q.str("group_type");
        if (!type.equals("open") && !type.equals("join")) return sku;
        long dealId = q.num("group_id", 0);
        JSONObject d = deal(q, dealId);
        int memberType = q.me().getIntValue("type");
        JSONObject priced = State.copy(sku);
        priced.put("shop_price", d.getDoubleValue("member_group_price"));
        priced.put("store_price", d.getDoubleValue(memberType == 3 ? "store_group_price" : memberType == 5 ? "partner_group_price" : "member_group_price"));
        return priced;
    }

    /**
     * A group-buy order: "open" starts a team on the deal (group_id) led by the member for a day; "join" puts the
     * member into the leader's team (group_leader_record_id) on the deal while it is open. Any other order has no team ("").
     */
    static String groupOrder(Req q, long orderId) {
        String type = q.str("group_type");
        if (!type.equals("open") && !type.equals("join")) return "";
        long dealId = q.num("group_id", 0);
        if (type.equals("open")) {
            JSONObject d = deal(q, dealId);
            String sn = "GT" + dealId + "-" + orderId;
            q.st.arr("group_teams").add(State.of("group_sn", sn, "group_id", dealId, "leader_record_id", q.st.nextId("group_record"),
                    "order_id", orderId, "need_num", d.getIntValue("need_num"), "members", new JSONArray(List.of(q.memberId())),
                    "ts", State.now(), "end_ts", State.now() + 86400));
            return sn;
        }
        long leader = q.num("group_leader_record_id", 0);
        JSONObject t = q.st.first("group_teams", o -> o.getLongValue("group_id") == dealId && o.getLongValue("leader_record_id") == leader);
        if (t == null) throw new ApiError(ApiError.NOT_FOUND, "拼团不存在");
        if (inTeam(t, q.memberId())) throw ApiError.bad("您已参加该团");
        if (teamStatus(t) != 1) throw ApiError.bad("该团已结束");
        t.getJSONArray("members").add(q.memberId());
        return t.getString("group_sn");
    }

    static JSONArray teamAvatars(Req q, JSONObject t) {
        JSONArray out = new JSONArray();
        JSONArray members = t.getJSONArray("members");
        for (int i = 0; i < members.size(); i++) {
            JSONObject m = q.st.memberById(members.getLongValue(i));
            out.add(State.of("avatar", m == null ? "" : m.getString("avatar"), "nickname", m == null ? "" : m.getString("username"),
                    "is_lead", i == 0 ? 1 : 0));
        }
        return out;
    }

    static Object groupDetail(Req q) {
        JSONObject t = team(q, q.need("group_sn"));
        JSONObject d = q.st.first("group_deals", o -> o.getLongValue("id") == t.getLongValue("group_id"));
        JSONObject g = q.st.goods(d.getLongValue("good_id"));
        JSONObject good = State.pick(d, "member_group_price", "store_group_price", "partner_group_price");
        good.put("goods_id", String.valueOf(d.getLongValue("good_id")));
        good.put("sku_id", g.getJSONArray("skus").getJSONObject(0).getLongValue("id"));
        good.put("good_name", d.getString("title"));
        good.put("good_thumb", g.getString("thumb"));
        good.put("subtitle", g.getString("subtitle"));
        good.put("market_price", g.getDoubleValue("market_price"));
        good.put("detail_label", new JSONArray());
        int status = teamStatus(t);
        return State.of("data", teamAvatars(q, t), "good_detail", good, "status", status,
                "is_join", inTeam(t, q.memberId()) ? 1 : 0,
                "differ_num", Math.max(0, t.getIntValue("need_num") - t.getJSONArray("members").size()),
                "differ_time", Math.max(0, t.getLongValue("end_ts") - State.now()),
                "display_price", d.getDoubleValue("member_group_price"), "group_id", t.getLongValue("group_id"),
                "leader_record_id", t.getLongValue("leader_record_id"));
    }

    static Object teamMembers(Req q) {
        JSONObject t = team(q, q.need("group_sn"));
        int size = t.getJSONArray("members").size();
        return State.of("data", teamAvatars(q, t), "success_num", size,
                "differ_num", Math.max(0, t.getIntValue("need_num") - size));
    }

    /** The member's group buys (the teams they are in), newest first. */
    static Object myGroupBuys(Req q) {
        List<JSONObject> mine = new java.util.ArrayList<>();
        for (JSONObject t : q.st.where("group_teams", o -> inTeam(o, q.memberId()))) {
            JSONObject d = q.st.first("group_deals", o -> o.getLongValue("id") == t.getLongValue("group_id"));
            JSONObject g = q.st.goods(d.getLongValue("good_id"));
            int status = teamStatus(t);
            JSONObject o = State.pick(d, "member_group_price", "store_group_price", "partner_group_price");
            o.put("id", t.getString("group_sn"));
            o.put("group_sn", t.getString("group_sn"));
            o.put("group_id", String.valueOf(d.getLongValue("id")));
            o.put("order_id", String.valueOf(t.getLongValue("order_id")));
            o.put("good_thumb", g.getString("thumb"));
            o.put("good_name", d.getString("title"));
            o.put("market_price", g.getDoubleValue("market_price"));
            o.put("created_at", State.dateTime(t.getLongValue("ts")));
            o.put("differ_time", Math.max(0, t.getLongValue("end_ts") - State.now()));
            o.put("status", status);
            o.put("differ_num", Math.max(0, t.getIntValue("need_num") - t.getJSONArray("members").size()));
            o.put("is_active_finish", 0);
            mine.add(o);
        }
        mine.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
        return State.of("data", page(q, mine));
    }

    // ------------------------------------------------------------ store group deals

    /** The member's cash-back group deals by status (1 cash back to come, 2 paid back, 3 void) and the totals. */
    static Object myPuzzles(Req q) {
        int status = q.num("status", 1);
        List<JSONObject> mine = q.st.where("pin_orders", o -> o.getLongValue("member_id") == q.memberId());
        double wait = 0;
        double done = 0;
        List<JSONObject> shown = new java.util.ArrayList<>();
        for (JSONObject o : mine) {
            if (o.getIntValue("status") == 1) wait += o.getDoubleValue("real_money");
            if (o.getIntValue("status") == 2) done += o.getDoubleValue("real_money");
            if (o.getIntValue("status") != status) continue;
            JSONObject g = q.st.goods(o.getLongValue("goods_id"));
            JSONObject out = State.pick(o, "order_sn", "real_money", "avatar");
            out.put("order_id", String.valueOf(o.getLongValue("order_id")));
            out.put("thumb", g == null ? "" : g.getString("thumb"));
            out.put("title", g == null ? "" : g.getString("title"));
            out.put("created_at", State.dateTime(o.getLongValue("ts")));
            out.put("status_desc", new String[]{"", "待返现", "已返现", "已失效"}[status]);
            out.put("prefix_status_desc", status == 3 ? "失效原因" : "返现金额");
            shown.add(out);
        }
        return State.of("wait_back_money", wait, "success_back_money", done, "data", page(q, shown));
    }

    /** The groups the store's members started: 1 still looking for a partner, 2 complete. */
    static Object storeGroups(Req q) {
        int type = q.num("type", 1);
        String title = q.str("goods_title");
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject p : q.st.where("pin_groups", o -> o.getLongValue("store_member_id") == q.memberId())) {
            boolean done = p.getLongValue("follow_member_id") != 0;
            if ((type == 2) != done) continue;
            JSONObject g = q.st.goods(p.getLongValue("goods_id"));
            if (!title.isEmpty() && (g == null || !g.getString("title").contains(title))) continue;
            JSONObject lead = q.st.memberById(p.getLongValue("start_member_id"));
            JSONObject follow = q.st.memberById(p.getLongValue("follow_member_id"));
            JSONObject o = new JSONObject(true);
            o.put("diff_time", Math.max(0, p.getLongValue("end_ts") - State.now()));
            o.put("diff_person", done ? 0 : 1);
            o.put("goods_thumb", g.getString("thumb"));
            o.put("goods_title", g.getString("title"));
            o.put("goods_id", g.getLongValue("id"));
            o.put("user_info", State.of("order_sn", p.getString("order_sn"), "avatar", lead.getString("avatar"), "nickname", lead.getString("username")));
            o.put("follow_user_info", follow == null ? State.of("avatar", "", "order_sn", "", "nickname", "", "uid", 0)
                    : State.of("avatar", follow.getString("avatar"), "order_sn", p.getString("follow_order_sn"),
                    "nickname", follow.getString("username"), "uid", follow.getLongValue("id")));
            o.put("remark", "");
            o.put("pin_success_at", done ? State.dateTime(p.getLongValue("ts")) : "");
            o.put("status", done ? 2 : 1);
            o.put("status_name", done ? "拼团成功" : "拼团中");
            o.put("pin_param", p.getString("pin_param"));
            out.add(o);
        }
        return State.of("lists", page(q, out));
    }

    // ------------------------------------------------------------ repurchase

    /** Goods members may ask to have sold again, with the reasons and applications so far. */
    static Object repurchaseGoods(Req q) {
        String k = q.str("keywords");
        List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : q.st.obj("repurchase").getJSONArray("goods_ids")) {
            JSONObject g = q.st.goods(((Number) o).longValue());
            if (g == null || (!k.isEmpty() && !g.getString("title").contains(k))) continue;
            long gid = g.getLongValue("id");
            int applied = q.st.where("repurchase_applies", a -> a.getLongValue("goods_id") == gid).size();
            JSONObject item = State.pick(g, "title", "subtitle", "thumb", "shop_price", "store_price", "market_price");
            item.put("id", String.valueOf(gid));
            item.put("reason_info", new JSONArray());
            item.put("goods_label_info", new JSONArray());
            item.put("order_review_info", JSONArray.parseArray("[\"" + applied + "人申请复团\"]"));
            item.put("tip", State.of("tip_words", "已申请", "tip_num", String.valueOf(applied)));
            out.add(item);
        }
        return State.of("items", page(q, out));
    }

    /** Records an application with its reasons; one per member and goods. */
    static Object repurchaseApply(Req q) {
        long gid = q.needLong("goods_id");
        if (q.st.goods(gid) == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        JSONArray reasons = q.params.getJSONArray("reason_ids");
        if (reasons == null || reasons.isEmpty()) throw ApiError.bad("请选择复团原因");
        if (q.st.first("repurchase_applies", a -> a.getLongValue("goods_id") == gid && a.getLongValue("member_id") == q.memberId()) != null) {
            throw ApiError.bad("您已申请过该商品复团");
        }
        q.st.arr("repurchase_applies").add(State.of("id", q.st.nextId("repurchase_apply"), "member_id", q.memberId(),
                "goods_id", gid, "reason_ids", reasons, "ts", State.now()));
        return Reply.of("申请成功，商品复团后将通知您", new JSONObject());
    }

    // ------------------------------------------------------------ recall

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

    /** A redeemed prize as my rewards list shows it: a goods prize (type 4) waits for an address (0), then is sent (1); others are granted (2). */
    static JSONObject recallPrizeRow(State st, JSONObject r) {
        JSONObject a = st.first("recall_activities", o -> o.getLongValue("id") == r.getLongValue("activity_id"));
        JSONObject prize = State.where(a.getJSONArray("prizes"), p -> p.getLongValue("id") == r.getLongValue("prize_id")).get(0);
        int status = r.getIntValue("type") == 4 ? r.getIntValue("status") : 2;
        return State.of("id", r.getLongValue("id"), "created_at", State.dateTime(r.getLongValue("ts")),
                "prize_title", prize.getString("award_name"), "prize_img", prize.getString("cover"), "prize_num", 1,
                "status", status, "status_name", status == 0 ? "待填写地址" : status == 1 ? "待发货" : "已发放",
                "text_color", "", "font_color_status", 0, "order_id", 0, "remark", "");
    }

    /** My redeemed prizes of an activity, newest first. */
    static Object recallPrizes(Req q) {
        long aid = recall(q, "activity_id").getLongValue("id");
        List<JSONObject> mine = q.st.where("recall_redeems", o -> o.getLongValue("member_id") == q.memberId()
                && o.getLongValue("activity_id") == aid);
        mine.sort((x, y) -> Long.compare(y.getLongValue("id"), x.getLongValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject r : page(q, mine).toJavaList(JSONObject.class)) out.add(recallPrizeRow(q.st, r));
        return out;
    }

    /** Sends a goods prize to one of my addresses, once. */
    static Object recallPrizeAddress(Req q) {
        long id = q.needLong("record_id");
        JSONObject r = q.st.first("recall_redeems", o -> o.getLongValue("id") == id && o.getLongValue("member_id") == q.memberId());
        if (r == null || r.getIntValue("type") != 4) throw new ApiError(ApiError.NOT_FOUND, "奖品不存在");
        if (r.getIntValue("status") != 0) throw ApiError.bad("该奖品已填写地址");
        JSONObject addr = AddressApi.mine(q, q.needLong("addr_id"));
        r.put("adr_id", addr.getLongValue("id"));
        r.put("status", 1);
        return recallPrizeRow(q.st, r);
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

    // ------------------------------------------------------------ bean store

    /** Bean-store goods: goods of goods_type 25, priced in beans (bean_price) and off the ordinary shelves. */
    static List<JSONObject> beanGoods(State st) {
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject g : st.where("goods", g -> g.getIntValue("goods_type") == 25)) {
            int stock = 0;
            for (Object o : g.getJSONArray("skus")) stock += ((JSONObject) o).getIntValue("stock");
            out.add(State.of("id", g.getLongValue("id"), "title", g.getString("title"), "thumb", g.getString("thumb"),
                    "market_price", g.getString("market_price"), "sell_price", g.getIntValue("bean_price") + "消费券",
                    "stock", stock, "shortage", stock > 0 && stock <= 10 ? 1 : 0));
        }
        return out;
    }

    /** The check-in week around today (days signed from the member's clock-in), balance and remind switch. */
    static Object beanCalendar(Req q) {
        JSONObject m = q.me();
        JSONObject c = m.getJSONObject("clock_in");
        int days = MemberApi.clockDays(m);
        java.time.LocalDate today = State.today();
        String lastDate = c.getString("last_date");
        java.time.LocalDate last = lastDate == null || lastDate.isEmpty() ? null : java.time.LocalDate.parse(lastDate);
        JSONArray calendar = new JSONArray();
        for (int i = -3; i <= 3; i++) {
            java.time.LocalDate d = today.plusDays(i);
            boolean signed = last != null && !d.isAfter(last) && d.isAfter(last.minusDays(days));
            calendar.add(State.of("date", d.getMonthValue() + "." + d.getDayOfMonth(), "microBean", q.st.data().getString("clock_in_beans"),
                    "is_checkIn", signed ? 1 : 0, "is_today", i == 0 ? 1 : 0));
        }
        JSONObject checkIn = State.of("calendar", calendar, "continue_days", String.valueOf(days),
                "remind_switch", c.getIntValue("remind_switch"), "title", "每日签到领消费券",
                "durationDate", today.minusDays(3).getMonthValue() + "." + today.minusDays(3).getDayOfMonth()
                        + "-" + today.plusDays(3).getMonthValue() + "." + today.plusDays(3).getDayOfMonth());
        return State.of("checkIn", checkIn, "gift_coupon_config", State.of("gift_coupon_status", 0),
                "shareParams", State.of("share_title", "消费券商城", "share_describe", "签到领券兑好物", "share_image", ""),
                "microBean", m.getIntValue("microbean"));
    }

    static JSONObject beanGood(Req q) {
        JSONObject g = q.st.goods(q.needLong("goods_id"));
        if (g == null || g.getIntValue("goods_type") != 25) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        return g;
    }

    /** Beans and freight of a redemption, with the member's chosen or default address. */
    static Object beanConfirm(Req q) {
        JSONObject g = beanGood(q);
        int nums = Math.max(1, q.num("nums", 1));
        JSONObject a = q.num("address_id", 0) > 0 ? OrderApi.address(q.st, q.memberId(), q.num("address_id", 0))
                : OrderApi.defaultAddress(q.st, q.memberId());
        double freight = g.getDoubleValue("bean_freight");
        JSONObject me = q.me();
        return State.of("addr", a == null ? null : OrderApi.addressView(q.st, a), "freight_fee", freight,
                "pay_price", freight, "total_pay_price", freight, "total_microBean", g.getIntValue("bean_price") * nums,
                "user_wallet", Double.parseDouble(me.getString("balance")), "is_secret_free", me.getIntValue("is_secret_free"),
                "pay_method", new JSONArray(List.of(State.of("id", 1, "enable", 1, "label", "余额支付", "channel", "wallet",
                        "message", "", "is_default", 1))));
    }

    /** Redeems with beans: refused when the balance is short or nothing is left; takes the beans and the stock. */
    static Object beanSubmit(Req q) {
        JSONObject g = beanGood(q);
        int nums = Math.max(1, q.num("nums", 1));
        JSONObject sku = null;
        for (Object o : g.getJSONArray("skus")) {
            if (((JSONObject) o).getLongValue("id") == q.num("sku_id", 0)) sku = (JSONObject) o;
        }
        if (sku == null || sku.getIntValue("stock") < nums) throw ApiError.bad("库存不足");
        JSONObject a = OrderApi.address(q.st, q.memberId(), q.num("address_id", 0));
        if (a == null) throw ApiError.bad("请先完善收货地址");
        JSONObject me = q.me();
        int beans = g.getIntValue("bean_price") * nums;
        if (me.getIntValue("microbean") < beans) throw ApiError.bad("消费券不足");
        double freight = g.getDoubleValue("bean_freight");
        double balance = Double.parseDouble(me.getString("balance"));
        if (freight > balance) throw ApiError.bad("余额不足");
        me.put("microbean", me.getIntValue("microbean") - beans);
        me.put("balance", String.format(java.util.Locale.ROOT, "%.2f", balance - freight));
        sku.put("stock", sku.getIntValue("stock") - nums);
        long id = q.st.nextId("bean_order");
        JSONObject o = State.of("id", id, "order_sn", "DO" + State.date(State.now()).replace("-", "") + id,
                "member_id", q.memberId(), "goods_id", g.getLongValue("id"), "sku_id", sku.getLongValue("id"),
                "properties_name", sku.getString("properties_name"), "title", g.getString("title"),
                "thumb", g.getString("thumb"), "nums", nums, "microbean", beans, "actual_fee", freight,
                "address_id", a.getLongValue("id"), "buyer_message", q.str("buyer_message"), "status", 2, "ts", State.now());
        q.st.arr("bean_orders").add(o);
        return State.of("order", State.of("id", id, "order_sn", o.getString("order_sn"), "actual_fee", freight,
                "goods_thumb", g.getString("thumb")), "pay_result", "");
    }

    static List<JSONObject> myBeanOrders(Req q) {
        List<JSONObject> all = q.st.where("bean_orders", o -> o.getLongValue("member_id") == q.memberId());
        all.sort((a, b) -> Long.compare(b.getLongValue("ts"), a.getLongValue("ts")));
        return all;
    }

    /** The member's bean orders, newest first, in the shape of the order list. */
    static Object beanOrders(Req q) {
        JSONArray items = new JSONArray();
        for (JSONObject o : page(q, myBeanOrders(q)).toJavaList(JSONObject.class)) {
            JSONObject a = OrderApi.address(q.st, q.memberId(), o.getLongValue("address_id"));
            items.add(State.of("id", o.getLongValue("id"), "order_sn", o.getString("order_sn"), "status", o.getIntValue("status"),
                    "status_name", "待发货", "actual_fee", o.getDoubleValue("actual_fee"), "goods_fee", o.getIntValue("microbean"),
                    "created_at", State.dateTime(o.getLongValue("ts")), "address_id", o.getLongValue("address_id"),
                    "receiver_name", a == null ? "" : a.getString("name"), "receiver_mobile", a == null ? "" : a.getString("phone"),
                    "receiver_address", a == null ? "" : OrderApi.fullAddress(a), "microbean", o.getIntValue("microbean"),
                    "orderExtend", new JSONArray(List.of(State.of("goods_id", o.getLongValue("goods_id"), "goods_name", o.getString("title"),
                            "goods_thumb", o.getString("thumb"), "nums", o.getIntValue("nums"), "shop_price", o.getIntValue("microbean") / Math.max(1, o.getIntValue("nums")),
                            "sku_properties_name", o.getString("properties_name"))))));
        }
        return State.of("items", items);
    }

    /** The member's beans by month, newest first: earned by the daily check-in ("bean_records"), spent on redemptions. */
    static Object beanRecords(Req q) {
        List<JSONObject> all = new java.util.ArrayList<>();
        for (JSONObject r : q.st.where("bean_records", o -> o.getLongValue("member_id") == q.memberId())) {
            all.add(State.of("ts", r.getLongValue("ts"), "type", 2, "title", r.getString("title"), "microbean", r.getIntValue("microbean"),
                    "change_type", "add", "type_desc", "签到", "order_sn", "", "order_id", "", "thumb", "", "remark", ""));
        }
        for (JSONObject o : myBeanOrders(q)) {
            all.add(State.of("ts", o.getLongValue("ts"), "type", 11, "title", "兑换 " + o.getString("title"),
                    "microbean", o.getIntValue("microbean"), "change_type", "reduce", "type_desc", "兑换商品",
                    "order_sn", o.getString("order_sn"), "order_id", String.valueOf(o.getLongValue("id")),
                    "thumb", o.getString("thumb"), "remark", ""));
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("ts"), a.getLongValue("ts")));
        JSONArray months = new JSONArray();
        JSONObject month = null;
        for (JSONObject r : all) {
            String key = State.date(r.getLongValue("ts")).substring(0, 7);
            if (month == null || !key.equals(month.getString("month"))) {
                month = State.of("month", key, "add", "0", "reduce", "0", "list", new JSONArray());
                months.add(month);
            }
            String side = r.getString("change_type");
            month.put(side, String.valueOf(Integer.parseInt(month.getString(side)) + r.getIntValue("microbean")));
            r.put("created_at", State.dateTime(r.getLongValue("ts")));
            r.remove("ts");
            month.getJSONArray("list").add(r);
        }
        return State.of("microbean", q.me().getIntValue("microbean"), "items", months);
    }
}
