/*
 * Drives the community pages end to end under Robolectric, from the main screen's Mine tab into
 * the community home, through the real views and a backend served in process. Each test signs in
 * through openHome, taps, scrolls or types, and then checks two things: what the views show, and
 * the backend's community JSON (articles, likes, operations, search_history), which the helpers
 * read directly. Every action is followed by a settle or follow call whose condition must hold
 * before the test reads further, because loads and page starts finish asynchronously. tearDown
 * hands shared state back to Walk.reset after each test.
 */
package mall.weizhegou.coummunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.change;
import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.rowOf;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community from Mine's grid: categories and tags, article, pictures, special, video, search, like and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityTest {

    @After
    public void tearDown() {
        reset();
    }

    /**
     * One long walk over a single home page: root stays the home's decor view while each detail
     * activity is followed, so every kind of post is opened from the same list.
     */
    @Test
    public void categoriesTagsAndEachKindOfPostOpenItsDetailAndLinkedGoodsOpenTheGoodsDetail() {
        CommunityHomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        // The first tag's posts show, and the post of the other tag must not, which shows the list
        // is filtered by the selected tag.
        settle("the first category", 15, () -> shows(root, "推荐", "视频", "精选", "种草", "春季护肤指南", "坚果的十种吃法", "居家好物专题"));
        assertFalse(shows(root, "新米怎么煮更香"));

        tap(root, "种草");
        // Both halves are needed: the new tag's post appearing and the old tag's post disappearing
        // together prove the list was replaced rather than appended to.
        settle("the second tag's articles", 10, () -> shows(root, "新米怎么煮更香") && !shows(root, "春季护肤指南"));
        tap(root, "精选");
        settle("back to the first tag", 10, () -> shows(root, "春季护肤指南"));

        tap(root, "春季护肤指南");
        CommunityDetailActivity detail = follow(CommunityDetailActivity.class, 10);
        // The detail must show the view count 121, and 67 checks that the backend's view_num holds
        // the same 121 once the page has settled.
        settle("the article", 10, () -> shows(detail.getWindow().getDecorView(), "春季护肤指南", "作者: 小编", "主题词: 护肤", "121"));
        assertEquals(121, article(101).getIntValue("view_num"));

        tap(root, "居家好物专题");
        CommunitySetActivity set = follow(CommunitySetActivity.class, 10);
        settle("the special's articles", 10, () -> shows(set.getWindow().getDecorView(), "居家好物专题", "春季护肤指南", "新米怎么煮更香"));

        tap(root, "坚果的十种吃法");
        ImageSpecialActivity pictures = follow(ImageSpecialActivity.class, 10);
        View pictureRoot = pictures.getWindow().getDecorView();
        // Besides the title and the goods link, the picture list's adapter must hold exactly three
        // items before the link is tapped.
        settle("the pictures", 10, () -> shows(pictureRoot, "坚果的十种吃法", "1个相关商品")
                && ((RecyclerView) pictures.findViewById(R.id.imgList)).getAdapter().getItemCount() == 3);
        tap(pictureRoot, "1个相关商品");
        // latestPopup idles the main looper first, so the popup posted by the tap is showing
        // before its content view is read.
        View pop = latestPopup().getContentView();
        settle("the linked goods", 5, () -> shows(pop, "每日坚果礼盒 30袋"));
        tap(pop, "每日坚果礼盒 30袋");
        // The goods page is recognised by the class name of a started intent, and its id extra
        // must be 1001, the linked goods' id.
        Intent goods = startedClass("com.qualeza.latte.ec.detail.GoodDetailDelegate");
        assertEquals(1001, goods.getIntExtra("id", 0));

        tap(root, "视频");
        settle("the video category", 10, () -> shows(root, "咖啡手冲教学", "牛奶拉花"));
        tap(root, "咖啡手冲教学");
        VideoDetailActivity video = follow(VideoDetailActivity.class, 10);
        // ViewPager2 holds its pages in an internal RecyclerView at child 0; an adapter count of 2
        // means the opened video and the one after it are both loaded.
        settle("the video and the one after it", 10, () -> shows(video.getWindow().getDecorView(), "咖啡手冲教学", "1个相关商品")
                && ((RecyclerView) ((androidx.viewpager2.widget.ViewPager2) video.findViewById(R.id.viewPager)).getChildAt(0))
                .getAdapter().getItemCount() == 2);
    }

    /**
     * One sign-in covers liking, unliking, sharing and searching, so the home page's root is
     * reused as the results page at the end.
     */
    @Test
    public void likesSharesAndSearchWordsAreKeptByTheStandIn() {
        CommunityHomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        settle("the list", 15, () -> shows(root, "春季护肤指南"));

        // like the pinned article, then take the like back
        View row = rowOf(root, "春季护肤指南");
        // The like control is looked up inside the row that holds the title, so the click reaches
        // this article and not a neighbouring row.
        row.findViewById(R.id.cm_item_img_text_like_cl).performClick();
        // rowOf is called again inside the condition instead of reusing row, so the check reads
        // whichever view currently shows the title; praise_num goes from 8 to 9.
        settle("the like", 10, () -> liked(101) && texts(rowOf(root, "春季护肤指南")).contains("9"));
        assertEquals(9, article(101).getIntValue("praise_num"));
        rowOf(root, "春季护肤指南").findViewById(R.id.cm_item_img_text_like_cl).performClick();
        // The second click removes member 10001's like record, and the row falls back to 8.
        settle("the like taken back", 10, () -> !liked(101) && texts(rowOf(root, "春季护肤指南")).contains("8"));

        // share to a chat: the stand-in counts it and the row shows it
        rowOf(root, "春季护肤指南").findViewById(R.id.cm_item_img_text_share_cl).performClick();
        // After the click_wx target is tapped, share_num must reach 4 and the row must show it.
        latestPopup().getContentView().findViewById(R.id.click_wx).performClick();
        settle("the share", 10, () -> article(101).getIntValue("share_num") == 4 && texts(rowOf(root, "春季护肤指南")).contains("4"));
        // The last entry in operations is the one this share wrote; its sub_type must be 2.
        JSONArray ops = backend().state().data().getJSONObject("community").getJSONArray("operations");
        assertEquals(2, ops.getJSONObject(ops.size() - 1).getIntValue("sub_type"));

        // the search page shows the member's words (newest first) and the hot words; clearing empties them
        home.findViewById(R.id.tvSearch).performClick();
        CommunitySearchDelegate search = follow(CommunitySearchDelegate.class, 10);
        View searchRoot = search.getWindow().getDecorView();
        // History words and hot words appear together on the search page before anything is
        // cleared.
        settle("history and hot words", 10, () -> shows(searchRoot, "咖啡", "牛奶", "坚果", "护肤"));
        search.findViewById(R.id.iconDelete).performClick();
        // Clearing must do two things: empty member 10001's rows in the backend and hide the
        // history block on the page.
        settle("history cleared", 10, () -> history().isEmpty()
                && search.findViewById(R.id.search_history_lly).getVisibility() == View.GONE);

        // a typed word lists its articles on the home page and joins the history
        android.widget.EditText edit = ((SearchInSearchDelegateView) search.findViewById(R.id.et_search_view)).getEditText();
        edit.setText("咖啡");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which is what
        // submits the typed word.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The results are checked on root, the home page, not the search page; the pinned article
        // vanishing proves the list now holds only matches.
        settle("the results", 10, () -> shows(root, "咖啡手冲教学") && !shows(root, "春季护肤指南"));
        // History was emptied at 121, so the single searched word must now be its only entry.
        assertEquals(List.of("咖啡"), history());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, which a page of posts fills: only then does the list load more
    public void aTagWithMorePostsThanAPageListsTheNextPageWhenScrolledToItsEnd() {
        // Seeding runs before the app opens. Each turn adds one note (tag 11 of category 1) and
        // one video (category 2). For i = 1 the note is id 201, dated 11 days back, and the video
        // is id 301, dated now + 1. For i = 10 they are id 210, 20 days back, and id 310, now +
        // 10.
        change(() -> {
            JSONArray articles = backend().state().data().getJSONObject("community").getJSONArray("articles");
            long now = System.currentTimeMillis() / 1000;
            for (int i = 1; i <= 10; i++) {
                articles.add(JSONObject.parseObject("{\"id\":" + (200 + i) + ",\"top_cid\":1,\"cid\":11,\"sub_type\":1,\"type\":1,"
                        + "\"is_top\":0,\"title\":\"社区笔记" + i + "\",\"description\":\"\",\"author\":\"小编\",\"words\":\"笔记\","
                        + "\"cover\":\"\",\"width\":0,\"height\":0,\"content\":\"\",\"view_num\":0,\"praise_num\":0,\"share_num\":0,"
                        + "\"ts\":" + (now - (10 + i) * 86400L) + "}"));
                // and the video category (a two-column grid) more videos than a page
                articles.add(JSONObject.parseObject("{\"id\":" + (300 + i) + ",\"top_cid\":2,\"cid\":0,\"sub_type\":4,\"type\":3,"
                        + "\"is_top\":0,\"title\":\"社区视频" + i + "\",\"description\":\"\",\"author\":\"小编\",\"words\":\"视频\","
                        + "\"cover\":\"\",\"width\":360,\"height\":640,\"content\":{\"src\":\"https://static.shop.example/video/cm-104.mp4\"},"
                        + "\"view_num\":0,\"praise_num\":0,\"share_num\":0,\"ts\":" + (now + i) + "}"));
            }
        });
        CommunityHomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        settle("the first page", 15, () -> shows(root, "春季护肤指南"));
        // The list is taken as the parent of a row, so there is no need to know the id of
        // whichever RecyclerView the selected tag uses.
        RecyclerView list = (RecyclerView) rowOf(root, "春季护肤指南").getParent();
        // a page is ten posts: the pinned one, the newest, and the seven newest notes
        settle("the first page's rows", 10, () -> rows(list) == 10);
        // Each retry scrolls to the last item again, since more is requested only when the end is
        // reached. Thirteen rows means the second page added three posts to the first ten.
        settle("the next page", 15, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(list) == 13;
        });
        // 社区笔记10 is the oldest note (20 days back), so it can show only once the list has its last
        // posts and is scrolled to them.
        settle("the oldest note", 10, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(root, "社区笔记10");
        });

        tap(root, "视频");
        // 社区视频10 carries the largest ts (now + 10), so it is expected on the grid's first page.
        settle("the videos' first page", 15, () -> shows(root, "社区视频10"));
        RecyclerView grid = (RecyclerView) rowOf(root, "社区视频10").getParent();
        settle("the videos' first page rows", 10, () -> rows(grid) == 10);
        settle("the videos' next page", 15, () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            // Twelve rows means the videos' second page added two to the first ten.
            return rows(grid) == 12;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher, signed in as 10001, to Mine's grid and its 社区 cell. */
    private static CommunityHomeActivity openHome() {
        // Signs in with the token for member 10001, then scrolls the Mine list 400 pixels per
        // retry until the 社区 cell is among the shown texts.
        MainActivity main = main("standin-token-1");
        PersonDelegate_V mine = tab(main, MainActivity.INDEX_MINE, PersonDelegate_V.class);
        RecyclerView list = mine.getView().findViewById(com.tormevel.yrg.R.id.person_list);
        settle("the service grid", 15, () -> {
            list.scrollBy(0, 400);
            return shows(mine.getView(), "社区");
        });
        tap(mine.getView(), "社区");
        return follow(CommunityHomeActivity.class, 10);
    }

    /** Whether each text shows (as the whole or a part of a shown text) under the view. */
    private static boolean shows(View root, String... all) {
        // Matching is by substring, so "9" passes when any shown text contains a 9; with no texts
        // to look for, the result is true.
        List<String> shown = texts(root);
        for (String text : all) {
            if (shown.stream().noneMatch(t -> t.contains(text))) return false;
        }
        return true;
    }

    /** The posts the list holds. */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data list, not the laid-out children, so posts scrolled off screen
        // still count. The cast requires a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Reads the article straight from the backend state; an unknown id fails the test with an
     * AssertionError instead of returning null.
     */
    private static JSONObject article(long id) {
        for (Object o : backend().state().data().getJSONObject("community").getJSONArray("articles")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        throw new AssertionError("no article " + id);
    }

    /**
     * Only likes by member 10001, the member openHome signs in as, are considered.
     */
    private static boolean liked(long id) {
        for (Object o : backend().state().data().getJSONObject("community").getJSONArray("likes")) {
            JSONObject l = (JSONObject) o;
            if (l.getLongValue("member_id") == 10001 && l.getLongValue("article_id") == id) return true;
        }
        return false;
    }

    /**
     * Returns member 10001's words in the order the backend stores them, which lets 129 compare
     * against a one-word list.
     */
    private static List<String> history() {
        List<String> out = new java.util.ArrayList<>();
        for (Object o : backend().state().data().getJSONObject("community").getJSONArray("search_history")) {
            if (((JSONObject) o).getLongValue("member_id") == 10001) out.add(((JSONObject) o).getString("word"));
        }
        return out;
    }

    private static PopupWindow latestPopup() {
        // Idles the main looper so a popup whose show was posted by the last click is registered
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return AppHarness.latestPopupWindow();
    }

    private static Intent startedClass(String name) {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        settle("start of " + name, 10, () -> {
            Intent next;
            // Every retry drains all started intents and keeps the last one whose explicit
            // component matches; intents without a component are skipped.
            while ((next = AppHarness.nextStarted()) != null) {
                if (next.getComponent() != null && name.equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
