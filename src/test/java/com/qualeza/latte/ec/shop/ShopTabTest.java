/*
 * Drives the Shop tab of MainActivity under Robolectric against the backend returned by
 * AppHarness.backend(), whose seeded state each test edits and then resets. Each test signs a
 * member in by token, follows the MainActivity that gets started, taps the Shop tab and polls the
 * fragment's visible texts with settle. settle advances the main looper between polls, so delayed
 * posts and answers get a chance to land. Backend edits go through change so they hold the state's
 * lock. quiet is called before taps whose outcome is checked, so that answers already on their way
 * do not overwrite that outcome.
 */
package com.qualeza.latte.ec.shop;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.database.DataBaseUtil;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import com.tormevel.yrg.AppHarness;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Shop tab's dashboard for store owners, and the apply view for members without a store. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    /**
     * Runs both before and after every test, so each test starts from the seed and leaves none of
     * its edits to the next.
     */
    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void ownerSeesStoreFiguresByDateRangeAndMenu() {
        // Token 1 belongs to a store owner, so the tab shows the dashboard with the store name and
        // invite code 10001.
        ShopHomeDelegateV2 shop = openShopTab(main("standin-token-1"));
        // the default range is 近7日: seed orders 0,0,1,3 days ago (89+59.9+129+45), 5 visits, 2 joins
        settle("7-day figures", 15, () -> shown(shop, "4", "322.90", "5", "2", "近7日订单", "近7日销售额", "近7日访客", "近7日新增成员"));
        assertTrue(shown(shop, "小麦的好物店", "邀请码：10001", "¥312.60", "¥1268.40", "店主必看：本周上新"));

        // the start refreshes the figures more than once; a 7-day answer still on its way would land after today's
        AppHarness.quiet();
        // 今日 counts only the two orders of day 0, 89 + 59.9 = 148.90, along with 3 of the 5 visits
        // and 1 of the 2 joins.
        click(shop.mIndicatorDate, "今日");
        settle("today's figures", 10, () -> shown(shop, "2", "148.90", "3", "1", "今日订单", "今日销售额", "今日访客", "今日新增成员"));
        // Guards against the 7-day total still being on screen next to today's labels.
        assertFalse(shown(shop, "322.90"));

        // Scrolls far down the dashboard list so the menu rows below the figures are laid out and
        // their texts can be found.
        shop.mRecyclerView.scrollBy(0, 5000);
        settle("menu", 10, () -> shown(shop, "团队订单", "我的团队", "审核", "店铺资金", "店铺券", "购物袋", "省钱账单", "发圈助手"));
    }

    @Test
    public void memberWithoutStoreSeesTheApplyView() {
        // Token 2 is a member without a store, so the tab shows a child fragment tagged "member"
        // instead of the dashboard.
        ShopHomeDelegateV2 shop = openShopTab(main("standin-token-2"));
        settle("apply view with its goods", 15, () -> shop.getChildFragmentManager().findFragmentByTag("member")
                instanceof ShopHomeBirdDelegate && shown(shop, "联系客服", "包邮热卖每日坚果礼盒 30袋"));
        // The pull-to-refresh layout is hidden while the apply view shows, and no invite code for
        // member 10002 appears.
        assertEquals(View.GONE, shop.mSmartRefresh.getVisibility());
        assertFalse(shown(shop, "邀请码：10002"));
    }

    /** The tab needs both the app-wide is_open_app_store and the member's general_show_apply_store. */
    @Test
    public void shopTabFollowsTheStoreSwitches() {
        // With the member's show_apply_store at 0, the tab must be hidden even though stores are
        // open app-wide.
        change(() -> backend().state().member("standin-token-1").put("show_apply_store", 0));
        signedIn("standin-token-1");
        // Keeps the controller rather than only the activity, because the test later pauses,
        // resumes and re-delivers an intent.
        ActivityController<MainActivity> app = mainController();
        View shopTab = ((ViewGroup) app.get().findViewById(R.id.navigationBottom)).getChildAt(MainActivity.INDEX_SHOP);
        settle("tab hidden for a member not offered a store", 10, () -> shopTab.getVisibility() == View.GONE);

        change(() -> backend().state().member("standin-token-1").put("show_apply_store", 1));
        // The test relies on this pause and resume for the changed switch to be read again; the
        // tab reappears only after it.
        app.pause().resume();
        settle("tab back once the member is offered a store", 10, () -> shopTab.getVisibility() == View.VISIBLE);

        // Selects the Shop tab first so the last check can show that the pager leaves it once the
        // tab goes away.
        shopTab.performClick();
        change(() -> backend().state().data().getJSONObject("system").put("is_open_app_store", 0));
        // Here re-delivering an intent to the running activity is the trigger, not a pause and
        // resume.
        app.newIntent(new Intent(app.get(), MainActivity.class));
        settle("tab hidden once stores are closed", 10, () -> shopTab.getVisibility() == View.GONE);
        // With the Shop tab gone, the pager is expected on the home page rather than on an absent
        // tab.
        assertEquals(MainActivity.INDEX_INDEX, ((ViewPager2) app.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The chosen range stays selected through a pull to refresh, which fetches that range's figures anew. */
    @Test
    public void chosenRangeIsKeptWhenRefreshing() {
        ShopHomeDelegateV2 shop = openShopTab(main("standin-token-1"));
        settle("7-day figures", 15, () -> shown(shop, "322.90"));
        AppHarness.quiet();
        // 昨日 covers only the order from one day ago, 129.00, and one visit.
        click(shop.mIndicatorDate, "昨日");
        settle("yesterday's figures", 10, () -> shown(shop, "129.00", "昨日访客") && "1".equals(text(shop.mTvVisitorPeople)));

        // Adds a visit stamped exactly one day before now, in seconds, so yesterday's visitors
        // should go from 1 to 2.
        change(() -> store("standin-token-1").getJSONArray("visits").add(at(System.currentTimeMillis() / 1000 - 86400)));
        // Triggers the pull-to-refresh in code; the refresh must fetch yesterday's figures again
        // rather than fall back to the 7-day default.
        shop.mSmartRefresh.autoRefresh();
        settle("refreshed figures of yesterday", 10, () -> "2".equals(text(shop.mTvVisitorPeople)));
        assertTrue(shown(shop, "129.00", "昨日订单", "昨日访客"));
        // The stored date types mark the chosen one with status 1, and yesterday's is type 2, so
        // the choice survived the refresh in storage as well as on screen.
        assertEquals(2, DataBaseUtil.getShopDateType().stream().filter(t -> t.getStatus() == 1).findFirst().get().getType());
    }

    /** A member made a store owner gets the dashboard in place of the apply view, and the app records the new type. */
    @Test
    public void memberWhoBecomesStoreOwnerGetsTheDashboard() {
        MainActivity main = main("standin-token-2");
        ShopHomeDelegateV2 shop = openShopTab(main);
        // Waits only until the "member" fragment exists before the backend changes, so the later
        // check sees the switch.
        settle("apply view", 15, () -> shop.getChildFragmentManager().findFragmentByTag("member") != null);

        change(() -> {
            // Round-trips through JSON text to get a separate copy of owner 1's store, so changing
            // its id and name leaves owner 1's store untouched.
            JSONObject store = JSON.parseObject(store("standin-token-1").toJSONString());
            store.put("id", 2002);
            store.put("store_name", "阿青的小店");
            // Type 3 is the member type the app is then expected to store through DataBaseUtil.
            backend().state().member("standin-token-2").fluentPut("store", store).put("type", 3);
        });
        ViewGroup nav = main.findViewById(R.id.navigationBottom);
        // Leaving the Shop tab and coming back is what prompts the tab to load the member again.
        nav.getChildAt(MainActivity.INDEX_INDEX).performClick();
        nav.getChildAt(MainActivity.INDEX_SHOP).performClick();

        // All three must hold at once: the new store name with member 10002's invite code, the
        // apply fragment removed, and the refresh layout visible again.
        settle("dashboard in place of the apply view", 15, () -> shown(shop, "阿青的小店", "邀请码：10002")
                && shop.getChildFragmentManager().findFragmentByTag("member") == null
                && shop.mSmartRefresh.getVisibility() == View.VISIBLE);
        settle("member type stored", 10, () -> DataBaseUtil.getMemberType() == 3);
    }

    /** A task card's refresh asks the stand-in for the team's current order count. */
    @Test
    public void taskRefreshShowsTheTeamsCurrentProgress() {
        ShopHomeDelegateV2 shop = openShopTab(main("standin-token-1"));
        // progress = team orders of the last 30 days in the seed
        settle("task progress", 15, () -> "5".equals(taskText(shop, R.id.tv_progress_number)) && shown(shop, "升级任务"));

        // Adds a team order stamped now, inside the 30-day window, so the card's refresh alone
        // should move progress from 5 to 6.
        change(() -> store("standin-token-1").getJSONArray("team_orders").add(at(System.currentTimeMillis() / 1000)));
        taskCard(shop).findViewById(R.id.layoutRefresh).performClick();
        settle("refreshed progress", 10, () -> "6".equals(taskText(shop, R.id.tv_progress_number)));
    }

    // ------------------------------------------------------------ helpers

    private static void signedIn(String token) {
        agreed();
        signIn(token);
        launch();
    }

    private static MainActivity main(String token) {
        signedIn(token);
        // Waits up to 10 seconds for the started MainActivity and returns it.
        return follow(MainActivity.class, 10);
    }

    /** Like AppHarness.follow, but keeps the controller so the test can pause, resume and re-deliver. */
    private static ActivityController<MainActivity> mainController() {
        // A one-slot array lets the polling lambda hand back the matching intent, since a lambda
        // cannot assign a local.
        Intent[] found = new Intent[1];
        waitUntil("start of MainActivity", 10, () -> {
            Intent next;
            // Drains every started intent on each poll; intents for other activities are taken and
            // dropped, so they are not seen again.
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // setup() creates, starts and resumes the activity from the exact intent that was started,
        // and makes it visible.
        return Robolectric.buildActivity(MainActivity.class, found[0]).setup();
    }

    /** Taps the Shop item of the tab bar and returns the tab's fragment. */
    private static ShopHomeDelegateV2 openShopTab(MainActivity main) {
        // Waits until the tab bar shows text before clicking the Shop item.
        waitUntil("tabs", 10, () -> texts(main).size() > 0);
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(MainActivity.INDEX_SHOP).performClick();
        ShopHomeDelegateV2[] shop = new ShopHomeDelegateV2[1];
        settle("shop tab", 10, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a fragment with a view counts; if several match, the last one in the
                // manager's list is kept.
                if (f instanceof ShopHomeDelegateV2 && f.getView() != null) shop[0] = (ShopHomeDelegateV2) f;
            }
            return shop[0] != null;
        });
        return shop[0];
    }

    /** Waits like AppHarness.waitUntil while letting the app's clock run (delayed posts, frames). */
    private static void settle(String what, int seconds, BooleanSupplier condition) {
        waitUntil(what, seconds, () -> {
            // Each poll moves the main looper's clock by 100 ms so delayed posts and frames run;
            // without this, delayed UI updates would never fire and the condition would time out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static boolean shown(Fragment f, String... all) {
        // Every string must equal a whole text on screen; a figure that only appears inside a
        // longer text does not count.
        return texts(f.getView()).containsAll(Arrays.asList(all));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case,
        // and the first match found is tapped.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no \"" + text + "\" on screen", found.isEmpty());
        found.get(0).performClick();
    }

    private static View taskCard(ShopHomeDelegateV2 shop) {
        RecyclerView tasks = shop.getView().findViewById(R.id.recycler_task);
        // Returns null rather than failing when no task card is bound yet, so callers can keep
        // polling.
        return tasks.getChildCount() == 0 ? null : tasks.getChildAt(0);
    }

    private static String taskText(ShopHomeDelegateV2 shop, int id) {
        View card = taskCard(shop);
        // A null result goes back to the settle conditions, where "5".equals(null) is simply
        // false.
        return card == null ? null : text(card.findViewById(id));
    }

    /** Changes the stand-in's data under its lock. */
    private static void change(Runnable edit) {
        // Holds the state object's monitor during the edit, so it cannot interleave with code that
        // synchronizes on the same object.
        synchronized (backend().state()) {
            edit.run();
        }
    }

    private static JSONObject store(String token) {
        return backend().state().member(token).getJSONObject("store");
    }

    /** A dated entry (order, visit) of a store list. */
    private static JSONObject at(long ts) {
        // ts is in seconds since the epoch, matching the System.currentTimeMillis() / 1000 values
        // passed in; every entry has the same amount, 10.
        return new JSONObject().fluentPut("amount", 10).fluentPut("ts", ts);
    }
}
