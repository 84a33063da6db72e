/*
 * Robolectric tests that run the whole app on the Home tab and act on it as a user would, by
 * scrolling, tapping texts or view ids and sending touch events. Each test resets the backend's
 * data, may change it, and then calls openHome. openHome signs in with a token, or stays a visitor
 * when the token is null, launches the app, opens the first bottom-bar tab and waits until the
 * feed holds at least ten goods. Checks cover both what the views show and what the backend
 * recorded, such as claimed coupons and bookings. Backend data is read and changed while holding
 * the lock on its state object.
 */
package com.qualeza.latte.ec.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.tormevel.yrg.AppHarness;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home tab (IndexDelegate3): configured modules, the "guess you like" feed, paging, tabs and refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Before
    public void setUp() {
        // Resetting before each test keeps claims, bookings and edits made by one test out of the
        // next one; tests that change the data do so after this and before openHome.
        backend().state().reset();
    }

    @Test
    public void homeShowsTheModulesAndTheFeedAndLoadMoreAppendsTheNextPage() {
        IndexDelegate3 home = openHome("standin-token-1");
        List<String> shown = texts(home.getView());
        // Printing the visible texts lets a failed containsAll be compared with what was really on
        // screen.
        System.out.println("home: " + shown);
        // header (the member's store), quick icons, coupons, seckill, title, goods module with ranks
        assertTrue(shown.containsAll(List.of("小麦的好物店", "粮油", "零食", "百货", "领券", "零食专场", "满99减10",
                "坚果立减5元", "竹纤维抽纸 24包", "今日爆款", "人气榜第1名", "猜你喜欢", "新品")));
        RecyclerView feed = feed(home);
        // openHome only waits for at least ten goods, so this pins the first page at exactly ten.
        assertEquals(10, goodsCount(feed));

        // The last adapter position is the load-more row, which getItemCount counts but goodsCount
        // does not, so scrolling there asks for the next page.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        // The second page adds one item, so the count goes from 10 to 11.
        settle("the second page of the feed", 10, () -> goodsCount(feed) == 11);
        settle("its goods on screen", 5, () -> shows(feed, "蓝牙耳机 Pro"));
        // the next page is empty: the feed ends there
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        // A second scroll to the end asks for a third page, which is empty, so the load-more row
        // switches to its end text.
        settle("the end of the feed", 10, () -> shows(feed, "没有更多数据"));
        assertEquals(11, goodsCount(feed));
    }

    @Test
    public void aSubTabShowsItsGoodsAndPullToRefreshShowsWhatTheStandInNowHolds() {
        IndexDelegate3 home = openHome("standin-token-1");
        RecyclerView feed = feed(home);
        click(home.getView().findViewById(R.id.magicIndicator), "新品");
        // Choosing a sub-tab replaces the feed's data with that tab's five goods rather than
        // adding them.
        settle("the new goods", 10, () -> goodsCount(feed) == 5);
        assertTrue(shows(feed, "每日坚果礼盒"));

        // The title changes only in the backend data, so the screen shows it only after a refresh
        // fetches the goods again.
        synchronized (backend().state()) {
            goods(1001).put("title", "每日坚果礼盒 50袋");
        }
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.swipeRefreshLayout);
        refresh.autoRefresh();
        settle("the refreshed feed", 10, () -> shows(home.getView(), "每日坚果礼盒 50袋"));
    }

    @Test
    public void aCouponOfTheCouponModuleIsClaimedOnce() {
        IndexDelegate3 home = openHome("standin-token-1");
        // the seed gives the member an expired one already
        long before = held(10001, 302);
        // click taps the first matching text found depth-first, so with several cards only the
        // first one is claimed.
        click(home.getView(), "立即领取");
        settle("the claim", 10, () -> "领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, held(10001, 302));

        // the card still offers it; a second tap is refused by the stand-in and the card turns to "use"
        click(home.getView(), "立即领取");
        settle("the refusal", 10, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已领取"));
        assertEquals(before + 1, held(10001, 302));
        assertFalse(shows(home.getView(), "立即领取"));
    }

    @Test
    public void theBookingBlockBooksTheMemberOnce() {
        IndexDelegate3 home = openHome("standin-token-1");
        TextView count = home.getView().findViewById(R.id.numberView);
        assertEquals("1", count.getText().toString());
        home.getView().findViewById(R.id.yuYueImageView).performClick();
        settle("the booking", 10, () -> "预约成功，开播前提醒你".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        settle("the new count", 10, () -> "2".equals(((TextView) home.getView().findViewById(R.id.numberView)).getText().toString()));
        assertEquals(1, books(10001));

        // a second tap books nothing more
        ShadowToast.reset();
        home.getView().findViewById(R.id.yuYueImageView).performClick();
        settle("the answer", 10, () -> ShadowToast.getTextOfLatestToast() != null);
        AppHarness.quiet();
        assertEquals("2", ((TextView) home.getView().findViewById(R.id.numberView)).getText().toString());
        assertEquals(1, books(10001));
    }

    @Test
    public void aSpecialSubjectModuleLowDownALongPageWithNoGoodsIsTakenOut() {
        // Ten spacer modules push the special-subject module, at sort 11, far down the page, and
        // its keywords match no goods.
        JSONArray items = spacers(10);
        items.add(module(11, 22, "{\"template_id\":1,\"img\":\"https://static.shop.example/img/subject_750x200.png\","
                + "\"formatParams\":{\"keywords\":\"无此商品\"}}"));
        homeItems(items);
        RecyclerView feed = feed(openHome("standin-token-1"));
        // The wait ends once no row of that module's item type is left, while all ten spacer rows
        // stay in place.
        settle("the empty module taken out", 10, () -> rows(feed, 22222201) == 0);
        assertEquals(10, rows(feed, 14141401));
    }

    @Test
    public void theFloatingStripShowsWhenTheBarScrollsWithItsRowLowInTheListOnScreen() {
        // Twelve spacers, then the strip at sort 13, then a 3000-high spacer that gives the list
        // room to scroll past the strip.
        JSONArray items = spacers(12);
        items.add(module(13, 27, "{\"img\":\"https://static.shop.example/img/strip_750x100.png\",\"imgWidth\":750,"
                + "\"imgHeight\":100,\"offset\":100}"));
        items.add(module(14, 14, "{\"height\":3000}"));
        homeItems(items);
        IndexDelegate3 home = openHome("standin-token-1");
        RecyclerView feed = feed(home);
        View strip = home.getView().findViewById(R.id.item_hengfu_cly);
        assertEquals(View.GONE, strip.getVisibility());
        // the list brought down to the strip's row at its top, then a short drag up scrolls the bar
        ((StaggeredGridLayoutManager) feed.getLayoutManager()).scrollToPositionWithOffset(12, 0);
        AppHarness.quiet();
        long now = SystemClock.uptimeMillis();
        // Each entry is {action, y, time in ms}: the finger moves up 40 px in 32 ms and lifts at
        // 1000 ms, so the move is too slow to fling.
        int[][] touch = {{MotionEvent.ACTION_DOWN, 200, 0}, {MotionEvent.ACTION_MOVE, 180, 16}, {MotionEvent.ACTION_MOVE, 160, 32},
                {MotionEvent.ACTION_UP, 160, 1000}};  // held before lifting: no fling
        for (int[] t : touch) {
            MotionEvent e = MotionEvent.obtain(now, now + t[2], t[0], 100, t[1], 0);
            feed.dispatchTouchEvent(e);
            e.recycle();
        }
        AppHarness.quiet();
        // The row's screen position and the bar's top are worked out only for the failure message.
        int[] at = new int[2];
        feed.getLayoutManager().findViewByPosition(12).getLocationOnScreen(at);
        int bar = home.getView().findViewById(R.id.appBar).getTop();
        assertEquals("bar at " + bar + ", the strip's row at " + at[1], View.VISIBLE, strip.getVisibility());
    }

    // ------------------------------------------------------------ helpers

    /** Starts the app from its launcher, signed in with this token (or as a visitor), and opens the Home tab. */
    static IndexDelegate3 openHome(String token) {
        agreed();
        if (token != null) {
            signIn(token);
        }
        launch();
        // A signed-in token or the agreement set earlier is already in place when MainActivity
        // starts.
        MainActivity main = follow(MainActivity.class, 15);
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // Child 0 of the bottom bar is the Home tab.
        bar.getChildAt(0).performClick();
        IndexDelegate3 home = null;
        // The loop keeps the last IndexDelegate3 among the fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDelegate3) {
                home = (IndexDelegate3) f;
            }
        }
        // home is assigned inside the loop, so it is copied into a final local that the lambda can
        // capture.
        IndexDelegate3 found = home;
        settle("the home feed", 15, () -> goodsCount(feed(found)) >= 10);
        return home;
    }

    static void refreshAndWait(IndexDelegate3 home) {
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.swipeRefreshLayout);
        refresh.autoRefresh();
        // The wait needs both the refresh to have ended and the feed to hold at least ten goods
        // again.
        settle("the refresh", 10, () -> !refresh.isRefreshing() && goodsCount(feed(home)) >= 10);
    }

    static RecyclerView feed(IndexDelegate3 home) {
        return home.getView().findViewById(R.id.recyclerViewMain);
    }

    /** Goods rows of the feed (the load-more row excluded). */
    static int goodsCount(RecyclerView feed) {
        // A null adapter means the feed is not bound yet, so it counts as zero and settle keeps
        // waiting; getData leaves out the header, footer and load-more rows.
        return feed.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size();
    }

    static JSONObject goods(long id) {
        // A missing id fails the test with an AssertionError; a caller that changes the result
        // must hold the state lock.
        for (Object o : backend().state().data().getJSONArray("goods")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no goods " + id);
    }

    static long held(long memberId, long couponId) {
        synchronized (backend().state()) {
            // The count includes every record for the member and coupon, expired ones too, so one
            // claim raises it by exactly one.
            return backend().state().data().getJSONArray("member_coupons").stream()
                    .filter(o -> ((JSONObject) o).getLongValue("member_id") == memberId
                            && ((JSONObject) o).getLongValue("coupon_id") == couponId).count();
        }
    }

    static long books(long memberId) {
        synchronized (backend().state()) {
            // Only bookings of the component with cid "c-book-1" are counted.
            return backend().state().data().getJSONArray("books").stream()
                    .filter(o -> ((JSONObject) o).getLongValue("member_id") == memberId
                            && "c-book-1".equals(((JSONObject) o).getString("cid"))).count();
        }
    }

    /** This many spacer components (150pt each), as a page's items. */
    static JSONArray spacers(int count) {
        JSONArray items = new JSONArray();
        // Sorts start at 1, so a module added with sort count + 1 comes right after the spacers.
        for (int i = 1; i <= count; i++) {
            items.add(module(i, 14, "{\"height\":300}"));
        }
        return items;
    }

    /** The home page laid out with just these components (no feed tabs). */
    static void homeItems(JSONArray items) {
        synchronized (backend().state()) {
            // The first page's items are replaced as a whole, so this must run before openHome for
            // the app's first fetch to see it.
            backend().state().data().getJSONArray("pages").getJSONObject(0).put("items", items);
        }
    }

    /** A page component of this type with its content, at this sort. */
    static JSONObject module(int sort, int componentId, String content) {
        // content is pasted in as raw text, so it must be a valid JSON object; cid, key and sort
        // all come from sort, so sort 13 gives cid "c-test-13", and each sort must be unique on a
        // page.
        return JSONObject.parseObject("{\"cid\":\"c-test-" + sort + "\",\"component_id\":" + componentId + ",\"key\":" + sort
                + ",\"sort\":" + sort + ",\"content\":" + content + "}");
    }

    /** Rows of the feed of this item type. */
    static long rows(RecyclerView feed, int itemType) {
        // Each data entry is cast to MultiItemEntity, so any other entry type makes this throw.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().stream()
                .filter(o -> ((com.chad.library.adapter.base.entity.MultiItemEntity) o).getItemType() == itemType).count();
    }

    static boolean shows(View root, String part) {
        // This is a substring match, so "每日坚果礼盒" would also match the refreshed title.
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** Taps the first visible text that equals this one, as a user does: on the nearest clickable view around it. */
    static void click(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        }
        View v = found;
        // The loop climbs to the first ancestor that has a click listener; if none has one, the
        // click goes to the root.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static TextView find(View view, String text) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden text is
        // never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike shows, this needs the trimmed text to be exactly equal.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search goes depth-first in child order and returns the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
