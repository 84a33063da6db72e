/*
 * Robolectric tests of the broadcast helper screens, reached from the Shop tab menu, every one run
 * on a 2000dp-high screen. A test may first edit the signed-in member's chatbot data or the shared
 * chatbot data through change. It then opens the helper with openHelper and moves on through
 * autoPosting and whoCanSee when it needs them. It drives views by id, by visible text, by wheel
 * value and by key events. Each test asserts both the shown text, matched as substrings by shows,
 * and the JSON kept in the backend state. Dialogs and pop-ups are found with windowShowing, shown
 * and windowOf, and reset runs after every test.
 */
package com.qualeza.latte.ec.helper;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.helper.activity.FriendsChooseActivity;
import com.qualeza.latte.ec.helper.activity.PlayHelpHomeActivity;
import com.qualeza.latte.ec.helper.activity.PlayHelpLoginActivity;
import com.qualeza.latte.ec.helper.activity.PlayHelpRecDetailActivity;
import com.qualeza.latte.ec.helper.activity.PlayHelpViewPagerActivity;
import com.qualeza.latte.ec.helper.activity.TagChooseActivity;
import com.qualeza.latte.ec.helper.activity.TagSearchActivity;
import com.qualeza.latte.ec.helper.activity.WhoCanSeeActivity;
import com.qualeza.latte.ec.helper.adapter.FriendsChooseAdapter;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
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
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.quiet;
import static com.tormevel.yrg.AppHarness.windows;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The broadcast helper from the Shop tab's 发圈助手, a paid service: its gate, the robot's sign-in and its home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatbotTest {

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void aMemberWithAPaidPeriodGetsTheHelperHome() {
        PlayHelpHomeActivity home = openHelper(PlayHelpHomeActivity.class);
        View root = home.getWindow().getDecorView();
        // Because shows matches substrings, a fragment such as the period text matches a longer
        // line that also carries its date.
        settle("the robot and its period", 15, () -> shows(root, "播货助手", "小麦的助手", "到期，购买后有效期顺延", "朋友圈自动发圈", "素材跟发", "自动签到"));
    }

    @Test
    public void autoPostingIsSwitchedOffAndTheRechargeRecordsList() {
        PlayHelpHomeActivity home = openHelper(PlayHelpHomeActivity.class);
        PlayHelpViewPagerActivity auto = autoPosting(home);
        auto.findViewById(R.id.play_auto_switch).performClick();
        // The switch is checked through the stored zone "1" of the member's robot; the change is
        // kept once is_auto_release reads 0.
        settle("auto-posting off", 30, () -> robot().getJSONObject("zones").getJSONObject("1").getIntValue("is_auto_release") == 0);

        home.findViewById(R.id.ac_play_help_desc).performClick();
        PlayHelpRecDetailActivity records = follow(PlayHelpRecDetailActivity.class, 10);
        settle("the paid recharge", 30, () -> shows(records.getWindow().getDecorView(), "月卡 30天", "支付方式: 支付宝"));

        // a pull whose answer fails (the session ended meanwhile) stops its spinner
        SmartRefreshLayout pull = records.findViewById(R.id.mPtr);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pull comes a moment after the list
        // Changing the member's token makes the next request fail its session check.
        change(() -> backend().state().member("standin-token-1").put("token", "revoked"));
        pull.autoRefresh();
        // The test waits first for the spinner to start and then for it to stop, because waiting
        // only for None could pass before the pull had even begun.
        settle("the pull", 10, pull::isRefreshing);
        settle("the failed pull's spinner stopped", 10, () -> pull.getState() == RefreshState.None);
    }

    @Test
    public void aWaitingPostIsSwitchedOffAndItsTimeMovedAndBothKept() {
        PlayHelpViewPagerActivity auto = autoPosting(openHelper(PlayHelpHomeActivity.class));
        View page = auto.getWindow().getDecorView();
        settle("the waiting post", 15, () -> shows(page, "每日坚果 限时特价", "预计2026-12-15 10:00-10:30发送"));
        auto.findViewById(R.id.item_switch).performClick();
        // Both the stored flag and the switch on screen must read off, so the view follows the
        // kept value.
        settle("the post off, kept and shown", 30, () -> post("701").getIntValue("is_auto_release") == 0
                && !((android.widget.Checkable) auto.findViewById(R.id.item_switch)).isChecked());
        quiet();

        // its own time: the picker opens at the post's window start; 15 o'clock chosen
        auto.findViewById(R.id.item_edit).performClick();
        settle("the time picker", 10, () -> windowShowing("选择开始时间") != null);
        View picker = windowShowing("选择开始时间");
        // The hour wheel is the one whose displayed values offer "15时".
        android.widget.NumberPicker hours = wheelShowing(picker, "15时");
        int before = hours.getValue();
        // NumberPicker.setValue does not call the change listener, so the next line calls it by
        // hand with the old and new index.
        hours.setValue(java.util.Arrays.asList(hours.getDisplayedValues()).indexOf("15时"));
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, before, hours.getValue());
        tap(picker, "完成");
        // Choosing 15 moves the estimated window to 15:00–15:30, half an hour long like the
        // original 10:00–10:30. send_time is set to the window start.
        settle("the time kept and shown", 30, () -> "2026-12-15 15:00-15:30".equals(post("701").getString("estimated_time"))
                && shows(page, "预计2026-12-15 15:00-15:30发送"));
        assertEquals("2026-12-15 15:00:00", post("701").getString("send_time"));
        // Moving the time does not switch the post back on.
        assertEquals(0, post("701").getIntValue("is_auto_release"));
    }

    @Test
    public void signingTheRobotOutIsKeptAndLeavesTheHelper() {
        PlayHelpHomeActivity home = openHelper(PlayHelpHomeActivity.class);
        settle("the robot", 15, () -> shows(home.getWindow().getDecorView(), "小麦的助手", "退出登录"));
        quiet();
        home.findViewById(R.id.ac_play_help_out).performClick();
        settle("the question", 10, () -> windowShowing("退出登录后，将不会再自动发圈和素材跟发？") != null);
        tap(windowShowing("退出登录后，将不会再自动发圈和素材跟发？"), "确定");
        // The sign-out counts as kept only when the robot's login_status reads 0 and the home
        // screen has closed.
        settle("signed out and the helper left", 30, () -> robot().getIntValue("login_status") == 0 && home.isFinishing());
    }

    @Test
    public void theMaterialTaskOpensItsPageAndATaskTheServiceBarsSaysWhyAndOpensNothing() {
        change(() -> {
            // Only the menu entry keyed auto_check_in is marked forbidden, with the reason the
            // home is expected to show.
            for (Object o : backend().state().data().getJSONObject("chatbot").getJSONArray("menu")) {
                if ("auto_check_in".equals(((JSONObject) o).getString("key"))) {
                    ((JSONObject) o).put("is_forbidden", 1);
                    ((JSONObject) o).put("forbidden_reason", "签到升级中，暂停使用");
                }
            }
        });
        PlayHelpHomeActivity home = openHelper(PlayHelpHomeActivity.class);
        settle("the tasks", 15, () -> shows(home.getWindow().getDecorView(), "素材跟发", "签到升级中，暂停使用"));
        quiet();
        home.findViewById(R.id.ac_play_help_qd_cly).performClick();
        settle("why it is barred", 10, () -> "签到升级中，暂停使用".equals(toast()));
        quiet();
        // All started intents are drained. None of them may open the check-in screen, because a
        // barred task only shows its reason.
        for (android.content.Intent next; (next = com.tormevel.yrg.AppHarness.nextStarted()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains("PlayHelpQdActivity"));
        }
        // 素材跟发: the material-follow task's H5 page, with the member's token
        home.findViewById(R.id.ac_play_help_sc_cly).performClick();
        com.qualeza.latte.ui.base.MemberGuideWebViewActivity web = follow(com.qualeza.latte.ui.base.MemberGuideWebViewActivity.class, 10);
        android.view.ViewGroup holder = web.findViewById(com.tormevel.yrg.R.id.webView);
        String url = null;
        // If the holder has several WebView children, the URL is taken from the last one.
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof android.webkit.WebView) url = shadowOf((android.webkit.WebView) holder.getChildAt(i)).getLastLoadedUrl();
        }
        // The URL is the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.contains("h5/index.html#/assistant/material?systemType=android&from=app&token=standin-token-1"));
    }

    @Test
    public void whoSeesThePostsIsChosenFromSearchedFriendsOrASearchedTagAndKept() {
        PlayHelpViewPagerActivity auto = autoPosting(openHelper(PlayHelpHomeActivity.class));
        View page = auto.getWindow().getDecorView();
        // 不给谁看: a friend found by the friend picker's search
        WhoCanSeeActivity who = whoCanSee(auto);
        who.findViewById(R.id.tv_private_title).performClick();
        who.findViewById(R.id.tv_private_friends_title).performClick();
        FriendsChooseActivity friends = follow(FriendsChooseActivity.class, 10);
        View list = friends.getWindow().getDecorView();
        settle("the robot's friends", 10, () -> shows(list, "张姐", "李哥", "王妹"));
        ((EditText) friends.findViewById(R.id.edt_search)).setText("王");
        settle("the friend searched", 10, () -> shows(list, "王妹") && !shows(list, "张姐"));
        tap(list, "王妹");
        friends.findViewById(R.id.tv_choose).performClick();
        settle("the friend chosen", 10, () -> friends.isFinishing() && shows(who.getWindow().getDecorView(), "王妹"));
        who.findViewById(R.id.tvRight).performClick();
        // Type 1 ("hide from") keeps the one chosen friend's serial f3 and name.
        settle("kept: all but him see the posts", 10, () -> who.isFinishing() && kept(1, "f3", "王妹") && shows(page, "不给谁看"));

        // 部分可见: a tag found by the tag picker's search
        WhoCanSeeActivity again = whoCanSee(auto);
        // Reopening shows the friend kept by the first save, so the page reads the kept setting
        // back.
        settle("the kept friend", 10, () -> shows(again.getWindow().getDecorView(), "王妹"));
        again.findViewById(R.id.tv_protect_title).performClick();
        again.findViewById(R.id.tv_protect_tag_title).performClick();
        TagChooseActivity choose = follow(TagChooseActivity.class, 10);
        View tags = choose.getWindow().getDecorView();
        settle("the robot's tags", 10, () -> shows(tags, "老客户", "新朋友"));
        quiet();
        tap(tags, "搜索");
        TagSearchActivity search = follow(TagSearchActivity.class, 10);
        EditText word = editIn(search.findViewById(R.id.et_search_view));
        word.setText("新");
        // The search runs on the keyboard's search action, not on each typed character.
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        settle("the tag found", 10, () -> shows(found, "新朋友") && !shows(found, "老客户"));
        tap(found, "新朋友");
        settle("the tag picked", 10, search::isFinishing);
        choose.findViewById(R.id.tvRight).performClick();
        settle("the tag chosen", 10, () -> choose.isFinishing() && shows(again.getWindow().getDecorView(), "新朋友"));
        again.findViewById(R.id.tvRight).performClick();
        // Switching to type 2 (partly visible) empties the kept friend ids and names and keeps the
        // chosen tag instead.
        settle("kept: only the tag sees the posts", 10, () -> again.isFinishing() && kept(2, "", "")
                && zone().getString("tags").contains("新朋友") && shows(page, "部分可见"));
    }

    @Test
    public void theFriendsTickedAreTheFriendsCountedAndChosen() {
        change(() -> {
            JSONArray all = backend().state().data().getJSONObject("chatbot").getJSONArray("friends");
            // Adding f4 to f7 makes seven friends with the three already there, which is more than
            // fit on screen at once.
            for (int i = 4; i <= 7; i++) {
                all.add(new JSONObject().fluentPut("vcFriendSerialNo", "f" + i).fluentPut("vcNickName", "好友" + i)
                        .fluentPut("vcHeadImgUrl", "https://static.shop.example/img/friend-1_80x80.png"));
            }
        });
        WhoCanSeeActivity who = whoCanSee(autoPosting(openHelper(PlayHelpHomeActivity.class)));
        who.findViewById(R.id.tv_private_title).performClick();
        who.findViewById(R.id.tv_private_friends_title).performClick();
        FriendsChooseActivity friends = follow(FriendsChooseActivity.class, 10);
        View list = friends.getWindow().getDecorView();
        settle("the robot's seven friends", 10, () -> shows(list, "张姐", "好友7"));
        for (String name : new String[]{"张姐", "李哥", "王妹", "好友4", "好友5", "好友6", "好友7"}) {
            tap(list, name);
        }
        List<String> ticked = new java.util.ArrayList<>();
        // The ticked names are read from the adapter's data (TAG true), not from the screen.
        for (MultipleItemEntity e : ((FriendsChooseAdapter) ((RecyclerView) friends.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            if (e.<Boolean>getField(CommonOb.MultipleFields.TAG)) ticked.add(e.getField(CommonOb.MultipleFields.NAME));
        }
        String counted = ((TextView) friends.findViewById(R.id.tv_choose)).getText().toString();
        friends.findViewById(R.id.tv_choose).performClick();
        settle("the friends chosen", 10, friends::isFinishing);
        List<String> chosen = java.util.Arrays.asList(((TextView) who.findViewById(R.id.tv_private_friends_info)).getText().toString().split("，"));
        // The choose button's count must equal the number ticked, so all seven taps landed.
        assertEquals("选择(" + ticked.size() + ")", counted);
        // Sets are compared because the info line is split on the full-width comma and may list
        // the names in another order.
        assertEquals(new java.util.HashSet<>(ticked), new java.util.HashSet<>(chosen));
    }

    @Test
    public void withoutAPaidPeriodTheRechargePopComesAndLeavingItUnpaidClosesTheScreen() {
        // A zero expiry means no paid period, so the helper opens its login screen with the
        // recharge pop-up.
        change(() -> robot().put("expire_ts", 0));
        PlayHelpLoginActivity login = openHelper(PlayHelpLoginActivity.class);
        settle("the recharge pop", 30, () -> shown(R.id.pop_play_help_commit) != null);
        View pop = windowOf(R.id.pop_play_help_commit);
        settle("the packages", 30, () -> shows(pop, "月卡 30天", "年卡 365天", "确认支付 ¥30.00"));
        // the pay button waits for the protocol load (none here, so nothing to tick)
        quiet();
        // orders() returns a copy, so the count taken here is not changed by the new order.
        int before = orders().size();
        shown(R.id.pop_play_help_commit).performClick();
        settle("the order", 30, () -> orders().size() == before + 1);
        // The new order sits at index before; package 1 is the first package shown.
        JSONObject order = orders().getJSONObject(before);
        assertEquals("1", order.getString("package_id"));
        // the pay stand-in answers unpaid: the order stays open and the period does not start
        settle("the pay answer", 30, () -> toast().startsWith("充值失败"));
        // The order stays at status 0 and expire_ts stays 0 after the failed payment.
        assertEquals(0, order.getIntValue("status"));
        assertEquals(0, robot().getLongValue("expire_ts"));
        // leaving the pop (back) without paying closes the screen
        pop.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        pop.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle("the screen closes", 30, login::isFinishing);
    }

    @Test
    public void aSignedOutRobotSignsInByQrAndTheCodeItsWeChatGets() {
        // A signed-out robot makes the login screen start the QR sign-in, with auth_status
        // reaching 2.
        change(() -> robot().put("login_status", 0));
        PlayHelpLoginActivity login = openHelper(PlayHelpLoginActivity.class);
        View root = login.getWindow().getDecorView();
        settle("the QR", 30, () -> robot().getIntValue("auth_status") == 2 && shows(root, "请用机器人微信扫码登录"));
        // the robot's WeChat scans the code (outside the app); the next poll asks for the code it got
        change(() -> robot().put("scanned", true));
        settle("the code dialog", 30, () -> shown(R.id.dialog_code_text) != null);
        ((EditText) shown(R.id.dialog_code_text)).setText("000000");
        shown(R.id.tvConfirm).performClick();
        settle("a wrong code refused", 30, () -> "验证码错误".equals(toast()));
        assertEquals(0, robot().getIntValue("login_status"));
        assertTrue(shown(R.id.dialog_code_text) != null);

        ((EditText) shown(R.id.dialog_code_text)).setText(robot().getString("verify_code"));
        shown(R.id.tvConfirm).performClick();
        settle("signed in", 30, () -> robot().getIntValue("login_status") == 1);
        follow(PlayHelpHomeActivity.class, 10);
    }

    @Test
    public void aRobotThatDroppedOffWeChatLeadsToItsLoginPage() {
        change(() -> robot().put("login_status", 2));
        // the error path opens the page bare; a plain signed-out robot gets its period with it
        assertFalse(openHelper(PlayHelpLoginActivity.class).getIntent().hasExtra("time_end"));
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher, signed in as 10001, the Shop tab's 发圈助手 and the screen it leads to. */
    private static <T extends Activity> T openHelper(Class<T> screen) {
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        ((RecyclerView) shop.getView().findViewById(com.tormevel.yrg.R.id.recycler)).scrollBy(0, 5000);
        settle("the helper in the menu", 15, () -> shows(shop.getView(), "发圈助手"));
        tap(shop.getView(), "发圈助手");
        return follow(screen, 10);
    }

    /** The home's 朋友圈自动发圈 card and its posts waiting and sent. */
    private static PlayHelpViewPagerActivity autoPosting(PlayHelpHomeActivity home) {
        // Both texts must be shown before the card is clicked, so the robot's data has loaded.
        settle("the cards", 15, () -> shows(home.getWindow().getDecorView(), "小麦的助手", "朋友圈自动发圈"));
        home.findViewById(R.id.ac_play_help_fq_cly).performClick();
        PlayHelpViewPagerActivity auto = follow(PlayHelpViewPagerActivity.class, 10);
        settle("the posts waiting and sent", 15, () -> shows(auto.getWindow().getDecorView(), "待发送(1)", "已发送(1)"));
        quiet(); // a late answer rebuilds the list's rows: they are looked up once all are in
        return auto;
    }

    /** The auto-posting page's 谁可以看 row and the page it opens. */
    private static WhoCanSeeActivity whoCanSee(PlayHelpViewPagerActivity auto) {
        quiet();
        auto.findViewById(R.id.play_auto_help_watch_cly).performClick();
        WhoCanSeeActivity who = follow(WhoCanSeeActivity.class, 10);
        // the page's kept setting (get-moments-auth) sets its sections when it comes: it comes before a tap
        quiet();
        return who;
    }

    /** Whether the stand-in keeps the posts' audience as this type with these friends, read under its lock. */
    private static boolean kept(int type, String friendIds, String friendNames) {
        // Reading under the state's lock keeps the three fields from one consistent moment.
        synchronized (backend().state()) {
            return zone().getIntValue("private_type") == type && friendIds.equals(zone().getString("contact_serial_nos"))
                    && friendNames.equals(zone().getString("contact_serial_name"));
        }
    }

    /**
     * The tests use zone "1" of the member's robot only.
     */
    private static JSONObject zone() {
        return robot().getJSONObject("zones").getJSONObject("1");
    }

    /** The text field inside a search view. */
    private static EditText editIn(View v) {
        // The search is depth-first and returns the first EditText found, or null when the tree
        // has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = editIn(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The stand-in's post with this id. */
    private static JSONObject post(String id) {
        for (Object o : backend().state().data().getJSONObject("chatbot").getJSONArray("moments")) {
            // Posts are matched by string id in the shared chatbot data; an unknown id fails the
            // test with AssertionError.
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        throw new AssertionError("no post " + id);
    }

    /** The shown window (activity, dialog or pop-up) holding this text, or null. */
    private static View windowShowing(String text) {
        // Idling the main looper first lets pending work show its windows; isShown then leaves out
        // hidden ones.
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : windows()) {
            if (root.isShown() && texts(root).contains(text)) return root;
        }
        return null;
    }

    /** The wheel in this window offering this value. */
    private static android.widget.NumberPicker wheelShowing(View v, String value) {
        if (v instanceof android.widget.NumberPicker) {
            String[] values = ((android.widget.NumberPicker) v).getDisplayedValues();
            // A wheel without displayed values, such as a plain number wheel, never matches.
            return values != null && java.util.Arrays.asList(values).contains(value) ? (android.widget.NumberPicker) v : null;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker w = wheelShowing(((android.view.ViewGroup) v).getChildAt(i), value);
                if (w != null) return w;
            }
        }
        return null;
    }

    private static JSONObject robot() {
        // The robot data is read from the member signed in with this token, not from the shared
        // chatbot data.
        JSONObject robot = backend().state().member("standin-token-1").getJSONObject("chatbot");
        return robot;
    }

    private static JSONArray orders() {
        // Returns a copy, or an empty array when there are no orders yet.
        JSONArray out = new JSONArray();
        JSONArray all = backend().state().data().getJSONArray("chatbot_orders");
        if (all != null) out.addAll(all);
        return out;
    }

    private static boolean shows(View root, String... all) {
        List<String> shown = texts(root);
        for (String text : all) {
            // Each wanted text must be a substring of at least one shown text; with no texts given
            // the result is true.
            if (shown.stream().noneMatch(t -> t.contains(text))) return false;
        }
        return true;
    }

    private static String toast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // Returns an empty string when no toast has been shown, so callers can use equals and
        // startsWith without a null check.
        return text == null ? "" : text.toString();
    }

    /** The top of the window holding the view with this id (getRootView answers the activity's for pop-ups here). */
    private static View windowOf(int id) {
        View v = shown(id);
        while (v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The view with this id in a window on screen (activities' and pop-ups'), or null. */
    private static View shown(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow pop = com.tormevel.yrg.AppHarness.latestPopupWindow();
        // The latest pop-up is checked first. Failing that, the first visible match found in any
        // window is returned.
        if (pop != null && pop.isShowing() && pop.getContentView().findViewById(id) != null) {
            return pop.getContentView().findViewById(id);
        }
        for (View root : windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
