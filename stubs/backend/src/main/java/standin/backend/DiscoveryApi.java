// The stand-in for the app's backend: discovery — search, its history, hot words and ranking boards, the categories.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;
import static standin.backend.Router.Auth.PUBLIC;

/**
 * Search data lives in "search": hot words with their search counts ("hot"), words that lead
 * straight to a page ("precise"), the ranking boards ("boards") and each member's history
 * ("records", newest last). A member's goods search (category-list with keywords) is recorded.
 */
final class DiscoveryApi {
    private DiscoveryApi() {
    }

    static void register(Router r) {
        r.get("v1/search/index", PUBLIC, DiscoveryApi::hotWords);
        r.get("v1/search/record", GUEST_OK, q -> State.of("record", records(q, "goods")));
        r.get("v1/search/del", MEMBER, q -> clear(q, "goods"));
        r.get("v1/search/ranking-board", GUEST_OK, DiscoveryApi::rankingBoard);
        r.get("v1/precise-search/search", GUEST_OK, DiscoveryApi::precise);
        r.get("v1/goods/category-list", GUEST_OK, DiscoveryApi::categoryList);
        r.get("v1/goods/category-list-for-activity", GUEST_OK, DiscoveryApi::categoryList);
        r.get("v1/goods-category/list", GUEST_OK, DiscoveryApi::categoryTree);
        r.get("v1/goods-category/goods-list", GUEST_OK, DiscoveryApi::categoryGoods);
        r.get("v1/index/new-player", PUBLIC, q -> q.st.obj("guide").getString("html"));
        r.get("v1/goods-daily-sale/ranking", GUEST_OK, q -> ranking(q, q.st.where("goods", g -> g.getIntValue("status") == 1), 10));
        r.get("v1/goods-daily-sale/share-config", GUEST_OK, q -> State.copy(q.st.obj("rank_share")));
        r.get("v1/goods-daily-sale/special-sessions-hot-ranking", GUEST_OK, DiscoveryApi::sessionRanking);
        r.get("v1/short/video/category", GUEST_OK, q -> State.of("items", State.copy(videos(q)).getJSONArray("categories")));
        r.get("v1/short/video/list", GUEST_OK, DiscoveryApi::videoList);
        r.post("v1/short/video/press-like", MEMBER, q -> like(q, true));
        r.post("v1/short/video/cancel-like", MEMBER, q -> like(q, false));
        r.post("v1/short/video/press-play", MEMBER, q -> count(q, "play_count"));
        r.post("v1/short/video/press-share", MEMBER, q -> count(q, "share_count"));
        r.get("v1/short/video/search-record", GUEST_OK, q -> records(q, "video"));
        r.get("v1/short/video/search-record-del", MEMBER, q -> clear(q, "video"));
        r.post("v1/wei-task/finish-task", MEMBER, q -> task(q, false));
        r.post("v1/wei-task/receive-task", MEMBER, q -> task(q, true));
    }

    static JSONObject search(Req q) {
        return q.st.obj("search");
    }

    /** The ten most searched words. */
    static Object hotWords(Req q) {
        List<JSONObject> hot = State.where(search(q).getJSONArray("hot"), h -> true);
        hot.sort(Comparator.comparingLong((JSONObject h) -> -h.getLongValue("count")));
        JSONArray out = new JSONArray();
        for (JSONObject h : hot.subList(0, Math.min(10, hot.size()))) out.add(State.pick(h, "id", "name"));
        return State.of("hot", out);
    }

    /** The member's searches of one kind (goods or video), newest first; a guest has none. */
    static JSONArray records(Req q, String kind) {
        JSONArray out = new JSONArray();
        if (q.member() == null) return out;
        List<JSONObject> mine = State.where(search(q).getJSONArray("records"),
                o -> o.getLongValue("member_id") == q.memberId() && kind.equals(o.getString("kind")));
        for (int i = mine.size() - 1; i >= 0; i--) out.add(State.pick(mine.get(i), "id", "content"));
        return out;
    }

    static Object clear(Req q, String kind) {
        search(q).getJSONArray("records").removeIf(o -> ((JSONObject) o).getLongValue("member_id") == q.memberId()
                && kind.equals(((JSONObject) o).getString("kind")));
        return Reply.of("清空成功", new JSONObject());
    }

    /** Records a member's search (one entry per word, moved to the newest) and counts it among the hot words. */
    static void record(Req q, String kind, String word) {
        if (q.member() == null || word.isEmpty()) return;
        JSONArray records = search(q).getJSONArray("records");
        records.removeIf(o -> ((JSONObject) o).getLongValue("member_id") == q.memberId()
                && kind.equals(((JSONObject) o).getString("kind")) && word.equals(((JSONObject) o).getString("content")));
        records.add(State.of("id", q.st.nextId("search_record"), "member_id", q.memberId(), "kind", kind,
                "content", word, "ts", State.now()));
        if (!kind.equals("goods")) return;
        JSONArray hot = search(q).getJSONArray("hot");
        JSONObject h = State.where(hot, o -> word.equals(o.getString("name"))).stream().findFirst().orElse(null);
        if (h == null) hot.add(State.of("id", q.st.nextId("hot_word"), "name", word, "count", 1));
        else h.put("count", h.getLongValue("count") + 1);
    }

    /** A word configured to open a page answers its link; any other word none (the app then lists goods). */
    static Object precise(Req q) {
        String word = q.str("keywords");
        JSONObject p = State.where(search(q).getJSONArray("precise"), o -> word.equals(o.getString("keywords")))
                .stream().findFirst().orElse(null);
        return p == null ? State.of("link_type", "", "link_id", "") : State.pick(p, "link_type", "link_id");
    }

    /**
     * Goods lists of the search result page (and the category lists): sort 1 price up, 2 price
     * down, 6 by commission, other codes by sales; third_cat_id ("[1, 2]") filters by category;
     * thirdCatList offers the categories of the goods the words find.
     */
    static Object categoryList(Req q) {
        String keywords = q.str("keywords");
        if (q.page() == 1) record(q, "goods", keywords);
        switch (q.str("sort")) {
            case "1": q.params.put("sort", "price"); break;
            case "2": q.params.put("sort", "price_desc"); break;
            case "6": q.params.put("sort", "commission"); break;
            default: break;
        }
        String kw = keywords.toLowerCase(Locale.ROOT);
        Map<Long, Boolean> cats = new LinkedHashMap<>();
        for (JSONObject g : q.st.where("goods", g -> g.getIntValue("status") == 1
                && (g.getString("title") + g.getString("subtitle")).toLowerCase(Locale.ROOT).contains(kw))) {
            cats.put(g.getLongValue("cat_id"), true);
        }
        JSONArray children = new JSONArray();
        for (Object o : q.st.arr("categories")) {
            JSONObject c = (JSONObject) o;
            if (cats.containsKey(c.getLongValue("id"))) children.add(State.pick(c, "id", "name"));
        }
        JSONArray third = new JSONArray();
        if (!children.isEmpty()) third.add(State.of("name", "分类", "children", children));
        return State.of("goodsList", HomeApi.cards(q, HomeApi.filter(q)), "thirdCatList", third);
    }

    /** The categories screen's tree: each of "categories" a first level, its id the uuid the home icons link to. */
    static Object categoryTree(Req q) {
        JSONArray items = new JSONArray();
        for (Object o : q.st.arr("categories")) {
            JSONObject c = (JSONObject) o;
            items.add(State.of("uuid", c.getString("id"), "title", c.getString("name"), "bg_color", "", "has_child", false,
                    "banner", new JSONArray(), "children", new JSONArray()));
        }
        return State.of("items", items);
    }

    /** The goods of the category the app names (cat_1_name, URL-encoded by the app): sort 9 price up, 8 down, 10 by commission, others by sales. */
    static Object categoryGoods(Req q) {
        String name = URLDecoder.decode(q.str("cat_1_name"), StandardCharsets.UTF_8);
        JSONObject c = q.st.first("categories", o -> name.equals(o.getString("name")));
        if (c == null) throw new ApiError(ApiError.NOT_FOUND, "分类不存在");
        q.params.put("type_id", c.getLongValue("id"));
        q.params.put("sort", Map.of("9", "price", "8", "price_desc", "10", "commission").getOrDefault(q.str("sort"), ""));
        return State.of("goods_list", HomeApi.cards(q, HomeApi.filter(q)));
    }

    /** Ids in "1,2" or "[1, 2]" (how the app's query sends a list). */
    static List<Long> idList(String s) {
        List<Long> out = new ArrayList<>();
        for (String p : s.replace("[", "").replace("]", "").split(",")) {
            p = p.trim();
            if (p.isEmpty()) continue;
            try {
                out.add((long) Double.parseDouble(p));
            } catch (NumberFormatException e) {
                throw ApiError.bad("参数含非数字 id: " + p);
            }
        }
        return out;
    }

    /** The boards with their top goods by sales (a board with cat_id ranks that category only). */
    static Object rankingBoard(Req q) {
        String select = q.str("select_ranking_id");
        JSONArray out = new JSONArray();
        for (Object o : search(q).getJSONArray("boards")) {
            JSONObject b = (JSONObject) o;
            long cat = b.getLongValue("cat_id");
            List<JSONObject> goods = q.st.where("goods", g -> g.getIntValue("status") == 1
                    && (cat == 0 || g.getLongValue("cat_id") == cat));
            JSONArray rankings = ranking(q, goods, b.getIntValue("size"));
            out.add(State.of("id", b.getString("id"), "name", b.getString("name"),
                    "is_select", b.getString("id").equals(select) ? 1 : 0, "rankings", rankings));
        }
        return out;
    }

    /** The goods by sales, best first, as ranking rows (place, popularity = sales). */
    static JSONArray ranking(Req q, List<JSONObject> goods, int size) {
        goods.sort(Comparator.comparingLong((JSONObject g) -> -g.getLongValue("sales")));
        JSONArray rows = new JSONArray();
        for (JSONObject g : goods.subList(0, Math.min(size, goods.size()))) {
            rows.add(State.of("goods_id", g.getString("id"), "title", g.getString("title"),
                    "subtitle", g.getString("subtitle"), "thumb", g.getString("thumb"),
                    "shop_price", g.getDoubleValue("shop_price"), "store_price", g.getDoubleValue("store_price"),
                    "market_price", g.getDoubleValue("market_price"), "ranking", rows.size() + 1,
                    "popularity", String.valueOf(g.getLongValue("sales")), "is_credit", g.getIntValue("is_credit"),
                    "goods_label_info", g.getJSONArray("labels")));
        }
        return rows;
    }

    /** The hot ranking of a topic page: the goods its goods blocks list (by category or ids), by sales. */
    static Object sessionRanking(Req q) {
        String id = q.need("page_id");
        JSONObject page = q.st.first("pages", p -> id.equals(p.getString("id")));
        if (page == null) throw new ApiError(ApiError.NOT_FOUND, "活动不存在或已结束");
        List<Long> cats = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (Object o : page.getJSONArray("items")) {
            JSONObject content = ((JSONObject) o).getJSONObject("content");
            JSONObject params = content == null ? null : content.getJSONObject("formatParams");
            if (params == null) continue;
            if (params.getLongValue("first_cat_id") != 0) cats.add(params.getLongValue("first_cat_id"));
            ids.addAll(idList(params.getString("goods_ids") == null ? "" : params.getString("goods_ids")));
        }
        List<JSONObject> goods = q.st.where("goods", g -> g.getIntValue("status") == 1
                && (cats.contains(g.getLongValue("cat_id")) || ids.contains(g.getLongValue("id"))));
        return State.of("hot_ranking", ranking(q, goods, 10));
    }

    // ------------------------------------------------------------ short videos

    /** "short_videos": categories (the one with choose 1 opens first and lists every video), items, likes. */
    static JSONObject videos(Req q) {
        return q.st.obj("short_videos");
    }

    static JSONObject video(Req q) {
        String id = q.need("short_video_id");
        return State.where(videos(q).getJSONArray("items"), v -> id.equals(v.getString("id"))).stream().findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "视频不存在"));
    }

    static boolean liked(Req q, String videoId) {
        return q.member() != null && !State.where(videos(q).getJSONArray("likes"),
                l -> l.getLongValue("member_id") == q.memberId() && videoId.equals(l.getString("video_id"))).isEmpty();
    }

    /**
     * A page of a category's videos; keywords search them all (and join the member's video history);
     * short_video_id starts the list at that video (category -1 lists them all), then the rest.
     */
    static Object videoList(Req q) {
        String keywords = q.str("keywords");
        String category = q.str("category_id");
        String first = q.str("short_video_id");
        JSONObject chosen = State.where(videos(q).getJSONArray("categories"), c -> c.getIntValue("choose") == 1)
                .stream().findFirst().orElse(new JSONObject());
        if (!keywords.isEmpty() && q.page() == 1) record(q, "video", keywords);
        List<JSONObject> found = State.where(videos(q).getJSONArray("items"), v -> !keywords.isEmpty()
                ? (v.getString("title") + v.getString("desc")).contains(keywords)
                : category.isEmpty() || category.equals("-1") || category.equals(chosen.getString("id"))
                || category.equals(v.getString("category_id")));
        if (!first.isEmpty()) {
            found.sort(Comparator.comparingInt((JSONObject v) -> first.equals(v.getString("id")) ? 0 : 1));
        }
        JSONArray items = new JSONArray();
        for (JSONObject v : HomeApi.page(found, q.page(), q.num("page_size", 7))) {
            JSONObject o = State.pick(v, "id", "category_id", "title", "desc", "video_url", "video_cover_url",
                    "video_duration", "like_count", "play_count", "share_count");
            o.put("thumb", v.getString("video_cover_url"));
            o.put("memberStatus", State.of("is_like", liked(q, v.getString("id")) ? 1 : 0));
            JSONArray goods = new JSONArray();
            for (Object id : v.getJSONArray("goods_ids")) {
                JSONObject g = q.st.goods(((Number) id).longValue());
                if (g == null || g.getIntValue("status") != 1) continue;
                goods.add(State.of("id", g.getString("id"), "title", g.getString("title"), "thumb", g.getString("thumb"),
                        "price", HomeApi.moneyText(g.getDoubleValue("shop_price")),
                        "in_group_desc", g.getLongValue("sales") + "人已买"));
            }
            o.put("goods", goods);
            items.add(o);
        }
        return State.of("items", items);
    }

    /** A member likes a video once; liking again or unliking what is not liked changes nothing. */
    static Object like(Req q, boolean like) {
        JSONObject v = video(q);
        String id = v.getString("id");
        boolean had = liked(q, id);
        if (like && !had) {
            videos(q).getJSONArray("likes").add(State.of("member_id", q.memberId(), "video_id", id, "ts", State.now()));
            v.put("like_count", v.getIntValue("like_count") + 1);
        } else if (!like && had) {
            videos(q).getJSONArray("likes").removeIf(l -> ((JSONObject) l).getLongValue("member_id") == q.memberId()
                    && id.equals(((JSONObject) l).getString("video_id")));
            v.put("like_count", v.getIntValue("like_count") - 1);
        }
        return State.of("like_count", v.getIntValue("like_count"));
    }

    static Object count(Req q, String field) {
        JSONObject v = video(q);
        v.put(field, v.getIntValue(field) + 1);
        return State.of(field, v.getIntValue(field));
    }

    /**
     * A browsing task ("wei_tasks"): finish-task (by task_type) counts one more page browsed, up to
     * the task's max; receive-task (by task_id) claims the rounds counted so far. Both answer the
     * member's count and the max.
     */
    static Object task(Req q, boolean receive) {
        JSONObject tasks = q.st.obj("wei_tasks");
        String key = receive ? "task_id" : "task_type";
        String value = q.need(key);
        JSONObject task = State.where(tasks.getJSONArray("items"), t -> value.equals(t.getString(key))).stream()
                .findFirst().orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "任务不存在"));
        String id = task.getString("task_id");
        JSONObject mine = State.where(tasks.getJSONArray("progress"),
                p -> p.getLongValue("member_id") == q.memberId() && id.equals(p.getString("task_id"))).stream()
                .findFirst().orElse(null);
        if (mine == null) {
            mine = State.of("member_id", q.memberId(), "task_id", id, "done", 0, "received", 0);
            tasks.getJSONArray("progress").add(mine);
        }
        if (receive) {
            mine.put("received", mine.getIntValue("done"));
        } else if (mine.getIntValue("done") < task.getIntValue("max")) {
            mine.put("done", mine.getIntValue("done") + 1);
        }
        return State.of("min_experience", mine.getIntValue("done"), "max_experience", task.getIntValue("max"));
    }
}
