package com.qualeza.latte.ec.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.RedCoupon2024Pop;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.pop.IndexLabelWindow;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.NotificationPop;
import com.qualeza.latte.ec.widget.UpdateAppPop;
import com.qualeza.latte.ui.loader.LoadPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import razerdp.basepopup.BasePopupUnsafe;
import razerdp.basepopup.BasePopupWindow;

import com.tormevel.yrg.AppHarness;

import static com.qualeza.latte.ec.main.HomeTabTest.openHome;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home tab's server-driven pop-ups, gifts, notice and app update, in the order the tab chains them. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @Test
    public void aLabelPopUpTheStandInSendsIsShownConfirmedAndNotSentAgain() {
        IndexDelegate3 home = openHome("standin-token-1");
        Activity main = home.requireActivity();
        List<String> before = new ArrayList<>();
        IndexLabelWindow label = (IndexLabelWindow) closeUntil(main, IndexLabelWindow.class, before);
        // the chain before it: home-top coupon, new-member red packet, recall coupon (no update: same version)
        assertEquals(List.of("IndexCouponWindow", "RedCoupon2024Pop", "IndexCouponWindow"), before);
        settle("the confirmation", 10, () -> confirms(10001, "71") == 1);
        close(label);

        // back on Home later: the tab's chain runs again (the unclaimed coupon, the red packet), the
        // label pop-up does not come again
        ViewGroup bar = main.findViewById(com.tormevel.yrg.R.id.navigationBottom);
        bar.getChildAt(3).performClick();
        bar.getChildAt(0).performClick();
        List<String> again = closeAll(main);
        assertTrue(again.toString(), !again.isEmpty() && !again.contains("IndexLabelWindow"));
        assertEquals(1, confirms(10001, "71"));
    }

    @Test
    public void theUpdateDialogShowsWhenAppUpdateReportsANewerVersionAndTheNoticeFollowsOnceADay() {
        synchronized (backend().state()) {
            JSONObject version = backend().state().data().getJSONObject("app_version");
            version.put("version_number", 2112343482);
            version.put("content", "修复已知问题\\n优化首页体验");
            JSONObject notice = backend().state().data().getJSONObject("notice");
            notice.put("title", "春节发货安排");
            notice.put("content", "<p>1月25日至2月5日暂停发货</p>");
        }
        Activity main = openHome("standin-token-2").requireActivity();
        BasePopupWindow update = closeUntil(main, UpdateAppPop.class, new ArrayList<>());
        List<String> shown = texts(update.getContentView());
        assertTrue(shown.toString(), shown.containsAll(List.of("新版本:2112343482", "修复已知问题\n优化首页体验")));
        update.findViewById(R.id.tvCancel).performClick();

        List<String> between = new ArrayList<>();
        BasePopupWindow notice = closeUntil(main, NotificationPop.class, between);
        assertEquals(List.of(), between);
        assertTrue(texts(notice.getContentView()).contains("春节发货安排"));
        notice.findViewById(R.id.tvUpdate).performClick();
        settle("the notice closed", 5, () -> !notice.isShowing());

        // the next start on the same day: the update again, then no notice before the next pop-up
        Activity again = openHome("standin-token-2").requireActivity();
        closeUntil(again, UpdateAppPop.class, new ArrayList<>()).findViewById(R.id.tvCancel).performClick();
        settle("the next pop-up", 15, () -> !popups(again).isEmpty() && !(popups(again).get(0) instanceof UpdateAppPop));
        assertFalse(popups(again).get(0) instanceof NotificationPop);
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndInstallsTheDownloadedPackage() {
        synchronized (backend().state()) {
            JSONObject version = backend().state().data().getJSONObject("app_version");
            version.put("version_number", 2112343490);
            version.put("force", 1);
        }
        Activity main = openHome(null).requireActivity();
        BasePopupWindow update = closeUntil(main, UpdateAppPop.class, new ArrayList<>());
        assertEquals(View.GONE, update.findViewById(R.id.tvCancel).getVisibility());
        main.onBackPressed();
        AppHarness.quiet();
        assertTrue(update.isShowing());

        // the way on: download the package and install it
        TextView button = update.findViewById(R.id.tvUpdate);
        button.performClick();
        settle("the download", 10, () -> "安装".contentEquals(button.getText()));
        button.performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(update.isShowing());
    }

    @Test
    public void theNewMemberRedPacketGrantsItsCouponsOnce() {
        Activity main = openHome("standin-token-1").requireActivity();
        RedCoupon2024Pop packet = (RedCoupon2024Pop) closeUntil(main, RedCoupon2024Pop.class, new ArrayList<>());
        View open = packet.findViewById(R.id.layout_content_button);
        settle("the letter's button", 15, open::isShown);
        open.performClick();
        settle("the gift", 10, () -> {
            synchronized (backend().state()) {
                return backend().state().member("standin-token-1").getBooleanValue("gift_received");
            }
        });
        assertEquals(1, HomeTabTest.held(10001, 303));
        assertEquals(2, HomeTabTest.held(10001, 304));
        // the count shows after the twelve falling coupons' 4.1 s of frames: slow on a busy machine
        settle("the coupons shown", 120, () -> texts(packet.getContentView()).contains("2张"));

        // the next start: no red packet in the chain any more
        Activity again = openHome("standin-token-1").requireActivity();
        List<String> before = new ArrayList<>();
        closeUntil(again, IndexLabelWindow.class, before);
        assertFalse(before.contains("RedCoupon2024Pop"));
    }

    @Test
    public void aVisitorGetsTheCouponAndLotteryPopUpsButNoneOfTheMembersOnes() {
        synchronized (backend().state()) {
            backend().state().data().getJSONObject("index_popups").getJSONObject("1")
                    .put("pop_up_img", "https://static.shop.example/img/lottery_600x800.png");
        }
        Activity main = openHome(null).requireActivity();
        assertEquals(List.of("IndexCouponWindow", "IndexCouponWindow", "IndexLatteryPop"), closeAll(main));
    }

    @Test
    public void theHomePagesHelperImagesComeAsPopUpsOneAfterTheOther() {
        synchronized (backend().state()) {
            backend().state().data().getJSONArray("pages").getJSONObject(0).put("helper_popup_img", new JSONArray(List.of(
                    "https://static.shop.example/img/helper-1_600x800.png", "https://static.shop.example/img/helper-2_600x800.png")));
        }
        Activity main = openHome(null).requireActivity();
        // the visitor's two coupon pop-ups and the two helper images
        List<String> closed = closeAll(main);
        assertEquals(closed.toString(), 4, Collections.frequency(closed, "IndexCouponWindow"));
    }

    @Test
    public void aTapOnTheNewMemberOrTheRecallImageLeadsOnToTheNextPopUpsOnce() {
        synchronized (backend().state()) {
            backend().state().member("standin-token-1").getJSONObject("msa").getJSONObject("popup")
                    .fluentPut("status", 1).put("pop_img", "https://static.shop.example/img/msa-pop_600x800.png");
        }
        Activity main = openHome("standin-token-1").requireActivity();
        // the new-member pop-up first: its image tapped, the home-top coupon comes once before the red packet
        closeUntil(main, IndexCouponWindow.class, new ArrayList<>()).findViewById(R.id.ivTop).performClick();
        List<String> before = new ArrayList<>();
        close(closeUntil(main, RedCoupon2024Pop.class, before));
        assertEquals(List.of("IndexCouponWindow"), before);
        // the recall coupon's image tapped: its label pop-up comes once
        closeUntil(main, IndexCouponWindow.class, new ArrayList<>()).findViewById(R.id.ivTop).performClick();
        assertEquals(List.of("IndexLabelWindow"), closeAll(main));
    }

    // ------------------------------------------------------------ helpers

    /** The pop-ups showing now over this activity (the network loader left out), oldest first. */
    static List<BasePopupWindow> popups(Activity activity) {
        List<BasePopupWindow> out = new ArrayList<>();
        try {
            for (LinkedList<?> queue : BasePopupUnsafe.INSTANCE.getPopupQueueMap().values()) {
                for (Object proxy : queue) {
                    // the library's own look-up (its proxy type is package-private)
                    BasePopupWindow p = (BasePopupWindow) BasePopupUnsafe.class
                            .getMethod("getPopupFromWindowManagerProxy", proxy.getClass())
                            .invoke(BasePopupUnsafe.INSTANCE, proxy);
                    if (p != null && p.isShowing() && p.getContext() == activity && !(p instanceof LoadPopup)) {
                        out.add(p);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /**
     * Closes, with their close mark as a user does, the pop-ups the chain shows before the one of
     * this type, noting their types in closed; returns that one.
     */
    static BasePopupWindow closeUntil(Activity activity, Class<? extends BasePopupWindow> type, List<String> closed) {
        for (int i = 0; i < 10; i++) {
            settle("a pop-up", 15, () -> !popups(activity).isEmpty());
            BasePopupWindow top = popups(activity).get(0);
            if (type.isInstance(top)) {
                return top;
            }
            closed.add(top.getClass().getSimpleName());
            close(top);
        }
        throw new AssertionError("no " + type.getSimpleName() + " after " + closed);
    }

    /** Taps the pop-up's close mark (the lottery pop-up closes by a tap around its image). */
    static void close(BasePopupWindow popup) {
        View mark = popup.findViewById(R.id.ivClose);
        (mark != null ? mark : popup.findViewById(R.id.layoutItem)).performClick();
        settle("the pop-up to close", 5, () -> !popup.isShowing());
    }

    /** Closes every pop-up that comes, until the app goes quiet with none showing; returns their types. */
    static List<String> closeAll(Activity activity) {
        List<String> closed = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AppHarness.quiet();
            if (popups(activity).isEmpty()) {
                return closed;
            }
            BasePopupWindow top = popups(activity).get(0);
            closed.add(top.getClass().getSimpleName());
            close(top);
        }
        throw new AssertionError("pop-ups keep coming: " + closed);
    }

    static long confirms(long memberId, String popupId) {
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray("label_confirms").stream()
                    .filter(o -> ((JSONObject) o).getLongValue("member_id") == memberId
                            && popupId.equals(((JSONObject) o).getString("popup_id"))).count();
        }
    }
}
