// The stand-in for the app's backend: the broadcast helper (a paid robot service) and the daily poster.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.MEMBER;

/**
 * Each member's "chatbot" record is the robot: {expire_ts (the service end, from service_end_days), login_status 0 signed
 * out / 1 signed in / 2 dropped off WeChat, auth_status of a sign-in under way (2 QR shown, 4 code
 * asked, 5 done), scanned (the robot's WeChat scanned the QR: an outside event, set by a test),
 * verify_code (sent to the robot's phone), nickname, headimg, zones {zone: {is_auto_release,
 * private_type (0 all, 1 all but, 2 only), tags, contact_serial_nos, contact_serial_name}}, daily {enable, send_at_str,
 * private_type..., consecutive_days, experience, ts (the last check-in), signed_at}}; "packages", "pay_channels", "labels" {nTagId, vcTagName, friends},
 * "friends", "moments" {id, zone_type, status 0 waiting / 1 sent, ...}, "orders" (recharges, paid
 * only on the gateway's notice), "mottos", "thumb_template" (the daily poster's picture, size and style). The service is in force while expire_ts is ahead.
 */
final class ChatbotApi {
    private ChatbotApi() {
    }

    /** Error of v1/chatbot/home/info when the robot has dropped off WeChat: the app opens the robot login page. */
    static final int ROBOT_OFFLINE = 10401;

    static void register(Router r) {
        r.get("v1/chatbot/home/info", MEMBER, ChatbotApi::info);
        r.get("v1/chatbot/home/index", MEMBER, ChatbotApi::index);
        r.get("v1/chatbot/home/srv-open-record", MEMBER, ChatbotApi::records);
        r.get("v1/chatbot/pay/config", MEMBER, ChatbotApi::payConfig);
        r.post("v1/chatbot/pay/to-pay", MEMBER, ChatbotApi::toPay);
        r.get("v1/chatbot/auth/scan-code-sign", MEMBER, ChatbotApi::scan);
        r.post("v1/chatbot/auth/verify-code", MEMBER, ChatbotApi::verify);
        r.post("v1/chatbot/auth/sign-out", MEMBER, q -> {
            JSONObject robot = paidRobot(q);
            robot.put("login_status", 0);
            robot.put("auth_status", 0);
            robot.put("scanned", false);
            return State.of("sub_code", 0);
        });
        r.get("v1/chatbot/friend-circle/get-zone-class", MEMBER, q -> bot(q).getJSONArray("zones"));
        r.get("v1/chatbot/friend-circle/get-moments-auth", MEMBER, q -> auth(q, zone(q)));
        r.post("v1/chatbot/friend-circle/set-moments-auth", MEMBER, q -> setAuth(q, zone(q)));
        r.post("v1/chatbot/friend-circle/set-release-circle", MEMBER, q -> {
            zone(q).put("is_auto_release", q.num("switch", 0));
            return new JSONObject();
        });
        r.get("v1/chatbot/friend-circle/last-moments-count", MEMBER, q -> State.of(
                "count_already", moments(q, 1).size(), "count_wait", moments(q, 0).size()));
        r.get("v1/chatbot/friend-circle/get-last-moments", MEMBER, q -> State.of("list", ActivityApi.page(q, moments(q, q.num("status", 0)))));
        r.post("v1/chatbot/friend-circle/custom-moments", MEMBER, ChatbotApi::customTime);
        r.post("v1/chatbot/friend-circle/cancel-sub-moments", MEMBER, q -> {
            moment(q).put("is_auto_release", q.num("is_auto_release", 0));
            return new JSONObject();
        });
        r.get("v1/chatbot/friend-circle/get-labels", MEMBER, q -> {
            JSONArray tags = new JSONArray();
            for (Object o : bot(q).getJSONArray("labels")) {
                tags.add(State.pick((JSONObject) o, "nTagId", "vcTagName"));
            }
            return State.of("res", 1, "tags", tags, "updated_at", State.dateTime(State.now()));
        });
        r.get("v1/chatbot/friend-circle/get-friends-by-lid", MEMBER, ChatbotApi::tagFriends);
        r.get("v1/chatbot/friend-circle/get-all-friends", MEMBER, q -> {
            JSONArray out = new JSONArray();
            out.add(State.of("FriendList", bot(q).getJSONArray("friends")));
            return out;
        });
        r.get("v1/daily/check-in/init", MEMBER, ChatbotApi::dailyInit);
        r.get("v1/daily/check-in/member-info", MEMBER, q -> dailyMember(q));
        r.get("v1/daily/check-in/preview-data", MEMBER, q -> State.of("type", 1, "motto", motto(q)));
        r.post("v1/daily/check-in/set-conf", MEMBER, ChatbotApi::dailySetConf);
        r.post("v1/daily/check-in/set-early-sign", MEMBER, ChatbotApi::earlySign);
        r.get("v1/daily/check-in/get-moments-auth", MEMBER, q -> auth(q, daily(q)));
        r.post("v1/daily/check-in/set-moments-auth", MEMBER, q -> setAuth(q, daily(q)));
        r.get("v1/daily/thumb-template/info", MEMBER, q -> State.copy(bot(q).getJSONObject("thumb_template")));
    }

    static JSONObject bot(Req q) {
        return q.st.obj("chatbot");
    }

    /**
     * The member's robot: its "chatbot" record (login_status, service_end_days, which the Shop
     * menu reads); the service end is kept as expire_ts from the first use on, and the days left
     * follow it.
     */
    static JSONObject robot(Req q) {
        JSONObject m = q.me();
        JSONObject r = m.getJSONObject("chatbot");
        if (r == null) {
            r = new JSONObject(true);
            m.put("chatbot", r);
        }
        if (!r.containsKey("expire_ts")) {
            int days = r.getIntValue("service_end_days");
            r.put("expire_ts", days > 0 ? State.dayStart(State.today().plusDays(days)) : 0L);
        }
        for (String k : new String[]{"zones", "daily"}) {
            if (r.getJSONObject(k) == null) r.put(k, new JSONObject(true));
        }
        r.put("service_end_days", daysLeft(r));
        return r;
    }

    static long daysLeft(JSONObject robot) {
        long left = robot.getLongValue("expire_ts") - State.now();
        return left <= 0 ? 0 : (left + 86399) / 86400;
    }

    /** The robot of a member whose service is in force; anything else is refused. */
    static JSONObject paidRobot(Req q) {
        JSONObject robot = robot(q);
        if (daysLeft(robot) == 0) throw ApiError.bad("播货助手服务未开通或已到期，请先续费");
        return robot;
    }

    static String endAt(JSONObject robot) {
        return robot.getLongValue("expire_ts") == 0 ? "" : State.date(robot.getLongValue("expire_ts"));
    }

    static Object info(Req q) {
        JSONObject robot = robot(q);
        if (daysLeft(robot) > 0 && robot.getIntValue("login_status") == 2) {
            throw new ApiError(ROBOT_OFFLINE, "机器人已掉线，请重新登录");
        }
        JSONObject info = State.of("login_status", daysLeft(robot) > 0 ? robot.getIntValue("login_status") : 0,
                "service_end_at", endAt(robot), "service_end_day", daysLeft(robot));
        return State.of("sub_code", 0, "sub_msg", "", "info", info);
    }

    static Object index(Req q) {
        JSONObject robot = paidRobot(q);
        return State.of("bind_wechat", robot.getString("wechat"), "bind_wechat_nickname", robot.getString("nickname"),
                "bind_wechat_headimg", robot.getString("headimg"), "service_end_at", endAt(robot),
                "service_end_day", daysLeft(robot), "menu", bot(q).getJSONArray("menu"));
    }

    static Object records(Req q) {
        JSONArray items = new JSONArray();
        List<JSONObject> paid = q.st.where("chatbot_orders", o -> o.getLongValue("member_id") == q.memberId() && o.getIntValue("status") == 1);
        for (Object o : ActivityApi.page(q, paid)) {
            items.add(State.pick((JSONObject) o, "package_name", "pay_price", "pay_type", "pay_type_name", "remark", "open_at", "service_end_at", "from"));
        }
        return State.of("items", items);
    }

    static Object payConfig(Req q) {
        JSONObject robot = robot(q);
        return State.of("robot_srv_desc", bot(q).getString("robot_srv_desc"), "service_end_at", endAt(robot),
                "package_cgf_list", bot(q).getJSONArray("packages"), "pay_cfg", bot(q).getJSONArray("pay_channels"));
    }

    /** A recharge order for a package; it stays unpaid until the pay gateway reports it paid. */
    static Object toPay(Req q) {
        String id = q.need("package_id");
        JSONObject pack = State.where(bot(q).getJSONArray("packages"), p -> id.equals(p.getString("id"))).stream().findFirst()
                .orElseThrow(() -> ApiError.bad("套餐不存在"));
        String sn = "RB" + q.st.nextId("chatbot_order");
        int payType = q.num("pay_type", 0);
        q.st.arr("chatbot_orders").add(State.of("recharge_sn", sn, "member_id", q.memberId(), "package_id", id,
                "package_name", pack.getString("name"), "pay_price", pack.getString("pay_price"), "days", pack.getIntValue("days"),
                "pay_type", payType, "status", 0, "ts", State.now()));
        JSONObject cfg = State.of("requestUrl", "alipay_sdk=standin&out_trade_no=" + sn + "&total_amount=" + pack.getString("pay_price"));
        return Reply.of("下单成功", State.of("recharge_sn", sn, "title", pack.getString("name"), "pay_cfg", cfg,
                "appid", "standin-wx", "partnerid", "standin", "prepayid", sn, "noncestr", sn, "package", "Sign=WXPay",
                "timestamp", String.valueOf(State.now()), "sign", sn));
    }

    static Object scan(Req q) {
        JSONObject robot = paidRobot(q);
        JSONObject out = State.of("login_status", robot.getIntValue("login_status"), "protocol_type_map", bot(q).getJSONArray("protocol_types"),
                "seria_no", robot.getString("wechat"), "bind_wechat_nickname", robot.getString("nickname"),
                "bind_wechat_headimg", robot.getString("headimg"));
        if (robot.getIntValue("login_status") == 1) return out;
        int auth = robot.getIntValue("auth_status");
        if (q.num("is_force_reload", 0) == 1 || (auth != 2 && auth != 4)) {
            robot.put("auth_status", 2);
            robot.put("scanned", false);
            robot.put("qr", "https://static.shop.example/img/robot-qr-" + q.st.nextId("robot_qr") + "_430x430.png");
        }
        if (robot.getIntValue("auth_status") == 2 && robot.getBooleanValue("scanned")) {
            robot.put("auth_status", 4);
            robot.put("verify_code", String.valueOf(100000 + q.st.nextId("robot_code") * 7919 % 900000));
        }
        out.put("auth_status", robot.getIntValue("auth_status"));
        out.put("qr_code", robot.getString("qr"));
        out.put("code_expired_tip", robot.getIntValue("auth_status") == 4 ? "请输入机器人微信收到的验证码" : "请用机器人微信扫码登录");
        return out;
    }

    static Object verify(Req q) {
        JSONObject robot = paidRobot(q);
        if (robot.getIntValue("auth_status") != 4) return State.of("sub_code", 1, "sub_msg", "请先扫码");
        if (!q.need("code").equals(robot.getString("verify_code"))) return State.of("sub_code", 1, "sub_msg", "验证码错误");
        robot.put("auth_status", 5);
        robot.put("login_status", 1);
        return State.of("sub_code", 0, "sub_msg", "");
    }

    static JSONObject zone(Req q) {
        JSONObject zones = paidRobot(q).getJSONObject("zones");
        String key = String.valueOf(q.num("zone_type", 1));
        if (!zones.containsKey(key)) zones.put(key, State.of("is_auto_release", 0, "private_type", 0, "tags", "[]",
                "contact_serial_nos", "", "contact_serial_name", ""));
        return zones.getJSONObject(key);
    }

    static JSONObject daily(Req q) {
        return robot(q).getJSONObject("daily");
    }

    /**
     * Who may see the posts, as the app's who-can-see page has it: private_type 0 everyone, 1 all but
     * the chosen, 2 only the chosen; the chosen are tags (group_desc "tag") or friends ("friend").
     */
    static JSONObject auth(Req q, JSONObject conf) {
        JSONObject out = State.pick(conf, "contact_serial_nos", "contact_serial_name", "is_auto_release");
        int type = conf.getIntValue("private_type");
        String tags = conf.getString("tags") == null ? "[]" : conf.getString("tags");
        out.put("private_type", type);
        out.put("tags", tags);
        out.put("group_desc", JSON.parseArray(tags).isEmpty() ? (type == 0 ? "" : "friend") : "tag");
        out.put("auth_desc", type == 2 ? "部分可见" : type == 1 ? "不给谁看" : "公开");
        return out;
    }

    static Object setAuth(Req q, JSONObject conf) {
        int type = q.num("private_type", 0);
        if (type < 0 || type > 2) throw ApiError.bad("可见范围不对");
        String tags = q.str("tags");
        if (type == 0 || tags.isEmpty()) tags = "[]";
        conf.put("private_type", type);
        conf.put("tags", tags);
        conf.put("contact_serial_nos", type == 0 ? "" : q.str("contact_serial_nos"));
        conf.put("contact_serial_name", type == 0 ? "" : q.str("contact_serial_name"));
        return new JSONObject();
    }

    static List<JSONObject> moments(Req q, int status) {
        int zoneType = q.num("zone_type", 1);
        paidRobot(q);
        return State.where(bot(q).getJSONArray("moments"), m -> m.getIntValue("zone_type") == zoneType && m.getIntValue("status") == status);
    }

    static JSONObject moment(Req q) {
        String id = q.need("circle_friend_id");
        paidRobot(q);
        return State.where(bot(q).getJSONArray("moments"), m -> id.equals(m.getString("id"))).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "内容不存在"));
    }

    /**
     * A waiting post's own send time: estimated_time is its window "yyyy-MM-dd HH:mm-HH:mm" (the app reads the start
     * before the last '-'); the new start is the minute of send_time ("yyyy-MM-dd HH:mm:ss") and the window keeps its length.
     */
    static Object customTime(Req q) {
        JSONObject m = moment(q);
        java.time.format.DateTimeFormatter minute = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        java.time.LocalDateTime start;
        try {
            start = java.time.LocalDateTime.parse(q.need("send_time"), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (java.time.format.DateTimeParseException e) {
            throw ApiError.bad("发送时间格式不对");
        }
        String old = m.getString("estimated_time");
        int cut = old.lastIndexOf('-');
        java.time.LocalDateTime oldStart = java.time.LocalDateTime.parse(old.substring(0, cut), minute);
        java.time.LocalTime oldEnd = java.time.LocalTime.parse(old.substring(cut + 1));
        long length = java.time.Duration.between(oldStart.toLocalTime(), oldEnd).toMinutes();
        start = start.withSecond(0);
        m.put("estimated_time", minute.format(start) + "-" + start.plusMinutes(length).toLocalTime());
        m.put("send_time", q.need("send_time"));
        return State.of("estimated_time", m.getString("estimated_time"));
    }

    static Object tagFriends(Req q) {
        int tagId = q.num("tag_id", 0);
        JSONObject tag = State.where(bot(q).getJSONArray("labels"), t -> t.getIntValue("nTagId") == tagId).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "标签不存在"));
        JSONArray friends = new JSONArray();
        for (Object f : bot(q).getJSONArray("friends")) {
            if (tag.getJSONArray("friends").contains(((JSONObject) f).getString("vcFriendSerialNo"))) friends.add(f);
        }
        return State.of("nTagId", tagId, "vcTagName", tag.getString("vcTagName"), "nFriendCount", friends.size(), "Friends", friends);
    }

    static JSONObject motto(Req q) {
        JSONArray mottos = bot(q).getJSONArray("mottos");
        return mottos.getJSONObject((int) (State.today().toEpochDay() % mottos.size()));
    }

    static JSONObject dailyMember(Req q) {
        JSONObject m = q.me();
        JSONObject d = daily(q);
        return State.of("nickname", m.getString("username"), "consecutive_days", String.valueOf(d.getIntValue("consecutive_days")),
                "experience", String.valueOf(d.getIntValue("experience")), "signed_at", d.getString("signed_at") == null ? "" : d.getString("signed_at"),
                "ad_slogan", bot(q).getString("ad_slogan"));
    }

    /** Today's early check-in: once a day, one more day in a row when yesterday was signed, 10 points each. */
    static Object earlySign(Req q) {
        JSONObject d = daily(q);
        long today = State.today().toEpochDay();
        long last = d.containsKey("ts") ? java.time.LocalDate.parse(State.date(d.getLongValue("ts"))).toEpochDay() : -1;
        if (last == today) return Reply.of("今天已打卡", new JSONObject());
        d.put("consecutive_days", last == today - 1 ? d.getIntValue("consecutive_days") + 1 : 1);
        d.put("experience", d.getIntValue("experience") + 10);
        d.put("ts", State.now());
        d.put("signed_at", State.dateTime(State.now()).substring(11, 16));
        return Reply.of("打卡成功", new JSONObject());
    }

    static Object dailyInit(Req q) {
        JSONObject d = daily(q);
        JSONObject conf = State.of("enable", d.getIntValue("enable"), "begin_time", bot(q).getString("daily_begin"),
                "end_time", bot(q).getString("daily_end"), "visible", auth(q, d).getString("auth_desc"),
                "send_at_str", d.containsKey("send_at_str") ? d.getString("send_at_str") : bot(q).getString("daily_begin"));
        JSONObject preview = State.of("type", 1, "motto", motto(q), "ad_slogan", bot(q).getString("ad_slogan"));
        return State.of("conf", conf, "member_info", dailyMember(q), "preview", preview);
    }

    /** type "enable" (0/1) switches the daily poster, "send_at_str" sets its time (HH:mm, within the day's window). */
    static Object dailySetConf(Req q) {
        String type = q.need("type");
        JSONObject d = daily(q);
        switch (type) {
            case "enable" -> d.put("enable", q.num("value", 0) == 1 ? 1 : 0);
            case "send_at_str" -> {
                String v = q.need("value");
                if (!v.matches("\\d{2}:\\d{2}(:\\d{2})?") || v.compareTo(bot(q).getString("daily_begin")) < 0
                        || v.substring(0, 5).compareTo(bot(q).getString("daily_end")) > 0) {
                    throw ApiError.bad("发送时间需在 " + bot(q).getString("daily_begin") + "-" + bot(q).getString("daily_end") + " 之间");
                }
                d.put("send_at_str", v);
            }
            default -> throw ApiError.bad("未知设置 " + type);
        }
        return new JSONObject();
    }
}
