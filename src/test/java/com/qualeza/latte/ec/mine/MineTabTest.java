/*
 * Checks the Mine tab's header, order badges, service grid, group-buy row and trial-store pop-up
 * against backend data, signed in or signed out. Each test starts the app through startApp and
 * reaches the tab with tapMine, which stores the main activity's list and its adapter's header in
 * fields that every view helper reads. Many tests change backend state under its lock, then pull
 * to refresh so the tab reloads. Started intents come from the harness's queue. EventBus events
 * are recorded only while a test has registered this instance.
 */
package com.qualeza.latte.ec.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.mine.delegate.OrderMineHomeDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.iwgang.countdownview.CountdownView;
import standin.backend.State;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (PersonDelegate_V) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Set by startApp; holds the tab bar, the person list and the message entry.
     */
    private MainActivity main;
    /**
     * The Mine tab's list and its adapter's header view, set by each tapMine; the helpers below
     * all read through them, so none works before the tab has opened.
     */
    private RecyclerView list;
    private View header;
    /**
     * Actions of the EventBus events received while registered; only the signed-out test
     * registers.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        AppHarness.quiet();
        EventBus.getDefault().unregister(this);
        backend().state().reset();
    }

    /**
     * Records each event's action so the signed-out test can count logout_token requests.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getAction());
    }

    @Test
    public void signedInTheHeaderWalletBadgesAndServiceGridComeFromTheStandIn() {
        openMine("standin-token-1");
        waitForPage("小麦");
        // The member record behind the token supplies the expected bean count.
        JSONObject me = backend().state().member("standin-token-1");

        assertEquals("ID:10001", text(R.id.tvNumber));
        assertEquals("128.50", text(R.id.tvMoneyBalance));
        assertEquals("0.00", text(R.id.tvMoney4));
        assertEquals(String.valueOf(me.getIntValue("microbean")), text(R.id.tvDou));
        // coupons 301 and 304, one favourite, two footprints
        assertEquals("2", text(R.id.tvCoupon));
        assertEquals("1", text(R.id.tvCollect));
        assertEquals("2", text(R.id.tvHistory));
        // orders 7001 (unpaid), 7002 (shipped), 7003 (received, no review), sale 8001 in progress
        assertEquals("1", badge(R.id.iconUnPay));
        assertEquals(null, badge(R.id.iconUnSend));
        assertEquals("1", badge(R.id.iconUnGet));
        assertEquals("1", badge(R.id.iconUnComment));
        assertEquals("1", badge(R.id.iconUnService));

        // The grid must list the backend's my_menu names in the same order; grid() removes the NEW
        // labels first.
        assertEquals(menuNames(), grid());
        // the open group buy (pin 3001) with the time its group has left
        List<String> pin = texts(row(9999));
        assertTrue(pin.toString(), pin.contains("还差1人成团"));
        // Seconds left for the group, from the backend's end_ts and the test's clock.
        long left = backend().state().data().getJSONArray("pin_puzzles").getJSONObject(0).getLongValue("end_ts")
                - System.currentTimeMillis() / 1000;
        // The row's last text is the remaining time as hours, minutes and seconds: 01:02:03 gives
        // 3600 + 120 + 3 = 3723 seconds, which must be within 5 seconds of the computed value.
        String[] hms = pin.get(pin.size() - 1).replace("剩余时间：", "").split(":");
        long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        assertTrue(pin + " for " + left + " s", Math.abs(shown - left) <= 5);
        // two unread messages: the message entry at the top right carries a dot
        BGABadgeLinearLayout messages = main.findViewById(R.id.layoutRight);
        waitUntil("message-num", 10, messages::isShowBadge);

        // Tapping the header's unpaid entry starts the orders home with index 1.
        header.findViewById(R.id.layoutUnPay).performClick();
        Intent orders = started(OrderMineHomeDelegate.class);
        assertEquals(1, orders.getIntExtra("index", -1));
        // The settings cell must start SettingsDelegate; started() throws if it was not started.
        gridCell("设置").performClick();
        started(SettingsDelegate.class);
    }

    @Test
    public void signedOutTheHeaderStaysEmptyAndTheAppAsksForSignIn() {
        // Registering here makes onEvent receive the app's events for this test only.
        EventBus.getDefault().register(this);
        startApp(null);
        // Cleared after start-up so that only events from opening the tab are counted.
        events.clear();
        tapMine();
        // member-stat, my-menu, my-puzzle and member-info are refused (403): each asks for sign-in
        waitUntil("the stand-in refusing the member calls", 10,
                () -> events.stream().filter("logout_token"::equals).count() >= 4);

        assertEquals("未登录", text(R.id.tvNickName));
        assertEquals("", text(R.id.tvNumber));
        assertEquals(View.GONE, header.findViewById(R.id.layout2).getVisibility());
        assertEquals(null, badge(R.id.iconUnPay));
        // -1 means no service grid row was added.
        assertEquals(-1, rowIndex(996));
    }

    @Test
    public void aTrialStoreShowsItsTagAndCountdown() {
        openMine("standin-token-2");
        waitForPage("阿青");
        TextView tag = header.findViewById(R.id.tvNickNameTag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("试用店主", tag.getText().toString());

        tag.performClick();
        // latestPopup idles the main looper first, so the pop-up opened by the tap is shown and
        // found.
        View pop = latestPopup().getContentView();
        List<String> shown = texts(pop);
        assertTrue(shown.toString(), shown.contains("试用店主"));
        assertTrue(shown.toString(), shown.contains("试用期内可体验开店，到期未转正将恢复普通会员"));
        CountdownView countdown = pop.findViewById(R.id.dialog_countdown);
        // Seconds to the trial's end, from the member's trial_store.end_ts.
        long left = backend().state().member("standin-token-2").getJSONObject("trial_store").getLongValue("end_ts")
                - System.currentTimeMillis() / 1000;
        // getRemainTime is in milliseconds, so it is divided by 1000 before the 5-second tolerance
        // is applied.
        assertTrue(countdown.getRemainTime() + " ms for " + left + " s",
                Math.abs(countdown.getRemainTime() / 1000 - left) <= 5);
        // Whole days left by integer division: 200000 seconds gives 2.
        assertEquals(left / 86400, countdown.getDay());
    }

    /** When the trial's time runs out the pop-up closes and member-info is read again: the tag goes. */
    @Test
    public void theEndOfTheTrialCountdownReloadsTheMemberAndDropsTheTag() throws Exception {
        // Starts without opening the tab, so end_ts is changed before the tab first reads
        // member-info.
        startApp("standin-token-2");
        State st = backend().state();
        long end = System.currentTimeMillis() / 1000 + 8;
        // Changed under the state's lock, like every other change to it in these tests.
        synchronized (st) {
            st.member("standin-token-2").getJSONObject("trial_store").put("end_ts", end);
        }
        tapMine();
        waitForPage("阿青");
        TextView tag = header.findViewById(R.id.tvNickNameTag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        tag.performClick();
        PopupWindow pop = latestPopup();
        CountdownView countdown = pop.getContentView().findViewById(R.id.dialog_countdown);
        // The pop-up must be up with at most 8 seconds left, showing it took the changed end_ts.
        assertTrue(pop.isShowing() + " " + countdown.getRemainTime(), pop.isShowing() && countdown.getRemainTime() <= 8000);

        // Waits on the real clock until end_ts has passed, so it is in the past when member-info
        // is read again.
        while (System.currentTimeMillis() / 1000 <= end) {
            Thread.sleep(100);
        }
        // Advances the main looper's clock 9 seconds so the countdown's pending ticks run, letting
        // its end close the pop-up and ask for member-info again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitUntil("the tag to go after member-info", 10, () -> tag.getVisibility() == View.GONE);
        assertFalse(pop.isShowing());
        assertEquals("阿青", text(R.id.tvNickName));
    }

    /**
     * Badges follow the stand-in on a pull to refresh: counts above 99 show "99+", and the
     * after-sales badge falls back to a dot when only unread records are left.
     */
    @Test
    public void orderBadgesCapAt99AndAfterSalesFallsBackToADot() {
        openMine("standin-token-1");
        waitForPage("小麦");
        State st = backend().state();
        synchronized (st) {
            // Clones the first order 100 times with ids and order numbers 9000 to 9099; with the
            // seed's one unpaid order that makes 101 unpaid, above 99.
            JSONArray orders = st.data().getJSONArray("orders");
            JSONObject unpaid = orders.getJSONObject(0);
            for (int i = 0; i < 100; i++) {
                JSONObject copy = unpaid.clone();
                copy.put("id", 9000 + i);
                copy.put("order_sn", "SN" + (9000 + i));
                orders.add(copy);
            }
            // Marking the in-progress sale done leaves the after-sales badge with no count.
            st.data().getJSONArray("sales").getJSONObject(0).put("status", "done");
        }
        refresh();
        waitUntil("badges after refresh", 10, () -> "99+".equals(badge(R.id.iconUnPay)));
        BGABadgeImageView service = header.findViewById(R.id.iconUnService);
        assertTrue(service.isShowBadge());
        // A badge that shows with null text is the dot.
        assertEquals(null, service.getBadgeViewHelper().getBadgeText());
    }

    /**
     * A refresh replaces the service row instead of adding a second one; menu keys the app does not
     * know are left out; "new" entries carry the NEW label.
     */
    @Test
    public void theServiceGridFollowsMyMenuOnRefresh() {
        openMine("standin-token-1");
        waitForPage("小麦");
        State st = backend().state();
        synchronized (st) {
            // Adds one key the app knows and one it does not.
            JSONArray menu = st.data().getJSONArray("my_menu");
            menu.add(JSONObject.parseObject("{\"key\":\"integral\",\"name\":\"积分商城\",\"is_new\":0}"));
            menu.add(JSONObject.parseObject("{\"key\":\"no_such_entry\",\"name\":\"未知入口\",\"is_new\":0}"));
        }
        refresh();
        waitUntil("the new menu", 10, () -> grid().contains("积分商城"));

        assertFalse(grid().contains("未知入口"));
        // Counts rows of type 996, the service grid, to show the refresh replaced the row rather
        // than adding another.
        int rows = 0;
        for (MultipleItemEntity e : adapter().getData()) {
            rows += e.getItemType() == 996 ? 1 : 0;
        }
        assertEquals(1, rows);
        // "prize" is new in the seed; the message centre has unread messages (a dot)
        assertEquals(View.VISIBLE, gridCell("我的奖品").findViewById(R.id.ivRightText).getVisibility());
        assertEquals(View.GONE, gridCell("设置").findViewById(R.id.ivRightText).getVisibility());
        BGABadgeImageView message = gridCell("消息中心").findViewById(R.id.icon);
        assertTrue(message.isShowBadge());
    }

    /** When the last open group buy runs out while the tab shows, its group-buy row shows none of its groups. */
    @Test
    public void theGroupBuyRowEmptiesWhenItsLastGroupRunsOut() {
        State st = backend().state();
        synchronized (st) {
            // The group runs out 60 seconds after this line.
            st.data().getJSONArray("pin_puzzles").getJSONObject(0).put("end_ts", System.currentTimeMillis() / 1000 + 60);
        }
        openMine("standin-token-1");
        waitForPage("小麦");
        // Keeps the row's entity so a new entity after the refresh can be told apart by identity.
        MultipleItemEntity first = adapter().getData().get(rowIndex(9999));
        refresh();  // a refresh that finds the row starts its countdown
        // != compares references: the row counts as refreshed only once the refresh has put a new
        // entity in its place.
        waitUntil("the row refreshed", 10, () -> adapter().getData().get(rowIndex(9999)) != first);
        assertTrue(texts(row(9999)).contains("还差1人成团"));  // the row on screen with its group
        // a second at a time until the countdown's last tick drops the group; the reload it asks for comes 1.5 s later
        for (int i = 0; i < 120 && !groupBuys().isEmpty(); i++) {
            // Each pass idles one second of main-looper time; 120 passes cover the 60-second group
            // plus the 1.5-second reload.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(groupBuys().isEmpty());
        // No children in the row's scroll view means it shows no group.
        assertEquals(0, ((ViewGroup) row(9999).findViewById(R.id.scrollView)).getChildCount());
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher (signed in as the token's member, or signed out) to the tab bar's "我的". */
    private void openMine(String token) {
        startApp(token);
        tapMine();
    }

    /**
     * Accepts the agreement and signs in only when a token is given, then launches and waits up to
     * 15 seconds for MainActivity, then for the tab bar's 我的 label.
     */
    private void startApp(String token) {
        agreed();
        if (token != null) {
            signIn(token);
        }
        launch();
        main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
    }

    private void tapMine() {
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        View mine = null;
        // The loop does not stop at a match, so the last child containing 我的 is used.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                mine = bar.getChildAt(i);
            }
        }
        assertNotNull(mine);
        mine.performClick();
        // The tab's list is polled because it exists only after the click; the header comes from
        // the adapter because it is not a data row.
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        list = main.findViewById(R.id.person_list);
        header = adapter().getHeaderLayout();
    }

    private void waitForPage(String name) {
        // Waits in turn for member-info, member-stat and my-menu to reach the header and the list;
        // name is the expected nickname.
        waitUntil("member-info", 10, () -> name.equals(text(R.id.tvNickName)));
        waitUntil("member-stat", 10, () -> header.findViewById(R.id.tvCoupon) != null && !text(R.id.tvCoupon).isEmpty());
        waitUntil("my-menu", 10, () -> rowIndex(996) >= 0);
    }

    /** Pull to refresh, as the refresh layout reports it to its listener. */
    private void refresh() {
        SmartRefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        // Idling the main looper after autoRefresh lets the refresh start and its listener run
        // before the test waits on the results.
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PersonAllAdapter adapter() {
        return (PersonAllAdapter) list.getAdapter();
    }

    private String text(int id) {
        // Reads a header TextView; an id that is absent or is not a TextView throws.
        return ((TextView) header.findViewById(id)).getText().toString();
    }

    private String badge(int id) {
        BGABadgeImageView view = header.findViewById(id);
        // Returns the badge text when the badge shows and null when it is hidden; a dot badge also
        // gives null, since its text is null.
        return view.isShowBadge() ? view.getBadgeViewHelper().getBadgeText() : null;
    }

    private int rowIndex(int itemType) {
        // Index of the first row of that type in the adapter's data, or -1; data indices leave out
        // the header.
        List<MultipleItemEntity> data = adapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == itemType) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the list to the first row of this type and returns the row's view. */
    private View row(int itemType) {
        // The adapter position is the data index plus the header count; measuring and laying out
        // at the list's current size makes the scroll take effect now, so findViewByPosition can
        // return the row's view.
        int position = rowIndex(itemType) + adapter().getHeaderLayoutCount();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private List<MultipleItemEntity> groupBuys() {
        // The group-buy row's LIST field holds its groups; without that row rowIndex gives -1 and
        // get throws.
        return adapter().getData().get(rowIndex(9999)).getField(CommonOb.MultipleFields.LIST);
    }

    private List<String> grid() {
        // Drops the NEW labels so the names compare directly with the backend's menu names.
        return texts(row(996)).stream().filter(t -> !"NEW".equals(t)).collect(java.util.stream.Collectors.toList());
    }

    private View gridCell(String name) {
        // Looks only among the service list's laid-out children; a cell that is not laid out is
        // not found and fails the test.
        RecyclerView cells = row(996).findViewById(R.id.recyclerService);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (texts(cells.getChildAt(i)).contains(name)) {
                return cells.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static List<String> menuNames() {
        List<String> out = new ArrayList<>();
        // Names in the backend's my_menu order, including entries the app may leave out.
        for (Object o : backend().state().data().getJSONArray("my_menu")) {
            out.add(((JSONObject) o).getString("name"));
        }
        return out;
    }

    private static Intent started(Class<?> type) {
        Intent next;
        // Takes started intents in order until one targets the given class; those before it are
        // consumed, and an empty queue fails the test.
        while ((next = AppHarness.nextStarted()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static PopupWindow latestPopup() {
        // Idles the main looper first so that a pop-up posted by a tap is shown before the harness
        // is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = AppHarness.latestPopupWindow();
        assertNotNull(pop);
        return pop;
    }
}
