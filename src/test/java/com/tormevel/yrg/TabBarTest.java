/*
 * Checks MainActivity's bottom bar for different members. Each test seeds backend data, launches
 * through start(), and reads titles, colours, visibility and badges through index-based helpers.
 * Tabs are addressed by slot 0 to 4 among navigationBottom's children, so a hidden tab keeps its
 * slot and visibleTitles filters it out. Backend edits must come before start(), and the @After
 * hook resets them.
 */
package com.tormevel.yrg;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.material.CmMaterialFragment;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tab bar: which tabs each member sees, their look from init-system, switching, the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    /**
     * The expected title colours for the selected tab and for the others, compared against
     * getCurrentTextColor.
     */
    private static final int SELECTED = Color.parseColor("#FF4D4F");
    private static final int NORMAL = Color.parseColor("#60646B");

    @After
    public void resetBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void shopOwnerSeesAllFiveTabsStyledByInitSystemAndSwitchesThroughThem() {
        MainActivity main = start("standin-token-1");
        waitUntil("material tab", 10, () -> tab(main, 1).getVisibility() == View.VISIBLE);
        assertEquals(List.of("首页", "素材圈", "店铺", "购物车", "我的"), visibleTitles(main));
        // Slot 3 is the cart tab; its badge text is read through the badge helper.
        assertEquals("8", badge(main, 3));
        assertTrue("new-item dots on shop and mine", badgeShown(main, 2) && badgeShown(main, 4));
        assertEquals(View.VISIBLE, tab(main, 0).findViewById(R.id.main_menu_img).getVisibility());
        assertEquals(View.GONE, tab(main, 0).findViewById(R.id.main_menu_icon).getVisibility());
        waitUntil("init-system icon drawn", 10, () -> ((ImageView) tab(main, 0).findViewById(R.id.main_menu_img)).getDrawable() != null);

        Class<?>[] pages = {IndexDelegate3.class, CmMaterialFragment.class, ShopHomeDelegateV2.class,
                ShopCartDelegate.class, PersonDelegate_V.class};
        // Taps each slot in turn. Once that page's fragment is resumed, only the tapped tab's
        // title may use SELECTED and every other title must use NORMAL.
        for (int i = 0; i < 5; i++) {
            int index = i;
            tap(tab(main, i));
            waitUntil("page " + i + " shown", 10, () -> shownPage(main) != null && pages[index].isInstance(shownPage(main)));
            for (int j = 0; j < 5; j++) {
                assertEquals("title colour of tab " + j + " with tab " + i + " selected", j == i ? SELECTED : NORMAL, title(main, j).getCurrentTextColor());
            }
        }
        // Checked after the loop has opened slots 2 and 4: visiting clears their dots, while the
        // cart count stays at 8.
        assertFalse("visited tabs drop their dots", badgeShown(main, 2) || badgeShown(main, 4));
        assertEquals("8", badge(main, 3));
    }

    @Test
    public void guestAndOrdinaryMemberSeeNoMaterialTabAndTheApplyShopTab() {
        MainActivity guest = start(null);
        waitUntil("tab bar styled", 10, () -> "开店".equals(title(guest, 2).getText().toString()));
        assertEquals(List.of("首页", "开店", "购物车", "我的"), visibleTitles(guest));
        assertFalse(badgeShown(guest, 3));

        // A second launch in the same test, this time with another member's token; its cart badge
        // must read 1.
        MainActivity member = start("standin-token-2");
        waitUntil("cart badge", 10, () -> badgeShown(member, 3));
        assertEquals(List.of("首页", "开店", "购物车", "我的"), visibleTitles(member));
        assertEquals("1", badge(member, 3));
    }

    @Test
    public void initSystemRenamesTheShopTabAndRecoloursTabs() {
        // Edits the tab_bar page objects in the backend data before start(), then waits for the
        // renamed title and the new selected colour.
        JSONObject store = page("store");
        store.put("text", "我的小店");
        page("cart").put("selectedColor", "#00AA00");
        MainActivity main = start("standin-token-1");
        waitUntil("renamed shop tab", 10, () -> "我的小店".equals(title(main, 2).getText().toString()));
        tap(tab(main, 3));
        waitUntil("cart selected", 10, () -> title(main, 3).getCurrentTextColor() == Color.parseColor("#00AA00"));
    }

    @Test
    public void shopTabFollowsTheStoreSwitchAndTheMembersApplyFlag() {
        // The first launch has the store switch off. The state is reset before the second, so only
        // show_apply_store differs there.
        backend().state().data().getJSONObject("system").put("is_open_app_store", 0);
        MainActivity closed = start("standin-token-1");
        waitUntil("material tab", 10, () -> tab(closed, 1).getVisibility() == View.VISIBLE);
        assertEquals(List.of("首页", "素材圈", "购物车", "我的"), visibleTitles(closed));

        backend().state().reset();
        backend().state().member("standin-token-1").put("show_apply_store", 0);
        MainActivity hidden = start("standin-token-1");
        waitUntil("material tab", 10, () -> tab(hidden, 1).getVisibility() == View.VISIBLE);
        assertEquals(List.of("首页", "素材圈", "购物车", "我的"), visibleTitles(hidden));
    }

    /** Launches from the launcher (signed in when a token is given) and waits for the tab bar's first styling. */
    static MainActivity start(String token) {
        agreed();
        if (token != null) {
            signIn(token);
        }
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        // Waits until tab 0 shows SELECTED, taken as the sign that init-system styling has been
        // applied, then idles 1.5 s so later updates land before the caller reads.
        waitUntil("init-system styling", 10, () -> title(main, 0).getCurrentTextColor() == SELECTED);
        idleFor(1500);
        return main;
    }

    static void idleFor(int ms) {
        // Waits in real time; the timeout is ms/1000 plus 5 s, so 1500 ms gives a 6 s limit and
        // the wait itself never times out first.
        long end = System.currentTimeMillis() + ms;
        waitUntil("time", ms / 1000 + 5, () -> System.currentTimeMillis() >= end);
    }

    static void tap(View view) {
        view.performClick();
        // Runs the main looper's queued tasks so the click's effects are applied before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject page(String key) {
        for (Object o : backend().state().data().getJSONObject("tab_bar").getJSONObject("key_value").getJSONArray("pages")) {
            if (key.equals(((JSONObject) o).getString("key"))) {
                return (JSONObject) o;
            }
        }
        // Fails the test instead of returning null when no page has that key.
        throw new AssertionError("no tab_bar page " + key);
    }

    static View tab(MainActivity main, int i) {
        return ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(i);
    }

    static TextView title(MainActivity main, int i) {
        return tab(main, i).findViewById(R.id.main_menu_text);
    }

    static List<String> visibleTitles(MainActivity main) {
        List<String> out = new ArrayList<>();
        // Looks at all five slots whatever the member sees, so a test can expect either four or
        // five titles.
        for (int i = 0; i < 5; i++) {
            if (tab(main, i).getVisibility() == View.VISIBLE) {
                out.add(title(main, i).getText().toString());
            }
        }
        return out;
    }

    static boolean badgeShown(MainActivity main, int i) {
        return ((BGABadgeLinearLayoutCompat) tab(main, i).findViewById(R.id.layoutItem)).isShowBadge();
    }

    static String badge(MainActivity main, int i) {
        return ((BGABadgeLinearLayoutCompat) tab(main, i).findViewById(R.id.layoutItem)).getBadgeViewHelper().getBadgeText();
    }

    /** The page the user sees: the current page's fragment, resumed. */
    static Fragment shownPage(MainActivity main) {
        int current = ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem();
        // Finds the fragment by "f" followed by the current item, the tag form
        // FragmentStateAdapter gives its item ids.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("f" + current);
        // Null until the fragment is resumed and has a view, so waits on it don't pass while a
        // page is still being created.
        return f != null && f.isResumed() && f.getView() != null ? f : null;
    }
}
