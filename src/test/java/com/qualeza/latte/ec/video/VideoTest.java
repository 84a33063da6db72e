/*
 * Robolectric tests that drive the short-video feed through its screens and check the results both
 * on screen and in the backend's in-memory data. Each test starts from reset backend state and
 * opens the feed through a search for 短视频. Taps are followed by settle, which advances the main
 * looper clock until a condition holds, so timed posts such as play counting and pop-ups come due.
 * Helpers find the page on screen by reading the feed fragment's private page list through
 * reflection, find pop-up windows through the window manager's root views, and read videos, cart
 * lines and search records from the backend while holding the state's monitor.
 */
package com.qualeza.latte.ec.video;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.main.SearchTest;
import com.qualeza.latte.ec.main.delegate.SearchDelegate;
import com.qualeza.latte.ec.main.delegate.VSearchResultDelegate;
import com.qualeza.latte.ec.shop.ShopMenuTest;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The short-video feed — categories, like once, plays and shares counted, search, buying a video's goods, one of two chosen from its list. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Every test starts from the same seeded values the assertions rely on, such as 12 likes and 3
     * shares on video 501 and 30 likes on 502.
     */
    @Before
    public void setUp() {
        backend().state().reset();
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void theFeedPlaysLikesSharesAndSellsTheVideosGoods() throws Exception {
        VideoActivity feed = openFeed();
        View first = current(feed).getView();
        assertTrue(texts(feed).toString(), texts(feed).containsAll(List.of("推荐", "美食", "好物")));
        assertTrue(texts(first).contains("每日坚果礼盒 30袋"));
        assertEquals("12", text(first, R.id.tvLikeNumber));

        // five seconds of playing count one play
        settle("the play count", 30, () -> video("501").getIntValue("play_count") == 101);

        // Liking toggles: the first tap turns 12 into 13 and the second turns it back into 12.
        // Each settle waits for the label to change before like_count is read from the backend.
        first.findViewById(R.id.iconLike).performClick();
        settle("the like", 30, () -> "13".equals(text(first, R.id.tvLikeNumber)));
        assertEquals(13, video("501").getIntValue("like_count"));
        first.findViewById(R.id.iconLike).performClick();
        settle("the like taken back", 30, () -> "12".equals(text(first, R.id.tvLikeNumber)));
        assertEquals(12, video("501").getIntValue("like_count"));

        // One share raises share_count from 3 to 4. The poster must have been laid out, with a
        // non-zero size, before it can be saved.
        first.findViewById(R.id.iconShare).performClick();
        settle("the share count", 30, () -> video("501").getIntValue("share_count") == 4);
        // the share pop-up's 保存 draws its poster: the cover, the video's title and the QR code
        View poster = OrderFlow.viewWithId(popUp("每天一袋坚果，早餐加一把更香"), R.id.layoutShareContent);
        assertTrue(poster.getWidth() > 0 && poster.getHeight() > 0);
        assertTrue(texts(poster).toString(), texts(poster).contains("每天一袋坚果，早餐加一把更香"));
        assertTrue(poster.findViewById(R.id.ivVideoImage) != null && poster.findViewById(R.id.ivQr) != null);
        // Saving needs the storage permission granted on the application. The shadow content
        // resolver records every insert, so the gallery is watched through its insert statements.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver gallery = shadowOf(feed.getContentResolver());
        View save = viewWithText(popUp("保存图片"), "保存图片");
        assertTrue(save.getHeight() > 0);
        tap(save);
        settle("the poster in the gallery", 30, () -> !gallery.getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        // The saved JPEG is read back and decoded. Its pixel size must equal the poster view's, so
        // the poster is saved at its laid-out size.
        try (InputStream jpeg = feed.getContentResolver().openInputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"))) {
            Bitmap saved = BitmapFactory.decodeStream(jpeg);
            assertEquals(List.of(poster.getWidth(), poster.getHeight()), List.of(saved.getWidth(), saved.getHeight()));
        }

        // the video's goods go to the cart through the SKU pop-up
        int pieces = inCart(50012);
        // The cart count is taken before the tap, so the check is relative: the 15袋装 option must
        // add exactly one piece to SKU 50012.
        first.findViewById(R.id.layoutAddCart).performClick();
        settle("the SKU pop-up", 30, () -> popUp("加入购物车") != null);
        View pop = popUp("加入购物车");
        tap(viewWithText(pop, "15袋装"));
        tap(viewWithText(pop, "加入购物车"));
        settle("the cart line", 30, () -> inCart(50012) == pieces + 1);

        // a video with two goods lists them; the one chosen there goes to the cart
        feedFragment(feed).viewPager.setCurrentItem(1, false);
        // setCurrentItem with false jumps without the scroll animation. The wait keys on the
        // description of the page now current, which current() finds through the pager's index.
        settle("the two-goods video", 30, () -> descOf(feed).equals("小粒咖啡豆的三种冲法"));
        int beans = inCart(50032);
        click(current(feed).getView(), "查看更多");
        settle("the goods list", 30, () -> popUp("云南小粒咖啡豆 454g") != null);
        // The row is the parent of the matching title, so the add-to-cart button is looked up in
        // that row and not in whichever row comes first in the pop-up.
        View row = (View) viewWithText(popUp("云南小粒咖啡豆 454g"), "云南小粒咖啡豆 454g").getParent();
        row.findViewById(R.id.layout_add_cart).performClick();
        settle("its SKU pop-up", 30, () -> popUp("细粉") != null);
        tap(viewWithText(popUp("细粉"), "细粉"));
        tap(viewWithText(popUp("细粉"), "加入购物车"));
        settle("the chosen goods' cart line", 30, () -> inCart(50032) == beans + 1);
    }

    /**
     * share_type is switched to mp under the state's monitor before the feed opens, so the share
     * pop-up is built in that mode.
     */
    @Test
    public void aMiniProgramPosterIsSavedOnlyWithItsQrCode() {
        synchronized (backend().state()) {
            backend().state().data().getJSONObject("system").put("share_type", "mp");
        }
        VideoActivity feed = openFeed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver gallery = shadowOf(feed.getContentResolver());
        current(feed).getView().findViewById(R.id.iconShare).performClick();
        // saved at once, before the mini-program QR code has come: the poster is not saved without it
        View save = viewWithText(popUp("保存图片"), "保存图片");
        tap(save);
        // The early tap must only show the toast and insert nothing.
        assertEquals("请等待二维码图片加载成功后再下载", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.getInsertStatements().isEmpty());
        // Each poll taps 保存图片 again, so the first tap after the QR code has loaded is the one that
        // saves. The loop ends on the first insert.
        settle("the poster saved once its QR code is in", 30, () -> {
            tap(save);
            return !gallery.getInsertStatements().isEmpty();
        });
    }

    @Test
    public void aCategoryListsItsVideosAndAVideoLikedBeforeIsNotLikedTwice() {
        VideoActivity feed = openFeed();
        // A tab in the indicator switches the category. After 美食, every page must belong to video
        // 501 or 502; a page without arguments maps to "" and fails the check.
        click(feed.findViewById(R.id.magicIndicator), "好物");
        settle("the one video of the category", 30, () -> descOf(feed).equals("12小时保温实测"));
        click(feed.findViewById(R.id.magicIndicator), "美食");
        settle("the food videos", 30, () -> descOf(feed).equals("每天一袋坚果，早餐加一把更香"));
        assertTrue(pages(feed).stream().allMatch(p -> List.of("501", "502").contains(p.getArguments() == null ? ""
                : ((JSONObject) p.getArguments().getSerializable("data")).getString("id"))));

        // member 10001 liked video 502 yesterday: it shows liked, and a tap takes the like back
        feedFragment(feed).viewPager.setCurrentItem(1, false);
        settle("the second video", 30, () -> descOf(feed).equals("小粒咖啡豆的三种冲法"));
        View second = current(feed).getView();
        // Member 10001 liked video 502 before the test, so the video opens at 30. The first tap
        // withdraws the like (29) and the second restores it, which leaves like_count at 30.
        assertEquals("30", text(second, R.id.tvLikeNumber));
        second.findViewById(R.id.iconLike).performClick();
        settle("the like taken back", 30, () -> "29".equals(text(second, R.id.tvLikeNumber)));
        second.findViewById(R.id.iconLike).performClick();
        settle("liked again", 30, () -> "30".equals(text(second, R.id.tvLikeNumber)));
        assertEquals(30, video("502").getIntValue("like_count"));
    }

    @Test
    public void aVideoFoundBySearchPlaysFirstInTheFeedUntilATabIsTapped() {
        VideoActivity feed = openFeed();
        feed.findViewById(R.id.iconRight).performClick();
        SearchDelegate search = follow(SearchDelegate.class, 30);
        // the video history, not the goods history
        settle("the video history", 30, () -> texts(search).contains("咖啡") && !texts(search).contains("纸巾"));
        SearchTest.searchWord(search, "保温");
        VSearchResultDelegate result = follow(VSearchResultDelegate.class, 30);
        RecyclerView grid = result.findViewById(R.id.recyclerView);
        settle("the video found", 30, () -> texts(grid).contains("保温杯测评"));
        // The search is stored as a record of kind video for member 10001, holding the word
        // searched.
        assertEquals("保温", lastVideoSearch());
        // the server fails a moment later (a broken row in its store): the refresh pulled on the grid still ends
        synchronized (backend().state()) {
            backend().state().data().getJSONObject("short_videos").getJSONArray("items").add("broken");
        }
        // refusedRefreshEnds pulls the grid's refresh while the listing fails and expects the
        // refresh to end with 网络错误.
        ShopMenuTest.refusedRefreshEnds(result.findViewById(R.id.swipeRefreshLayout), "网络错误");
        // The string is removed again because video() casts every item to JSONObject and would
        // fail on it.
        synchronized (backend().state()) {
            backend().state().data().getJSONObject("short_videos").getJSONArray("items").remove("broken");
        }

        // The first grid cell opens the feed with the found video first and finishes the result
        // screen.
        grid.getChildAt(0).performClick();
        settle("the found video first in the feed", 30, () -> descOf(feed).equals("12小时保温实测"));
        assertTrue(result.isFinishing());
        // 推荐 lists every video: once tapped, the search no longer leads it
        click(feed.findViewById(R.id.magicIndicator), "推荐");
        settle("推荐 from its first video", 30, () -> descOf(feed).equals("每天一袋坚果，早餐加一把更香"));
    }

    // ------------------------------------------------------------ helpers

    /** The word 短视频 is configured (precise search) to open the short videos. */
    static VideoActivity openFeed() {
        SearchDelegate search = SearchTest.openSearch();
        // every video "plays" for 30 s on the host's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        SearchTest.searchWord(search, "短视频");
        VideoActivity feed = follow(VideoActivity.class, 30);
        // The feed counts as open only once the current page has its view. Until then current()
        // returns null.
        settle("the first video", 30, () -> current(feed) != null && current(feed).getView() != null);
        return feed;
    }

    /**
     * Returns the first VideoFragment among the activity's fragments, or null while none is
     * attached. current() relies on the null.
     */
    static VideoFragment feedFragment(VideoActivity feed) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment) {
                return (VideoFragment) f;
            }
        }
        return null;
    }

    /**
     * Reads the private fragmentList by reflection and returns a copy, so callers can iterate it
     * while the feed changes its own list. A missing field becomes an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static List<Fragment> pages(VideoActivity feed) {
        try {
            Field f = VideoFragment.class.getDeclaredField("fragmentList");
            f.setAccessible(true);
            return new ArrayList<>((List<Fragment>) f.get(feedFragment(feed)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The video on screen. */
    static VideoChildFragment current(VideoActivity feed) {
        VideoFragment f = feedFragment(feed);
        // Returns null until the fragment, its pager and the page list all exist, so polled
        // conditions can call it before the feed is ready.
        if (f == null || f.viewPager == null || pages(feed).isEmpty()) {
            return null;
        }
        return (VideoChildFragment) pages(feed).get(f.viewPager.getCurrentItem());
    }

    static String descOf(VideoActivity feed) {
        VideoChildFragment v = current(feed);
        // Returns "" rather than null while no page or view exists, so equals checks inside settle
        // conditions simply stay false.
        return v == null || v.getView() == null ? "" : text(v.getView(), R.id.tvInfo).trim();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Scans the short_videos items by id and returns the live object, so later reads see counts as
     * they change. An unknown id fails with an AssertionError.
     */
    static JSONObject video(String id) {
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONObject("short_videos").getJSONArray("items")) {
                if (id.equals(((JSONObject) o).getString("id"))) {
                    return (JSONObject) o;
                }
            }
        }
        throw new AssertionError("no video " + id);
    }

    /** Pieces of this SKU in member 10001's cart. */
    static int inCart(long skuId) {
        synchronized (backend().state()) {
            return backend().state().cartOf(10001).stream().filter(c -> c.getLongValue("sku_id") == skuId)
                    .mapToInt(c -> c.getIntValue("nums")).sum();
        }
    }

    /**
     * Keeps the content of the last matching record in list order, so a later search overrides an
     * earlier one. Returns null when member 10001 has no video search.
     */
    static String lastVideoSearch() {
        String last = null;
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONObject("search").getJSONArray("records")) {
                JSONObject r = (JSONObject) o;
                if (r.getLongValue("member_id") == 10001 && "video".equals(r.getString("kind"))) {
                    last = r.getString("content");
                }
            }
        }
        return last;
    }

    static void click(View root, String text) {
        View v = viewWithText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        tap(v);
    }

    /**
     * Climbs from the view to the nearest ancestor that has a click listener, since a label often
     * sits inside its clickable row. If there is none, the topmost View ancestor is clicked.
     */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first shown TextView whose trimmed text
     * equals the whole target. Hidden views and partial matches do not count.
     */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown pop-up window holding this text. */
    @SuppressWarnings("unchecked")
    static View popUp(String text) {
        // Reads the window manager's hidden list of root views by reflection and copies it.
        // Returns the first shown root whose class name has the checked package prefix and that
        // holds the text, or null when none does.
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : new ArrayList<>((List<View>) f.get(inst))) {
                if (v.getClass().getName().startsWith("razerdp.") && v.isShown() && viewWithText(v, text) != null) {
                    return v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits while letting the app's clock run (the player's progress, delayed posts). */
    public static void settle(String what, int seconds, BooleanSupplier condition) {
        // Each poll first advances the main looper by 300 ms and runs whatever came due, so
        // delayed posts and the player's progress move forward before the condition is checked.
        waitUntil(what, seconds, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.getAsBoolean();
        });
    }
}
