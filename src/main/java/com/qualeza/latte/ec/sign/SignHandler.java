/*
 * Turns a sign-in server response into local login state. onSignIn reads the data, member and
 * memberProfile objects and stores one UserProfile row in the database. It then sets sign,
 * push-alias and phone-binding state plus two preferences before telling the listener. onSignUp
 * only forwards to the listener.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.util.storage.LattePreference;

public class SignHandler {
    /**
     * If the response lacks data, member or memberProfile, a read on a null object throws to the
     * caller before any state is saved. When isCommit is true, is_first is not read and the bind
     * state stays 0.
     */
    public static void onSignIn(String response, ISignListener signListener, boolean isCommit) {
        final JSONObject object = JSON.parseObject(response);
        JSONObject jsonObject = object.getJSONObject("data");
        final JSONObject member = jsonObject.getJSONObject("member");
        final JSONObject profile = jsonObject.getJSONObject("memberProfile");
        int isFirst = 0;
        if (!isCommit) {
            isFirst = jsonObject.getIntValue("is_first");//0不需要绑定 1需要绑定
        }
        final long userId = member.getLong("id");
        final String username = member.getString("username");
        final String wechat = member.getString("wechat");
        final String avatar = profile.getString("avatar");
        final String gender = profile.getString("gender");
        final String address = profile.getString("address");
        final String accessToken = member.getString("accessToken");
        final String phone = member.getString("phone");
        final String code = member.getString("code");
        final int login_num = profile.getIntValue("login_num");
        //会员类型 1非会员 2付费会员 3推广会员 4限定会员5金牌会员
        final int type = member.getIntValue("type");
        final int generalize_id = member.getIntValue("generalize_id");//0不是推广会员  大于0是
        //会员状态 1，正常 0 禁用 2，用户自己禁用（可以打开）
        final int status = member.getIntValue("status");
        //会员类型
        final String typeName = member.getString("typeName");
        final String high_name = member.getString("high_name");
        final int repaiType = member.getIntValue("repai_type");//维修版免费时长 0表示不免费 否则免费时长结束时间戳
        final int isNew = member.getIntValue("is_new");//1新用户注册 0不是  首页弹窗用
        // Stays 1 when extra is missing, because getIntValue on the null object throws into the
        // catch. If extra exists but lacks the key, fastjson returns 0.
        int goods_qrcode_position = 1;
        try {
            JSONObject jsonObject1 = jsonObject.getJSONObject("extra");
            goods_qrcode_position = jsonObject1.getIntValue("goods_qrcode_position");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final int memberCreditOpen = member.getIntValue("member_credit_open");//是否开启芝麻信用
        final UserProfile userProfile = new UserProfile(userId, username, avatar, gender, address, accessToken, phone, code, login_num, type, typeName, generalize_id, wechat, high_name, status, repaiType, isNew,goods_qrcode_position, memberCreditOpen);
        try {
            // Deleting before inserting keeps a single profile row. A database failure is only
            // logged, and sign-in still proceeds.
            DatabaseManager.getInstance().getDao().deleteAll();
            DatabaseManager.getInstance().getDao().insert(userProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AccountManager.setSignState(true);
        AccountManager.setPushAlias(String.valueOf(userId));
        AccountManager.setBindPhone(isFirst);
        LattePreference.addCustomAppProfile("isBindPhone", String.valueOf(jsonObject.getBooleanValue("is_bing_phone")));//H5标识是否绑定过手机号

        int real_name = jsonObject.getIntValue("need_real_name_auth");
        // need_real_name_auth 0 or 2 gives true, while 1 or any other value gives false. A missing
        // key reads as 0 and so counts as true.
        boolean isRealID = real_name == 0 || real_name == 2;
        LattePreference.addCustomAppProfile("isRealID", String.valueOf(isRealID));

        // A null listener is allowed and skipped.
        if (signListener != null) {
            signListener.onSignInSuccess();
        }
    }

    public static void onSignUp(String response, ISignListener signListener) {
        // Unlike onSignIn, this ignores the response and requires a non-null listener.
        signListener.onSignUpSuccess();
    }
}
