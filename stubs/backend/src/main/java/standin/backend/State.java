// The stand-in for the app's backend: the in-memory data, seeded from seed.json, that requests read and change.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One JSON tree (members, goods, carts, coupons, pages, pop-ups, ...). Handlers run one at a time
 * (the server synchronises on this object), so plain reads and writes are safe. Tests use
 * {@link #data()}, {@link #member(String)}, {@link #cartOf(long)} and {@link #reset()}.
 * A "days_ago" field anywhere in the seed becomes "ts" (epoch seconds, that many days before start),
 * "days_left" becomes "expire_ts" and "ends_in_hours" becomes "end_ts".
 */
public final class State {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private final String seedText;
    private JSONObject data;

    private State(String seedText) {
        this.seedText = seedText;
        reset();
    }

    /** Seed files beside seed.json, one per area of the app, merged into it where present. */
    private static final String[] PARTS = {"account", "goods", "discovery", "order", "aftersales", "activities",
            "wallet", "shopowner", "community", "garden"};

    /** Loads -Dbackend.seed=<file> if set, else seed.json and its parts (seed-AREA.json) from the classpath. */
    static State fromSeed() throws IOException {
        String file = System.getProperty("backend.seed");
        if (file != null && !file.isEmpty()) return new State(Files.readString(Path.of(file)));
        String seed = resource("/seed.json");
        if (seed == null) throw new IOException("seed.json is not on the classpath");
        JSONObject all = JSON.parseObject(seed, Feature.OrderedField);
        for (String part : PARTS) {
            String text = resource("/seed-" + part + ".json");
            if (text != null) merge(all, JSON.parseObject(text, Feature.OrderedField));
        }
        return new State(all.toJSONString());
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = State.class.getResourceAsStream(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Objects merge key by key, arrays are joined, other values of the part replace the seed's. */
    private static void merge(JSONObject into, JSONObject part) {
        for (Map.Entry<String, Object> e : part.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof JSONObject o && e.getValue() instanceof JSONObject n) merge(o, n);
            else if (old instanceof JSONArray a && e.getValue() instanceof JSONArray n) a.addAll(n);
            else if (!e.getKey().equals("_comment")) into.put(e.getKey(), e.getValue());
        }
    }

    /** Throws away every change and reloads the seed. */
    public synchronized void reset() {
        data = JSON.parseObject(seedText, Feature.OrderedField);
        long now = now();
        stamp(data, now);
    }

    private static void stamp(Object node, long now) {
        if (node instanceof JSONObject o) {
            if (o.containsKey("days_ago") && !o.containsKey("ts")) o.put("ts", now - o.getLongValue("days_ago") * 86400L);
            if (o.containsKey("days_left") && !o.containsKey("expire_ts")) {
                o.put("expire_ts", now + o.getLongValue("days_left") * 86400L);
            }
            if (o.containsKey("ends_in_hours") && !o.containsKey("end_ts")) {
                o.put("end_ts", now + o.getLongValue("ends_in_hours") * 3600L);
            }
            for (Object v : o.values()) stamp(v, now);
        } else if (node instanceof JSONArray a) {
            for (Object v : a) stamp(v, now);
        }
    }

    /** The whole tree; change it only while holding this object's lock. */
    public JSONObject data() {
        return data;
    }

    /** The member with this token, or null. */
    public synchronized JSONObject member(String token) {
        return memberByToken(token);
    }

    /** The member's cart lines (both retail and wholesale). */
    public synchronized List<JSONObject> cartOf(long memberId) {
        return where("carts", c -> c.getLongValue("member_id") == memberId);
    }

    // ------------------------------------------------------------ helpers for handlers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    static String date(long ts) {
        return java.time.Instant.ofEpochSecond(ts).atZone(ZONE).toLocalDate().toString();
    }

    static String dateTime(long ts) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(java.time.Instant.ofEpochSecond(ts).atZone(ZONE));
    }

    JSONObject clientConfig() {
        return data.getJSONObject("client_config");
    }

    JSONObject obj(String key) {
        JSONObject o = data.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            data.put(key, o);
        }
        return o;
    }

    JSONArray arr(String key) {
        JSONArray a = data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    List<JSONObject> where(String key, Predicate<JSONObject> p) {
        return where(arr(key), p);
    }

    static List<JSONObject> where(JSONArray a, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        if (a == null) return out;
        for (int i = 0; i < a.size(); i++) {
            JSONObject o = a.getJSONObject(i);
            if (o != null && p.test(o)) out.add(o);
        }
        return out;
    }

    JSONObject first(String key, Predicate<JSONObject> p) {
        List<JSONObject> l = where(key, p);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject memberByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return first("members", m -> token.equals(m.getString("token")));
    }

    JSONObject memberById(long id) {
        return first("members", m -> m.getLongValue("id") == id);
    }

    JSONObject goods(long id) {
        return first("goods", g -> g.getLongValue("id") == id);
    }

    JSONObject coupon(long id) {
        return first("coupons", c -> c.getLongValue("id") == id);
    }

    /** The next id of a sequence kept in "seq". */
    long nextId(String seq) {
        JSONObject s = obj("seq");
        long n = s.getLongValue(seq) + 1;
        s.put(seq, n);
        return n;
    }

    /** Records that a member has seen a once-only pop-up; returns false if it had already. */
    boolean markSeen(long memberId, String key) {
        boolean seen = !where("popups_seen", o -> o.getLongValue("member_id") == memberId
                && key.equals(o.getString("key"))).isEmpty();
        if (!seen) {
            JSONObject o = new JSONObject(true);
            o.put("member_id", memberId);
            o.put("key", key);
            o.put("ts", now());
            arr("popups_seen").add(o);
        }
        return !seen;
    }

    static JSONObject copy(JSONObject o) {
        return o == null ? new JSONObject(true) : JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    static JSONObject of(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            Object v = src == null ? null : src.get(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    static void putAll(JSONObject target, Map<String, Object> from) {
        if (from != null) target.putAll(from);
    }
}
