/*
 * Adds identity headers to every outgoing request and, for GET and POST, appends device and app
 * fields before passing the request on. The access token comes from the first stored UserProfile
 * row. The signature is an uppercase MD5 of stored preference values wrapped around the sorted,
 * URL-encoded parameter string. GET requests are signed through their query string and JSON bodies
 * are parsed, extended and signed. Form bodies are extended without a signature, multipart bodies
 * get extra text parts, and other methods only get the headers. md5 and bodyToString are helpers
 * the branches share.
 */
package com.qualeza.latte.net.interceptors;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.greendao.UserProfileDao;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Runs as an application interceptor in RestCreator's main client, after any configured
 * interceptors and before ResponesInterceptor.
 */
public class TokenInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // pkg holds the app version name. It is sent as appVersion and, when the token lookup
        // below completes, as systemVersion too.
        String pkg = AppUtil.getAppVersionName();
        String DEVICE_ID = (String) Latte.getConfiguration("device_id");
        // A missing device_id configuration becomes an empty string, so the parameter builders
        // below always receive a string.
        if (DEVICE_ID == null) {
            DEVICE_ID = "";
        }
        String accessToken = "";
        //读取数据库失败时为空
        String osVersion = "";

        // Any failure while reading the database is printed and swallowed, which leaves
        // accessToken and osVersion empty, because osVersion is assigned only after the lookup
        // finishes.
        try {
            UserProfileDao userProfileDao = DatabaseManager.getInstance().getDao();
            List<UserProfile> userProfiles = null;
            // With no DAO the request still goes out, carrying an empty token.
            if (userProfileDao == null) {
                accessToken = "";
            } else {
                userProfiles = userProfileDao.loadAll();
                // Only the first row is used; an empty table keeps the token empty.
                if (userProfiles.size() > 0)
                    accessToken = userProfiles.get(0).getAccessToken();
            }
            osVersion = pkg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deviceModel = "";
        String os = "android";
        Request.Builder builder = chain.request().newBuilder();
        // With an empty token this header reads just "Bearer " rather than being left out.
        // addHeader appends, so a same-named header already on the request stays alongside it.
        builder.addHeader("Authorization", "Bearer " + accessToken);
        builder.addHeader("liveToken", "");
        builder.addHeader("Live-Platform", "4");
        builder.addHeader("merchant", "wzg");
        builder.addHeader("auth-key", "Bearer " + accessToken);
        builder.addHeader("Sign-Client-Type", "android");
        Request request = builder.build();
        // Only GET and POST get the added fields; PUT, DELETE and other methods go on with just
        // the headers above.
        String method = request.method();

        // The timestamp is in whole seconds, e.g. 5999 ms becomes 5.
        long timeStamp = System.currentTimeMillis()/1000;
        String nonce_str = RandomStringGenerator.generateRandomString(16);//长度16
        // The signature covers the whole resulting query, including any parameters the caller
        // already put in the URL.
        if ("GET".equals(method)) {
            HttpUrl.Builder httpBuilder = request.url()
                    .newBuilder()
                    .addEncodedQueryParameter("appName","mall.app.example")
                    .addQueryParameter("appVersion",pkg)
                    .addQueryParameter("systemType",os)
                    .addQueryParameter("systemVersion",osVersion)
                    .addQueryParameter("deviceId",DEVICE_ID)
                    .addQueryParameter("deviceModel",deviceModel)
                    .addQueryParameter("sign_method","MD5")
                    .addQueryParameter("timestamp",String.valueOf(timeStamp))
                    .addQueryParameter("nonce_str",nonce_str);
            StringBuffer source = new StringBuffer();
            HttpUrl origin = httpBuilder.build();

            // Sorting in String order puts uppercase before lowercase and makes the signed text
            // independent of the order parameters were added. A repeated name appears once, with
            // only its first value.
            Object[] keysArray = origin.queryParameterNames().toArray();
            Arrays.sort(keysArray);
            for (Object key : keysArray) {
                List<String> values =   origin.queryParameterValues((String) key);
                if (values != null && values.size() > 0) {
                    String value = values.get(0);
                    // Empty values are left out of the signed text. deviceModel, which is always
                    // empty here, and an empty systemVersion stay in the URL but are never signed.
                    if (!TextUtils.isEmpty(value)) {
                        source.append(key);
                        source.append("=");
                        source.append(value);
                        source.append("&");
                    }
                }
            }

            String sign = "";
            if (source.length() > 0) {
                // For example, source "a=1&b=2&" loses its trailing '&' to give "a=1&b=2", which
                // URL-encodes to "a%3D1%26b%3D2" before hashing.
                String plan = source.subSequence(0, source.length() - 1).toString();
                try {
                    // The encoded text, including the encoded '=' and '&', is what gets hashed. If
                    // encoding fails, the raw text is hashed instead.
                    plan = URLEncoder.encode(plan,"utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //一定要MD5后转大写
                sign = md5(LattePreference.getAppPreference().getString("appid", "")
                        + plan + LattePreference.getAppPreference().getString("appsecret", "")
                        + LattePreference.getAppPreference().getString("mchno", "")).toUpperCase();
            }

            // The hash input is the appid preference, then the encoded text, then the appsecret
            // and mchno preferences, each defaulting to empty. The sign parameter is added after
            // hashing so it never feeds its own input, and it is added even when empty.
            httpBuilder.addQueryParameter("sign", sign);
            HttpUrl signureHttpUrl = httpBuilder.build();

            request = request.newBuilder()
                    .url(signureHttpUrl)
                    .build();
            LatteLogger.d("URL  GET",signureHttpUrl.toString());
        } else if ("POST".equals(method)) {
            RequestBody body = request.body();
            // Form bodies, as built for @FormUrlEncoded methods, gain the same fields but no sign
            // parameter.
            if (body instanceof FormBody) {
                FormBody.Builder formR = new FormBody.Builder();
                formR.add("appName","mall.app.example");
                formR.add("appVersion",pkg);
                formR.add("systemType",os);
                formR.add("systemVersion",osVersion);
                formR.add("deviceId",DEVICE_ID);
                formR.add("deviceModel",deviceModel);
                formR.add("sign_method","MD5");
                formR.add("timestamp",String.valueOf(timeStamp));
                formR.add("nonce_str",nonce_str);
                //拿到现有的
                Request.Builder requestBuilder = request.newBuilder();
                FormBody formBody = formR.build();
                //构建请求

                String sourceFormBody = bodyToString(body);
                // Reading both FormBody instances back as text keeps the added fields in the same
                // encoded form as the original body.
                StringBuffer sb = new StringBuffer();
                sb.append(sourceFormBody);
                // The '&' is needed only when the original form had fields; an empty form yields
                // just the added ones.
                sb.append(sourceFormBody.length() > 0 ? "&" : "");
                sb.append(bodyToString(formBody));
                String source =  sb.toString();
                LatteLogger.d("URL POST FORM",request.url().toString() + "?" + source);
                // The merged text replaces the body as a plain RequestBody, so later interceptors
                // no longer see a FormBody.
                request = requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), source)).build();
            } else if (body instanceof MultipartBody) {
                MultipartBody oldBody = (MultipartBody)body;
                List<MultipartBody.Part>  parts = oldBody.parts();
                MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                // The rebuilt body is always multipart/form-data, whatever subtype the original
                // had.
                formBuilder.setType(MultipartBody.FORM);
                RequestBody cs = RequestBody.create(MediaType.parse("text/plain"),"mall.app.example");
                RequestBody appv = RequestBody.create(MediaType.parse("text/plain"),pkg);
                RequestBody stype = RequestBody.create(MediaType.parse("text/plain"),os);
                RequestBody sversion = RequestBody.create(MediaType.parse("text/plain"),osVersion);
                RequestBody did = RequestBody.create(MediaType.parse("text/plain"),DEVICE_ID);
                RequestBody dmodel = RequestBody.create(MediaType.parse("text/plain"),deviceModel);
                // source only feeds the log line below. It lists the original part bodies and the
                // first three added values, one per line.
                String source = "";
                for (MultipartBody.Part p : parts) {
                    formBuilder.addPart(p);
                    source = source + bodyToString(p.body()) + "\n";
                }
                source = source + bodyToString(cs) + "\n";
                source = source + bodyToString(appv) + "\n";
                source = source + bodyToString(stype) + "\n";
                formBuilder.addFormDataPart("appName", null, cs);
                formBuilder.addFormDataPart("appVersion", null, appv);
                formBuilder.addFormDataPart("systemType", null, stype);
                formBuilder.addFormDataPart("systemVersion", null, sversion);
                formBuilder.addFormDataPart("deviceId", null, did);
                formBuilder.addFormDataPart("deviceModel", null, dmodel);
                RequestBody top = formBuilder.build();

                request = request.newBuilder().post(top).build();
                LatteLogger.d("URL POST MultipartBody",request.url().toString() + "?" + source);
            } else {
                //说明参数以JSON形式提交
                //拿到现有的
                Buffer bufferOrgin = new Buffer();
                // Any other body, such as the RequestBody passed to postRaw, is read out whole as
                // UTF-8 and treated as JSON.
                body.writeTo(bufferOrgin);
                String plan = bufferOrgin.readUtf8();
                // An empty body skips parsing and signing and is resent as an empty body with a
                // JSON content type.
                if (!TextUtils.isEmpty(plan)) {
                    // Parsing into a Map lets the added fields overwrite any same-named fields the
                    // caller sent.
                    Map params = JSON.parseObject(plan, Map.class);
                    params.put("appName", "mall.app.example");
                    params.put("appVersion", pkg);
                    params.put("systemType", os);
                    params.put("systemVersion", osVersion);
                    params.put("systemVersion", osVersion);
                    params.put("deviceId", DEVICE_ID);
                    params.put("deviceModel", deviceModel);
                    params.put("sign_method", "MD5");
                    params.put("timestamp", String.valueOf(timeStamp));
                    params.put("nonce_str", nonce_str);

                    // Keys are sorted as in the GET branch, and numbers or nested objects are
                    // appended in their toString form.
                    Object[] keysArray = params.keySet().toArray();
                    Arrays.sort(keysArray);
                    StringBuffer sb = new StringBuffer();
                    for (Object key : keysArray) {
                        Object value = params.get(key);
                        // Empty strings are skipped, but non-string values are always included; a
                        // JSON null, for example, is written as key=null.
                        if (value instanceof String) {
                            String value2 = (String) value;
                            if (!TextUtils.isEmpty("" + value2)) {
                                sb.append(key);
                                sb.append("=");
                                sb.append(value);
                                sb.append("&");
                            }
                        } else {
                            sb.append(key);
                            sb.append("=");
                            sb.append(value);
                            sb.append("&");
                        }
                    }

                    String sign = "";
                    if (sb.length() > 0) {
                        // The text is trimmed and encoded as in the GET branch, and the hash input
                        // is built from the same three preferences.
                        String PlanSign = sb.subSequence(0, sb.length() - 1).toString();
                        try {
                            PlanSign = URLEncoder.encode(PlanSign,"utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //一定要MD5后转大写
                        sign = md5(LattePreference.getAppPreference().getString("appid", "") + PlanSign +
                                LattePreference.getAppPreference().getString("appsecret", "")
                                + LattePreference.getAppPreference().getString("mchno", "")).toUpperCase();
                    }

                    // The sign key is added only when a hash was produced. md5 returns empty if
                    // MD5 is unavailable.
                    if (!TextUtils.isEmpty(sign)) {
                        params.put("sign", sign);
                    }

                    // The extended map, sign included, becomes the new JSON text.
                    plan = JSON.toJSONString(params);

                    LatteLogger.d("URL POST JSON",request.url().toString() + "?" + plan);
                }
                // The content type becomes application/json with UTF-8, whatever the original body
                // declared.
                RequestBody newBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), plan);

                request = request.newBuilder().post(newBody).build();
            }
        }

        // Passing the rebuilt request on means ResponesInterceptor and the network see the
        // extended version.
        return chain.proceed(request);
    }

    /**
     * Returns the 32-character lowercase hex MD5 of plan, or empty for empty input or when MD5 is
     * unavailable; callers uppercase the result.
     */
    private String md5(String plan) {
        if (TextUtils.isEmpty(plan))
            return "";
        StringBuffer ret = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] r = md.digest(plan.getBytes());
            //HEX
            for (int i = 0, count = r.length; i < count; i++) {
                // Masking with 0xFF turns the signed byte into 0–255, so byte -1 gives "ff".
                // Without the mask, toHexString would print "ffffffff".
                String x16 = Integer.toHexString(r[i] & 0x000000FF);
                // Single digits are padded, so 10 gives "a" and then "0a", and every byte takes
                // exactly two characters.
                if (x16.length() == 1) {
                    x16 = '0' + x16;
                }
                ret.append(x16);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return ret.toString();
    }

    /**
     * Writes the body into an in-memory okio Buffer and reads it back as UTF-8 text. A null body
     * gives an empty string, and an IOException gives the literal text "did not work".
     */
    private static String bodyToString(final RequestBody request) {
        final Buffer buffer = new Buffer();
        try {
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
