/*
 * Robolectric tests that follow a member's after-sales case from its detail screen to three
 * further screens: the refund figures, the audit progress and the after-sales phone. Each test
 * opens the case with the helpers of AfterSalesTrackingTest and calls AppHarness.quiet before it
 * reads or taps, so no network answer is still on its way. It then follows the next screen and
 * compares that screen with the backend's in-memory state. setUp resets that state so every test
 * starts from the same cases, and tearDown clears Walk and closes every window before the next
 * test.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Intent;

import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.ReturnTipsDetailDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.openAfterSales;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.openCase;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;

/** A case's detail leads to its progress (审核进度), what it refunds (退款信息) and the after-sales phone (售后电话). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSalesRefundInfoTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
        AppHarness.closeWindows();
    }

    /** The finished refund: its goods, figures and the way the money went back; a figure's icon explains it. */
    @Test
    public void aFinishedRefundShowsWhatWentBack() {
        // Index 1 of the history tab opens the second case listed, newest first, which is the
        // finished refund these tests look at.
        ReturnDetailDelegate done = openCase(openAfterSales("standin-token-1"), "申请记录(2)", OrderReturnHistoryVDelegate.class, 1);
        AppHarness.quiet();
        waitUntil("the finished case", 10, () -> Walk.shows(done.getWindow().getDecorView(), "仅退款详情", "退款信息"));
        Walk.tap(done.getWindow().getDecorView(), "退款信息");
        ReturnMInfoDetailDelegate info = follow(ReturnMInfoDetailDelegate.class, 10);
        AppHarness.quiet();
        // Walk.settle keeps polling for up to 10 seconds until the refund number, the refunded
        // amount and the way it went back are all on screen.
        Walk.settle("the refund", 10, () -> Walk.shows(info.getWindow().getDecorView(),
                "RS202401050002", "¥55.0", "原路退回:", "￥55.0"));
        // Each child of the figure list is checked, and the last row that shows 退款金额 is kept; if
        // no row shows it, row stays null and the click below fails the test.
        android.view.View row = null;
        androidx.recyclerview.widget.RecyclerView list = info.findViewById(R.id.returnMoneyList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Walk.shows(list.getChildAt(i), "退款金额")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_rmi_icon).performClick();
        // latestPopup is null until the tip has opened, so it is checked before its texts are
        // read.
        Walk.settle("the tip", 10, () -> Walk.latestPopup() != null && Walk.shows(Walk.latestPopup(), "退款金额", "退款已原路退回"));
    }

    /** The detail's progress opens the audit progress screen with the case's steps as the stand-in keeps them, newest first. */
    @Test
    public void theProgressShowsTheCaseSteps() {
        ReturnDetailDelegate done = openCase(openAfterSales("standin-token-1"), "申请记录(2)", OrderReturnHistoryVDelegate.class, 1);
        waitUntil("the finished case", 10, () -> Walk.shows(done.getWindow().getDecorView(), "仅退款详情", "退款已到账"));
        // the detail's answer is what the progress screen is handed: no call may still be on its way
        AppHarness.quiet();
        done.findViewById(R.id.layoutProgress).performClick();
        AuditProgressDelegate progress = follow(AuditProgressDelegate.class, 10);
        androidx.recyclerview.widget.RecyclerView steps = progress.findViewById(R.id.progressList);
        // The case kept by the backend has exactly two records, so the list must settle at two
        // rows.
        Walk.settle("the steps", 10, () -> steps.getChildCount() == 2);
        assertEquals("审核进度", ((android.widget.TextView) progress.findViewById(R.id.tvTitle)).getText().toString());
        com.alibaba.fastjson.JSONArray kept = null;
        // The backend's data is read under its own lock, the same way AfterSalesTrackingTest.sale
        // reads it.
        synchronized (backend().state()) {
            for (Object s : backend().state().data().getJSONArray("sales")) {
                if (((com.alibaba.fastjson.JSONObject) s).getLongValue("id") == 8002) {
                    kept = ((com.alibaba.fastjson.JSONObject) s).getJSONArray("records");
                }
            }
        }
        // Row i must match record i, so the screen lists the records in the order the backend
        // keeps them; record 0, the newest, is 退款已到账.
        for (int i = 0; i < 2; i++) {
            assertEquals(kept.getJSONObject(i).getString("content"),
                    ((android.widget.TextView) steps.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        assertEquals("退款已到账", kept.getJSONObject(0).getString("content"));
    }

    /** 售后电话 shows the phone the start stored and dials it. */
    @Test
    public void theAfterSalesPhoneIsDialled() {
        // The first case under 处理中(1) is the return with goods, whose detail offers 售后电话.
        ReturnDetailDelegate detail = openCase(openAfterSales("standin-token-1"), "处理中(1)", OrderReturnDealListDelegate.class);
        AppHarness.quiet();
        waitUntil("the detail", 10, () -> Walk.shows(detail.getWindow().getDecorView(), "退货退款详情", "售后电话"));
        Walk.tap(detail.getWindow().getDecorView(), "售后电话");
        ReturnTipsDetailDelegate phone = follow(ReturnTipsDetailDelegate.class, 10);
        waitUntil("the phone", 10, () -> Walk.shows(phone.getWindow().getDecorView(), "400-000-0001"));
        // The commit button opens the dialler instead of placing a call: the next started intent
        // carries ACTION_DIAL and a tel: URI built from the shown number.
        phone.findViewById(R.id.return_detail_commit).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
    }
}
