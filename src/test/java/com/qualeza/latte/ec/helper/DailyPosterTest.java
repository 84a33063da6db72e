/*
 * Robolectric tests that walk the app's screens through Walk and AppHarness and check both what is
 * shown and what the backend state holds. Each test resets the backend data before it runs and
 * resets Walk after it. Screens are reached by opening MainActivity with a token, picking a tab
 * and following each activity as it starts. Because answers and clicks land asynchronously, every
 * check is polled with settle. Reads of related backend fields hold the state's monitor, so they
 * are read together. The poster is found through shown, which looks in the latest pop-up window
 * and then in every window root, because the poster sits outside the activity's view tree.
 */
package com.qualeza.latte.ec.helper;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.activity.PlayHelpHomeActivity;
import com.qualeza.latte.ec.helper.activity.PlayHelpQdActivity;
import com.qualeza.latte.ec.helper.activity.TagChooseActivity;
import com.qualeza.latte.ec.helper.activity.TagShowActivity;
import com.qualeza.latte.ec.helper.activity.WhoCanSeeActivity;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.rowOf;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily poster: Mine's 每日签到 shows today's poster and reports the early check-in; the helper's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DailyPosterTest {

    @Before
    public void setUp() {
        // Each test starts from fresh backend data, so check-ins, switches and kept tags written
        // by one test cannot reach another test's assertions.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void minesCheckInShowsTodaysPosterAndCountsTheDayOnce() {
        // a template of style 2 shows the early-rising streak on the poster
        com.qualeza.latte.ec.activity.Walk.change(() -> backend().state().data().getJSONObject("chatbot")
                .getJSONObject("thumb_template").put("template_style_type", 2));
        // The token passed here is the member whose chatbot daily record daily() later reads, so
        // the UI and the backend checks concern the same member.
        MainActivity main = main("standin-token-1");
        PersonDelegate_V mine = tab(main, MainActivity.INDEX_MINE, PersonDelegate_V.class);
        RecyclerView list = mine.getView().findViewById(com.tormevel.yrg.R.id.person_list);
        // The grid row appears only after scrolling, so each polling round scrolls the list 400
        // pixels further until 每日签到 is among the shown texts or the limit of 15 runs out.
        settle("the service grid", 15, () -> {
            list.scrollBy(0, 400);
            return shows(mine.getView(), "每日签到");
        });
        // Mine's answers still on their way replace the grid's row: tap it once they are all in
        com.tormevel.yrg.AppHarness.quiet();
        // The label is looked for again after quiet so that the tap hits the row as finally laid
        // out, not one found before a late answer rebuilt the grid.
        settle("the service grid laid out", 15, () -> shows(mine.getView(), "每日签到"));
        tap(mine.getView(), "每日签到");
        // one look at the window and one at the stand-in (under its lock) per round
        settle("the poster", 30, () -> {
            // The name view is found in any shown window, and its texts are read from that
            // window's own root, because the poster is a pop-up. checkedIn(4, 40) passes only when
            // the record holds 4 consecutive days and 40 experience at the same moment.
            View name = shown(R.id.adapter_qd_name);
            return name != null && shows(windowOf(name), "小麦") && checkedIn(4, 40);
        });

        // The poster is closed and the test waits until no shown window holds adapter_qd_name, so
        // the second tap has to open a new poster rather than find the old one.
        shown(R.id.click_cancel_2).performClick();
        settle("the poster closed", 10, () -> shown(R.id.adapter_qd_name) == null);
        tap(mine.getView(), "每日签到");
        settle("the poster again, with the streak", 30, () -> {
            View name = shown(R.id.adapter_qd_name);
            // The reopened poster must show 连续早起4天, the streak that style 2, set at the top of the
            // test, puts on the poster.
            return name != null && shows(windowOf(name), "连续早起4天");
        });
        com.tormevel.yrg.AppHarness.quiet();
        // The values are still 4 and 40 after the second opening, so opening the poster again did
        // not count the day twice. quiet first lets any pending request reach the backend before
        // the read.
        assertTrue("the day counted once", checkedIn(4, 40));
    }

    @Test
    public void theHelpersDailyPosterSettingsAreKept() {
        PlayHelpQdActivity qd = posterSettings();
        RecyclerView settings = qd.findViewById(R.id.auto_list);
        // Clicking the switch must write enable 0 into the member's daily record. The row is found
        // among the attached children of auto_list.
        row(settings, R.id.play_auto_switch).performClick();
        settle("switched off", 10, () -> daily().getIntValue("enable") == 0);

        // who sees the poster: the tag kept for it shows; everyone is chosen and kept
        ((View) row(settings, R.id.play_auto_help_watch_statue).getParent()).performClick();
        WhoCanSeeActivity who = follow(WhoCanSeeActivity.class, 10);
        settle("the kept tag", 10, () -> shows(who.getWindow().getDecorView(), "老客户"));
        // tv_public_title chooses everyone and tvRight saves. The check waits both for the page to
        // finish and for the record to hold private_type 0 with tags equal to [].
        who.findViewById(R.id.tv_public_title).performClick();
        who.findViewById(R.id.tvRight).performClick();
        settle("everyone sees it", 10, () -> who.isFinishing() && visibleToAll());
    }

    @Test
    public void tagsChosenForWhoSeesThePosterShowTheirFriendsAndAreKept() {
        // The who-sees page must first show 老客户, the tag already kept for the poster, before
        // anything is changed.
        WhoCanSeeActivity who = whoCanSee();
        View root = who.getWindow().getDecorView();
        settle("the kept tag", 10, () -> shows(root, "老客户"));
        who.findViewById(R.id.tv_protect_tag_info).performClick();
        TagChooseActivity choose = follow(TagChooseActivity.class, 10);
        View tags = choose.getWindow().getDecorView();
        settle("the robot's tags", 10, () -> shows(tags, "老客户", "新朋友"));
        // a tag's friends show on their own page
        rowOf(tags, "新朋友").findViewById(R.id.view_more).performClick();
        // view_more in the 新朋友 row opens that tag's friend page. The page must show the count
        // 新朋友(1) and its one friend 王妹 before finish closes it.
        TagShowActivity friends = follow(TagShowActivity.class, 10);
        settle("the tag's friends", 10, () -> shows(friends.getWindow().getDecorView(), "新朋友(1)", "王妹"));
        friends.finish();

        // Tapping the tag selects it and tvRight confirms. The chooser must finish and the
        // who-sees page, read through its earlier root, must now show 新朋友.
        tap(tags, "新朋友");
        choose.findViewById(R.id.tvRight).performClick();
        settle("the chosen tags shown", 10, () -> choose.isFinishing() && shows(root, "新朋友"));
        who.findViewById(R.id.tvRight).performClick();
        // keptTags returns the tags only when private_type is 2, so contains succeeds only once
        // the save both switched to partial visibility and stored 新朋友.
        settle("the tags kept", 10, () -> who.isFinishing() && keptTags().contains("新朋友"));
    }

    /** From the launcher, the Shop menu's helper, its daily poster's settings and who sees the poster. */
    private static WhoCanSeeActivity whoCanSee() {
        PlayHelpQdActivity qd = posterSettings();
        RecyclerView settings = qd.findViewById(R.id.auto_list);
        ((View) row(settings, R.id.play_auto_help_watch_statue).getParent()).performClick();
        return follow(WhoCanSeeActivity.class, 10);
    }

    /**
     * Walks from the launcher to the poster settings. It opens the Shop tab, scrolls the menu 5000
     * pixels down to 发圈助手, waits for the helper home's cards and clicks the check-in card. It
     * returns only once 08:00 and 部分可见 show, so callers act on settings that have loaded.
     */
    private static PlayHelpQdActivity posterSettings() {
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        ((RecyclerView) shop.getView().findViewById(com.tormevel.yrg.R.id.recycler)).scrollBy(0, 5000);
        settle("the helper in the menu", 15, () -> shows(shop.getView(), "发圈助手"));
        tap(shop.getView(), "发圈助手");
        PlayHelpHomeActivity home = follow(PlayHelpHomeActivity.class, 10);
        settle("the cards", 15, () -> shows(home.getWindow().getDecorView(), "小麦的助手", "自动签到"));
        home.findViewById(R.id.ac_play_help_qd_cly).performClick();
        PlayHelpQdActivity qd = follow(PlayHelpQdActivity.class, 10);
        settle("the settings", 10, () -> shows(qd.getWindow().getDecorView(), "08:00", "部分可见"));
        return qd;
    }

    /** The tags the stand-in keeps for who sees the poster, read under its lock. */
    private static String keptTags() {
        synchronized (backend().state()) {
            // Both reads of the daily record happen under one lock. Any private_type other than 2
            // yields an empty string, so a caller's contains check fails.
            return daily().getIntValue("private_type") == 2 ? daily().getString("tags") : "";
        }
    }

    /** The settings row holding a view with this id. */
    private static View row(RecyclerView settings, int id) {
        // Only rows currently attached to the RecyclerView are searched, so the wanted row must be
        // laid out. The first match wins, and otherwise the AssertionError names the numeric id.
        for (int i = 0; i < settings.getChildCount(); i++) {
            if (settings.getChildAt(i).findViewById(id) != null) return settings.getChildAt(i).findViewById(id);
        }
        throw new AssertionError("no row with " + id);
    }

    private static JSONObject daily() {
        // Reads the chatbot's daily object of the member behind the tests' token. Callers that
        // compare several of its fields wrap the reads in the state's lock.
        JSONObject robot = backend().state().member("standin-token-1").getJSONObject("chatbot");
        return robot.getJSONObject("daily");
    }

    private static boolean shows(View root, String... all) {
        List<String> shown = texts(root);
        // Each given text must be a substring of some shown text, checked one by one, so 新朋友 also
        // matches 新朋友(1). With no texts given, the method returns true.
        for (String text : all) {
            if (shown.stream().noneMatch(t -> t.contains(text))) return false;
        }
        return true;
    }

    /** Whether the stand-in holds this many days in a row and points, read together under its lock. */
    private static boolean checkedIn(int days, int points) {
        synchronized (backend().state()) {
            // Days and experience are read under one lock, so a write landing between the two
            // reads cannot give a mixed answer. For example, (4, 40) passes only if both fields
            // match.
            return daily().getIntValue("consecutive_days") == days && daily().getIntValue("experience") == points;
        }
    }

    /** Whether the stand-in holds the poster as seen by everyone, with no tag kept, read under its lock. */
    private static boolean visibleToAll() {
        synchronized (backend().state()) {
            // tags must equal the exact string [], and private_type must be 0.
            return daily().getIntValue("private_type") == 0 && "[]".equals(daily().getString("tags"));
        }
    }

    /** The top of the window holding this view (getRootView answers the activity's for pop-ups here). */
    private static View windowOf(View v) {
        while (v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The view with this id in a window on screen (activities' and pop-ups'), or null. */
    @SuppressWarnings("unchecked")
    private static View shown(int id) {
        // Pending main-looper tasks run first, so a pop-up shown or dismissed by the last click is
        // already reflected.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pop = com.tormevel.yrg.AppHarness.latestPopupWindow();
        // The latest PopupWindow is tried first, and only while it is showing, since a dismissed
        // one still holds its content view.
        if (pop != null && pop.isShowing() && pop.getContentView().findViewById(id) != null) {
            return pop.getContentView().findViewById(id);
        }
        try {
            // Otherwise every window root that WindowManagerGlobal keeps in mViews is searched
            // through reflection. A match counts only if it is shown, and a reflection failure
            // fails the test.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : (List<View>) views.get(global)) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
