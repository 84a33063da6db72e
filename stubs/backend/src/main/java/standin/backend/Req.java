// The stand-in for the app's backend: one request (params from query and JSON body, token, member).
package standin.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;

/** Parameters, the caller's member (by Bearer token) and typed getters for handlers. */
final class Req {
    final State st;
    final String method;
    final String host;
    final String path;
    final JSONObject params = new JSONObject();
    final String token;
    private JSONObject member;

    Req(State st, String method, String host, String path, Headers headers) {
        this.st = st;
        this.method = method;
        this.host = host;
        this.path = path;
        String auth = headers.getFirst("Authorization");
        if (auth == null || auth.isBlank()) auth = headers.getFirst("auth-key");
        String t = auth == null ? "" : auth.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        this.token = t;
    }

    /** Looks up the member for the token; MEMBER routes without one answer 403. */
    Req authorise(Router.Auth auth) {
        if (auth != Router.Auth.PUBLIC && !token.isEmpty()) member = st.memberByToken(token);
        if (auth == Router.Auth.MEMBER && member == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return this;
    }

    /** The signed-in member, or null for a guest on a GUEST_OK route. */
    JSONObject member() {
        return member;
    }

    JSONObject me() {
        if (member == null) throw new ApiError(ApiError.TOKEN_INVALID, "请先登录");
        return member;
    }

    long memberId() {
        return member == null ? 0 : member.getLongValue("id");
    }

    String str(String k) {
        Object v = params.get(k);
        return v == null ? "" : v.toString().trim();
    }

    String need(String k) {
        String v = str(k);
        if (v.isEmpty()) throw ApiError.bad("缺少参数 " + k);
        return v;
    }

    int num(String k, int def) {
        String v = str(k);
        if (v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + k + " 不是数字");
        }
    }

    long needLong(String k) {
        String v = need(k);
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数 " + k + " 不是数字");
        }
    }

    /** Comma-separated ids ("1,2,3") as longs; empty list when absent. */
    List<Long> ids(String k) {
        List<Long> out = new ArrayList<>();
        for (String s : str(k).replaceAll("[\\[\\]]", "").split(",")) {  // "1,2" or a list "[1, 2]"
            s = s.trim();
            if (s.isEmpty()) continue;
            try {
                out.add((long) Double.parseDouble(s));
            } catch (NumberFormatException e) {
                throw ApiError.bad("参数 " + k + " 含非数字 id");
            }
        }
        return out;
    }

    /** 1-based page; 0 or absent count as the first page. */
    int page() {
        return Math.max(1, num("page", 1));
    }

    int pageSize(int def) {
        int n = num("pageSize", num("page_size", def));
        return n <= 0 ? def : n;
    }
}
