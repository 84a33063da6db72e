// The stand-in for the app's backend: a store owner's own work: audits of team members' applications,
// the fund overview, shopping bags, the store's profile, customers and their tags, the team's stores and members;
// the share stats of posters saved or sent; the member's real-name record; the team's traffic; the
// savings bill; the store's coupons, their claim links and who claimed.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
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
        r.get("v1/member/fund-management", MEMBER, ShopOwnerApi::funds);
        r.get("v1/member-capital/list", MEMBER, ShopOwnerApi::fundRecords);
        r.get("v1/member-withdraw/tax-list", MEMBER, ShopOwnerApi::taxRecords);
        r.post("v1/member-store/update", MEMBER, ShopOwnerApi::updateStore);
        r.get("v1/goods/type-all", MEMBER, q -> q.st.arr("categories"));
        r.get("v1/bag/bag/list", MEMBER, ShopOwnerApi::bags);
        r.get("v1/bag/bag/detail", MEMBER, ShopOwnerApi::bag);
        r.post("v1/bag/bag/save", MEMBER, ShopOwnerApi::saveBag);
        r.post("v1/bag/bag/delete-bag", MEMBER, ShopOwnerApi::deleteBag);
        r.get("v1/member-store/upg-activities-center", MEMBER, ShopOwnerApi::taskCenter);
        r.post("v1/member-store/upg-convert-prize-goods", MEMBER, ShopOwnerApi::claimPrize);
        r.get("v1/order/team-list-v2", MEMBER, ShopOwnerApi::teamOrders);
        r.get("v1/order/team-statistic", MEMBER, ShopOwnerApi::teamOrderStat);
        r.get("v1/member/team-member-list", MEMBER, ShopOwnerApi::customers);
        r.get("v1/member-store/member-query", MEMBER, ShopOwnerApi::memberQuery);
        r.get("v2/member-store/my-team-member-detail", MEMBER, ShopOwnerApi::customer);
        r.get("v2/member-store/member-trade-stat", MEMBER, ShopOwnerApi::customerTrade);
        r.get("v2/group-owner/tags-manage", MEMBER, ShopOwnerApi::tags);
        r.post("v2/group-owner/tags-edit", MEMBER, ShopOwnerApi::editTag);
        r.post("v2/group-owner/tags-del", MEMBER, ShopOwnerApi::deleteTags);
        r.post("v2/group-owner/member-tags-edit", MEMBER, ShopOwnerApi::customerTags);
        r.post("v2/group-owner/remark-edit", MEMBER, ShopOwnerApi::remark);
        r.get("v1/member-store/my-team-store-list", MEMBER, q -> State.of("data", page(q, team(q, true))));
        r.get("v1/member-store/my-team-store-statis", MEMBER, q -> teamStat(q, true));
        r.get("v1/member/my-member-team", MEMBER, q -> State.of("list", page(q, team(q, false))));
        r.get("v1/member/my-member-team-satis", MEMBER, q -> teamStat(q, false));
        r.post("v1/public/md-stat", MEMBER, q -> {
            q.st.arr("share_stats").add(State.of("member_id", q.memberId(), "goods_id", q.str("goods_id"), "type", q.num("type", 0), "ts", State.now()));
            return new JSONObject();
        });
        r.post("v1/member-bank/add", MEMBER, ShopOwnerApi::addBank);
        r.get("v1/member-bank/detail", MEMBER, q -> {
            JSONObject b = bank(q, q.num("type", 0));
            return b == null ? new JSONObject() : b;
        });
        r.get("v1/visitors/visitor-statistics", MEMBER, ShopOwnerApi::visitorDays);
        r.get("v1/visitors/product-browsing", MEMBER, ShopOwnerApi::browsedGoods);
        r.get("v1/store-bill/date-info", MEMBER, ShopOwnerApi::billRanges);
        r.get("v1/store-bill/statistics", MEMBER, ShopOwnerApi::billStatistics);
        r.get("v1/store-bill/date-list", MEMBER, ShopOwnerApi::billDays);
        r.get("v1/store-bill/top-list", MEMBER, ShopOwnerApi::billTop);
        r.get("v1/member/member-list-menu", MEMBER, q -> List.of(State.of("name", "全部客户", "find_type", 2, "desc", "")));
        r.get("v1/store/coupon/list", MEMBER, ShopOwnerApi::storeCoupons);
        r.get("v1/store/coupon/send-link", MEMBER, ShopOwnerApi::sendCouponLink);
        r.get("v1/store/coupon/coupon-detail", MEMBER, ShopOwnerApi::storeCouponDetail);
        r.get("v1/store/coupon/more-detail", MEMBER, ShopOwnerApi::couponClaims);
    }

    // ------------------------------------------------------------ the store's coupons

    /** The owner's store coupon ("store_coupons") of this id; its links sent are "store_coupon_batches", each with its claims. */
    private static JSONObject storeCoupon(Req q, String cid) {
        JSONObject c = q.st.first("store_coupons", o -> o.getLongValue("member_id") == q.memberId() && cid.equals(o.getString("id")));
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "优惠券不存在");
        return c;
    }

    private static List<JSONObject> couponBatches(Req q, JSONObject c) {
        return q.st.where("store_coupon_batches", b -> b.getLongValue("cid") == c.getLongValue("id"));
    }

    /** How many of the coupon's are in no link sent yet. */
    private static int couponsLeft(Req q, JSONObject c) {
        return c.getIntValue("num") - couponBatches(q, c).stream().mapToInt(b -> b.getIntValue("num")).sum();
    }

    /** send_or_bank 1: the coupons to give (status 1, 3 once all are in links); 2: those taken back (4), the rest refunded. */
    static Object storeCoupons(Req q) {
        boolean back = q.num("send_or_bank", 1) == 2;
        JSONArray items = new JSONArray();
        for (JSONObject c : q.st.where("store_coupons", c -> c.getLongValue("member_id") == q.memberId() && c.containsKey("recovered") == back)) {
            JSONObject r = c.getJSONObject("recovered");
            JSONObject o = State.pick(c, "id", "c_name", "description", "money", "max", "title_display");
            int left = couponsLeft(q, c);
            o.put("remain", left);
            o.put("coupon_status", back ? 4 : left > 0 ? 1 : 3);
            o.put("display_time", "有效期至" + State.date(c.getLongValue("expire_ts")));
            o.put("ding_at_end", State.dateTime(c.getLongValue("expire_ts")));
            o.put("recovery_amount", back ? r.getString("amount") : "0");
            o.put("recovery_time", back ? State.date(r.getLongValue("ts")) : "");
            o.put("pay_type_name", back ? r.getString("pay_type_name") : "");
            items.add(o);
        }
        return State.of("items", HomeApi.page(items, q.page(), q.pageSize(20)));
    }

    /** A claim link for num of the coupon's left ones: a new batch, which the coupon's left count loses. */
    static Object sendCouponLink(Req q) {
        JSONObject c = storeCoupon(q, q.need("cid"));
        int num = q.num("num", 0);
        if (c.containsKey("recovered")) throw ApiError.bad("优惠券已回收");
        if (num < 1 || num > couponsLeft(q, c)) throw ApiError.bad("赠送张数不能大于剩余张数");
        String id = "B" + c.getString("id") + "-" + (couponBatches(q, c).size() + 1);
        q.st.arr("store_coupon_batches").add(State.of("batch_id", id, "cid", c.getLongValue("id"), "num", num, "ts", State.now(),
                "claims", new JSONArray()));
        return State.of("link", State.of("batch_id", id, "cid", c.getString("id"), "num", num,
                "expiration_time", State.dateTime(c.getLongValue("expire_ts"))));
    }

    /** The coupon's counts (made, claimed, used, left, taken back) and its links sent, newest first. */
    static Object storeCouponDetail(Req q) {
        JSONObject c = storeCoupon(q, q.need("cid"));
        List<JSONObject> batches = couponBatches(q, c);
        List<JSONObject> claims = batches.stream().flatMap(b -> State.where(b.getJSONArray("claims"), x -> true).stream()).toList();
        boolean back = c.containsKey("recovered");
        JSONArray rows = new JSONArray();
        for (int i = batches.size() - 1; i >= 0; i--) {
            JSONObject b = batches.get(i);
            rows.add(State.of("batch_id", b.getString("batch_id"), "created_at", State.dateTime(b.getLongValue("ts")),
                    "num", b.getIntValue("num"), "receive_num", b.getJSONArray("claims").size()));
        }
        return State.of("total_num", c.getIntValue("num"), "receive_num", claims.size(),
                "used_num", claims.stream().filter(x -> x.getIntValue("is_used") == 1).count(),
                "surplus_num", back ? 0 : couponsLeft(q, c), "recycle_num", back ? c.getIntValue("num") - claims.size() : 0,
                "tips", "到期未领取的券自动回收，款项原路退回", "batches", rows);
    }

    /** Who claimed from one of the owner's links (batch_id), narrowed by nickname (username), a page at a time. */
    static Object couponClaims(Req q) {
        String id = q.need("batch_id");
        JSONObject b = q.st.first("store_coupon_batches", o -> id.equals(o.getString("batch_id")));
        if (b == null) throw new ApiError(ApiError.NOT_FOUND, "领取记录不存在");
        storeCoupon(q, b.getString("cid"));
        JSONArray items = new JSONArray();
        for (JSONObject x : State.where(b.getJSONArray("claims"), x -> true)) {
            JSONObject m = q.st.memberById(x.getLongValue("member_id"));
            if (!m.getString("username").contains(q.str("username"))) continue;
            items.add(State.of("uid", m.getString("id"), "nickname", m.getString("username"), "avatar", m.getString("avatar"),
                    "created_at", State.dateTime(x.getLongValue("ts")), "is_used", x.getIntValue("is_used"),
                    "order_sn", x.getString("order_sn"), "use_desc", x.getIntValue("is_used") == 1 ? "已使用" : "未使用"));
        }
        return State.of("items", HomeApi.page(items, q.page(), q.pageSize(10)));
    }

    static JSONObject bank(Req q, int type) {
        return q.st.first("member_banks", b -> b.getLongValue("member_id") == q.memberId() && b.getIntValue("type") == type);
    }

    /** Keeps the member's record of this type; type 3, the real name, must be what the front picture reads, and verifies the member. */
    static Object addBank(Req q) {
        int type = q.num("type", 0);
        String name = q.str("real_name");
        String card = q.str("card");
        if (type == 3) {
            String picture = q.st.obj("uploaded_pictures").getString(q.str("id_card_front"));
            JSONObject read = q.st.first("id_cards", c -> c.getString("picture").equals(picture));
            if (read == null || !name.equals(read.getString("real_name")) || !card.equals(read.getString("id_card_no"))) {
                throw ApiError.bad("身份信息与证件照片不符");
            }
            q.me().put("need_real_name_auth", 2);
        }
        JSONObject old = bank(q, type);
        if (old != null) q.st.arr("member_banks").remove(old);
        JSONObject b = State.of("id", q.st.nextId("member_bank"), "member_id", q.memberId(), "type", type, "real_name", name,
                "card", card, "status", 1, "id_card_front", q.str("id_card_front"), "id_card_back", q.str("id_card_back"));
        q.st.arr("member_banks").add(b);
        return b;
    }

    /** The store's visits of each of the last 7 days, oldest first; the y axis runs from 0 in four steps above the most. */
    static Object visitorDays(Req q) {
        JSONArray visits = ShopApi.store(q).getJSONArray("visits");
        JSONArray days = new JSONArray();
        int most = 0;
        for (int back = 6; back >= 0; back--) {
            long from = State.dayStart(State.today().minusDays(back));
            int cnt = visits == null ? 0 : State.where(visits, v -> v.getLongValue("ts") >= from && v.getLongValue("ts") < from + 86400L).size();
            most = Math.max(most, cnt);
            days.add(State.of("day", State.date(from), "cnt", cnt));
        }
        int step = Math.max(1, (most + 3) / 4);
        return State.of("data", days, "axis", State.of("y_axis", List.of(0, step, 2 * step, 3 * step, 4 * step)));
    }

    /** The goods the team's members looked at, most looked at first, with their looks and the team's paid orders of them. */
    static Object browsedGoods(Req q) {
        java.util.Map<Long, JSONObject> byGoods = new java.util.LinkedHashMap<>();
        for (JSONObject f : TeamApi.teamFootprints(q)) {
            JSONObject g = q.st.goods(f.getLongValue("goods_id"));
            if (g == null) continue;
            JSONObject row = byGoods.computeIfAbsent(g.getLongValue("id"), id -> State.of("goods_id", id, "title", g.getString("title"),
                    "thumb", g.getString("thumb"), "browse_num", 0, "order_num", teamOrderList(q).stream()
                            .filter(o -> o.getIntValue("status") >= 2 && OrderApi.items(q.st, o).stream()
                                    .anyMatch(i -> ((JSONObject) i).getLongValue("goods_id") == id)).count()));
            row.put("browse_num", row.getIntValue("browse_num") + 1);
        }
        List<JSONObject> rows = new java.util.ArrayList<>(byGoods.values());
        rows.sort((a, b) -> b.getIntValue("browse_num") - a.getIntValue("browse_num"));
        int size = q.num("page_size", 10);
        int from = Math.min(rows.size(), (q.page() - 1) * size);
        return State.of("items", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The bill's ranges; "all" (the app's own tab) is the last year. */
    static Object billRanges(Req q) {
        return List.of(State.of("name", "近7天", "type", "week", "begin_date", State.today().minusDays(6).toString()),
                State.of("name", "近30天", "type", "month", "begin_date", State.today().minusDays(29).toString()),
                State.of("name", "自定义", "type", "custom", "begin_date", State.today().minusYears(1).toString()));
    }

    /** One row per counted order of the range: the owner's own and the direct team's, paid and not closed. Own orders
     *  save the group price less the owner's price, team orders earn it; own orders' coupons are counted. */
    private static List<JSONObject> billLines(Req q, String type) {
        java.time.LocalDate end = State.today();
        java.time.LocalDate begin = switch (type) {
            case "week" -> end.minusDays(6);
            case "month" -> end.minusDays(29);
            case "custom" -> java.time.LocalDate.parse(q.need("begin_date"));
            default -> end.minusYears(1);
        };
        if ("custom".equals(type)) end = java.time.LocalDate.parse(q.need("end_date"));
        long from = State.dayStart(begin);
        long to = State.dayStart(end.plusDays(1));
        java.util.Set<Long> team = new java.util.HashSet<>();
        for (Object o : ShopApi.store(q).getJSONArray("team_joins")) team.add(((JSONObject) o).getLongValue("member_id"));
        List<JSONObject> lines = new java.util.ArrayList<>();
        for (JSONObject o : q.st.where("orders", o -> o.getIntValue("status") >= 2 && o.getLongValue("ts") >= from && o.getLongValue("ts") < to)) {
            boolean own = o.getLongValue("member_id") == q.memberId();
            if (!own && !team.contains(o.getLongValue("member_id"))) continue;
            BigDecimal diff = BigDecimal.ZERO;
            for (Object x : OrderApi.items(q.st, o)) {
                JSONObject i = (JSONObject) x;
                JSONObject g = q.st.goods(i.getLongValue("goods_id"));
                if (g != null) diff = diff.add(g.getBigDecimal("shop_price").subtract(g.getBigDecimal("store_price"))
                        .multiply(BigDecimal.valueOf(Math.max(1, i.getIntValue("nums")))));
            }
            BigDecimal coupon = own ? o.getBigDecimal("coupon_fee") == null ? BigDecimal.ZERO : o.getBigDecimal("coupon_fee") : BigDecimal.ZERO;
            lines.add(State.of("date", State.date(o.getLongValue("ts")), "save", own ? diff : BigDecimal.ZERO,
                    "earn", own ? BigDecimal.ZERO : diff, "coupon", coupon));
        }
        return lines;
    }

    private static String sum(List<JSONObject> lines, String key) {
        return lines.stream().map(l -> l.getBigDecimal(key)).reduce(BigDecimal.ZERO, BigDecimal::add)
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static Object billStatistics(Req q) {
        List<JSONObject> lines = billLines(q, q.str("type"));
        String save = sum(lines, "save");
        String earn = sum(lines, "earn");
        return State.of("title", q.me().getString("username") + "的省赚账单", "sub_title", "我在示例商城，省赚账单",
                "total_money", new BigDecimal(save).add(new BigDecimal(earn)).toPlainString(), "order_count", lines.size(),
                "save_money", save, "earn_money", earn, "coupon_count", lines.stream().filter(l -> l.getBigDecimal("coupon").signum() > 0).count(),
                "coupon_money", sum(lines, "coupon"));
    }

    /** The range's days with orders, newest first. */
    static Object billDays(Req q) {
        java.util.TreeMap<String, List<JSONObject>> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (JSONObject l : billLines(q, q.str("type"))) days.computeIfAbsent(l.getString("date"), d -> new java.util.ArrayList<>()).add(l);
        JSONArray out = new JSONArray();
        days.forEach((d, l) -> out.add(State.of("date", d, "count", l.size(), "save_money", sum(l, "save"), "earn_money", sum(l, "earn"))));
        return out;
    }

    /** The ten days of the last year that saved (type save) or earned (earn) the most. */
    static Object billTop(Req q) {
        String key = "save".equals(q.str("type")) ? "save" : "earn";
        java.util.Map<String, List<JSONObject>> days = new java.util.HashMap<>();
        for (JSONObject l : billLines(q, "all")) {
            if (l.getBigDecimal(key).signum() > 0) days.computeIfAbsent(l.getString("date"), d -> new java.util.ArrayList<>()).add(l);
        }
        List<JSONObject> rows = new java.util.ArrayList<>();
        days.forEach((d, l) -> rows.add(State.of("date", d, "money", sum(l, key), "count", l.size())));
        rows.sort((a, b) -> b.getBigDecimal("money").compareTo(a.getBigDecimal("money")));
        return rows.subList(0, Math.min(10, rows.size()));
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

    /**
     * The owner's fund overview: the withdrawable income (what a move to the balance takes from),
     * settled and frozen commissions, and the tax paid on withdrawals at the configured rates.
     */
    static Object funds(Req q) {
        ShopApi.store(q);
        long me = q.memberId();
        BigDecimal settled = BigDecimal.ZERO;
        BigDecimal frozen = BigDecimal.ZERO;
        for (JSONObject p : q.st.where("profits", p -> p.getLongValue("member_id") == me)) {
            BigDecimal m = new BigDecimal(p.getString("yongjin_money"));
            if ("frozen".equals(p.getString("status"))) frozen = frozen.add(m);
            else settled = settled.add(m);
        }
        JSONObject conf = q.st.obj("withdraw_config");
        boolean taxed = conf.getIntValue("is_open_tax") == 1;
        BigDecimal rate = taxed ? percent(conf.getString("tax_rate")).add(percent(conf.getString("service_rate"))) : BigDecimal.ZERO;
        BigDecimal taxes = BigDecimal.ZERO;
        for (JSONObject w : q.st.where("withdrawals", w -> w.getLongValue("member_id") == me)) {
            taxes = taxes.add(new BigDecimal(w.getString("money")).multiply(rate));
        }
        return State.of("balance", WalletApi.earnings(q).getString("balance"),
                "total_money", settled.setScale(2).toPlainString(), "wait_pay", frozen.setScale(2).toPlainString(),
                "pay_taxes", taxes.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                "tax_config", State.of("is_open", taxed ? 1 : 0,
                        "tax_rate_desc", "税率" + conf.getString("tax_rate"), "service_rate_desc", "服务费" + conf.getString("service_rate")));
    }

    /**
     * The owner's fund records of one type, newest first, grouped by month: 2 income (the commissions), 3 expense
     * (withdrawals and moves to the balance); only those of the period (time_type, or the days start_time to end_time)
     * whose number holds the keyword.
     */
    static Object fundRecords(Req q) {
        ShopApi.store(q);
        long me = q.memberId();
        boolean income = q.num("type", 2) == 2;
        List<JSONObject> rows = new java.util.ArrayList<>();
        if (income) {
            for (JSONObject p : q.st.where("profits", p -> p.getLongValue("member_id") == me)) {
                rows.add(State.of("type_name", p.getIntValue("member_type") == 1 ? "店铺收益" : "团队收益", "money", p.getString("yongjin_money"),
                        "order_no", p.getString("order_sn"), "status_name", "frozen".equals(p.getString("status")) ? "待入账" : "已入账",
                        "ts", p.getLongValue("ts")));
            }
        } else {
            for (JSONObject w : q.st.where("withdrawals", w -> w.getLongValue("member_id") == me)) {
                rows.add(State.of("type_name", "提现到" + w.getString("pay_type_name"), "money", w.getString("money"),
                        "order_no", w.getString("withdraw_sn"), "status_name", w.getString("status_name"), "ts", w.getLongValue("ts")));
            }
            for (JSONObject b : q.st.where("balance_records", b -> b.getLongValue("member_id") == me && b.getIntValue("type_id") == 4)) {
                rows.add(State.of("type_name", "转出到余额", "money", b.getString("money"), "order_no", "BR" + b.getString("id"),
                        "status_name", "已到账", "ts", b.getLongValue("ts")));
            }
        }
        java.time.LocalDate today = State.today();
        String since = q.str("start_time"), until = q.str("end_time"), key = q.str("keyword");
        switch (q.str("time_type")) {
            case "today" -> since = until = today.toString();
            case "yesterday" -> since = until = today.minusDays(1).toString();
            case "current_week" -> since = today.with(java.time.DayOfWeek.MONDAY).toString();
            case "current_month" -> since = today.withDayOfMonth(1).toString();
            default -> { }
        }
        String from = since, to = until;
        rows.removeIf(x -> {
            String day = State.date(x.getLongValue("ts"));
            return !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0 || !x.getString("order_no").contains(key);
        });
        JSONArray months = byMonth(q, rows, x -> {
            x.put("created_at", State.dateTime(x.getLongValue("ts")));
            x.put("type_style", income ? "+" : "-");
            return x;
        });
        for (Object o : months) {
            JSONObject m = (JSONObject) o;
            m.put(income ? "income_amount" : "expend_amount", sum(m.getJSONArray("items").toJavaList(JSONObject.class), "money"));
        }
        return State.of("list", months);
    }

    /**
     * The tax and service fee taken off each of the member's withdrawals at the configured rates, newest first, grouped
     * by month; only those of the days start_time to end_time, whose fees the totals sum. "date" holds the days of each
     * quick period.
     */
    static Object taxRecords(Req q) {
        long me = q.memberId();
        JSONObject conf = q.st.obj("withdraw_config");
        boolean taxed = conf.getIntValue("is_open_tax") == 1;
        BigDecimal taxRate = taxed ? percent(conf.getString("tax_rate")) : BigDecimal.ZERO;
        BigDecimal serviceRate = taxed ? percent(conf.getString("service_rate")) : BigDecimal.ZERO;
        String from = q.str("start_time"), to = q.str("end_time");
        List<JSONObject> rows = q.st.where("withdrawals", w -> {
            String day = State.date(w.getLongValue("ts"));
            return w.getLongValue("member_id") == me && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
        });
        BigDecimal taxes = BigDecimal.ZERO, fees = BigDecimal.ZERO;
        for (JSONObject w : rows) {
            taxes = taxes.add(new BigDecimal(w.getString("money")).multiply(taxRate));
            fees = fees.add(new BigDecimal(w.getString("money")).multiply(serviceRate));
        }
        JSONArray months = byMonth(q, rows, w -> {
            BigDecimal money = new BigDecimal(w.getString("money"));
            return State.of("description", "提现到" + w.getString("pay_type_name"), "money", w.getString("money"),
                    "service_fee", money.multiply(serviceRate).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                    "tax_fee", money.multiply(taxRate).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                    "created_at", State.dateTime(w.getLongValue("ts")));
        });
        java.time.LocalDate today = State.today();
        JSONObject date = State.of("yesterday", days(today.minusDays(1), today.minusDays(1)), "today", days(today, today),
                "current_week", days(today.with(java.time.DayOfWeek.MONDAY), today), "current_month", days(today.withDayOfMonth(1), today));
        return State.of("date", date, "tax_amount", taxes.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                "service_amount", fees.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "items", months);
    }

    /** The rows newest first, the page asked for, in months ("date" yyyy-MM, "items" each row as item makes it). */
    private static JSONArray byMonth(Req q, List<JSONObject> rows, java.util.function.Function<JSONObject, JSONObject> item) {
        rows.sort((x, y) -> Long.compare(y.getLongValue("ts"), x.getLongValue("ts")));
        JSONArray months = new JSONArray();
        JSONObject month = null;
        for (JSONObject x : page(q, rows)) {
            String name = State.date(x.getLongValue("ts")).substring(0, 7);
            if (month == null || !name.equals(month.getString("date"))) {
                months.add(month = State.of("date", name, "items", new JSONArray()));
            }
            month.getJSONArray("items").add(item.apply(x));
        }
        return months;
    }

    private static JSONObject days(java.time.LocalDate begin, java.time.LocalDate end) {
        return State.of("begin", begin.toString(), "end", end.toString());
    }

    private static BigDecimal percent(String rate) {
        return new BigDecimal(rate.replace("%", "")).movePointLeft(2);
    }

    // ------------------------------------------------------------ shopping bags

    /** The owner's bags, last changed first; each with its goods (off-shelf ones marked). */
    static Object bags(Req q) {
        long me = q.memberId();
        List<JSONObject> mine = q.st.where("bags", b -> b.getLongValue("member_id") == me);
        mine.sort((x, y) -> Long.compare(y.getLongValue("ts"), x.getLongValue("ts")));
        int size = q.pageSize(20);
        int from = Math.min(mine.size(), (q.page() - 1) * size);
        JSONArray out = new JSONArray();
        for (JSONObject b : mine.subList(from, Math.min(mine.size(), from + size))) {
            out.add(State.of("id", b.getString("id"), "title", b.getString("title"), "goods", bagGoods(q, b),
                    "updated_at_words", State.dateTime(b.getLongValue("ts")), "disable_share", false));
        }
        return out;
    }

    static Object bag(Req q) {
        JSONObject b = ownBag(q);
        JSONObject me = q.me();
        return State.of("id", b.getString("id"), "bag_title", b.getString("title"), "user_name", me.getString("username"),
                "user_avatar", me.getString("avatar"), "updated_at_words", State.dateTime(b.getLongValue("ts")),
                "goods", bagGoods(q, b), "disable_share", false, "member_type", me.getIntValue("type"));
    }

    /** A new bag (no id) or the owner's bag with this id gets the title and goods. */
    static Object saveBag(Req q) {
        String title = q.str("title").trim();
        if (title.isEmpty()) throw ApiError.bad("请输入购物袋标题");
        JSONArray ids = q.params.getJSONArray("goods_ids");
        if (ids == null || ids.isEmpty()) throw ApiError.bad("请添加商品");
        for (Object id : ids) {
            if (q.st.goods(Long.parseLong(String.valueOf(id))) == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        JSONObject b;
        if (q.str("id").isEmpty()) {
            b = State.of("id", String.valueOf(q.st.nextId("bag")), "member_id", q.memberId());
            q.st.arr("bags").add(b);
        } else {
            b = ownBag(q);
        }
        b.put("title", title);
        b.put("goods_ids", ids);
        b.put("ts", State.now());
        return State.of("id", b.getString("id"), "updated_at_words", State.dateTime(b.getLongValue("ts")));
    }

    static Object deleteBag(Req q) {
        q.st.arr("bags").remove(ownBag(q));
        return new JSONObject();
    }

    private static JSONObject ownBag(Req q) {
        String id = q.need("id");
        long me = q.memberId();
        JSONObject b = q.st.first("bags", o -> id.equals(o.getString("id")) && o.getLongValue("member_id") == me);
        if (b == null) throw new ApiError(ApiError.NOT_FOUND, "购物袋不存在");
        return b;
    }

    private static JSONArray bagGoods(Req q, JSONObject bag) {
        JSONArray out = new JSONArray();
        for (Object id : bag.getJSONArray("goods_ids")) {
            JSONObject g = q.st.goods(Long.parseLong(String.valueOf(id)));
            if (g == null) continue;
            out.add(State.of("goods_id", g.getLongValue("id"), "title", g.getString("title"), "thumb", g.getString("thumb"),
                    "shop_price", g.getDoubleValue("shop_price"), "market_price", g.getDoubleValue("market_price"),
                    "is_disable", g.getIntValue("status") != 1));
        }
        return out;
    }

    // ------------------------------------------------------------ store profile

    /** The store settings' save: name, description, pictures and WeChat as sent (member-store/index answers them). */
    static Object updateStore(Req q) {
        JSONObject s = ShopApi.store(q);
        for (String k : new String[]{"store_name", "description", "avatar", "bgimg", "wechat_img", "wechat"}) {
            if (q.params.containsKey(k)) s.put(k, q.str(k));
        }
        if (q.params.containsKey("phone")) s.put("store_phone", q.str("phone"));
        return new JSONObject();
    }

    // ---------------------------------------------------------------- customers, their tags and remarks

    /** The store's customers: its team_joins; find_type 1 those with a store of their own, 2 those without. */
    /** The task centre: one entry per level the store's upgrade tasks lead to, the first current; each task with the
     *  team's progress (its orders of the last 30 days). */
    static Object taskCenter(Req q) {
        JSONObject s = ShopApi.store(q);
        java.util.Map<String, JSONObject> levels = new java.util.LinkedHashMap<>();
        for (Object o : s.getJSONArray("upg_activities")) {
            JSONObject a = State.copy((JSONObject) o);
            JSONObject level = levels.computeIfAbsent(a.getString("member_level"), l -> State.of("id", l, "member_level", l,
                    "member_level_name", a.getString("member_level_name"), "member_level_remark", "", "unlock_name", "",
                    "current_choose", levels.isEmpty() ? "1" : "0", "service_img", "", "missions", new JSONArray(), "rights", new JSONArray()));
            a.put("progress_order_num", String.valueOf(ShopApi.progress(s)));
            a.put("mission_status", a.getIntValue("progress_order_num") >= a.getIntValue("mission_order_num") ? "1" : "0");
            for (Object p : a.getJSONArray("prizes") == null ? new JSONArray() : a.getJSONArray("prizes")) {  // 0 not reached, 1 to claim, 2 claimed
                JSONObject prize = (JSONObject) p;
                boolean claimed = claim(s, prize.getString("prize_id")) != null;
                prize.put("status", claimed ? "2" : a.getString("mission_status"));
                prize.put("status_name", claimed ? "已领取" : "1".equals(a.getString("mission_status")) ? "待领取" : "未达成");
            }
            level.getJSONArray("missions").add(a);
        }
        return new JSONArray(new java.util.ArrayList<>(levels.values()));
    }

    /** A reached task's prize sent to one of the member's addresses, once. */
    static Object claimPrize(Req q) {
        JSONObject s = ShopApi.store(q);
        String id = q.need("prize_id");
        JSONObject task = null;
        for (Object o : s.getJSONArray("upg_activities")) {
            JSONArray prizes = ((JSONObject) o).getJSONArray("prizes");
            for (Object p : prizes == null ? new JSONArray() : prizes) {
                if (id.equals(((JSONObject) p).getString("prize_id"))) task = (JSONObject) o;
            }
        }
        if (task == null) throw new ApiError(ApiError.NOT_FOUND, "奖品不存在");
        if (ShopApi.progress(s) < task.getIntValue("mission_order_num")) throw ApiError.bad("任务未达成");
        if (claim(s, id) != null) throw ApiError.bad("奖品已领取");
        if (OrderApi.address(q.st, q.memberId(), q.num("adr_id", 0)) == null) throw ApiError.bad("请选择收货地址");
        if (s.getJSONArray("prize_claims") == null) s.put("prize_claims", new JSONArray());
        s.getJSONArray("prize_claims").add(State.of("prize_id", id, "address_id", q.num("adr_id", 0), "ts", State.now()));
        return new JSONObject();
    }

    private static JSONObject claim(JSONObject store, String prizeId) {
        JSONArray claims = store.getJSONArray("prize_claims");
        return claims == null ? null : State.where(claims, c -> prizeId.equals(c.getString("prize_id"))).stream().findFirst().orElse(null);
    }

    /** The team's orders (its members' orders), newest first: status -1 those in progress, 1-3 to pay, ship and receive,
     *  4 finished, 5 closed, 6 with an after-sales case; type 2 the orders of members with a store of their own, 3 of
     *  those without; keyword a member's id or part of an order number; start_time..end_time the days ordered;
     *  id is the cursor (the last row's id, "0" the top). */
    static Object teamOrders(Req q) {
        int status = q.num("status", -1), type = q.num("type", 1);
        String key = q.str("keyword"), from = q.str("start_time"), to = q.str("end_time");
        long cursor = q.num("id", 0);
        JSONArray rows = new JSONArray();
        for (JSONObject o : teamOrderList(q)) {
            if (!inTeamTab(q.st, o, status) || (cursor != 0 && o.getLongValue("id") >= cursor)) continue;
            JSONObject m = q.st.memberById(o.getLongValue("member_id"));
            String day = State.date(o.getLongValue("ts"));
            if (type > 1 && (type == 2) != (m.get("store") != null) || !key.isEmpty() && !key.equals(m.getString("id"))
                    && !o.getString("order_sn").contains(key) || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (rows.size() == q.num("pageSize", 10)) break;
            JSONObject line = OrderApi.extend(q.st, o).getJSONObject(0);
            int st = o.getIntValue("status");
            rows.add(State.of("id", o.getLongValue("id"), "order_sn", o.getString("order_sn"), "avatar", m.getString("avatar"),
                    "username", m.getString("username"), "order_uid", m.getString("id"), "member_type", m.getIntValue("type"),
                    "member_type_name", m.getString("typeName"), "status_name", OrderApi.STATUS_NAMES[st],
                    "goods_thumb", line.getString("goods_thumb"), "goods_title", line.getString("goods_title"),
                    "actual_fee", o.getBigDecimal("actual_fee").setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                    "created_at", State.dateTime(o.getLongValue("ts")), "yongjin_money", profit(q.st, line),
                    "platform_type", line.getString("platform_type")));
        }
        return State.of("items", rows, "id", rows.isEmpty() ? String.valueOf(cursor) : rows.getJSONObject(rows.size() - 1).getString("id"));
    }

    /** What the store earns on a team order's line: the group price less the store's, per piece. */
    static String profit(State st, JSONObject line) {
        JSONObject g = st.goods(line.getLongValue("goods_id"));
        BigDecimal profit = g == null ? BigDecimal.ZERO : g.getBigDecimal("shop_price").subtract(g.getBigDecimal("store_price"))
                .multiply(BigDecimal.valueOf(Math.max(1, line.getIntValue("nums"))));
        return profit.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The team's order the request names by id or order_sn, or null (also for a member without a store). */
    static JSONObject teamOrder(Req q) {
        if (q.me().getJSONObject("store") == null) return null;
        long id = q.num("id", 0);
        String sn = q.str("order_sn");
        return teamOrderList(q).stream().filter(o -> id != 0 ? o.getLongValue("id") == id : sn.equals(o.getString("order_sn")))
                .findFirst().orElse(null);
    }

    static Object teamOrderStat(Req q) {
        List<JSONObject> orders = teamOrderList(q);
        int[] n = new int[7];
        for (int t = 1; t <= 6; t++) {
            final int tab = t;
            n[t] = (int) orders.stream().filter(o -> inTeamTab(q.st, o, tab)).count();
        }
        int ing = (int) orders.stream().filter(o -> inTeamTab(q.st, o, -1)).count();
        return State.of("ing_count", ing, "finish_count", n[4], "close_count", n[5], "ing", State.of("ing_all_count", ing,
                "wait_pay_count", n[1], "wait_send_count", n[2], "wait_get_count", n[3], "after_sales_count", n[6]));
    }

    private static List<JSONObject> teamOrderList(Req q) {
        java.util.Set<Long> team = new java.util.HashSet<>();
        for (Object o : ShopApi.store(q).getJSONArray("team_joins")) team.add(((JSONObject) o).getLongValue("member_id"));
        List<JSONObject> orders = q.st.where("orders", o -> team.contains(o.getLongValue("member_id")));
        orders.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return orders;
    }

    private static boolean inTeamTab(State st, JSONObject o, int tab) {
        int status = o.getIntValue("status");
        if (tab == 6) return !st.where("sales", c -> c.getLongValue("order_id") == o.getLongValue("id")).isEmpty();
        if (tab == -1) return status >= 1 && status <= 3;
        return status == (tab == 5 ? 0 : tab);
    }

    static Object customers(Req q) {
        JSONObject s = ShopApi.store(q);
        int type = q.num("find_type", 2);
        String name = q.str("nickname");
        String uid = q.str("uid");
        JSONArray rows = new JSONArray();
        for (Object o : s.getJSONArray("team_joins")) {
            JSONObject j = (JSONObject) o, m = q.st.memberById(j.getLongValue("member_id"));
            if (m == null || (type == 1) != (m.get("store") != null) || type > 2) continue;
            if (!name.isEmpty() && !m.getString("username").contains(name)) continue;
            if (!uid.isEmpty() && !m.getString("id").equals(uid)) continue;
            List<JSONObject> orders = paidOrders(q.st, m);
            rows.add(State.of("id", m.getString("id"), "username", m.getString("username"), "avatar", m.getString("avatar"),
                    "phone", m.getString("phone"), "_phone", masked(m.getString("phone")), "high_name", m.getString("typeName"),
                    "level", m.getString("type"), "order_cnt", String.valueOf(orders.size()), "achievement", money(orders),
                    "wechat", m.getString("wechat"), "created_at", State.dateTime(j.getLongValue("ts")),
                    "latest_order_time", orders.isEmpty() ? "-"
                            : State.dateTime(orders.stream().mapToLong(x -> x.getLongValue("ts")).max().getAsLong()),
                    "wait_return", 0));
        }
        int size = q.pageSize(20);
        int from = Math.min(rows.size(), (q.page() - 1) * size);
        return State.of("data", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size());
    }

    /** The store's members whose name or id holds the keywords (all when none), a page at a time. */
    static Object memberQuery(Req q) {
        JSONObject s = ShopApi.store(q);
        String key = q.str("keywords");
        List<JSONObject> rows = new java.util.ArrayList<>();
        for (Object o : s.getJSONArray("team_joins")) {
            JSONObject j = (JSONObject) o, m = q.st.memberById(j.getLongValue("member_id"));
            if (m == null || !m.getString("username").contains(key) && !m.getString("id").contains(key)) continue;
            long last = paidOrders(q.st, m).stream().mapToLong(x -> x.getLongValue("ts")).max().orElse(0);
            rows.add(State.of("id", m.getString("id"), "username", m.getString("username"), "avatar", m.getString("avatar"),
                    "level_name", m.getString("typeName"), "type", m.get("store") == null ? 1 : 2,
                    "created_at", State.dateTime(j.getLongValue("ts")), "latest_order_time", last == 0 ? "" : State.dateTime(last)));
        }
        return State.of("items", page(q, rows));
    }

    static Object customer(Req q) {
        JSONObject s = ShopApi.store(q);
        JSONObject m = teamMember(q, s, q.need("uid"));
        JSONObject tagsOf = s.getJSONObject("customer_tags");
        JSONArray ids = tagsOf == null ? null : tagsOf.getJSONArray(m.getString("id"));
        JSONArray tags = new JSONArray();
        for (Object t : storeTags(s)) {
            if (ids != null && ids.contains(((JSONObject) t).getString("tag_id"))) tags.add(State.copy((JSONObject) t));
        }
        JSONObject remarks = s.getJSONObject("remarks");
        List<JSONObject> orders = paidOrders(q.st, m);
        return State.of("id", m.getString("id"), "username", m.getString("username"), "avatar", m.getString("avatar"),
                "member_level_name", m.getString("typeName"), "direct_name", m.getLongValue("generalize_id") == q.memberId() ? "直属" : "非直属",
                "remark", remarks == null ? "" : remarks.getString(m.getString("id")), "phone", m.getString("phone"),
                "_phone", masked(m.getString("phone")), "created_at", State.dateTime(State.where(s.getJSONArray("team_joins"),
                        j -> j.getLongValue("member_id") == m.getLongValue("id")).get(0).getLongValue("ts")),
                "last_order_time", orders.isEmpty() ? null : State.dateTime(orders.stream().mapToLong(x -> x.getLongValue("ts")).max().getAsLong()),
                "tags", tags);
    }

    /** The customer's paid orders: their count, sum, goods and mean; visits are their footprints. */
    static Object customerTrade(Req q) {
        JSONObject m = teamMember(q, ShopApi.store(q), q.need("uid"));
        List<JSONObject> orders = paidOrders(q.st, m);
        int goods = orders.stream().mapToInt(o -> Math.max(1, o.getIntValue("nums"))).sum();
        String mean = orders.isEmpty() ? "0.00" : new BigDecimal(money(orders)).divide(BigDecimal.valueOf(orders.size()), 2, java.math.RoundingMode.HALF_UP).toPlainString();
        List<JSONObject> visits = q.st.where("footprints", f -> f.getLongValue("member_id") == m.getLongValue("id"));
        return State.of("order_money", money(orders), "order_num", String.valueOf(orders.size()), "goods_num", String.valueOf(goods),
                "single_price", mean, "sale_money", money(orders), "sale_num", String.valueOf(orders.size()),
                "order_users", orders.isEmpty() ? "0" : "1", "sale_users", orders.isEmpty() ? "0" : "1",
                "visit_num", String.valueOf(visits.size()), "lasted_visit", visits.isEmpty() ? "-"
                        : State.dateTime(visits.stream().mapToLong(x -> x.getLongValue("ts")).max().getAsLong()), "visit_order_money", money(orders),
                "visit_order_num", String.valueOf(orders.size()), "visit_goods_num", String.valueOf(goods),
                "visit_single_price", mean, "visit_sale_money", money(orders), "visit_sale_num", String.valueOf(orders.size()));
    }

    /** The store's tags; with mid, checked marks those the customer carries; tag_cnt counts who carries each. */
    static Object tags(Req q) {
        JSONObject s = ShopApi.store(q);
        JSONObject tagsOf = s.getJSONObject("customer_tags");
        String mid = q.str("mid");
        JSONArray items = new JSONArray();
        for (Object o : storeTags(s)) {
            JSONObject t = State.copy((JSONObject) o);
            String id = t.getString("tag_id");
            int num = 0;
            if (tagsOf != null) for (Object ids : tagsOf.values()) if (((JSONArray) ids).contains(id)) num++;
            JSONArray mine = tagsOf == null || mid.isEmpty() ? null : tagsOf.getJSONArray(mid);
            t.put("checked", mine != null && mine.contains(id) ? 1 : 0);
            t.put("tag_cnt", num);
            items.add(t);
        }
        return State.of("items", items, "total", items.size(), "show_add_btn", 1);
    }

    /** A new tag (no tag_id) or a renamed one; an empty or taken name is refused. */
    static Object editTag(Req q) {
        JSONObject s = ShopApi.store(q);
        String name = q.str("tag_name");
        if (name.isEmpty()) throw ApiError.bad("请输入标签名称");
        String id = q.str("tag_id");
        JSONArray tags = storeTags(s);
        if (!State.where(tags, t -> name.equals(t.getString("tag_name")) && !t.getString("tag_id").equals(id)).isEmpty()) {
            throw ApiError.bad("标签已存在");
        }
        if (id.isEmpty()) {
            JSONObject t = State.of("tag_id", String.valueOf(q.st.nextId("tag")), "tag_name", name);
            tags.add(t);
            return State.of("tag_id", t.getString("tag_id"));
        }
        JSONObject t = State.where(tags, x -> id.equals(x.getString("tag_id"))).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "标签不存在"));
        t.put("tag_name", name);
        return State.of("tag_id", id);
    }

    /** tag_ids "3,7": the tags leave the store and every customer who carried them. */
    static Object deleteTags(Req q) {
        JSONObject s = ShopApi.store(q);
        List<String> ids = q.ids("tag_ids").stream().map(String::valueOf).toList();
        storeTags(s).removeIf(t -> ids.contains(((JSONObject) t).getString("tag_id")));
        JSONObject tagsOf = s.getJSONObject("customer_tags");
        if (tagsOf != null) for (Object carried : tagsOf.values()) ((JSONArray) carried).removeIf(ids::contains);
        return new JSONObject();
    }

    static Object customerTags(Req q) {
        JSONObject s = ShopApi.store(q);
        JSONObject m = teamMember(q, s, q.need("mid"));
        JSONArray ids = new JSONArray();
        for (Long id : q.ids("tag_ids")) {
            String tid = String.valueOf(id);
            if (State.where(storeTags(s), t -> tid.equals(t.getString("tag_id"))).isEmpty()) throw ApiError.bad("标签不存在");
            ids.add(tid);
        }
        JSONObject tagsOf = s.getJSONObject("customer_tags");
        if (tagsOf == null) s.put("customer_tags", tagsOf = new JSONObject());
        tagsOf.put(m.getString("id"), ids);
        return new JSONObject();
    }

    static Object remark(Req q) {
        JSONObject s = ShopApi.store(q);
        JSONObject m = teamMember(q, s, q.need("to_uid"));
        JSONObject remarks = s.getJSONObject("remarks");
        if (remarks == null) s.put("remarks", remarks = new JSONObject());
        remarks.put(m.getString("id"), q.str("remark"));
        return new JSONObject();
    }

    // ---------------------------------------------------------------- the team's stores and members

    /**
     * The team's stores (members of team_joins with a store) or plain members, filtered by the day they joined
     * (start_day..end_day), nickname, id, tags (tag_id_str, any of them) and direct_level (1 direct, 2 not);
     * members sorted by sort_field (amount, order_time, visit_time) and sort_type.
     */
    private static List<JSONObject> team(Req q, boolean stores) {
        JSONObject s = ShopApi.store(q);
        String from = q.str("start_day"), to = q.str("end_day"), name = q.str("nickname"), uid = q.str("uid");
        List<String> wanted = q.str("tag_id_str").isEmpty() ? List.of() : List.of(q.str("tag_id_str").split(","));
        int direct = q.num("direct_level", 0);
        JSONObject tagsOf = s.getJSONObject("customer_tags"), remarks = s.getJSONObject("remarks");
        List<JSONObject> rows = new java.util.ArrayList<>();
        for (Object o : s.getJSONArray("team_joins")) {
            JSONObject j = (JSONObject) o;
            JSONObject m = q.st.memberById(j.getLongValue("member_id"));
            String day = State.date(j.getLongValue("ts"));
            boolean isDirect = m != null && m.getLongValue("generalize_id") == q.memberId();
            if (m == null || stores != (m.get("store") != null)) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!name.isEmpty() && !m.getString("username").contains(name) || !uid.isEmpty() && !m.getString("id").equals(uid)) continue;
            if (direct == 1 && !isDirect || direct == 2 && isDirect) continue;
            JSONArray ids = tagsOf == null ? null : tagsOf.getJSONArray(m.getString("id"));
            JSONArray tags = new JSONArray();
            for (Object t : storeTags(s)) {
                if (ids != null && ids.contains(((JSONObject) t).getString("tag_id"))) tags.add(State.copy((JSONObject) t));
            }
            if (!wanted.isEmpty() && tags.stream().noneMatch(t -> wanted.contains(((JSONObject) t).getString("tag_id")))) continue;
            List<JSONObject> orders = paidOrders(q.st, m);
            long lastOrder = orders.stream().mapToLong(x -> x.getLongValue("ts")).max().orElse(0);
            long lastVisit = q.st.where("footprints", f -> f.getLongValue("member_id") == m.getLongValue("id"))
                    .stream().mapToLong(x -> x.getLongValue("ts")).max().orElse(0);
            JSONObject store = m.getJSONObject("store");
            rows.add(State.of("id", m.getString("id"), "nickname", m.getString("username"), "avatar", m.getString("avatar"),
                    "type", m.getIntValue("type"), "status", 1, "wait_return", 0, "direct_name", isDirect ? "直属" : "非直属",
                    "remark", remarks == null ? "" : remarks.getString(m.getString("id")), "tags", tags,
                    "actual_fee", money(orders), "total_fee", money(orders), "order_nums", String.valueOf(orders.size()),
                    "order_count", String.valueOf(orders.size()),
                    "goods_nums", String.valueOf(orders.stream().mapToInt(x -> Math.max(1, x.getIntValue("nums"))).sum()),
                    "user_nums", String.valueOf(store == null || store.getJSONArray("team_joins") == null ? 0 : store.getJSONArray("team_joins").size()),
                    "latest_order_time_str", lastOrder == 0 ? "-" : State.dateTime(lastOrder),
                    "last_login_time", lastVisit == 0 ? "-" : State.dateTime(lastVisit), "order_ts", lastOrder, "visit_ts", lastVisit));
        }
        String field = q.str("sort_field");
        if (!stores && !field.isEmpty()) {
            java.util.Comparator<JSONObject> by = "order_time".equals(field) ? java.util.Comparator.comparingLong(x -> x.getLongValue("order_ts"))
                    : "visit_time".equals(field) ? java.util.Comparator.comparingLong(x -> x.getLongValue("visit_ts"))
                    : java.util.Comparator.comparing(x -> x.getBigDecimal("total_fee"));
            rows.sort("asc".equals(q.str("sort_type")) ? by : by.reversed());
        }
        return rows;
    }

    private static List<JSONObject> page(Req q, List<JSONObject> rows) {
        int size = q.pageSize(20);
        int start = Math.min(rows.size(), (q.page() - 1) * size);
        return rows.subList(start, Math.min(rows.size(), start + size));
    }

    /** The count of the team's stores or members under the same filters, and the filters' options. */
    private static Object teamStat(Req q, boolean stores) {
        java.time.LocalDate today = State.today();
        JSONObject dates = State.of("today", range("今日", today, today), "yesterday", range("昨日", today.minusDays(1), today.minusDays(1)),
                "last_7_days", range("近7天", today.minusDays(6), today), "last_30_days", range("近30天", today.minusDays(29), today),
                "last_3_month", range("近3月", today.minusMonths(3).plusDays(1), today));
        JSONObject tags = new JSONObject(true);
        for (Object t : storeTags(ShopApi.store(q))) tags.put(((JSONObject) t).getString("tag_id"), ((JSONObject) t).getString("tag_name"));
        JSONObject fields = State.of("date_select", dates, "direct_level", List.of("全部", "直属", "非直属"), "return_select", List.of("全部"),
                "tags_select", tags, "member_type_select", State.of("0", "全部"));
        return State.of("data", State.of("count", String.valueOf(team(q, stores).size()), "select_field", fields));
    }

    private static JSONObject range(String desc, java.time.LocalDate from, java.time.LocalDate to) {
        return State.of("desc", desc, "start_day", from.toString(), "end_day", to.toString(),
                "start_time", State.dayStart(from), "end_time", State.dayStart(to.plusDays(1)) - 1);
    }

    private static JSONArray storeTags(JSONObject s) {
        JSONArray tags = s.getJSONArray("customer_tag_list");
        if (tags == null) s.put("customer_tag_list", tags = new JSONArray());
        return tags;
    }

    private static JSONObject teamMember(Req q, JSONObject s, String uid) {
        for (Object o : s.getJSONArray("team_joins")) {
            if (uid.equals(((JSONObject) o).getString("member_id"))) return q.st.memberById(Long.parseLong(uid));
        }
        throw new ApiError(ApiError.NOT_FOUND, "不是你的客户");
    }

    private static List<JSONObject> paidOrders(State st, JSONObject m) {
        return st.where("orders", o -> o.getLongValue("member_id") == m.getLongValue("id") && o.getIntValue("status") >= 2);
    }

    private static String money(List<JSONObject> orders) {
        return orders.stream().map(o -> o.getBigDecimal("actual_fee")).reduce(BigDecimal.ZERO, BigDecimal::add)
                .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
