/*
 * Signs in as the store owner 10001, opens the Shop tab, and follows its visitor figure into the
 * visitors screen. That screen is checked tab by tab: members who left footprints, every member
 * who joined, and the visited goods with their counts. rows finds each tab's page fragment by the
 * pager's tag and reads its list texts, returning an empty list until that page exists, so each
 * wait simply polls until the backend data shows up. The backend data is reset after the test.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.mine.delegate.AttentionListDelegate;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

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
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Shop tab's visitor figure opens the visitors (/mine/attention/list): the store's members
 * who looked at goods, the members who joined it, and the goods they looked at with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theVisitorFigureListsVisitorsJoinedMembersAndVisitedGoods() {
        ShopHomeDelegateV2 shop = ownersShopTab();
        // The figure only exists once the Shop tab's content has loaded, so the test waits for the
        // view before clicking it.
        waitUntil("the visitor figure", 15, () -> shop.getView().findViewById(R.id.tvVisitorPeople) != null);
        shop.getView().findViewById(R.id.tvVisitorPeople).performClick();
        AttentionListDelegate visitors = follow(AttentionListDelegate.class, 10);

        // the visitors: 阿青 (10002) and 小周 (10003) left footprints, 小吴 (10004) none
        waitUntil("the visitors", 15, () -> rows(visitors, 0).containsAll(List.of("阿青", "小周")));
        // Member 10004 joined but left no footprints, so it must not appear among the visitors.
        assertFalse(rows(visitors, 0).contains("小吴"));

        // Switches the pager to its second page, at position 1, which lists every member who
        // joined, 小吴 included.
        tab(visitors, "注册会员");
        waitUntil("the joined members", 15, () -> rows(visitors, 1).containsAll(List.of("阿青", "小周", "小吴", "微信号：未填写")));

        tab(visitors, "浏览商品");
        // Each visited product is shown with its number of visitors: two for the nuts, one for the
        // coffee.
        waitUntil("the visited goods", 15, () -> rows(visitors, 2).containsAll(List.of("每日坚果礼盒 30袋",
                "已被 2人浏览与分享", "云南小粒咖啡豆 454g", "已被 1人浏览与分享")));
        // the owner's own footprints are no visits of the store
        assertFalse(rows(visitors, 2).contains("保温杯 500ml"));
    }

    // ------------------------------------------------------------------ helpers

    /** Launcher, signed in as the store owner 10001, the tab bar's Shop tab. */
    private static ShopHomeDelegateV2 ownersShopTab() {
        // Agrees to the app's terms, signs in with the owner's token and launches, in this order,
        // before following the launcher into MainActivity.
        agreed();
        signIn("standin-token-1");
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        // The tab bar is ready once the 我的 label is shown.
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(MainActivity.INDEX_SHOP).performClick();
        ShopHomeDelegateV2[] shop = new ShopHomeDelegateV2[1];
        waitUntil("the Shop tab", 15, () -> {
            // Scans all fragments and keeps the last ShopHomeDelegateV2 whose view exists, since a
            // fragment without a view cannot be queried.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopHomeDelegateV2 && f.getView() != null) shop[0] = (ShopHomeDelegateV2) f;
            }
            return shop[0] != null;
        });
        return shop[0];
    }

    /** The texts of the rows of the page at this position, its list laid out tall enough for all. */
    private static List<String> rows(AttentionListDelegate page, int position) {
        // A pager built on fragments tags each page as android:switcher:<pager id>:<position>;
        // page 2, for example, carries the tag ending in :2.
        Fragment f = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        // The page is not created until its tab is shown, so an empty result keeps the caller's
        // wait polling.
        if (f == null || f.getView() == null) return List.of();
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Lays the list out at 1080 by 4000 so that every row exists as a child view and its text
        // can be read.
        MinePaths.layout(list, 1080, 4000);
        return texts(list);
    }

    /** Taps the tab with this title. */
    private static void tab(AttentionListDelegate page, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the tab indicator for views showing this title.
        page.findViewById(R.id.magicIndicator).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // Fails at once with the title in the message, so a renamed tab does not surface as a wait
        // timing out.
        assertTrue("no tab " + title, !found.isEmpty());
        found.get(0).performClick();
    }
}
