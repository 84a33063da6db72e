// The stand-in for the app's backend: the community — categories, articles, pictures and videos, search words, likes and shares.
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import static standin.backend.Router.Auth.GUEST_OK;
import static standin.backend.Router.Auth.MEMBER;

/**
 * Everything lives under "community": "categories" (top ones with their "children" tags),
 * "articles" {id, top_cid, cid, sub_type 1 text / 2 pictures / 4 video / 5 special, type, is_top,
 * content, goods_ids, items (a special's articles), view_num, praise_num, share_num}, "likes"
 * {member_id, article_id}, "search_history" {member_id, word}, "hot_words" and "operations" (each
 * share or read the app reports).
 */
final class CommunityApi {
    private CommunityApi() {
    }

    static void register(Router r) {
        r.get("v1/community/article/category-list", GUEST_OK, q -> State.of("list", community(q).getJSONArray("categories")));
        r.get("v1/community/article/list", GUEST_OK, CommunityApi::list);
        r.get("v1/community/article/detail", GUEST_OK, CommunityApi::detail);
        r.get("v1/community/article/more-video", GUEST_OK, CommunityApi::moreVideo);
        r.get("v1/community/article/art-operate", MEMBER, CommunityApi::operate);
        r.get("v1/community/article/search-words", GUEST_OK, CommunityApi::searchWords);
        r.get("v1/community/article/del-search-word", MEMBER, q -> {
            community(q).getJSONArray("search_history").removeIf(o -> ((JSONObject) o).getLongValue("member_id") == q.memberId());
            return new JSONObject();
        });
    }

    static JSONObject community(Req q) {
        return q.st.obj("community");
    }

    static List<JSONObject> articles(Req q) {
        return State.where(community(q).getJSONArray("articles"), a -> true);
    }

    static JSONObject article(Req q, long id) {
        return articles(q).stream().filter(a -> a.getLongValue("id") == id).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "内容不存在"));
    }

    static boolean liked(Req q, long id) {
        return !State.where(community(q).getJSONArray("likes"), l -> l.getLongValue("member_id") == q.memberId()
                && l.getLongValue("article_id") == id).isEmpty();
    }

    /** The articles of a list in its order: 1 default (top first, newest), 2 newest, 3 most liked. */
    static List<JSONObject> filtered(Req q) {
        String word = q.str("key_words");
        boolean search = q.num("search", 0) == 1 && !word.isEmpty();
        int topCid = q.num("top_cid", 0);
        int cid = q.num("cid", 0);
        List<JSONObject> out = State.where(community(q).getJSONArray("articles"), a -> search
                ? a.getString("title").contains(word) || a.getString("description").contains(word) || a.getString("words").contains(word)
                : (topCid == 0 || a.getIntValue("top_cid") == topCid) && (cid == 0 || a.getIntValue("cid") == cid));
        Comparator<JSONObject> newest = Comparator.comparingLong((JSONObject a) -> a.getLongValue("ts")).reversed();
        int sort = q.num("sort", 1);
        out.sort(sort == 3 ? Comparator.comparingInt((JSONObject a) -> -a.getIntValue("praise_num")).thenComparing(newest)
                : sort == 2 ? newest : Comparator.comparingInt((JSONObject a) -> -a.getIntValue("is_top")).thenComparing(newest));
        return out;
    }

    /** What a list row carries; a special's own articles leave out "type" so the set decides their look. */
    static JSONObject summary(Req q, JSONObject a, boolean withType) {
        JSONObject o = State.pick(a, "id", "title", "description", "cover", "width", "height", "view_num", "praise_num",
                "share_num", "is_top", "sub_type", "content", "author", "top_cid", "cid");
        if (withType) o.put("type", a.getIntValue("type"));
        o.put("id", a.getString("id"));
        o.put("content_type", 1);
        o.put("is_start", liked(q, a.getLongValue("id")) ? 1 : 0);
        o.put("published_at", State.date(a.getLongValue("ts")));
        JSONArray goods = new JSONArray();
        JSONArray ids = a.getJSONArray("goods_ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject g = q.st.goods(ids.getLongValue(i));
            if (g != null) goods.add(State.pick(g, "id", "thumb", "title", "subtitle", "shop_price", "market_price", "store_price"));
        }
        o.put("goods_info", goods);
        return o;
    }

    static Object list(Req q) {
        String word = q.str("key_words");
        if (q.num("search", 0) == 1 && !word.isEmpty() && q.member() != null) {
            JSONArray history = community(q).getJSONArray("search_history");
            history.removeIf(o -> ((JSONObject) o).getLongValue("member_id") == q.memberId() && word.equals(((JSONObject) o).getString("word")));
            history.add(State.of("member_id", q.memberId(), "word", word));
        }
        List<JSONObject> all = filtered(q);
        int size = q.pageSize(10);
        JSONArray page = new JSONArray();
        for (int i = (q.page() - 1) * size; i < Math.min(all.size(), q.page() * size); i++) page.add(summary(q, all.get(i), true));
        return State.of("list", page);
    }

    /** One article (a read is counted); a special lists its articles, others recommend their column's. */
    static Object detail(Req q) {
        JSONObject a = article(q, q.needLong("id"));
        a.put("view_num", a.getIntValue("view_num") + 1);
        JSONObject o = summary(q, a, true);
        o.put("words", a.getString("words"));
        JSONArray items = a.getJSONArray("items");
        JSONArray list = new JSONArray();
        for (int i = 0; items != null && i < items.size(); i++) list.add(summary(q, article(q, items.getLongValue(i)), false));
        o.put("list", list);
        JSONArray recommend = new JSONArray();
        for (JSONObject r : articles(q)) {
            if (r != a && r.getIntValue("cid") == a.getIntValue("cid") && r.getIntValue("top_cid") == a.getIntValue("top_cid")) {
                JSONObject s = summary(q, r, true);
                s.put("category_id", r.getString("cid"));
                s.put("category_name", a.getString("words"));
                recommend.add(s);
            }
        }
        o.put("recommend", recommend);
        return o;
    }

    /** The tapped video and the videos after it in the list it came from (a special's, when cid names one). */
    static Object moreVideo(Req q) {
        long id = q.needLong("id");
        List<JSONObject> from;
        JSONObject set = articles(q).stream().filter(a -> a.getLongValue("id") == q.num("cid", 0) && a.containsKey("items"))
                .findFirst().orElse(null);
        if (set != null) {
            from = new java.util.ArrayList<>();
            for (Object i : set.getJSONArray("items")) from.add(article(q, ((Number) i).longValue()));
        } else {
            JSONObject video = article(q, id);
            q.params.put("top_cid", video.getIntValue("top_cid"));
            q.params.put("cid", q.num("search", 0) == 1 ? 0 : video.getIntValue("cid"));
            from = filtered(q);
        }
        from.removeIf(a -> a.getIntValue("sub_type") != 4);
        int start = 0;
        for (int i = 0; i < from.size(); i++) if (from.get(i).getLongValue("id") == id) start = i;
        int size = q.pageSize(10);
        JSONArray page = new JSONArray();
        for (int i = start + (q.page() - 1) * size; i < Math.min(from.size(), start + q.page() * size); i++) {
            page.add(summary(q, from.get(i), true));
        }
        return State.of("list", page);
    }

    /** sub_type 0 read, 1 share to Moments, 2 share to a chat, 3 like, 4 take the like back. */
    static Object operate(Req q) {
        long id = q.needLong("id");
        JSONObject a = article(q, id);
        int type = q.num("sub_type", -1);
        JSONArray likes = community(q).getJSONArray("likes");
        switch (type) {
            case 0 -> a.put("view_num", a.getIntValue("view_num") + 1);
            case 1, 2 -> a.put("share_num", a.getIntValue("share_num") + 1);
            case 3 -> {
                if (liked(q, id)) throw ApiError.bad("已经点过赞了");
                likes.add(State.of("member_id", q.memberId(), "article_id", id));
                a.put("praise_num", a.getIntValue("praise_num") + 1);
            }
            case 4 -> {
                if (!liked(q, id)) throw ApiError.bad("还没有点赞");
                likes.removeIf(l -> ((JSONObject) l).getLongValue("member_id") == q.memberId() && ((JSONObject) l).getLongValue("article_id") == id);
                a.put("praise_num", a.getIntValue("praise_num") - 1);
            }
            default -> throw ApiError.bad("未知操作");
        }
        community(q).getJSONArray("operations").add(State.of("member_id", q.memberId(), "article_id", id, "sub_type", type, "ts", State.now()));
        return State.of("praise_num", a.getIntValue("praise_num"), "share_num", a.getIntValue("share_num"));
    }

    static Object searchWords(Req q) {
        JSONArray history = new JSONArray();
        List<JSONObject> mine = State.where(community(q).getJSONArray("search_history"), o -> o.getLongValue("member_id") == q.memberId());
        for (int i = mine.size() - 1; i >= 0; i--) history.add(mine.get(i).getString("word"));
        return State.of("history", q.member() == null ? new JSONArray() : history, "will_search", community(q).getJSONArray("hot_words"));
    }
}
