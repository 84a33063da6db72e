// The stand-in for the app's backend: sign-in, SMS codes, picture captchas, phone binding, passwords,
// the profile and its uploads, push and feedback settings, the pay password, invite codes and the
// protocol list.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/**
 * Codes are issued per phone and kind (the app's "type": 1 sign-in, 2 change phone, 4 password,
 * 5 pay password, 6 bind) into "sms_codes", each good for ten minutes and once; a sign-in with a
 * phone no member has makes a new member. Captchas are pictures of four digits kept in "captchas".
 */
final class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE = 600;

    private AccountApi() {
    }

    static void register(Router r) {
        r.get("v1/member/sms", PUBLIC, AccountApi::sms);
        r.post("v1/member-login/app-bind-phone", PUBLIC, AccountApi::signInByPhone);
        r.post("v1/third/wxapp-login", PUBLIC, AccountApi::signInByWeChat);
        r.post("v1/protocol/get-short-protocol", PUBLIC, AccountApi::shortProtocols);
        r.get("v1/protocol/get-protocol-detail", PUBLIC, AccountApi::protocolDetail);
        r.post("v1/protocol/get-protocol-list", PUBLIC, AccountApi::protocolList);
        r.get("v1/setting/captcha", PUBLIC, AccountApi::captcha);
        r.post("v1/setting/captcha-verify", PUBLIC, AccountApi::captchaVerify);
        r.post("v1/setting/phone-second", MEMBER, AccountApi::bindPhone);
        r.post("v1/setting/reset-password", PUBLIC, AccountApi::resetPassword);
        r.get("v1/setting/edit-password", MEMBER, q -> State.of("has_pwd", !password(q.me()).isEmpty()));
        r.post("v1/setting/edit-password", MEMBER, AccountApi::editPassword);
        r.get("v1/setting/edit-info", MEMBER, q -> State.of("member", State.pick(q.me(), "username"),
                "memberProfile", State.pick(q.me(), "avatar", "birthday", "gender")));
        r.post("v1/setting/edit-info", MEMBER, AccountApi::editInfo);
        r.post("v1/setting/edit-header", MEMBER, q -> {
            JSONArray urls = (JSONArray) ShopApi.upload(q);
            if (urls.isEmpty()) throw ApiError.bad("请上传图片");
            q.me().put("avatar", urls.getString(0));
            return urls.getString(0);
        });
        r.post("v1/member/set-pay-pwd", MEMBER, AccountApi::setPayPwd);
        r.post("v1/member/edit-pay-pwd", MEMBER, AccountApi::editPayPwd);
        r.post("v1/member/is-secret-free", MEMBER, AccountApi::secretFree);
        r.post("v1/member/bind-superior", MEMBER, AccountApi::bindSuperior);
        r.get("v1/member/code-list", MEMBER, AccountApi::codeList);
        r.post("v1/push/get-user-push-status", MEMBER, q -> State.of("voice_status", q.me().getIntValue("voice_status") == 2 ? 2 : 1));
        r.post("v1/push/set-user-push-status", MEMBER, q -> {
            int status = q.num("status", 0);
            if (!"voice_status".equals(q.str("type")) || (status != 1 && status != 2)) throw ApiError.bad("参数错误");
            q.me().put("voice_status", status);
            return new JSONObject();
        });
        r.get("v1/setting/feedback-type", MEMBER, q -> q.st.arr("feedback_types"));
        r.post("v1/setting/feedback", MEMBER, AccountApi::feedback);
    }

    static String phone(Req q) {
        String phone = q.need("phone").replace(" ", "");
        if (!phone.matches("1\\d{10}")) throw ApiError.bad("手机号格式不正确");
        return phone;
    }

    static Object sms(Req q) {
        String phone = phone(q);
        int type = q.num("type", 1);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JSONObject record = State.of("phone", phone, "type", type, "code", code, "ts", State.now(), "used", false);
        q.st.arr("sms_codes").add(record);
        return new JSONObject();
    }

    /** Uses up the latest unused code of this phone and kind, or refuses. */
    static void checkCode(Req q, String phone, int type, String code) {
        if (code.isEmpty()) throw ApiError.bad("请输入验证码");
        JSONObject last = null;
        for (JSONObject c : q.st.where("sms_codes", c -> phone.equals(c.getString("phone")) && c.getIntValue("type") == type
                && !c.getBooleanValue("used"))) {
            last = c;
        }
        if (last == null || State.now() - last.getLongValue("ts") > CODE_LIFE) throw ApiError.bad("验证码已失效，请重新获取");
        if (!code.equals(last.getString("code"))) throw ApiError.bad("验证码错误");
        last.put("used", true);
    }

    static JSONObject memberByPhone(State st, String phone) {
        return st.first("members", m -> phone.equals(m.getString("phone")));
    }

    /** A new ordinary member for a phone no member has yet. */
    static JSONObject newMember(State st, String phone, String nickname) {
        long id = st.nextId("member");
        JSONObject template = st.obj("account").getJSONObject("new_member");
        JSONObject m = State.copy(template);
        m.put("id", id);
        m.put("token", "standin-token-new-" + id);
        m.put("phone", phone);
        m.put("code", "SI" + id);
        m.put("username", nickname == null || nickname.isEmpty() ? "用户" + phone.substring(7) : nickname);
        st.arr("members").add(m);
        return m;
    }

    /** The sign-in answer SignHandler reads: member (with its token), profile, extra and flags. */
    static JSONObject signInAnswer(JSONObject m, boolean isNew) {
        JSONObject member = State.pick(m, "id", "username", "wechat", "phone", "code", "type", "typeName",
                "generalize_id", "high_name", "repai_type", "member_credit_open");
        member.put("accessToken", m.getString("token"));
        member.put("status", 1);
        member.put("is_new", isNew ? 1 : 0);
        return State.of("member", member,
                "memberProfile", State.pick(m, "avatar", "gender", "birthday"),
                "extra", State.of("goods_qrcode_position", m.getIntValue("goods_qrcode_position")),
                "is_first", 0,
                "is_bing_phone", m.getBooleanValue("is_bing_phone"),
                "need_real_name_auth", m.getIntValue("need_real_name_auth"));
    }

    /** get_ways 1: sign in with the phone's code; 2: the WeChat account (openid) takes the phone. */
    static Object signInByPhone(Req q) {
        if (!q.str("token").isEmpty()) throw ApiError.bad("一键登录不可用，请使用验证码登录");
        String phone = phone(q);
        String ways = q.str("get_ways");
        checkCode(q, phone, "2".equals(ways) ? 6 : 1, q.str("code"));
        JSONObject m = memberByPhone(q.st, phone);
        boolean isNew = m == null;
        if (isNew) m = newMember(q.st, phone, null);
        if (m.containsKey("status") && m.getIntValue("status") == 0) throw new ApiError(40009, "账号因违规已被禁用");
        if ("2".equals(ways) && !q.str("openid").isEmpty()) m.put("openid", q.str("openid"));
        m.put("is_bing_phone", true);
        return signInAnswer(m, isNew);
    }

    /**
     * The code WeChat handed the app names one of "wechat_accounts", once; its member signs in, or a
     * new member without a phone is made for it (the app then asks to bind one).
     */
    static Object signInByWeChat(Req q) {
        String code = q.need("code");
        JSONObject a = q.st.first("wechat_accounts", x -> code.equals(x.getString("code")));
        if (a == null) throw ApiError.bad("微信授权已失效，请重新登录");
        a.put("code", "");
        String openid = a.getString("openid");
        JSONObject m = q.st.first("members", x -> openid.equals(x.getString("openid")));
        boolean isNew = m == null;
        if (isNew) {
            m = newMember(q.st, "", a.getString("nickname"));
            m.put("openid", openid);
            m.put("avatar", a.getString("avatar"));
            m.put("is_bing_phone", false);
        }
        if (m.containsKey("status") && m.getIntValue("status") == 0) throw new ApiError(40009, "账号因违规已被禁用");
        return signInAnswer(m, isNew);
    }

    static Object shortProtocols(Req q) {
        String pos = q.need("position");
        JSONArray out = new JSONArray();
        for (JSONObject p : q.st.where("protocols", p -> pos.equals(p.getString("position")))) {
            out.add(State.pick(p, "id", "protocol_name"));
        }
        return out;
    }

    static Object protocolDetail(Req q) {
        long id = q.needLong("id");
        JSONObject p = q.st.first("protocols", x -> x.getLongValue("id") == id);
        if (p == null) throw new ApiError(ApiError.NOT_FOUND, "协议不存在");
        return State.pick(p, "protocol_name", "protocol_content", "is_pop_up", "pop_up_content");
    }

    /** Every protocol the app shows (Settings' 协议), a page of them. */
    static Object protocolList(Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject p : HomeApi.page(q.st.where("protocols", p -> true), q.num("page", 1), q.num("page_size", 10))) {
            out.add(State.pick(p, "id", "protocol_name", "protocol_content"));
        }
        return out;
    }

    /** A picture of four random digits; the answer stays with its id until checked once. */
    static Object captcha(Req q) {
        String answer = String.format("%04d", RANDOM.nextInt(10_000));
        long id = q.st.nextId("captcha");
        q.st.arr("captchas").add(State.of("id", id, "answer", answer, "ts", State.now()));
        return State.of("id", String.valueOf(id), "imgDataBase64", "data:image/png;base64," + picture(answer));
    }

    static String picture(String text) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x333333));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 18, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static Object captchaVerify(Req q) {
        long id = q.needLong("id");
        JSONObject c = q.st.first("captchas", x -> x.getLongValue("id") == id);
        if (c == null) throw ApiError.bad("图形验证码已失效");
        q.st.arr("captchas").remove(c);
        if (!c.getString("answer").equals(q.str("verify_code"))) throw ApiError.bad("图形验证码错误");
        return new JSONObject();
    }

    /** Ties the phone (code of kind 2 or 6) to the signed-in member; a phone of another account is refused. */
    static Object bindPhone(Req q) {
        String phone = phone(q);
        JSONObject other = memberByPhone(q.st, phone);
        if (other != null && other.getLongValue("id") != q.memberId()) throw ApiError.bad("该手机号已绑定其他账号");
        String code = q.str("code");
        try {
            checkCode(q, phone, 6, code);
        } catch (ApiError e) {
            checkCode(q, phone, 2, code);
        }
        q.me().put("phone", phone);
        q.me().put("is_bing_phone", true);
        return new JSONObject();
    }

    static String password(JSONObject m) {
        String pwd = m.getString("password");
        return pwd == null ? "" : pwd;
    }

    static String password(Req q, String key) {
        String pwd = q.need(key);
        if (pwd.length() < 6 || pwd.length() > 20) throw ApiError.bad("密码必须是6-20位数字或字母");
        return pwd;
    }

    /** Sets the password of the phone's member by its code (kind 4); with a nickname it registers a new one. */
    static Object resetPassword(Req q) {
        String phone = phone(q);
        String pwd = password(q, "pwd");
        checkCode(q, phone, 4, q.str("code"));
        JSONObject m = memberByPhone(q.st, phone);
        if (m == null) {
            if (q.str("nickname").isEmpty()) throw ApiError.bad("该手机号未注册");
            m = newMember(q.st, phone, q.str("nickname"));
        }
        m.put("password", pwd);
        return new JSONObject();
    }

    static Object editPassword(Req q) {
        JSONObject m = q.me();
        String old = password(m);
        if (!old.isEmpty() && !old.equals(q.str("oldpwd"))) throw ApiError.bad("旧密码错误");
        String pwd = password(q, "newpwd1");
        if (!pwd.equals(q.str("newpwd2"))) throw ApiError.bad("两次新密码不一致");
        m.put("password", pwd);
        return new JSONObject();
    }

    /** Records a member's feedback of a known type, with its text, contact phone and uploaded pictures. */
    static Object feedback(Req q) {
        int type = q.num("type_id", 0);
        if (q.st.first("feedback_types", t -> t.getIntValue("id") == type) == null) throw ApiError.bad("请选择反馈类型");
        String content = q.need("content");
        Object imgs = q.params.get("imgs");
        q.st.arr("feedbacks").add(State.of("id", q.st.nextId("feedback"), "member_id", q.memberId(), "type_id", type,
                "phone", q.str("phone"), "content", content, "imgs", imgs == null ? new JSONArray() : imgs, "ts", State.now()));
        return new JSONObject();
    }

    static Object editInfo(Req q) {
        String name = q.need("username").trim();
        if (name.isEmpty()) throw ApiError.bad("昵称不能为空");
        JSONObject m = q.me();
        m.put("username", name);
        m.put("gender", q.num("gender", m.getIntValue("gender")));
        if (!q.str("birthday").isEmpty()) m.put("birthday", q.str("birthday"));
        return new JSONObject();
    }

    static String payPassword(Req q) {
        String pwd = q.need("pay_pwd");
        if (!pwd.matches("\\d{6}")) throw ApiError.bad("支付密码必须是6位数字");
        if (q.params.containsKey("re_pay_pwd") && !pwd.equals(q.str("re_pay_pwd"))) throw ApiError.bad("两次密码输入不一致");
        return pwd;
    }

    static void putPayPassword(JSONObject m, String pwd) {
        m.put("pay_pwd", pwd);
        m.put("is_set_pay_pwd", 1);
    }

    static Object setPayPwd(Req q) {
        if (q.me().getIntValue("is_set_pay_pwd") == 1) throw ApiError.bad("已设置支付密码");
        putPayPassword(q.me(), payPassword(q));
        return new JSONObject();
    }

    /** type 1: with the old pay password; type 2: with the SMS code (kind 5) sent to the member's phone. */
    static Object editPayPwd(Req q) {
        JSONObject m = q.me();
        String pwd = payPassword(q);
        if (q.num("type", 1) == 2) {
            String phone = m.getString("phone");
            if (!phone.equals(q.str("phone").replace(" ", ""))) throw ApiError.bad("手机号与账号不符");
            checkCode(q, phone, 5, q.str("msg_code"));
        } else if (!q.str("old_pay_pwd").equals(m.getString("pay_pwd"))) {
            throw ApiError.bad("原支付密码错误");
        }
        putPayPassword(m, pwd);
        return new JSONObject();
    }

    static Object secretFree(Req q) {
        JSONObject m = q.me();
        if (m.getIntValue("is_set_pay_pwd") != 1) throw ApiError.bad("请先设置支付密码");
        if (!q.str("pay_pwd").equals(m.getString("pay_pwd"))) throw new ApiError(WalletApi.WRONG_PAY_PWD, "支付密码错误");
        m.put("is_secret_free", q.num("switch", 0) == 1 ? 1 : 0);
        return new JSONObject();
    }

    /** An unused invite code makes its owner the member's inviter, once. */
    static Object bindSuperior(Req q) {
        JSONObject m = q.me();
        if (m.getBooleanValue("is_bing_generalize")) throw ApiError.bad("已绑定邀请人");
        String code = q.need("referrer_uid").trim();
        JSONObject c = q.st.first("invite_codes", x -> code.equalsIgnoreCase(x.getString("code")));
        if (c == null) throw ApiError.bad("邀请码不存在");
        if (c.getLongValue("use_member_id") != 0) throw ApiError.bad("邀请码已被使用");
        if (c.getLongValue("member_id") == q.memberId()) throw ApiError.bad("不能使用自己的邀请码");
        c.put("use_member_id", q.memberId());
        c.put("use_ts", State.now());
        m.put("generalize_id", c.getLongValue("member_id"));
        m.put("is_bing_generalize", true);
        return new JSONObject();
    }

    /** The member's invite codes, newest first, with who used each. */
    static Object codeList(Req q) {
        List<JSONObject> mine = q.st.where("invite_codes", c -> c.getLongValue("member_id") == q.memberId());
        mine.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("ts")));
        JSONArray list = new JSONArray();
        for (JSONObject c : HomeApi.page(mine, q.num("page", 1), q.num("pageSize", 10))) {
            long user = c.getLongValue("use_member_id");
            JSONObject u = user == 0 ? null : q.st.memberById(user);
            list.add(State.of("code", c.getString("code"), "order_sn", c.getString("order_sn"),
                    "created_at", State.dateTime(c.getLongValue("ts")), "is_use", u == null ? 0 : 1,
                    "use_username", u == null ? "" : u.getString("username"),
                    "use_at", u == null ? "" : State.dateTime(c.getLongValue("use_ts"))));
        }
        return State.of("list", list);
    }
}
