// The stand-in for the app's backend: delivery addresses, the area tree and cross-border ID records.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.backend.Router.Auth.MEMBER;

/**
 * Addresses live in "member_addresses" (one default per member), areas in "areas" {id, pid, name},
 * ID records in "cross_borders". Smart paste (address-parse) finds the phone, the areas named in the
 * text and takes the rest as name and street address; ID-card OCR reads the card kept for
 * the uploaded picture in "id_cards".
 */
final class AddressApi {
    private AddressApi() {
    }

    static void register(Router r) {
        r.get("v1/member-address/list", MEMBER, AddressApi::list);
        r.get("v1/member-address/detail", MEMBER, q -> OrderApi.addressView(q.st, mine(q, q.needLong("id"))));
        r.post("v1/member-address/save", MEMBER, AddressApi::save);
        r.get("v1/member-address/del", MEMBER, AddressApi::delete);
        r.post("v1/member-address/set-def", MEMBER, AddressApi::setDefault);
        r.get("v1/area/list", MEMBER, q -> q.st.where("areas", a -> a.getString("pid").equals(q.str("pid").isEmpty() ? "0" : q.str("pid"))));
        r.get("v1/area/address-parse", MEMBER, AddressApi::parse);
        r.get("v1/member-address/cross-border-list", MEMBER, AddressApi::crossList);
        r.post("v1/member-address/cross-border-info", MEMBER, AddressApi::crossSave);
        r.post("v1/member-address/del-cross-border", MEMBER, AddressApi::crossDelete);
        r.post("v1/member-address/id-card-ocr", MEMBER, AddressApi::ocr);
    }

    /** Reads the card kept in "id_cards" for the uploaded picture (by its bytes' digest); an unknown picture reads blank. */
    static Object ocr(Req q) {
        String picture = q.st.obj("uploaded_pictures").getString(q.str("id_card"));
        JSONObject card = q.st.first("id_cards", c -> c.getString("picture").equals(picture));
        JSONObject read = card == null ? new JSONObject() : State.copy(card);
        read.remove("picture");
        return State.of("ocr_format", read);
    }

    static JSONObject mine(Req q, long id) {
        JSONObject a = OrderApi.address(q.st, q.memberId(), id);
        if (a == null) throw new ApiError(ApiError.NOT_FOUND, "地址不存在");
        return a;
    }

    /** The member's addresses, default first, by page; keywords match name, phone or address. */
    static Object list(Req q) {
        String kw = q.str("keywords");
        List<JSONObject> all = q.st.where("member_addresses", a -> a.getLongValue("member_id") == q.memberId()
                && (kw.isEmpty() || a.getString("name").contains(kw) || a.getString("phone").contains(kw)
                || OrderApi.fullAddress(a).contains(kw)));
        all.sort((a, b) -> b.getIntValue("is_default") != a.getIntValue("is_default")
                ? b.getIntValue("is_default") - a.getIntValue("is_default") : Long.compare(a.getLongValue("id"), b.getLongValue("id")));
        int size = q.num("pageNum", 10);
        int from = (q.page() - 1) * size;
        JSONArray items = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) items.add(OrderApi.addressView(q.st, all.get(i)));
        return State.of("items", items, "count", all.size());
    }

    static String area(State st, String id) {
        JSONObject a = st.first("areas", x -> x.getString("id").equals(id));
        return a == null ? null : a.getString("name");
    }

    /** Adds (no id) or changes an address; a name, a phone of 11 digits and an area are needed. */
    static Object save(Req q) {
        String name = q.str("name");
        String phone = q.str("phone");
        if (name.isEmpty()) throw ApiError.bad("请填写收货人姓名");
        if (!phone.matches("1\\d{10}")) throw ApiError.bad("请填写正确格式的收货人电话");
        for (String k : new String[]{"province_id", "city_id"}) {
            if (area(q.st, q.str(k)) == null) throw ApiError.bad("请选择所在区域");
        }
        if (q.str("address").isEmpty()) throw ApiError.bad("请填写详细地址");
        long id = q.num("id", 0);
        JSONObject a;
        if (id != 0) {
            a = mine(q, id);
        } else {
            a = State.of("id", q.st.nextId("address"), "member_id", q.memberId(), "id_card", "", "real_name", "");
            q.st.arr("member_addresses").add(a);
        }
        a.put("name", name);
        a.put("phone", phone);
        for (String k : new String[]{"province", "city", "district", "street"}) {
            String areaId = q.str(k + "_id");
            String n = area(q.st, areaId);
            a.put(k + "_id", n == null ? 0 : Long.parseLong(areaId));
            a.put(k, n == null ? "" : n);
        }
        a.put("address", q.str("address"));
        a.put("address_tag", q.num("address_tag", 0));
        a.put("relation_tag", q.num("relation_tag", 0));
        a.put("id_card_front", q.str("id_card_front"));
        a.put("id_card_back", q.str("id_card_back"));
        boolean first = q.st.where("member_addresses", x -> x.getLongValue("member_id") == q.memberId()).size() == 1;
        if (q.num("is_default", 0) == 1 || first) makeDefault(q, a);
        else a.put("is_default", 0);
        return Reply.of("保存成功", State.of("id", a.getLongValue("id")));
    }

    static void makeDefault(Req q, JSONObject a) {
        for (JSONObject x : q.st.where("member_addresses", x -> x.getLongValue("member_id") == q.memberId())) x.put("is_default", 0);
        a.put("is_default", 1);
    }

    static Object setDefault(Req q) {
        makeDefault(q, mine(q, q.needLong("id")));
        return Reply.of("设置成功", new JSONObject());
    }

    /** Deletes an address; when it was the default, the oldest one left becomes the default. */
    static Object delete(Req q) {
        JSONObject a = mine(q, q.needLong("id"));
        q.st.arr("member_addresses").remove(a);
        if (a.getIntValue("is_default") == 1) {
            JSONObject next = q.st.first("member_addresses", x -> x.getLongValue("member_id") == q.memberId());
            if (next != null) next.put("is_default", 1);
        }
        return Reply.of("删除成功", new JSONObject());
    }

    /** Smart paste: the phone, the province/city/district named in the text, the rest split into name and address. */
    static Object parse(Req q) {
        String text = q.need("address").replaceAll("[,，;；\\s]+", " ").trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(text);
        String phone = m.find() ? m.group() : "";
        String rest = phone.isEmpty() ? text : text.replace(phone, " ");
        JSONObject d = new JSONObject(true);
        d.put("phone", phone);
        String pid = "0";
        String[][] levels = {{"province", "province_code"}, {"city", "city_code"}, {"county", "county_code"}};
        for (String[] level : levels) {
            String parent = pid;
            JSONObject found = null;
            for (JSONObject a : q.st.where("areas", x -> x.getString("pid").equals(parent))) {
                if (rest.contains(a.getString("name"))) {
                    found = a;
                    break;
                }
            }
            d.put(level[0], found == null ? "" : found.getString("name"));
            d.put(level[1], found == null ? "" : found.getString("id"));
            if (found == null) break;
            rest = rest.replaceFirst(java.util.regex.Pattern.quote(found.getString("name")), " ");
            pid = found.getString("id");
        }
        String[] words = rest.trim().split(" +");
        String name = "";
        StringBuilder street = new StringBuilder();
        for (String w : words) {
            if (w.isEmpty()) continue;
            if (name.isEmpty() && w.length() <= 4 && !w.matches(".*\\d.*")) name = w;
            else street.append(w);
        }
        d.put("real_name", name);
        d.put("address", street.toString());
        d.put("full_address", d.getString("province") + d.getString("city") + d.getString("county") + street);
        return d;
    }

    static Object crossList(Req q) {
        JSONArray out = new JSONArray();
        for (JSONObject c : q.st.where("cross_borders", x -> x.getLongValue("member_id") == q.memberId())) {
            String card = c.getString("id_card");
            out.add(State.of("id", c.getLongValue("id"), "real_name", c.getString("real_name"),
                    "id_card_display", card.substring(0, 4) + "**********" + card.substring(card.length() - 4)));
        }
        return State.of("data", out);
    }

    /** Adds an ID record: a name and an 18-character ID number, with both sides of the card. */
    static Object crossSave(Req q) {
        String name = q.str("real_name");
        String card = q.str("id_card");
        if (name.isEmpty()) throw ApiError.bad("请填写真实姓名");
        if (!card.matches("\\d{17}[\\dXx]")) throw ApiError.bad("请填写正确的身份证号");
        if (q.str("id_card_front").isEmpty() || q.str("id_card_back").isEmpty()) throw ApiError.bad("请上传身份证正反面");
        long id = q.st.nextId("cross_border");
        q.st.arr("cross_borders").add(State.of("id", id, "member_id", q.memberId(), "real_name", name, "id_card", card.toUpperCase(),
                "id_card_front", q.str("id_card_front"), "id_card_back", q.str("id_card_back")));
        return Reply.of("提交成功", State.of("id", id));
    }

    static Object crossDelete(Req q) {
        long id = q.needLong("id");
        JSONObject c = q.st.first("cross_borders", x -> x.getLongValue("id") == id && x.getLongValue("member_id") == q.memberId());
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
        q.st.arr("cross_borders").remove(c);
        return Reply.of("删除成功", new JSONObject());
    }
}
