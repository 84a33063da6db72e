/*
 * Robolectric tests that drive the Mine tab's wallet screens against a backend whose state is
 * reset before and after each test. openBalance opens Mine with TOKEN, waits for the header's
 * balance of 128.50 and opens the balance page; openRecharge goes on to the recharge page, and
 * pick and pay choose an amount and confirm the first pay type. Assertions read both the screens
 * and the backend's JSON data: the member's balance, the newest entry of the recharges list
 * (order()) and the balance records. A payment's outcome comes from PayTask's test result and, for
 * a paid recharge, from a gateway-style call to the backend's notify endpoint.
 */
package com.qualeza.latte.ec.mine;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.qualeza.latte.ec.mine.delegate.BalanceListDelegate;
import com.qualeza.latte.ec.mine.delegate.MineBalanceDelegate;
import com.qualeza.latte.ec.mine.delegate.MineNewRechargeDelegate;
import com.qualeza.latte.ec.mine.delegate.MineRechargeDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.backend.State;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet balance and statement, and recharge: from Mine's header against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The member every test signs in as; in the backend's reset state its balance is 128.50, which
     * openBalance waits for.
     */
    private static final String TOKEN = "standin-token-1";

    @Before
    public void setUp() {
        // Starting from reset data keeps the counts fixed for every test, such as three balance
        // records and no recharges.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        // Clears the pay result set by the paid-recharge test, so a later payment gets the default
        // answer, which the unpaid tests expect to be a refusal.
        PayTask.setTestResult(null);
        AppHarness.quiet();
        // the recharge page's windows would lay themselves out while the next test's application is made
        AppHarness.closeWindows();
        // Reset once more after the windows are closed, so nothing this test wrote is seen by the
        // next.
        backend().state().reset();
    }

    /** The balance page's statement, this month's lines, then the last three months, then only recharges. */
    @Test
    public void theStatementFiltersByPeriodAndType() {
        // The statement starts on the current month; the balance page's show-all link leads to it.
        ActivityController<MineBalanceDelegate> balance = openBalance();
        balance.get().findViewById(R.id.tvShowAll).performClick();
        BalanceListDelegate statement = MinePaths.start(BalanceListDelegate.class).get();
        RecyclerView lines = statement.findViewById(R.id.mRecyclerView);
        // the seed's lines are 40, 20 and 0 days old: this month holds today's transfer, never the 40-day-old recharge
        waitUntil("this month's lines", 10, () -> shows(lines, "店铺收益转入余额"));
        assertTrue(!shows(lines, "RC1001"));

        // Opens the period list; it must be laid out before its rows exist, hence the layout call
        // inside the wait.
        statement.findViewById(R.id.balance_time_lly).performClick();
        RecyclerView periods = statement.findViewById(R.id.time_choose_list);
        waitUntil("the periods", 10, () -> {
            MinePaths.layout(periods, 1080, 400);
            return texts(periods).contains("近三月");
        });
        // The first period row is the one whose title the check below expects on the statement,
        // three months.
        periods.getChildAt(0).findViewById(R.id.item_tag_title).performClick();
        waitUntil("three months of lines", 10, () -> shows(lines, "RC1001") && shows(lines, "SN7001")
                && shows(lines, "店铺收益转入余额"));
        assertEquals("近三月", ((TextView) statement.findViewById(R.id.balanceTitle)).getText().toString());

        // The type picker dialog may not appear on the first tap while the statement is still
        // loading, so the tap is repeated inside the wait until a showing dialog exists.
        waitUntil("the types", 10, () -> {
            statement.findViewById(R.id.mLayoutType).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(picker).contains("选择类型"));
        // Confirming without turning the picker keeps its initial choice, which the checks below
        // expect to be recharges only: RC1001 stays, the SN7001 line and the transfer go.
        tapText(picker, statement.getString(R.string.ec_string_confirm));
        waitUntil("the recharges alone", 10, () -> shows(lines, "RC1001") && !shows(lines, "SN7001")
                && !shows(lines, "店铺收益转入余额"));
        assertEquals("充值", ((TextView) statement.findViewById(R.id.mTvType)).getText().toString());
    }

    /** Recharge 100 with Alipay, paid (the test's gateway notice): balance, statement and gift coupon grow. */
    @Test
    public void aPaidRechargeGrowsTheBalanceAndTheStatementAndGivesTheCoupon() throws Exception {
        ActivityController<MineBalanceDelegate> balance = openBalance();
        MineNewRechargeDelegate recharge = openRecharge(balance.get());
        // Choosing 100 brings the gift list for that amount, which includes the 10-yuan gift
        // coupon.
        pick(recharge, "100元");
        waitUntil("the gift coupons of 100", 10, () -> texts(recharge.findViewById(R.id.mine_cz_gif_list)).contains("充值礼券10元"));
        // Ticks the recharge agreement; without it pay() would stop at the agreement toast.
        recharge.findViewById(R.id.login_author_lly).findViewById(R.id.iconSelect).performClick();
        // The pay SDK will answer 9000 for this payment, which the app reports as a successful
        // recharge.
        PayTask.setTestResult(Map.of("resultStatus", "9000"));
        pay(recharge);
        // The gateway's notice reaches the backend before the pay SDK's answer reaches the app, as a real payment's
        // does: the main looper stays still until the notice is in, else the balance page could ask for the coupon
        // (a second after the app's success) before the recharge is paid, and ask no more.
        for (long end = System.currentTimeMillis() + 20000; order() == null; Thread.sleep(50)) {
            // Fails after 20000 ms with no recharge order in the backend, polling every 50 ms.
            assertTrue("no recharge order", System.currentTimeMillis() < end);
        }
        // The order's recharge_sn goes out as out_trade_no, so the backend credits that order.
        notifyPaid(order().getString("recharge_sn"));
        waitUntil("paid", 10, () -> "充值成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the success toast the recharge page finishes itself.
        assertTrue(recharge.isFinishing());

        // Resuming the balance page makes it reload: 128.50 plus the 100 recharged gives 228.50.
        balance.resume();
        TextView total = balance.get().findViewById(R.id.tvTotalMoney);
        waitUntil("the new balance", 10, () -> "228.50".equals(total.getText().toString()));
        // the balance page asks for the recharge's coupon a second after the payment
        waitUntil("the coupon pop-up", 10, () -> {
            // Each pass moves the main looper's clock on 200 ms, so the coupon request due a
            // second after payment runs after about five passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return popupTexts().contains("满50元减10元");
        });
        State st = backend().state();
        JSONObject me = st.member(TOKEN);
        assertEquals("228.50", me.getString("balance"));
        // The paid order's status is 9; the unpaid test finds 0 on its order.
        assertEquals(9, order().getIntValue("status"));
        // The newest balance record is the recharge: 100.00, keyed by the order's recharge_sn.
        List<JSONObject> lines = st.data().getJSONArray("balance_records").toJavaList(JSONObject.class);
        JSONObject last = lines.get(lines.size() - 1);
        assertEquals("100.00", last.getString("money"));
        assertEquals(order().getString("recharge_sn"), last.getString("order_no"));
        // The gift coupon is kept against the member in member_coupons.
        assertTrue(st.data().getJSONArray("member_coupons").stream().anyMatch(o -> ((JSONObject) o).getLongValue("member_id") == 10001
                && ((JSONObject) o).getLongValue("coupon_id") == 311));
    }

    /** The pay stand-in answers not paid: the order stays unpaid and the balance does not move. */
    @Test
    public void anUnpaidRechargeLeavesTheBalance() {
        ActivityController<MineBalanceDelegate> balance = openBalance();
        MineNewRechargeDelegate recharge = openRecharge(balance.get());
        pick(recharge, "50元");
        recharge.findViewById(R.id.login_author_lly).findViewById(R.id.iconSelect).performClick();
        pay(recharge);
        // With no test result set, the pay SDK answers unpaid and the app toasts a message
        // beginning 充值失败.
        waitUntil("the refusal", 10, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("充值失败"));
        assertEquals(0, order().getIntValue("status"));
        assertEquals("50.00", order().getString("amount"));
        assertEquals("128.50", backend().state().member(TOKEN).getString("balance"));
        // Still the three records the reset data holds: no line is added for an unpaid order.
        assertEquals(3, backend().state().data().getJSONArray("balance_records").size());
    }

    /** A custom amount typed on the keypad gets the gifts of the preset it reaches and is what the order asks. */
    @Test
    public void aCustomAmountIsRechargedWithTheGiftsItReaches() {
        MineNewRechargeDelegate recharge = openRecharge(openBalance().get());
        RecyclerView amounts = recharge.findViewById(R.id.mine_cz_list);
        // Presets come first in the adapter, so the last position is the custom-amount cell.
        int custom = amounts.getAdapter().getItemCount() - 1;  // the custom cell comes after the presets
        amounts.scrollToPosition(custom);
        // The custom cell may lie past the first screen; scrolling and laying out creates its view
        // holder.
        MinePaths.layout(amounts, 1080, 1800);
        amounts.findViewHolderForAdapterPosition(custom).itemView.performClick();
        waitUntil("the keypad", 10, () -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.mine_cz_editor) != null);
        View keypad = latestPopup().getContentView();
        ((TextView) keypad.findViewById(R.id.mine_cz_editor)).setText("120");
        keypad.findViewById(R.id.mine_cz_editor_commit).performClick();
        waitUntil("the gift coupons of 100", 10, () -> texts(recharge.findViewById(R.id.mine_cz_gif_list)).contains("充值礼券10元"));
        AppHarness.quiet();
        recharge.findViewById(R.id.login_author_lly).findViewById(R.id.iconSelect).performClick();
        pay(recharge);
        waitUntil("the unpaid order", 10, () -> order() != null && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("充值失败"));
        // The order carries the typed 120, not the preset's 100.
        assertEquals("120.00", order().getString("amount"));
        assertEquals("128.50", backend().state().member(TOKEN).getString("balance"));
    }

    /** The older top-up page, which a link's path opens, shows the balance activity under its pay ways. */
    @Test
    public void theTopUpPageALinkOpensShowsTheBalanceActivity() {
        openBalance();
        // The route path of the older page; navigating by it alone opens MineRechargeDelegate.
        ARouter.getInstance().build("/pages/Earnings/topUp/topUp").navigation();
        MineRechargeDelegate topUp = MinePaths.start(MineRechargeDelegate.class).get();
        waitUntil("the balance activity", 10, () -> topUp.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
        AppHarness.quiet();
        // The web view is drawn over a fully transparent background (alpha 0).
        assertEquals(0, topUp.findViewById(R.id.webView).getBackground().getAlpha());
    }

    /** Nothing is paid before an amount is chosen and the recharge agreement ticked. */
    @Test
    public void rechargeNeedsAnAmountAndTheAgreement() {
        MineNewRechargeDelegate recharge = openRecharge(openBalance().get());
        assertTrue(texts(recharge).contains("我已阅读并同意《充值协议》"));
        // Tapped with nothing chosen: the amount is checked first, and its toast comes before the
        // agreement's.
        recharge.findViewById(R.id.mine_cz_go).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        pick(recharge, "300元");
        recharge.findViewById(R.id.mine_cz_go).performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        // Neither refused tap created a recharge order.
        assertEquals(0, backend().state().data().getJSONArray("recharges").size());
    }

    // ------------------------------------------------------------------ helpers

    /** Launcher, Mine tab, the header's balance figure. */
    private ActivityController<MineBalanceDelegate> openBalance() {
        // The Mine header view, reached after opening Mine with the given token.
        View header = MinePaths.header(MinePaths.openMine(TOKEN));
        waitUntil("the balance figure", 10, () -> header.findViewById(R.id.layout2).getVisibility() == View.VISIBLE
                && "128.50".equals(((TextView) header.findViewById(R.id.tvMoneyBalance)).getText().toString()));
        // layout2 is the header's balance area; it must be visible before it can be tapped.
        header.findViewById(R.id.layout2).performClick();
        ActivityController<MineBalanceDelegate> balance = MinePaths.start(MineBalanceDelegate.class);
        TextView total = balance.get().findViewById(R.id.tvTotalMoney);
        // The page counts as loaded once it shows the same 128.50 and its recharge button.
        waitUntil("the balance page", 10, () -> "128.50".equals(total.getText().toString())
                && balance.get().findViewById(R.id.btnRecharge).getVisibility() == View.VISIBLE);
        return balance;
    }

    private MineNewRechargeDelegate openRecharge(Activity balance) {
        balance.findViewById(R.id.btnRecharge).performClick();
        MineNewRechargeDelegate recharge = MinePaths.start(MineNewRechargeDelegate.class).get();
        // The amount list has loaded once the 300 preset appears.
        waitUntil("the amounts", 10, () -> texts(recharge.findViewById(R.id.mine_cz_list)).contains("300元"));
        AppHarness.quiet();
        return recharge;
    }

    /**
     * Only rows already attached to the list are searched, so the amount must be among the
     * laid-out presets; if none shows it the test fails with an AssertionError.
     */
    private static void pick(MineNewRechargeDelegate recharge, String amount) {
        RecyclerView amounts = recharge.findViewById(R.id.mine_cz_list);
        for (int i = 0; i < amounts.getChildCount(); i++) {
            if (texts(amounts.getChildAt(i)).contains(amount)) {
                amounts.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no amount " + amount);
    }

    /** Pay, then confirm the first pay type (Alipay) in the pay pop-up. */
    private static void pay(MineNewRechargeDelegate recharge) {
        recharge.findViewById(R.id.mine_cz_go).performClick();
        waitUntil("the pay types", 10, () -> popupTexts().contains("支付宝"));
        // Confirms with the pay pop-up's default choice, the first pay type.
        latestPopup().getContentView().findViewById(R.id.pop_recharge_commit).performClick();
    }

    /**
     * Newest recharge order, or null while the recharges list is empty; the tests wait on null to
     * learn when the app has placed its order.
     */
    private static JSONObject order() {
        List<JSONObject> all = backend().state().data().getJSONArray("recharges").toJavaList(JSONObject.class);
        return all.isEmpty() ? null : backend().state().data().getJSONArray("recharges").getJSONObject(all.size() - 1);
    }

    /** What the pay gateway tells the backend once the member has paid. */
    private static void notifyPaid(String sn) throws Exception {
        // The notice names the order by out_trade_no and reports TRADE_SUCCESS; the backend's
        // reply must contain success.
        URL url = new URL("https://api.shop.example/v1/recharge/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + sn);
        java.net.URLConnection connection = url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes()).contains("success"));
        }
    }

    /** Whether a laid-out row of the list shows this text. */
    private static boolean shows(RecyclerView list, String text) {
        // Lays the list out first so rows for newly loaded data exist before their texts are read.
        MinePaths.layout(list, 1080, 1800);
        return texts(list).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Depth-first; unlike clickText it matches untrimmed text and clicks every matching TextView,
     * not just the first.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                tapText(group.getChildAt(i), text);
            }
        }
    }

    private static PopupWindow latestPopup() {
        // Fails the test at once when no pop-up window has been shown.
        PopupWindow pop = AppHarness.latestPopupWindow();
        assertNotNull(pop);
        return pop;
    }

    private static List<String> popupTexts() {
        PopupWindow pop = AppHarness.latestPopupWindow();
        // An empty list while no pop-up exists, so waits on it keep retrying instead of failing.
        return pop == null ? List.of() : texts(pop.getContentView());
    }
}
