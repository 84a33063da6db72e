// The stand-in for the app's backend: material circle — marketing posts, filters, shares, links, QR codes.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;

/** Materials live in "materials.items"; shares and saves are recorded in "materials.transmits". */
final class MaterialApi {
    private MaterialApi() {
    }

    static void register(Router r) {
        r.get("v1/cm-material/date-info", MEMBER, q -> dateInfo());
        r.get("v1/cm-material/get-member-info", MEMBER, q -> State.copy(q.me().getJSONObject("material_settings")));
        r.get("v1/cm-material/goods-category", MEMBER, q -> State.of("items", mats(q).getJSONArray("goods_categories")));
        r.get("v1/cm-material/material-category", MEMBER, q -> State.of("items", mats(q).getJSONArray("categories")));
        r.get("v1/cm-material/material-list", MEMBER, MaterialApi::list);
        r.get("v1/cm-material/material-image-list", MEMBER, MaterialApi::imageList);
        r.get("v1/cm-material/material-detail", MEMBER, q -> view(q, find(q, q.need("id"))));
        r.get("v1/cm-material/material-link", MEMBER, MaterialApi::link);
        r.post("v1/cm-material/scalar", MEMBER, MaterialApi::scalar);
        r.post("v1/public/qr-code", GUEST_OK, MaterialApi::qrCode);
    }

    static JSONObject mats(Req q) {
        return q.st.obj("materials");
    }

    static JSONObject find(Req q, String id) {
        return State.where(mats(q).getJSONArray("items"), m -> id.equals(m.getString("id"))).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "素材不存在"));
    }

    static JSONArray dateInfo() {
        LocalDate t = State.today();
        JSONArray out = new JSONArray();
        out.add(State.of("name", "今天", "start_date", t.toString(), "end_date", t.toString()));
        out.add(State.of("name", "近7天", "start_date", t.minusDays(6).toString(), "end_date", t.toString()));
        out.add(State.of("name", "近30天", "start_date", t.minusDays(29).toString(), "end_date", t.toString()));
        return out;
    }

    static String name(JSONArray list, String id) {
        for (Object o : list) if (id.equals(((JSONObject) o).getString("id"))) return ((JSONObject) o).getString("name");
        return "";
    }

    static List<JSONObject> transmits(Req q, String id, int type) {
        return State.where(mats(q).getJSONArray("transmits"), t -> id.equals(t.getString("material_id"))
                && (type == 0 || t.getIntValue("type") == type));
    }

    /** A material as the list/detail screens read it; prices come from the linked goods. */
    static JSONObject view(Req q, JSONObject m) {
        JSONObject o = State.pick(m, "id", "category_id", "title", "subtitle", "content", "emoji_content", "label",
                "link_type", "link_params", "source_id", "nickname", "avatar", "transmit_note", "end_time");
        o.put("category_name", name(mats(q).getJSONArray("categories"), m.getString("category_id")));
        o.put("goods_category_name", name(mats(q).getJSONArray("goods_categories"), m.getString("goods_category_id")));
        JSONArray attach = new JSONArray();
        for (Object a : m.getJSONArray("attach")) attach.add(State.copy((JSONObject) a));
        o.put("attach", attach);
        List<JSONObject> shares = transmits(q, m.getString("id"), 2);
        o.put("transmit_num", shares.size());
        o.put("virtual_transmit_num", m.getIntValue("virtual_transmit_num") + shares.size());
        JSONArray avatars = new JSONArray();
        shares.stream().map(t -> t.getLongValue("member_id")).distinct().limit(5).forEach(id -> {
            JSONObject who = q.st.memberById(id);
            if (who != null) avatars.add(State.of("avatar", who.getString("avatar")));
        });
        o.put("scalar_items", avatars);
        long ts = m.getLongValue("ts");
        String day = State.date(ts);
        o.put("updated_at", State.dateTime(ts));
        o.put("updated_date", Integer.parseInt(day.substring(5, 7)) + "月" + Integer.parseInt(day.substring(8)) + "日");
        o.put("updated_date_year", day.substring(0, 4));
        JSONObject g = "detail".equals(m.getString("link_type")) ? q.st.goods(m.getLongValue("link_params")) : null;
        double shop = g == null ? 0 : g.getDoubleValue("shop_price");
        double store = g == null ? 0 : g.getDoubleValue("store_price");
        o.put("shop_price", shop);
        o.put("market_price", g == null ? 0 : g.getDoubleValue("market_price"));
        o.put("diff_fee", HomeApi.money(shop - store));
        return o;
    }

    /** Materials matching the filters, sorted: 0/1 newest, 2 most shared, 3 highest earning. */
    static List<JSONObject> filtered(Req q) {
        String cat = q.str("category_id");
        String goodsCat = q.str("goods_category_id");
        String kw = q.str("keywords").toLowerCase(Locale.ROOT);
        String from = q.str("updated_at_start");
        String to = q.str("updated_at_end");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : State.where(mats(q).getJSONArray("items"), m -> true)) {
            String day = State.date(m.getLongValue("ts"));
            if (!cat.isEmpty() && !cat.equals(m.getString("category_id"))) continue;
            if (!goodsCat.isEmpty() && !goodsCat.equals(m.getString("goods_category_id"))) continue;
            if (!kw.isEmpty() && !(m.getString("title") + m.getString("content")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            if (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (!to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            out.add(view(q, m));
        }
        Comparator<JSONObject> newest = Comparator.comparing((JSONObject v) -> v.getString("updated_at")).reversed();
        switch (q.str("sort")) {
            case "2" -> out.sort(Comparator.comparingInt((JSONObject v) -> -v.getIntValue("virtual_transmit_num")));
            case "3" -> out.sort(Comparator.comparingDouble((JSONObject v) -> -v.getDoubleValue("diff_fee")));
            default -> out.sort(newest);
        }
        return out;
    }

    static Object list(Req q) {
        return State.of("items", new JSONArray(new ArrayList<>(HomeApi.page(filtered(q), q.page(), q.pageSize(10)))));
    }

    static Object imageList(Req q) {
        List<JSONObject> images = new ArrayList<>();
        for (JSONObject m : filtered(q)) {
            for (Object a : m.getJSONArray("attach")) {
                JSONObject at = (JSONObject) a;
                images.add(State.of("material_id", m.getString("id"), "src", at.getString("src"), "type", at.getString("type")));
            }
        }
        return State.of("items", new JSONArray(new ArrayList<>(HomeApi.page(images, q.page(), q.pageSize(40)))));
    }

    /** The member's share link for a material's target (goods detail, page, or plain URL). */
    static Object link(Req q) {
        String type = q.need("link_type");
        String params = q.str("link_params");
        String h5 = q.st.obj("system").getString("h5_domain_name") + "/h5/index.html#/pages/";
        String uid = "referrer_uid=" + q.memberId();
        String link;
        switch (type) {
            case "detail" -> {
                if (q.st.goods(q.num("link_params", 0)) == null) throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
                link = h5 + "goods/detail?id=" + params + "&" + uid;
            }
            case "webview" -> link = params;
            default -> link = h5 + "activity/index?type=" + type + "&id=" + params + "&" + uid;
        }
        return State.of("link", link, "link_id", params);
    }

    /** Records a save (type 1) or share (type 2) of a material. */
    static Object scalar(Req q) {
        String id = q.need("material_id");
        find(q, id);
        int type = q.num("type", 0);
        if (type != 1 && type != 2) throw ApiError.bad("type 只能是 1（保存）或 2（分享）");
        mats(q).getJSONArray("transmits").add(State.of("material_id", id, "member_id", q.memberId(), "type", type,
                "sub_type", q.num("sub_type", 0), "ts", State.now()));
        return State.of("transmit_num", transmits(q, id, 2).size());
    }

    /** A mini-program QR code image for (scene, page, referrer); the same request gets the same image. */
    static Object qrCode(Req q) {
        String scene = q.str("scene");
        String page = q.str("page");
        String ref = q.str("referrer_uid").isEmpty() ? String.valueOf(q.memberId()) : q.str("referrer_uid");
        JSONObject qr = q.st.first("qr_codes", c -> scene.equals(c.getString("scene")) && page.equals(c.getString("page"))
                && ref.equals(c.getString("referrer_uid")));
        if (qr == null) {
            long id = q.st.nextId("qr");
            qr = State.of("id", id, "scene", scene, "page", page, "referrer_uid", ref,
                    "qr_url", "https://static.shop.example/qr/qr-" + id + "_430x430.png");
            q.st.arr("qr_codes").add(qr);
        }
        return State.of("qr_url", qr.getString("qr_url"), "is_default", scene.isEmpty() && page.isEmpty() ? 1 : 0);
    }
}
