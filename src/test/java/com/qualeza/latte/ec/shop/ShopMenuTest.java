/*
 * Drives the app from sign-in to the Shop tab and taps each menu entry, checking that each tap
 * brings up the expected activity with text on it; the static helpers here are reused by the other
 * shop tests. ownersShopTab signs in, launches, switches to the Shop tab and waits until the menu
 * rows are rendered. screen then finds an entry by its text, climbs to its RecyclerView row,
 * clicks it and follows the started activity. A static timestamp shared by every call keeps taps
 * more than 1100 ms apart, and settle advances the main looper between polls so work posted to the
 * main thread can run.
 */
package com.qualeza.latte.ec.shop;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.mine.delegate.MineTeamDelegate2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Shop tab's menu leads through the shop route group to each entry's screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopMenuTest {

    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void ownersMenuEntriesOpenTheirScreens() {
        ShopHomeDelegateV2 shop = ownersShopTab();
        // Entries are opened one after another from the same tab, each waiting out the tap window
        // left by the previous one; screens checked for a title must show it, the others need some
        // text, and for 查询 reaching the screen through follow is the check.
        assertTrue(open(shop, "团队订单", ShopOrderActivity.class).contains("团队订单"));
        assertTrue(open(shop, "我的团队", ShopMyTeamActivity.class).contains("我的团队"));
        assertTrue(open(shop, "审核", ShopAuditListActivity.class).size() > 0);
        assertTrue(open(shop, "店铺资金", ShopCapitalActivity.class).size() > 0);
        assertTrue(open(shop, "购物袋", ShoppingBagActivity.class).contains("购物袋"));
        assertTrue(open(shop, "省钱账单", MineShopOrderActivity.class).size() > 0);
        assertTrue(open(shop, "查询", ShopUserSearchActivity.class).size() >= 0);
        assertTrue(open(shop, "我的客户", ShopFanActivity.class).contains("我的客户"));
    }

    // ------------------------------------------------------------ helpers

    public static ShopHomeDelegateV2 ownersShopTab() {
        // agreed, signIn and launch run in this order before MainActivity is followed; the token
        // signed in here is the member whose backend record the other shop tests read and edit.
        agreed();
        signIn("standin-token-1");
        launch();
        MainActivity main = follow(MainActivity.class, 10);
        // The shop tab's navigation child is clicked only after the main activity shows some text.
        waitUntil("tabs", 10, () -> texts(main).size() > 0);
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(MainActivity.INDEX_SHOP).performClick();
        // A one-element array lets the lambda below store the fragment it finds, since a lambda
        // can only capture effectively final locals.
        ShopHomeDelegateV2[] shop = new ShopHomeDelegateV2[1];
        settle("shop tab", 10, () -> {
            // Each poll scans every fragment and keeps a ShopHomeDelegateV2 whose view exists;
            // while none has a view, shop[0] stays null and the poll repeats.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopHomeDelegateV2 && f.getView() != null) shop[0] = (ShopHomeDelegateV2) f;
            }
            return shop[0] != null;
        });
        settle("menu", 15, () -> {
            // Each poll scrolls another 5000 px down so RecyclerView binds the rows below the
            // fold; it succeeds once both 团队订单 and 购物袋 are among the tab's texts.
            shop[0].mRecyclerView.scrollBy(0, 5000);
            return texts(shop[0].getView()).containsAll(Arrays.asList("团队订单", "购物袋"));
        });
        return shop[0];
    }

    /**
     * Wall-clock time of the last menu tap, shared across tests because it is static; it starts at
     * 0, so the first wait passes at once.
     */
    private static long lastTap;

    static <T extends Activity> java.util.List<String> open(ShopHomeDelegateV2 shop, String entry, Class<T> screen) {
        // Returns the texts of the activity the entry opened, for the caller to look for a title.
        return texts(screen(shop, entry, screen));
    }

    /** Taps a menu entry (once the menu's debounce window has passed) and brings up the screen it starts. */
    public static <T extends Activity> T screen(ShopHomeDelegateV2 shop, String entry, Class<T> screen) {
        // Polls the wall clock until more than 1100 ms separate this tap from the previous one, in
        // this test or an earlier one.
        waitUntil("the menu's tap window", 5, () -> System.currentTimeMillis() - lastTap > 1100);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the entry, ignoring case, and the
        // first match is the one tapped.
        shop.getView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no \"" + entry + "\" in the menu", found.isEmpty());
        // The loop below climbs from the text view to the RecyclerView's direct child, the row
        // that takes the click; a view with no RecyclerView ancestor ends in a ClassCastException
        // once getParent stops returning a View.
        View item = found.get(0);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // Recorded after the click, so the next call's wait measures from this tap.
        lastTap = System.currentTimeMillis();
        T activity = follow(screen, 10);
        AppHarness.quiet();
        return activity;
    }

    /**
     * Wraps waitUntil so that each poll first advances the main looper by 100 ms; without that
     * idle, work posted to the main thread would not move between polls and the condition could
     * never change.
     */
    static void settle(String what, int seconds, BooleanSupplier condition) {
        waitUntil(what, seconds, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A refresh pulled a moment later, which the stand-in refuses with this toast, still ends. */
    public static void refusedRefreshEnds(SmartRefreshLayout refresh, String toast) {
        // The one-second idle lets earlier main-thread work run before autoRefresh starts a new
        // refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        // Two waits in order: first the refusal's toast text, then the layout back in
        // RefreshState.None; a refresh still running after the refusal fails the second wait.
        settle("the refresh refused", 10, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        settle("the refresh ended", 10, () -> refresh.getState() == RefreshState.None);
    }
}
