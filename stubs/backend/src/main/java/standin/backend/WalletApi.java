// The stand-in for the app's backend: wallet, balance statement and recharge, withdraw.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/**
 * The member's balance (members[].balance) and its statement (balance_records), recharge
 * activities and orders (recharges): a recharge order stays unpaid until the pay gateway's notice
 * (v1/recharge/notify, the call Alipay or WeChat would make) says it is paid; then the balance and
 * the statement grow and the activity's gift coupons are granted.
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(Router r) {
        r.get("v1/member/balance-activity-img", MEMBER, q -> State.pick(q.st.obj("balance_activity"),
                "balance_activity_switch", "balance_activity_img"));
        r.get("v1/member/balance-activity-content", MEMBER, q -> State.pick(q.st.obj("balance_activity"),
                "balance_activity_switch", "balance_activity_content"));
        r.get("v1/member/balance-record-types", MEMBER, q -> q.st.arr("balance_record_types"));
        r.get("v1/member/balance-record-v2", MEMBER, WalletApi::records);
        r.get("v1/recharge-activity/detail", MEMBER, WalletApi::activityDetail);
        r.get("v1/recharge-activity/gift", MEMBER, WalletApi::gift);
        r.post("v1/recharge-activity/recharge", MEMBER, WalletApi::recharge);
        r.post("v1/pay/recharge", MEMBER, WalletApi::recharge);
        r.get("v1/pay/recharge-type", MEMBER, q -> State.of("type", q.st.arr("recharge_types")));
        r.get("v1/coupon/recharge-coupon-remind", MEMBER, WalletApi::couponRemind);
        r.get("v1/coupon/recharge-give", MEMBER, WalletApi::couponRemind);
        r.getUnsigned("v1/recharge/notify", PUBLIC, WalletApi::notifyPaid);
        r.get("v1/member-withdraw/before-request", MEMBER, WalletApi::beforeWithdraw);
        r.post("v1/member/withdraw-request", MEMBER, WalletApi::withdraw);
        r.post("v1/member/transfer-wallet", MEMBER, WalletApi::transfer);
        r.get("v1/member/withdraw-record", MEMBER, WalletApi::withdrawRecords);
        r.get("v1/member/profit-list", MEMBER, WalletApi::profits);
        r.get("v1/integration/points-page", MEMBER, WalletApi::points);
        r.post("v1/member-upgrade-apply/submit", MEMBER, WalletApi::submitUpgrade);
        r.get("v1/medicine/member/prescription-list", MEMBER, WalletApi::prescriptions);
        r.get("v1/medicine/member/wz-info", MEMBER, WalletApi::prescription);
        r.get("v1/medicine/member/interrogation-info", MEMBER, WalletApi::interrogation);
        r.get("v1/medicine/member/other-disease", MEMBER, q -> q.str("member_info_id").isEmpty() ? new JSONArray()
                : patient(q, q.str("member_info_id")).getJSONArray("other_disease_tag"));
        r.get("v1/medicine/member/list", MEMBER, q -> State.where(q.st.arr("medicine_patients"), o -> o.getLongValue("member_id") == q.memberId())
                .stream().map(p -> State.pick(p, "id", "name", "relation", "sex", "age", "id_card_no")).toList());
        r.get("v1/medicine/member/detail", MEMBER, WalletApi::patientDetail);
        r.get("v1/medicine/config/relation", MEMBER, q -> q.st.obj("medicine_relations"));
        r.post("v1/medicine/member/add-info", MEMBER, WalletApi::savePatient);
        r.get("v1/medicine/member/delete", MEMBER, WalletApi::deletePatient);
        r.post("v1/medicine/member/submit-prescription", MEMBER, WalletApi::submitPrescription);
        r.get("v1/medicine/message/pull", MEMBER, q -> conversation(q).getJSONArray("messages"));
        r.post("v1/medicine/message/submit", MEMBER, WalletApi::sendMessage);
    }

    // ------------------------------------------------------------ balance and statement

    static BigDecimal balance(JSONObject m) {
        return new BigDecimal(m.getString("balance")).setScale(2, RoundingMode.HALF_UP);
    }

    /** Adds (or with a negative amount takes) money to the balance and writes the statement line. */
    static JSONObject book(State st, JSONObject m, int typeId, BigDecimal amount, String orderNo, String remark) {
        BigDecimal after = balance(m).add(amount);
        m.put("balance", after.toPlainString());
        JSONObject type = st.first("balance_record_types", t -> t.getIntValue("id") == typeId);
        JSONObject rec = State.of("id", st.nextId("balance_record"), "member_id", m.getLongValue("id"),
                "type_id", typeId, "type_name", type == null ? "" : type.getString("name"),
                "type_flag", amount.signum() < 0 ? 1 : 2, "money", amount.abs().setScale(2).toPlainString(),
                "balance", after.toPlainString(), "order_no", orderNo, "remark", remark, "goods_name", "",
                "redirect_page", 0, "target_id", 0, "ts", State.now());
        st.arr("balance_records").add(rec);
        return rec;
    }

    /**
     * The member's statement lines between the dates of "date" ("yyyy-MM-dd~yyyy-MM-dd"), of one
     * type (-1 all), newest first, ten after the cursor "id"; "id" in the answer is the next cursor.
     */
    static Object records(Req q) {
        long me = q.memberId();
        String[] range = q.str("date").split("~");
        long from = range.length == 2 ? State.dayStart(LocalDate.parse(range[0])) : 0;
        long to = range.length == 2 ? State.dayStart(LocalDate.parse(range[1]).plusDays(1)) : Long.MAX_VALUE;
        int type = q.num("type", -1);
        long cursor = q.num("id", 0);
        List<JSONObject> all = q.st.where("balance_records", b -> b.getLongValue("member_id") == me
                && b.getLongValue("ts") >= from && b.getLongValue("ts") < to
                && (type == -1 || b.getIntValue("type_id") == type)
                && (cursor == 0 || b.getLongValue("id") < cursor));
        all.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue("id")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject b : all.subList(0, Math.min(10, all.size()))) {
            JSONObject o = State.pick(b, "id", "type_id", "type_name", "type_flag", "money", "balance", "order_no",
                    "remark", "goods_name", "redirect_page", "target_id");
            o.put("created_at", State.dateTime(b.getLongValue("ts")));
            items.add(o);
        }
        LocalDate today = State.today();
        JSONObject dates = State.of("last_three_month", span(today.minusMonths(3), today),
                "last_six_month", span(today.minusMonths(6), today), "last_year", span(today.minusYears(1), today));
        return State.of("default_date", dates, "items", items,
                "id", items.isEmpty() ? cursor : items.getJSONObject(items.size() - 1).getLongValue("id"));
    }

    private static JSONObject span(LocalDate from, LocalDate to) {
        return State.of("begin_date", from.toString(), "end_date", to.toString());
    }

    // ------------------------------------------------------------ recharge

    static JSONObject activity(Req q) {
        String id = q.str("activity_id");
        JSONObject a = q.st.first("recharge_activities", o -> o.getString("id").equals(id));
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "充值活动不存在");
        return a;
    }

    static Object activityDetail(Req q) {
        JSONObject a = activity(q);
        JSONArray items = new JSONArray();
        for (Object o : a.getJSONArray("items")) {
            items.add(State.pick((JSONObject) o, "id", "money", "is_recommend", "gift_amount_str"));
        }
        return State.of("title", a.getString("title"), "desc", a.getString("desc"), "desc_tip", a.getString("desc_tip"),
                "items", items);
    }

    /** The preset item by id, or for a custom amount the highest preset it reaches (null: none). */
    static JSONObject item(JSONObject activity, long itemId, BigDecimal amount) {
        JSONObject best = null;
        for (Object o : activity.getJSONArray("items")) {
            JSONObject i = (JSONObject) o;
            if (itemId > 0 ? i.getLongValue("id") == itemId
                    : amount.compareTo(new BigDecimal(i.getString("money"))) >= 0
                    && (best == null || i.getDoubleValue("money") > best.getDoubleValue("money"))) {
                best = i;
            }
        }
        return best;
    }

    static Object gift(Req q) {
        JSONObject a = activity(q);
        long itemId = q.num("item_id", 0);
        JSONObject item = item(a, itemId, amount(q.str("amount"), itemId > 0));
        JSONArray coupons = new JSONArray();
        if (item != null) {
            for (Object id : item.getJSONArray("coupon_ids")) {
                JSONObject c = q.st.coupon(((Number) id).longValue());
                JSONObject o = State.pick(c, "id", "name", "money", "max", "info", "remark");
                LocalDate today = State.today();
                o.put("start_at", today.toString());
                o.put("end_at", today.plusDays(c.getLongValue("valid_days")).toString());
                o.put("title_display", c.getString("info"));
                o.put("auto_send_num", 1);
                coupons.add(o);
            }
        }
        return State.of("gift_coupon", coupons,
                "item", item == null ? null : State.pick(item, "is_recommend", "gift_amount_str"));
    }

    private static BigDecimal amount(String text, boolean preset) {
        if (preset && text.isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw ApiError.bad("充值金额不正确");
        }
    }

    /** A recharge order, unpaid; the answer carries what the Alipay or WeChat SDK is handed. */
    static Object recharge(Req q) {
        JSONObject m = q.me();
        int payType = q.num("pay_type", q.num("type", 0));
        if (payType != 2 && payType != 3) throw ApiError.bad("请选择支付方式");
        JSONObject item = null;
        BigDecimal amount;
        if (q.params.containsKey("activity_id")) {
            JSONObject a = activity(q);
            long itemId = q.num("item_id", 0);
            item = itemId > 0 ? item(a, itemId, BigDecimal.ZERO) : null;
            amount = item != null ? new BigDecimal(item.getString("money")) : amount(q.str("amount"), false);
            if (itemId <= 0) item = item(a, 0, amount);
        } else {
            amount = amount(q.str("amount"), false);
        }
        if (amount.signum() <= 0) throw ApiError.bad("请输入充值金额");
        String sn = "RC" + State.now() + q.st.nextId("recharge");
        JSONObject order = State.of("recharge_sn", sn, "member_id", m.getLongValue("id"),
                "amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "pay_type", payType, "status", 0,
                "coupon_ids", item == null ? new JSONArray() : item.getJSONArray("coupon_ids"), "reminded", false,
                "ts", State.now());
        q.st.arr("recharges").add(order);
        // The pay fields in this stub are fixed strings or built from the order number alone:
        // appid, partnerid and sign are constants, and requestUrl holds only biz_content. In a
        // real WeChat Pay app order, the prepay id comes from WeChat and the sign is computed over
        // the fields. In a real Alipay order string, biz_content sits among other parameters, such
        // as the app id and method, and the whole set is signed.
        JSONObject pay = State.of("recharge_sn", sn,
                "requestUrl", "biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + order.getString("amount") + "\"}",
                "prepay_url", "", "appid", "wx-standin", "partnerid", "standin", "prepayid", "wx" + sn,
                "noncestr", sn, "timestamp", String.valueOf(State.now()), "package", "Sign=WXPay", "sign", "standin",
                "original_id", "", "mini_path", "");
        return Reply.of("下单成功", pay);
    }

    /**
     * The pay gateway's notice for a recharge order (what Alipay or WeChat would send the backend
     * once the member has paid): trade_status TRADE_SUCCESS credits the balance once.
     */
    static Object notifyPaid(Req q) {
        // This stub reads only out_trade_no and trade_status. Alipay's asynchronous notice also
        // carries a sign and amount fields, which the receiving server verifies before it treats
        // the trade as paid.
        String sn = q.need("out_trade_no");
        JSONObject order = q.st.first("recharges", o -> sn.equals(o.getString("recharge_sn")));
        if (order == null) throw new ApiError(ApiError.NOT_FOUND, "充值单不存在");
        if (!"TRADE_SUCCESS".equals(q.str("trade_status")) || order.getIntValue("status") == 9) return "fail";
        order.put("status", 9);
        JSONObject m = q.st.memberById(order.getLongValue("member_id"));
        book(q.st, m, 1, new BigDecimal(order.getString("amount")), sn, "");
        for (Object id : order.getJSONArray("coupon_ids")) {
            HomeApi.grantCoupon(q.st, m.getLongValue("id"), ((Number) id).longValue());
        }
        return "success";
    }

    /** The first gift coupon of the member's latest paid recharge not yet shown (id 0: none). */
    static Object couponRemind(Req q) {
        long me = q.memberId();
        String sn = q.str("recharge_sn");
        List<JSONObject> paid = q.st.where("recharges", o -> o.getLongValue("member_id") == me
                && o.getIntValue("status") == 9 && !o.getBooleanValue("reminded")
                && !o.getJSONArray("coupon_ids").isEmpty() && (sn.isEmpty() || sn.equals(o.getString("recharge_sn"))));
        if (paid.isEmpty()) return State.of("id", 0, "info", "", "money", 0);
        JSONObject order = paid.get(paid.size() - 1);
        order.put("reminded", true);
        JSONObject c = q.st.coupon(order.getJSONArray("coupon_ids").getLongValue(0));
        return State.of("id", c.getLongValue("id"), "info", c.getString("info"), "money", c.getDoubleValue("money"));
    }

    // ------------------------------------------------------------ earnings and withdraw

    /** The member's earnings of one reward type (1 shop income, 2 sales compensation). */
    static JSONObject earnings(Req q) {
        long me = q.memberId();
        int type = q.num("reward_type", 1);
        JSONObject e = q.st.first("earnings", o -> o.getLongValue("member_id") == me && o.getIntValue("reward_type") == type);
        if (e == null) {
            e = State.of("member_id", me, "reward_type", type, "balance", "0.00", "cased_amount", "0.00");
            q.st.arr("earnings").add(e);
        }
        return e;
    }

    private static BigDecimal money(JSONObject o, String key) {
        return new BigDecimal(o.getString(key)).setScale(2, RoundingMode.HALF_UP);
    }

    static Object beforeWithdraw(Req q) {
        JSONObject e = earnings(q);
        JSONObject conf = q.st.obj("withdraw_config");
        long me = q.memberId();
        BigDecimal waiting = BigDecimal.ZERO;
        for (JSONObject w : q.st.where("withdrawals", w -> w.getLongValue("member_id") == me && w.getIntValue("status") == 0)) {
            waiting = waiting.add(money(w, "money"));
        }
        BigDecimal freeze = BigDecimal.ZERO;
        for (JSONObject p : q.st.where("profits", p -> p.getLongValue("member_id") == me && "frozen".equals(p.getString("status")))) {
            freeze = freeze.add(money(p, "yongjin_money"));
        }
        JSONObject out = State.pick(conf, "cash_min_amount", "is_open_tax", "tax_rate", "service_rate",
                "open_withdraw_to_wallet", "open_sale_compensate_to_wallet", "cash_conf");
        out.put("balance", money(e, "balance"));
        out.put("cased_amount", money(e, "cased_amount"));
        out.put("wait_audit", waiting);
        out.put("freeze", freeze);
        List<JSONObject> last = q.st.where("withdrawals", w -> w.getLongValue("member_id") == me);
        if (!last.isEmpty()) out.put("last_cash_info", State.pick(last.get(last.size() - 1), "pay_type", "open_name", "real_name"));
        return out;
    }

    /** Takes an amount off the earnings after the real-name, minimum, maximum and pay password checks. */
    private static BigDecimal takeEarnings(Req q, String amountKey) {
        JSONObject m = q.me();
        BigDecimal amount = amount(q.str(amountKey), false);
        BigDecimal min = new BigDecimal(q.st.obj("withdraw_config").getString("cash_min_amount"));
        if (amount.compareTo(min) < 0) throw ApiError.bad("提现金额不能小于" + min.toPlainString() + "元");
        JSONObject e = earnings(q);
        if (amount.compareTo(money(e, "balance")) > 0) throw ApiError.bad("可提现金额不足");
        if (q.params.containsKey("pay_pwd") && !q.str("pay_pwd").equals(m.getString("pay_pwd"))) {
            throw new ApiError(WRONG_PAY_PWD, "支付密码错误");
        }
        e.put("balance", money(e, "balance").subtract(amount).toPlainString());
        return amount;
    }

    /** Code of a wrong pay password (the app counts three, then opens the pay password page). */
    static final int WRONG_PAY_PWD = 11010;

    static Object withdraw(Req q) {
        JSONObject way = null;
        for (Object o : q.st.obj("withdraw_config").getJSONArray("cash_conf")) {
            if (((JSONObject) o).getString("id").equals(q.str("type"))) way = (JSONObject) o;
        }
        if (way == null) throw ApiError.bad("请选择提现方式");
        if (q.me().getIntValue("need_real_name_auth") == 1) throw ApiError.bad("请先完成实名认证");
        if (!"wechat".equals(way.getString("code")) && q.str("open_name").isEmpty()) throw ApiError.bad("请输入提现账号");
        if (q.str("real_name").isEmpty()) throw ApiError.bad("请输入账户姓名");
        BigDecimal amount = takeEarnings(q, "amount");
        long id = q.st.nextId("withdrawal");
        q.st.arr("withdrawals").add(State.of("id", id, "member_id", q.memberId(), "reward_type", q.num("reward_type", 1),
                "withdraw_sn", "WD" + State.now() + id, "pay_type", way.getString("id"), "pay_type_name", way.getString("label"),
                "open_name", q.str("open_name"), "real_name", q.str("real_name"), "money", amount.toPlainString(),
                "status", 0, "status_name", "审核中", "ts", State.now()));
        return Reply.of("提现申请已提交", new JSONObject());
    }

    /** Earnings to the balance: the balance and its statement grow at once. */
    static Object transfer(Req q) {
        BigDecimal amount = takeEarnings(q, "money");
        book(q.st, q.me(), 4, amount, "", "收益转入余额");
        return Reply.of("转入成功", new JSONObject());
    }

    static Object withdrawRecords(Req q) {
        long me = q.memberId();
        long cursor = q.num("id", 0);
        List<JSONObject> all = q.st.where("withdrawals", w -> w.getLongValue("member_id") == me
                && (cursor == 0 || w.getLongValue("id") < cursor));
        all.sort(Comparator.comparingLong((JSONObject w) -> w.getLongValue("id")).reversed());
        JSONArray items = new JSONArray();
        for (JSONObject w : all.subList(0, Math.min(10, all.size()))) {
            JSONObject o = State.pick(w, "id", "withdraw_sn", "money", "pay_type_name", "status_name");
            o.put("created_at", State.dateTime(w.getLongValue("ts")));
            items.add(o);
        }
        return State.of("items", items);
    }

    /**
     * The member's commissions: type 1 frozen, 2 withdrawable (settled); member_type 1 from the
     * shop, 2 from members; optional start_time/end_time days. Totals of both sources come along.
     */
    static Object profits(Req q) {
        long me = q.memberId();
        String status = q.num("type", 2) == 1 ? "frozen" : "settled";
        long from = q.str("start_time").isEmpty() ? 0 : State.dayStart(LocalDate.parse(q.str("start_time")));
        long to = q.str("end_time").isEmpty() ? Long.MAX_VALUE : State.dayStart(LocalDate.parse(q.str("end_time")).plusDays(1));
        List<JSONObject> all = q.st.where("profits", p -> p.getLongValue("member_id") == me
                && status.equals(p.getString("status")) && p.getLongValue("ts") >= from && p.getLongValue("ts") < to);
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO};
        JSONArray items = new JSONArray();
        int memberType = q.num("member_type", 1);
        int page = q.page();
        int size = q.pageSize(10);
        int n = 0;
        for (JSONObject p : all) {
            int t = p.getIntValue("member_type");
            totals[t == 1 ? 0 : 1] = totals[t == 1 ? 0 : 1].add(money(p, "yongjin_money"));
            if (t == memberType && n++ >= (page - 1) * size && items.size() < size) {
                items.add(State.pick(p, "id", "avatar", "buyer_nickname", "goods_title", "order_sn", "receiver_name", "yongjin_money"));
            }
        }
        return State.of("items", items, "store_money", totals[0], "general_money", totals[1]);
    }

    // ------------------------------------------------------------ points

    /** The member's points, the rule and a page of the points records, newest first. */
    static Object points(Req q) {
        long me = q.memberId();
        JSONObject p = q.st.first("points", o -> o.getLongValue("member_id") == me);
        List<JSONObject> all = q.st.where("point_details", o -> o.getLongValue("member_id") == me);
        all.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("ts")).reversed());
        int size = q.pageSize(20);
        int from = Math.min(all.size(), (q.page() - 1) * size);
        JSONArray details = new JSONArray();
        for (JSONObject o : all.subList(from, Math.min(all.size(), from + size))) {
            JSONObject d = State.pick(o, "avatar", "buyer_nickname", "order_no", "point");
            d.put("create_at", State.dateTime(o.getLongValue("ts")));
            details.add(d);
        }
        return State.of("integral", p == null ? 0 : p.getIntValue("integral"),
                "integralRule", p == null ? "" : p.getString("rule"), "pointDetails", details);
    }

    // ------------------------------------------------------------ member upgrade

    /** A new upgrade application, pending review (status 0) until the review sets 1 or 2. */
    static Object submitUpgrade(Req q) {
        String cert = q.need("other_cert");
        JSONObject apply = State.of("status", 0, "notify_num", 0, "reason", "", "channel", q.num("channel", 0),
                "other_cert", cert, "ts", State.now());
        q.me().put("upgrade_apply", apply);
        return Reply.of("提交成功", new JSONObject());
    }

    // ------------------------------------------------------------ medicine

    /** The member's prescriptions (status 0 consulting, 1 issued, 2 to amend, 3 refused), newest first. */
    static Object prescriptions(Req q) {
        long me = q.memberId();
        List<JSONObject> all = q.st.where("prescriptions", o -> o.getLongValue("member_id") == me);
        int size = q.pageSize(20);
        int from = Math.min(all.size(), (q.page() - 1) * size);
        JSONArray list = new JSONArray();
        for (JSONObject o : all.subList(from, Math.min(all.size(), from + size))) {
            JSONObject p = State.copy(o);
            p.put("expiration_time", o.getLongValue("end_ts"));
            list.add(p);
        }
        return State.of("list", list);
    }

    static Object prescription(Req q) {
        String id = q.need("wz_id");
        JSONObject p = q.st.first("prescriptions", o -> id.equals(o.getString("wz_id")) && o.getLongValue("member_id") == q.memberId());
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "处方不存在");
        return State.pick(p, "prescription_img", "notice");
    }

    /** One of the member's patients (medicine_patients), the first one when no id is given. */
    static JSONObject patient(Req q, String id) {
        JSONObject p = q.st.first("medicine_patients", o -> o.getLongValue("member_id") == q.memberId()
                && (id.isEmpty() || id.equals(o.getString("id"))));
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "就诊人不存在");
        return p;
    }

    /** A patient as its edit page reads it: the relation by key, the sex by name. */
    static Object patientDetail(Req q) {
        JSONObject p = patient(q, q.need("id"));
        JSONObject d = State.pick(p, "name", "phone", "age", "id_card_no", "id_card_face", "id_card_backend", "id_card_start_at", "id_card_end_at");
        d.put("relation", p.getString("relation_key"));
        d.put("sex_name", p.getString("sex"));
        return d;
    }

    /** Adds a patient (no id) or changes one: the card's two pictures, name and number, a phone and a known relation are needed. */
    static Object savePatient(Req q) {
        String relation = q.st.obj("medicine_relations").getString(q.need("relation"));
        if (relation == null) throw ApiError.bad("请选择与就诊人的关系");
        String id = q.str("id");
        JSONObject p = id.isEmpty() ? State.of("id", String.valueOf(501 + q.st.nextId("patient")), "member_id", q.memberId()) : patient(q, id);
        p.putAll(State.of("name", q.need("name"), "phone", q.need("phone"), "sex", q.num("sex", 2) == 1 ? "男" : "女",
                "age", q.str("age"), "id_card_no", q.need("id_card_no"), "id_card_face", q.need("id_card_face"),
                "id_card_backend", q.need("id_card_backend"), "id_card_start_at", q.str("id_card_start_at"),
                "id_card_end_at", q.str("id_card_end_at"), "relation", relation, "relation_key", q.str("relation"),
                "other_disease_tag", q.params.getJSONArray("other_disease_tag") == null ? new JSONArray() : q.params.getJSONArray("other_disease_tag")));
        if (id.isEmpty()) q.st.arr("medicine_patients").add(p);
        return Reply.of("保存成功", new JSONObject());
    }

    static Object deletePatient(Req q) {
        q.st.arr("medicine_patients").remove(patient(q, q.need("id")));
        return Reply.of("删除成功", new JSONObject());
    }

    /** The consultation form: the patient and, for an earlier prescription, its confirmed diseases. */
    static Object interrogation(Req q) {
        String wz = q.str("wz_id");
        JSONObject before = wz.isEmpty() ? null : q.st.first("prescriptions",
                o -> wz.equals(o.getString("wz_id")) && o.getLongValue("member_id") == q.memberId());
        JSONObject patient = patient(q, before == null ? "" : before.getString("member_info_id"));
        return State.of("member_info", patient,
                "confirm_disease_tag", before == null ? new JSONObject() : before.getJSONObject("disease_tag"));
    }

    /** A new consultation (status 0) for the patient's confirmed diseases, with its conversation. */
    static Object submitPrescription(Req q) {
        JSONObject patient = patient(q, q.need("member_info_id"));
        JSONObject diseases = q.params.getJSONObject("disease_tag");
        if (diseases == null || diseases.isEmpty()) throw ApiError.bad("请选择确诊疾病");
        long id = q.st.nextId("prescription");
        String conversation = "C" + id;
        String goodsId = q.need("goods_id");
        JSONObject same = q.st.first("prescriptions", o -> goodsId.equals(o.getString("goods_id")) && o.getLongValue("member_id") == q.memberId());
        JSONObject goods = q.st.goods(q.needLong("goods_id"));
        String title = same != null ? same.getString("goods_title") : goods == null ? "" : goods.getString("title");
        q.st.arr("prescriptions").add(0, State.of("wz_id", "WZ" + id, "member_id", q.memberId(), "status", 0,
                "basic_info", State.of("member_name", patient.getString("name"), "sex", patient.getString("sex"),
                        "age", patient.getString("age")),
                "member_info_id", patient.getString("id"), "disease_tag", diseases, "ends_in_hours", 0,
                "effective_show_time", State.date(State.now()), "goods_title", title,
                "goods_sku", same == null ? "" : same.getString("goods_sku"), "goods_id", goodsId, "goods_sku_id", q.num("goods_sku_id", 0), "goods_num", q.num("goods_num", 1),
                "is_insurance", q.num("is_insurance", 0), "reason", "", "conversation_id", conversation));
        JSONArray messages = new JSONArray();
        messages.add(State.of("third_type", "system", "content",
                "已提交问诊：" + String.join("、", diseases.values().stream().map(String::valueOf).toArray(String[]::new))));
        q.st.arr("medicine_conversations").add(State.of("id", conversation, "member_id", q.memberId(), "messages", messages));
        return State.of("conversation_id", conversation);
    }

    static JSONObject conversation(Req q) {
        String id = q.need("conversation_id");
        JSONObject c = q.st.first("medicine_conversations", o -> id.equals(o.getString("id")) && o.getLongValue("member_id") == q.memberId());
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "问诊不存在");
        return c;
    }

    static Object sendMessage(Req q) {
        conversation(q).getJSONArray("messages").add(State.of("third_type", "user", "content", q.need("content")));
        return Reply.of("发送成功", new JSONObject());
    }
}
