/*
 * Drives the owner's review of team members' store applications end to end under Robolectric. Each
 * test reaches the audit list through ShopMenuTest.screen, finds the waiting page, searches an
 * applicant and opens the detail. It then taps pass or refuse and confirms the dialog. Verdicts
 * are checked in the backend state's JSON: the owner's store holds the applications, and the
 * top-level members array holds each applicant's store_apply progress.
 */
package com.qualeza.latte.ec.shop;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store owner reviews team members' store applications from the Shop menu's 审核. */
@RunWith(RobolectricTestRunner.class)
public class ShopAuditTest {

    /**
     * The reset runs both before and after each test because backend() is reached statically, so
     * without it one test's verdicts would carry into the next test.
     */
    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void passingAnApplicationLetsTheMemberCertify() {
        ShopAuditListActivity list = auditList();
        // Page status 0 is the waiting tab; review searches the nickname there and opens that
        // applicant's detail screen.
        ShopAuditDetailActivity detail = review(list, 0, "小周");
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("小周", "ID:10003", "未填写微信号哦",
                "13800000003", "想和店主一起开店")));
        // Passing sets the application's status to 1 and the member's verify_progress to 5, while
        // application 2 stays at 0, so the verdict touches only the reviewed row.
        decide(detail, R_PASS);
        assertEquals(1, application("1").getIntValue("status"));
        assertEquals(5, member(10003).getJSONObject("store_apply").getIntValue("verify_progress"));
        assertEquals(0, application("2").getIntValue("status"));
    }

    /** A refusal closes the application: it leaves the waiting tab for the reviewed one. */
    @Test
    public void refusedApplicationIsListedAsReviewedAndClosed() {
        ShopAuditListActivity list = auditList();
        // Refusing gives status 2 and verify_progress 3, unlike the pass path's 1 and 5.
        decide(review(list, 0, "小吴"), R_REFUSE);
        assertEquals(2, application("2").getIntValue("status"));
        assertEquals(3, member(10004).getJSONObject("store_apply").getIntValue("verify_progress"));

        BaseAuditListDelegate pending = page(list, 0);
        // Clearing the keyword left by review reloads the waiting page in full, so its absence
        // afterwards shows the refused application really left it.
        pending.mEtSearchView.getEditText().setText("");
        ShopMenuTest.settle("pending list reloaded", 15, () -> texts(pending.getView()).contains("小周(id:10003)"));
        assertFalse(texts(pending.getView()).contains("小吴(id:10004)"));
        // Page index 1 holds the delegate whose status argument is 1, which page(list, 1) then
        // looks up.
        list.mViewPager.setCurrentItem(1, false);
        BaseAuditListDelegate reviewed = page(list, 1);
        ShopMenuTest.settle("reviewed list", 15, () -> texts(reviewed.getView()).contains("小吴(id:10004)"));
        assertTrue(texts(reviewed.getView()).contains("申请状态：未通过"));
        assertTrue(texts(reviewed.getView()).contains("详情"));
    }

    // ------------------------------------------------------------ helpers

    private static final int R_PASS = com.qualeza.latte.ec.R.id.tvPass;
    /**
     * These ids of the detail screen's two buttons are what decide is handed.
     */
    private static final int R_REFUSE = com.qualeza.latte.ec.R.id.tvRefuse;

    private static ShopAuditListActivity auditList() {
        return ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "审核", ShopAuditListActivity.class);
    }

    /**
     * Polls the activity's fragments until one is a BaseAuditListDelegate with a created view and
     * the given status argument. The one-slot array lets the lambda hand its find back, and if
     * several match, the last in the manager's list wins.
     */
    private static BaseAuditListDelegate page(ShopAuditListActivity list, int status) {
        BaseAuditListDelegate[] found = new BaseAuditListDelegate[1];
        waitUntil("audit page " + status, 15, () -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseAuditListDelegate && f.getView() != null
                        && f.getArguments().getInt("status") == status) found[0] = (BaseAuditListDelegate) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Searches the applicant's nickname, taps the row's 审核 button and brings up the detail it opens. */
    private static ShopAuditDetailActivity review(ShopAuditListActivity list, int status, String nickname) {
        BaseAuditListDelegate page = page(list, status);
        EditText box = page.mEtSearchView.getEditText();
        box.setText(nickname);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row label joins nickname and member id; only the first applicant maps to 10003, and
        // any other nickname gets 10004.
        String who = nickname + "(id:" + (nickname.equals("小周") ? 10003 : 10004) + ")";
        ShopMenuTest.settle(who + " listed", 20, () -> texts(page.getView()).contains(who));
        ArrayList<View> rows = new ArrayList<>();
        page.getView().findViewsWithText(rows, who, View.FIND_VIEWS_WITH_TEXT);
        // The text match is the label, and the code takes its direct parent as the row that holds
        // the tvBtn button.
        View row = (View) rows.get(0).getParent();
        row.findViewById(com.qualeza.latte.ec.R.id.tvBtn).performClick();
        ShopAuditDetailActivity detail = follow(ShopAuditDetailActivity.class, 10);
        AppHarness.quiet();
        return detail;
    }

    /** Taps pass or refuse, confirms, and waits for the stand-in's answer. */
    private static void decide(ShopAuditDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        // The latest Robolectric dialog is the confirmation the tap just raised; its positive
        // button sends the verdict.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast (null) into the text "null", so the check just
        // fails and polling goes on instead of throwing.
        waitUntil("the verdict sent", 15, () -> "审核结果已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(detail.isFinishing());
        AppHarness.quiet();
    }

    /**
     * Looks up an application by id inside the owner's store, found by the sign-in token; a
     * missing id fails the test rather than returning null.
     */
    private static JSONObject application(String id) {
        JSONObject owner = backend().state().member("standin-token-1");
        for (Object o : owner.getJSONObject("store").getJSONArray("applications")) {
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        throw new AssertionError("no application " + id);
    }

    /**
     * Scans the members array by numeric id; the applicant's store_apply progress lives here, not
     * on the application record.
     */
    private static JSONObject member(long id) {
        for (Object o : backend().state().data().getJSONArray("members")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        throw new AssertionError("no member " + id);
    }
}
