/*
 * Robolectric tests of after-sales case tracking reached from the Mine tab's shortcut, each
 * starting from reset backend state and reading results back from its sales list. openAfterSales
 * launches the app signed in and opens the after-sales screen; openCase switches to a tab by its
 * title and opens one listed case's detail, and fragment, clickText, findText and find locate what
 * the screens show. sale(id) returns a case's JSON object from the backend state, and tests change
 * a case under that state's monitor before the app loads it to start from another state.
 * scanWaybill feeds Robolectric's camera a frame with a printed bar code, so the app's scanner
 * reads a tracking number as from a real waybill.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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
import static org.junit.Assert.assertTrue;

/** After-sales tracking from Mine's 售后 shortcut: the tabs, a case's detail, sending the goods back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSalesTrackingTest {

    @Before
    public void setUp() {
        // Every test counts on the same reset cases, such as sale 8001 waiting for goods and the
        // tab counts asserted below.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        // Closing windows here stops the detail's countdown from running on into the next test.
        AppHarness.quiet();
        // a case waiting for its goods counts down the time left to send them on the detail
        AppHarness.closeWindows();
    }

    @Test
    public void aCaseWaitingForTheGoodsIsSentBackByCourier() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        // The tab counts come in after the screen, so they are waited for before the other titles
        // are checked.
        waitUntil("the counts", 10, () -> texts(home).contains("处理中(1)"));
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("售后申请(2)", "售后评价(1)", "申请记录(2)")));

        // The in-progress tab lists one case for this member, sale 8001, a return with refund.
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("RS202401080001", "商品破损", "¥39.90")));
        // A case waiting for its goods shows send and cancel but not the receipt confirmation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvSend).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvSureCommit).getVisibility());

        detail.findViewById(R.id.tvSend).performClick();
        SendBackDelegate1 send = follow(SendBackDelegate1.class, 10);
        // The send-back screen opens on the pick-up page; the self-sending page is chosen by its
        // indicator title.
        clickText(send.findViewById(R.id.magic_indicator), "自己寄件");
        SendMeVBackFragment self = fragment(send, SendMeVBackFragment.class);
        View page = self.getView();
        page.findViewById(R.id.tvCompany).performClick();
        waitUntil("the courier picker", 10, () -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // Index 1 of the courier wheel is the courier asserted next, whose code YT the backend
        // then stores.
        wheel.setValue(1);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("圆通速递", ((TextView) page.findViewById(R.id.tvCompany)).getText().toString());
        ((EditText) page.findViewById(R.id.edtNumber)).setText("YT1234567890");
        // the pick-up terms come ticked
        page.findViewById(R.id.btnCommit_1).performClick();
        // Submitting closes the send-back screen once the backend has taken the courier and
        // number.
        waitUntil("the send-back screen to close", 10, send::isFinishing);

        JSONObject sale = sale(8001);
        // State 11 is the one the backend gives a case sent back; later tests seed 11 to begin
        // from there.
        assertEquals(11, sale.getIntValue("state"));
        assertEquals("YT", sale.getString("express_code"));
        assertEquals("YT1234567890", sale.getString("logistics_sn"));
    }

    /** The scanner from the send-back screen (the camera is Robolectric's): the number read fills the form and names the courier. */
    @Test
    public void aScannedTrackingNumberFillsTheSendBackForm() throws Exception {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        detail.findViewById(R.id.tvSend).performClick();
        SendBackDelegate1 send = follow(SendBackDelegate1.class, 10);
        clickText(send.findViewById(R.id.magic_indicator), "自己寄件");
        View page = fragment(send, SendMeVBackFragment.class).getView();
        // Granted before the scan icon is tapped, so the permission is already held when the
        // scanner opens.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        page.findViewById(R.id.imScan).performClick();
        SaleScanDelegate scan = scanWaybill("SF1234567890");
        AppHarness.quiet();
        // The scanner finishes after one read and hands the number back; the courier name is
        // derived from that number, SF numbers giving 顺丰速运.
        waitUntil("the number and its courier", 10, () -> scan.isFinishing()
                && "SF1234567890".equals(((EditText) page.findViewById(R.id.edtNumber)).getText().toString())
                && "顺丰速运".equals(((TextView) page.findViewById(R.id.tvCompany)).getText().toString()));
        page.findViewById(R.id.btnCommit_1).performClick();
        waitUntil("the send-back screen to close", 10, send::isFinishing);
        assertEquals("SF", sale(8001).getString("express_code"));
        assertEquals("SF1234567890", sale(8001).getString("logistics_sn"));
    }

    /** The other way back: a courier pick-up booked for tomorrow; the detail then asks for its fee. */
    @Test
    public void aPickupIsBookedAndTheDetailShowsItsFee() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        detail.findViewById(R.id.tvSend).performClick();
        SendBackDelegate1 send = follow(SendBackDelegate1.class, 10);
        // The pick-up page is the send-back screen's first page, so no indicator tap is needed.
        SendMeBackFragment pickup = fragment(send, SendMeBackFragment.class);
        View page = pickup.getView();
        // The freight is shown as ¥12.0 while the backend keeps the fee as "12".
        waitUntil("the freight", 10, () -> "¥12.0".equals(((TextView) page.findViewById(R.id.tvMeMoney)).getText().toString()));
        page.findViewById(R.id.tvTime).performClick();
        // the slots' window, as the screen keeps it
        Object[] window = new Object[1];
        waitUntil("the pickup times", 10, () -> {
            try {
                // The slot window is read from the fragment's preTimeDialog field by reflection,
                // retried until set; a renamed field fails the test with an AssertionError.
                java.lang.reflect.Field f = SendMeBackFragment.class.getDeclaredField("preTimeDialog");
                f.setAccessible(true);
                window[0] = f.get(pickup);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return window[0] != null;
        });
        View times = ((razerdp.basepopup.BasePopupWindow) window[0]).getContentView();
        // Tomorrow is taken in the Asia/Shanghai zone, so near midnight the test and the screen
        // agree whatever the machine's zone.
        java.time.LocalDate tomorrow = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(1);
        TextView day = times.findViewById(R.id.dialog_time_two);
        // Month and day without zero padding, as the label is built from getMonthValue and
        // getDayOfMonth.
        assertEquals(tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日", day.getText().toString());
        day.performClick();
        RecyclerView slots = times.findViewById(R.id.dialog_time_list);
        BaseQuickAdapter<?, ?> slotAdapter = (BaseQuickAdapter<?, ?>) slots.getAdapter();
        // The list's click listener is called directly with a null view, so the slot handler must
        // work from the position alone.
        slotAdapter.getOnItemClickListener().onItemClick(slotAdapter, null, 0); // 09:00-12:00
        // The chosen time starts with tomorrow in ISO form (yyyy-MM-dd), as LocalDate.toString
        // gives it.
        waitUntil("the chosen time", 10, () -> ((TextView) page.findViewById(R.id.tvTime)).getText().toString().startsWith(tomorrow.toString()));
        page.findViewById(R.id.btnCommit_2).performClick();
        waitUntil("the send-back screen to close", 10, send::isFinishing);

        JSONObject pick = sale(8001).getJSONObject("pick");
        // The booked range is that ISO date, a space and the slot text.
        assertEquals(tomorrow + " 09:00-12:00", pick.getString("meet_time_range"));
        assertEquals("12", pick.getString("actual_fee"));
        // Reopened so the detail loads the booking; the fee row can take longer, hence 30 rather
        // than 10.
        ReturnDetailDelegate again = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the fee to pay", 30, () -> again.findViewById(R.id.layoutPay).getVisibility() == View.VISIBLE
                && "12".equals(((TextView) again.findViewById(R.id.salePayGet)).getText().toString()));
        assertEquals("取消预约", ((TextView) again.findViewById(R.id.tvSend)).getText().toString());
    }

    /** A case already sent back: its courier and tracking number (read by the scanner) are changed from the detail. */
    @Test
    public void theTrackingOfASentCaseIsChanged() throws Exception {
        State st = backend().state();
        // Changed under the state's monitor, the same lock sale() takes while it searches.
        synchronized (st) {
            JSONObject s = sale(8001);
            s.put("state", 11);
            s.put("express_code", "SF");
            s.put("logistics_sn", "SF99887766");
        }
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        // tvRepair appears only on a sent case; it opens the screen for changing courier and
        // number.
        detail.findViewById(R.id.tvRepair).performClick();
        RepairLogisticDelegate repair = follow(RepairLogisticDelegate.class, 10);
        repair.findViewById(R.id.tvCompany).performClick();
        waitUntil("the courier picker", 10, () -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 of the wheel is again the YT courier, which the scanned YT number then matches.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        clickText(picker.getWindow().getDecorView(), "确定");
        // the number from the scanner the screen opens
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        repair.findViewById(R.id.imScan).performClick();
        SaleScanDelegate scan = scanWaybill("YT1234567890");
        AppHarness.quiet(); // the agreements' answer: with none there is nothing to tick
        waitUntil("the scanned number", 10, () -> scan.isFinishing()
                && "YT1234567890".equals(((EditText) repair.findViewById(R.id.edtNumber)).getText().toString()));
        repair.findViewById(R.id.btnCommit_1).performClick();
        waitUntil("the change to be kept", 10, repair::isFinishing);

        assertEquals("YT", sale(8001).getString("express_code"));
        assertEquals("YT1234567890", sale(8001).getString("logistics_sn"));
        // Changing the tracking leaves the case in state 11.
        assertEquals(11, sale(8001).getIntValue("state"));
    }

    /** An exchange whose new goods were sent out: confirming their receipt finishes the case. */
    @Test
    public void confirmingTheExchangedGoodsFinishesTheCase() {
        State st = backend().state();
        synchronized (st) {
            // Type 2 and state 30 make 8001 an exchange whose new goods are on their way.
            sale(8001).put("type", 2);
            sale(8001).put("state", 30);
        }
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        AppHarness.quiet(); // the button shows before the case (and its id) has loaded
        waitUntil("the confirm button", 10, () -> detail.findViewById(R.id.tvSureCommit).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tvSureCommit).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the detail to close", 10, detail::isFinishing);
        // Confirming moves the case to state 12 and its status to done.
        assertEquals(12, sale(8001).getIntValue("state"));
        assertEquals("done", sale(8001).getString("status"));
    }

    /**
     * A case under review takes more information: the supplement screen's text and photo reach the stand-in, the text
     * the detail. Opened with no case, the screen shows its empty form.
     */
    @Test
    public void aCaseUnderReviewIsSupplemented() throws Exception {
        // The second member, whose in-progress case is 8003, a refund-only case under review.
        OrderReturnDelegate home = openAfterSales("standin-token-2");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("仅退款详情"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvSupplement).getVisibility());
        detail.findViewById(R.id.tvSupplement).performClick();
        OrderReturnReconfirmApplyDelegate supplement = follow(OrderReturnReconfirmApplyDelegate.class, 10);
        waitUntil("the case", 10, () -> texts(supplement).containsAll(List.of("补充资料", "仅退款", "不想要了")));
        ((EditText) supplement.findViewById(R.id.edt_content)).setText("收到时外盒已破");
        // a photo through the image picker (the system's), uploaded at once
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = supplement.findViewById(R.id.recyclerview);
        // The first cell of an empty photo list is the add cell.
        photos.getChildAt(0).findViewById(R.id.ivImage).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                org.robolectric.Shadows.shadowOf(supplement).getNextStartedActivityForResult();
        // A 40×40 PNG written to the app's cache dir stands as the picked photo.
        java.io.File shot = new java.io.File(supplement.getCacheDir(), "box.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply: RESULT_OK with the file's Uri as data.
        org.robolectric.Shadows.shadowOf(supplement).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(shot)));
        AppHarness.quiet();
        // The upload has finished once the list holds two cells and the first has view type 1.
        waitUntil("the photo uploaded", 20, () -> photos.getAdapter().getItemCount() == 2
                && photos.getAdapter().getItemViewType(0) == 1);
        supplement.findViewById(R.id.tv_commit).performClick();
        waitUntil("the supplement screen to close", 10, supplement::isFinishing);

        assertEquals("收到时外盒已破", sale(8003).getString("complete_description"));
        // Exactly one image was kept, of type image, its src pointing at an uploaded file.
        JSONArray kept = sale(8003).getJSONArray("complete_imgs");
        assertEquals(1, kept.size());
        assertEquals("image", kept.getJSONObject(0).getString("type"));
        assertTrue(kept.getJSONObject(0).getString("src"), kept.getJSONObject(0).getString("src").contains("/img/upload-"));
        ReturnDetailDelegate again = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail to show it", 30,
                () -> "收到时外盒已破".equals(((TextView) again.findViewById(R.id.tvSlDesc)).getText().toString()));
        // opened with no case given, it shows its empty form
        ARouter.getInstance().build("/order/return/supplement/apply").navigation();
        assertTrue(texts(follow(OrderReturnReconfirmApplyDelegate.class, 10)).contains("补充资料"));
    }

    /** The history (申请记录): every case of the member, narrowed by the filter's keyword (an order number), then by its period. */
    @Test
    public void theHistoryListsEveryCaseAndFiltersByKeywordAndPeriod() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        waitUntil("the tab", 10, () -> texts(home).contains("申请记录(2)"));
        clickText(home.findViewById(R.id.magicIndicator), "申请记录(2)");
        // The history page is a fragment of the after-sales screen, waited for until its view
        // exists.
        OrderReturnHistoryVDelegate history = fragment(home, OrderReturnHistoryVDelegate.class);
        View page = history.getView();
        waitUntil("both cases", 10, () -> texts(page).containsAll(List.of("订单号：SO202401010003", "订单号：SO202401010002")));

        page.findViewById(R.id.layoutSearch).performClick();
        com.qualeza.latte.ui.widget.filter.SearchWithTimeFillterWidget filter = page.findViewById(R.id.searchFillter);
        // The keyword is an order number; the result banner appears only while a filter is
        // applied.
        filter.getSearchView().getEditText().setText("SO202401010002");
        filter.getFillterWidget().findViewById(R.id.tvSure).performClick();
        AppHarness.quiet();
        waitUntil("the one case", 10, () -> texts(page).contains("订单号：SO202401010002")
                && !texts(page).contains("订单号：SO202401010003")
                && page.findViewById(R.id.layoutFilterResult).getVisibility() == View.VISIBLE);

        // yesterday's case alone (the other was applied for two days ago); the tab counts it alone too
        page.findViewById(R.id.layoutSearch).performClick();
        // The keyword is cleared so only the period narrows the list this time.
        filter.getSearchView().getEditText().setText("");
        com.qualeza.latte.ec.activity.Walk.tap(filter.getFillterWidget(), "昨日");
        filter.getFillterWidget().findViewById(R.id.tvSure).performClick();
        AppHarness.quiet();
        // The period filter also narrows the tab's count, from 2 to 1.
        waitUntil("yesterday's case", 10, () -> texts(page).containsAll(List.of("订单号：SO202401010003", "已筛选：昨日"))
                && !texts(page).contains("订单号：SO202401010002") && texts(home).contains("申请记录(1)"));
    }

    /**
     * What each state allows: the detail shows just those buttons, and the stand-in refuses an
     * action its state no longer allows (a screen left open while the case moved on).
     */
    @Test
    public void eachStateShowsOnlyTheActionsItAllows() {
        State st = backend().state();
        synchronized (st) {
            JSONObject s = sale(8001);
            s.put("state", 11);
            s.put("express_code", "SF");
            s.put("logistics_sn", "SF99887766");
        }
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate sent = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(sent).contains("退货退款详情"));
        // A sent case can no longer be sent or cancelled; only its tracking can be changed.
        assertEquals(View.GONE, sent.findViewById(R.id.tvSend).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.tvRepair).getVisibility());
        // Closed so the next openCase follows a fresh detail.
        sent.finish();

        // the finished refund (申请记录): nothing to do but look at the refund
        ReturnDetailDelegate done = openCase(home, "申请记录(2)", OrderReturnHistoryVDelegate.class, 1);
        waitUntil("the finished case", 10, () -> texts(done).contains("仅退款详情"));
        // A finished case offers none of the five actions.
        for (int id : new int[]{R.id.tvSend, R.id.tvCancel, R.id.tvRepair, R.id.tvSureCommit, R.id.tvSupplement}) {
            assertEquals(View.GONE, done.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvMoneyInfo).getVisibility());
    }

    @Test
    public void aCancelAfterTheShopClosedTheCaseIsRefused() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        State st = backend().state();
        synchronized (st) {
            // Set after the detail has loaded, so the cancel button still shows while the backend
            // already has the case in state 20, the state a cancel writes.
            sale(8001).put("state", 20);
        }
        detail.findViewById(R.id.tvCancel).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the refusal", 10, () -> "当前售后状态不能进行此操作".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // On the refusal the detail stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void cancellingACaseClosesIt() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the detail", 10, () -> texts(detail).contains("退货退款详情"));
        detail.findViewById(R.id.tvCancel).performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the detail to close", 10, detail::isFinishing);
        // Cancelling writes state 20 and status closed.
        assertEquals(20, sale(8001).getIntValue("state"));
        assertEquals("closed", sale(8001).getString("status"));
    }

    /** A booked pickup's fee: the pay screen orders it; it counts as paid once the gateway tells the stand-in. */
    @Test
    public void aPickupFeeIsPaidThroughThePayScreen() throws Exception {
        State st = backend().state();
        synchronized (st) {
            // A booked pick-up with a fee of 14.00 that is still unpaid (status 1).
            sale(8001).put("pick", JSONObject.parseObject("{\"id\":\"901\",\"pick_sn\":\"PK901\",\"status\":1,"
                    + "\"actual_fee\":\"14.00\",\"diff_fee\":0,\"pay_deadline\":" + (System.currentTimeMillis() / 1000 + 1800) + "}"));
        }
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        ReturnDetailDelegate detail = openCase(home, "处理中(1)", OrderReturnDealListDelegate.class);
        waitUntil("the fee to pay", 30, () -> detail.findViewById(R.id.layoutPay).getVisibility() == View.VISIBLE
                && "14.00".equals(((TextView) detail.findViewById(R.id.salePayGet)).getText().toString()));
        assertEquals("取消预约", ((TextView) detail.findViewById(R.id.tvSend)).getText().toString());

        detail.findViewById(R.id.salePay).performClick();
        ReturnSalePayDelegate pay = follow(ReturnSalePayDelegate.class, 10);
        waitUntil("the fee", 10, () -> texts(pay).containsAll(List.of("PK901", "¥14.00", "支付宝")));
        pay.findViewById(R.id.btnPay).performClick();
        // No pay result is set yet, so the first attempt ends with the toast that Alipay is
        // unavailable and the fee stays unpaid.
        waitUntil("the pay gateway's answer", 10, () -> "支付宝不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sale(8001).getJSONObject("pick").getIntValue("status"));

        try {
            // Set only for the second attempt and cleared in the finally block, so no later test
            // is answered paid.
            com.alipay.sdk.app.PayTask.setTestResult(java.util.Map.of("resultStatus", "9000"));
            // Runs what the first attempt left on the main looper before paying again.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            pay.findViewById(R.id.btnPay).performClick();
            waitUntil("paid", 10, pay::isFinishing);
        } finally {
            com.alipay.sdk.app.PayTask.setTestResult(null);
        }
        // The gateway's notice for PK901 marks the pick-up's fee paid; the reply must contain
        // success.
        try (java.io.InputStream in = new java.net.URL("https://api.shop.example/v1/logistics/pick-notify"
                + "?trade_status=TRADE_SUCCESS&out_trade_no=PK901").openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("success"));
        }
        // Only the notice moves the status on, from 1 to 2; the app's own success did not.
        assertEquals(2, sale(8001).getJSONObject("pick").getIntValue("status"));
    }

    /** A push about a case (text_type 2) tapped while the app runs opens that case's detail, which the stand-in then counts as read. */
    @Test
    public void anAfterSalesPushOpensTheCase() {
        agreed();
        signIn("standin-token-1");
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        AppHarness.quiet();
        android.content.Intent push = new android.content.Intent(main, MainActivity.class)
                .putExtra("payload", "{\"text_type\":2,\"ext\":{\"sale_id\":8001}}");
        // Delivers the push as a new intent to the running MainActivity, as when it is tapped
        // while the app runs.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, push);
        ReturnDetailDelegate detail = follow(ReturnDetailDelegate.class, 10);
        AppHarness.quiet();
        // Opening the case from the push makes the backend count it read, so unread drops to 0.
        waitUntil("the case", 10, () -> texts(detail).containsAll(List.of("退货退款详情", "RS202401080001"))
                && sale(8001).getIntValue("unread") == 0);
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher, signed in, to the Mine tab's 售后 shortcut. */
    public static OrderReturnDelegate openAfterSales(String token) {
        // agreed, signIn and launch in this order before MainActivity is followed.
        agreed();
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // Every tab whose texts contain 我的 is clicked; the loop does not stop at the first.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                bar.getChildAt(i).performClick();
            }
        }
        // The Mine page is in place once its person_list exists.
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView list = main.findViewById(R.id.person_list);
        // The shortcuts sit in the list adapter's header, not in its rows.
        View header = ((PersonAllAdapter) list.getAdapter()).getHeaderLayout();
        header.findViewById(R.id.layoutService).performClick();
        return follow(OrderReturnDelegate.class, 10);
    }

    /** Switches to the tab with this title and opens the first case listed there. */
    public static ReturnDetailDelegate openCase(OrderReturnDelegate home, String tab, Class<? extends Fragment> page) {
        return openCase(home, tab, page, 0);
    }

    /** The same, opening the n-th case of the tab (newest first). */
    static ReturnDetailDelegate openCase(OrderReturnDelegate home, String tab, Class<? extends Fragment> page, int n) {
        // Waits for the tab title with its count, as counts arrive after the screen.
        waitUntil("the tab " + tab, 10, () -> texts(home).contains(tab));
        clickText(home.findViewById(R.id.magicIndicator), tab);
        // The tab's page fragment, once its view exists.
        Fragment f = fragment(home, page);
        List<View> cases = new java.util.ArrayList<>();
        waitUntil("the cases", 10, () -> {
            // Cleared on each retry so rows found before are not counted twice.
            cases.clear();
            RecyclerView list = f.getView().findViewById(R.id.recyclerview);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only children holding a rootView view count as cases.
                View row = list.getChildAt(i).findViewById(R.id.rootView);
                if (row != null) {
                    cases.add(row);
                }
            }
            // True once the n-th case (counted from 0) is listed; e.g. n = 1 needs two rows.
            return cases.size() > n;
        });
        // Taps the n-th case and follows the detail it opens.
        cases.get(n).performClick();
        return follow(ReturnDetailDelegate.class, 10);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), 10, () -> {
            // Scans all fragments on each retry and keeps the last matching one that has a view.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        // A timeout fails inside waitUntil, so the cast is not reached with null.
        return type.cast(found[0]);
    }

    public static void clickText(View root, String text) {
        // Matches text trimmed of surrounding spaces; fails with the texts under root when nothing
        // matches.
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        v.performClick();
    }

    private static View findText(View v, String text) {
        // Depth-first from v itself; the first match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, root first; returns the first view of the type, or null when none is found.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the scanner just opened, shows the camera (Robolectric's) a preview frame (NV21) with this waybill's bar code. */
    static SaleScanDelegate scanWaybill(String number) throws Exception {
        // The scanner screen just opened and its scanner fragment.
        SaleScanDelegate scan = follow(SaleScanDelegate.class, 10);
        com.qualeza.latte.ui.scanner.ScannerDelegate scanner = fragment(scan, com.qualeza.latte.ui.scanner.ScannerDelegate.class);
        android.view.SurfaceView preview = (android.view.SurfaceView) scanner.getView();
        // Calls surfaceCreated on every callback of the preview's fake holder, so the scanner's
        // camera setup runs.
        for (android.view.SurfaceHolder.Callback c : org.robolectric.Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // The camera is read from the scanner's mCamera field by reflection, to size the frame and
        // send it.
        java.lang.reflect.Field f = com.qualeza.latte.ui.scanner.ScannerDelegate.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) f.get(scanner);
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // a preview frame (NV21) showing the waybill's bar code
        com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter()
                .encode(number, com.google.zxing.BarcodeFormat.CODE_128, size.width, size.height / 2);
        // An NV21 frame: a full-size luma plane plus half as much again for chroma, e.g. 640×480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte is set to 0xff first, so the luma plane is white wherever no bar is drawn.
        java.util.Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only luma bytes are changed; the offset of height/4 centres the code, e.g. a
                    // 480-high preview gets bars on rows 120 to 359.
                    frame[(y + size.height / 4) * size.width + x] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered.
        org.robolectric.Shadows.shadowOf(camera).invokePreviewCallback(frame);
        return scan;
    }

    static JSONObject sale(long id) {
        State st = backend().state();
        // Searched under the state's monitor; the returned case is the object held in the data, so
        // what a test puts in it is what the backend then reads.
        synchronized (st) {
            for (Object o : st.data().getJSONArray("sales")) {
                if (((JSONObject) o).getLongValue("id") == id) {
                    return (JSONObject) o;
                }
            }
        }
        // No case with this id in the sales list.
        throw new AssertionError("no sale " + id);
    }
}
