/*
 * Robolectric tests drive the cashier screen reached by submitting a checkout. They pay with each
 * pay type and check what the cashier and the result screen show, and what the in-memory backend
 * records for the order and the member. Every test starts from a reset backend and `agreed()`.
 * After each test, PayTask's test result is set back to null and the app is left quiet. Most tests
 * build the order with `OrderFlow.checkout` and `submit`, tap `btnPay`, then reach the next screen
 * with `follow` and `waitUntil`. The private helpers type the pay password, send the gateway's
 * paid notice, hand WeChat's pay answer to the app's entry, and read the member's newest order.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.wechat.LatteWeChat;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wxapi.WXPayEntryActivity;

import static com.qualeza.latte.ec.cart.delegate.OrderFlow.assertShows;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.checkout;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.member;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.orders;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.payWith;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.submit;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId;
import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier after checkout (member standin-token-1: balance 128.50, pay password 123456) and the result page. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    @Before
    public void setUp() {
        // The tests edit members, pay types and orders, and assert exact balances such as 128.50,
        // so each one needs the same starting data rather than whatever the previous test left.
        backend().state().reset();
        agreed();
    }

    @After
    public void settle() {
        // Undoes any Alipay answer given during the test, then lets queued app work run out before
        // the next test's reset.
        PayTask.setTestResult(null);
        AppHarness.quiet();
    }

    @Test
    public void balancePayWithThePayPasswordPaysTheOrderAndShowsTheResult() {
        // The checkout built from 602 comes to ¥67.00 on the cashier, less than the member's
        // 128.50 balance.
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));  // 67.00
        assertShows(cashier, "¥67.00");
        cashier.findViewById(R.id.btnPay).performClick();  // balance is the first pay type
        typePassword("123456");
        // Lets the payment request and its answer run before looking for the result screen.
        AppHarness.quiet();
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        // `follow` returns the result screen before its figures arrive, so its texts are polled
        // until the amount appears.
        waitUntil("result figures", 10, () -> texts(result).contains("¥67"));
        assertShows(result, "支付成功：");
        JSONObject order = last();
        assertEquals(2, order.getIntValue("status"));
        // 128.50 − 67.00 = 61.50: the whole amount came out of the balance.
        assertEquals("61.50", member("standin-token-1").getString("balance"));
    }

    @Test
    public void theResultPagesRightTextGoesHomeWithoutAlsoOpeningTheGoods() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));  // one goods (1003)
        cashier.findViewById(R.id.btnPay).performClick();
        typePassword("123456");
        AppHarness.quiet();
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        waitUntil("result figures", 10, () -> texts(result).contains("¥67"));
        // Drains every start recorded up to now, so the list below holds only what the tap on
        // tvRight opens.
        AppHarness.quiet();
        while (nextStarted() != null) ;
        result.findViewById(R.id.tvRight).performClick();
        AppHarness.quiet();
        List<String> started = new ArrayList<>();
        // Collects each intent started after the tap; an empty list plus a finishing result screen
        // means the tap only closed the page.
        for (Intent next; (next = nextStarted()) != null; ) started.add(String.valueOf(next.getComponent()));
        assertEquals("screens opened by one tap", "[]", started.toString());
        assertTrue("back home", result.isFinishing());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        cashier.findViewById(R.id.btnPay).performClick();
        typePassword("654321");
        // The refusal arrives as a toast, so the latest toast text is polled.
        waitUntil("refusal", 10, () -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The order keeps status 1 and the balance stays at 128.50, so nothing was charged.
        assertEquals(1, last().getIntValue("status"));
        assertEquals("128.50", member("standin-token-1").getString("balance"));
        assertNotNull("the pop-up stays for another try", popUp("请输入支付密码"));
    }

    @Test
    public void passwordFreePaysWithoutThePopUp() {
        // Set before the checkout so the cashier reads it; no password pop-up is expected, hence
        // no `typePassword` here.
        member("standin-token-1").put("is_secret_free", 1);
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        cashier.findViewById(R.id.btnPay).performClick();
        follow(PaySuccessDelegate.class, 10);
        assertEquals(2, last().getIntValue("status"));
        assertEquals("61.50", member("standin-token-1").getString("balance"));
    }

    @Test
    public void alipayAndWechatGoThroughTheirStandInsAndTheOrderStaysUnpaid() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        payWith(cashier, "支付宝");
        cashier.findViewById(R.id.btnPay).performClick();
        // Alipay's answer is read only from the toast; the order status is checked right after.
        waitUntil("alipay answer", 10, () -> "支付失败：支付宝不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, last().getIntValue("status"));
        // The same cashier switches to WeChat pay; it must stay open and the order and balance
        // must stay as before.
        payWith(cashier, "微信支付");
        cashier.findViewById(R.id.btnPay).performClick();
        AppHarness.quiet();
        assertTrue(!cashier.isFinishing());
        assertEquals(1, last().getIntValue("status"));
        assertEquals("128.50", member("standin-token-1").getString("balance"));
    }

    @Test
    public void aBrowserPaymentsResultPollingEndsWithTheScreen() {
        // Pay type 2's channel becomes youth_pay inside `Walk.change`, before the checkout reads
        // the pay types.
        Walk.change(() -> OrderFlow.first("pay_types", t -> t.getIntValue("id") == 2).put("channel", "youth_pay"));  // paid in the browser
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        payWith(cashier, "支付宝");
        cashier.findViewById(R.id.btnPay).performClick();
        AppHarness.quiet();
        // `mCalls` size before the clock moves is the baseline for counting polls.
        int calls = cashier.mCalls.size();
        // Three seconds of main-looper time must bring at least one more call in `mCalls`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));  // the first look at the result
        AppHarness.quiet();
        assertTrue("polled", cashier.mCalls.size() > calls);
        // `recreate` destroys the screen without finishing it, which is the case the poll must
        // also stop on.
        cashier.recreate();  // e.g. turned: the screen is destroyed without finishing
        calls = cashier.mCalls.size();
        // 3 × 1.5 s of further looper time; any call added now would come from the destroyed
        // screen.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            AppHarness.quiet();
        }
        assertEquals("polls of the destroyed screen", calls, cashier.mCalls.size());
    }

    @Test
    public void aWechatPaymentComesBackThroughItsEntryToTheResultPage() throws Exception {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        payWith(cashier, "微信支付");
        cashier.findViewById(R.id.btnPay).performClick();
        AppHarness.quiet();
        // The newest order's pay_sn serves as the notice's trade number and as the prepay id in
        // WeChat's answer.
        String paySn = last().getString("pay_sn");
        // The backend is told the order is paid before the answer reaches `WXPayEntryActivity`.
        notifyPaid(paySn);
        wechatAnswers(paySn);
        WXPayEntryActivity entry = follow(WXPayEntryActivity.class, 10);
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        waitUntil("the entry closed and the result", 10, () -> entry.isFinishing() && texts(result).contains("¥67"));
        assertEquals(2, last().getIntValue("status"));
        // The order records pay type 3 and the balance is untouched, since the money did not come
        // from the balance.
        assertEquals(3, last().getIntValue("pay_type"));
        assertEquals("128.50", member("standin-token-1").getString("balance"));
    }

    @Test
    public void aMiniProgramPaymentThatFailedOnceIsPaidOnTheNextTryAndShowsTheResult() throws Exception {
        // Pay type 3's channel becomes wechat_mini before checkout.
        Walk.change(() -> OrderFlow.first("pay_types", t -> t.getIntValue("id") == 3).put("channel", "wechat_mini"));  // paid in WeChat's mini-program
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        payWith(cashier, "微信支付");
        cashier.findViewById(R.id.btnPay).performClick();
        AppHarness.quiet();
        // The mini-program's result reaches the app through the sign-in callback as the string
        // "false", which must end in the 支付失败 toast.
        LatteWeChat.getInstance().getSignInCallback().onSignInSuccess("false");  // WeChat, absent here: the mini-program's payment failed
        assertEquals("支付失败", String.valueOf(ShadowToast.getTextOfLatestToast()));
        cashier.findViewById(R.id.btnPay).performClick();
        AppHarness.quiet();
        // The paid notice goes first so the backend already holds the order as paid when "true"
        // arrives.
        notifyPaid(last().getString("pay_sn"));
        LatteWeChat.getInstance().getSignInCallback().onSignInSuccess("true");  // and paid on the second try
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        waitUntil("result figures", 10, () -> texts(result).contains("¥67"));
        assertEquals(2, last().getIntValue("status"));
    }

    @Test
    public void aLargePaymentEarnsACouponAndDrawsOnTheResultPage() {
        // The balance is raised to 300.00 so the 158.00 order fits: 300.00 − 158.00 = 142.00 is
        // checked at the end.
        member("standin-token-1").put("balance", "300.00");
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 601));  // 158.00
        cashier.findViewById(R.id.btnPay).performClick();
        typePassword("123456");
        AppHarness.quiet();
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        waitUntil("coupon shown", 10, () -> texts(result).contains("8元 优惠券"));
        assertNotNull("draw pop-up", popUp("恭喜获得2次抽奖机会"));
        JSONObject order = last();
        // A member_coupons row must tie this order's id to coupon 303.
        assertTrue(OrderFlow.first("member_coupons", c -> c.getLongValue("order_id") == order.getLongValue("id")
                && c.getLongValue("coupon_id") == 303) != null);
        assertEquals("142.00", member("standin-token-1").getString("balance"));
    }

    @Test
    public void aGroupBuyOrderOpensItsGroupAndTheResultPageInvitesAFriend() {
        // 小吴 (10004) has joined 小周's group on goods 1006: none is open, so 拼团购买 opens a new one
        Walk.change(() -> OrderFlow.first("pin_groups", p -> "pin-4001".equals(p.getString("pin_param"))).put("follow_member_id", 10004));
        // Password-free, so the group order pays on one tap without the password pop-up.
        member("standin-token-1").put("is_secret_free", 1);
        signIn("standin-token-1");
        launch();
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(follow(MainActivity.class, 15), 1006);
        waitUntil("the group buy", 15, () -> texts(detail).contains("拼团购买"));
        AppHarness.quiet();
        detail.findViewById(R.id.layoutBuy).performClick();
        // One-element array so the lambda below can hand the found pop-up out.
        View[] sku = new View[1];  // the SKU pop-up's own content, which the taps reach
        waitUntil("the SKU pop-up's specs", 10, () -> (sku[0] = Walk.latestPopup()) != null
                && sku[0].findViewById(R.id.tvNumber) != null && texts(sku[0]).contains("樱花"));
        Walk.tap(sku[0], "樱花");
        Walk.tap(sku[0], "立即购买");
        OrderSureDelegate sure = follow(OrderSureDelegate.class, 10);
        // Waits for more than one checkout row so `submit` does not act on a half-filled page.
        waitUntil("checkout filled", 10, () -> texts(sure).contains("提交") && OrderFlow.rows(sure).size() > 1);
        AppHarness.quiet();
        submit(sure).findViewById(R.id.btnPay).performClick();
        follow(PaySuccessDelegate.class, 10);
        waitUntil("the invite", 10, () -> popUp("拼团返现5元") != null);
        // The invite's remaining time must start with "剩余时间 2".
        assertTrue("a day left", texts(popUp("拼团返现5元")).stream().anyMatch(t -> t.startsWith("剩余时间 2")));
        // The group is found by the new order's order_sn; it must be started by 10001, have no
        // follower yet, and be on goods 1006.
        JSONObject group = OrderFlow.first("pin_groups", p -> last().getString("order_sn").equals(p.getString("order_sn")));
        assertEquals(10001, group.getLongValue("start_member_id"));
        assertEquals(0, group.getLongValue("follow_member_id"));
        assertEquals(1006, group.getLongValue("goods_id"));
    }

    /** A member's first paid order brings the after-sales guide; with no guide picture configured its own is shown, and 保存 saves it. */
    @Test
    public void theFirstPaidOrdersGuideSavesThePictureItShows() throws Exception {
        Walk.change(() -> {
            // Every existing order of 10001 goes back to status 1, so the order paid below is the
            // member's first.
            orders(10001).forEach(o -> o.put("status", 1));  // none paid before this one
            // Clears the configured guide image, which makes the guide fall back to its own
            // picture.
            backend().state().data().getJSONObject("pay_rewards").put("after_sales_guidance_img", "");
        });
        member("standin-token-1").put("is_secret_free", 1);
        submit(checkout("standin-token-1", 602)).findViewById(R.id.btnPay).performClick();
        follow(PaySuccessDelegate.class, 10);
        View[] save = new View[1];
        // Searches every window for a shown `dialog_return_tip_photo` view and keeps it for the
        // tap.
        waitUntil("the guide", 10, () -> AppHarness.windows().stream().anyMatch(w -> (save[0] = viewWithId(w, R.id.dialog_return_tip_photo)) != null && save[0].isShown()));
        // The storage permission is granted before the tap so saving does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save[0].performClick();
        waitUntil("the picture saved", 10, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saved files sit in the public Pictures folder under a directory named after the app.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtil.getAppName()).listFiles();
        try (InputStream shown = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.ios_return_long_tips)) {
            // The first saved file must have the same byte length as the drawable the guide shows.
            assertEquals(shown.readAllBytes().length, saved[0].length());
        }
    }

    @Test
    public void proxyPayOpensTheFriendPayPage() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        payWith(cashier, "找朋友帮忙付");
        cashier.findViewById(R.id.btnPay).performClick();
        ProxyPayDelegate proxy = follow(ProxyPayDelegate.class, 10);
        AppHarness.quiet();
        assertShows(proxy, "发起代付请求");
        // The message lists all texts, so a failure shows what the proxy page held instead of 67.
        assertTrue(texts(proxy).toString(), texts(proxy).stream().anyMatch(t -> t.contains("67")));
    }

    private static void typePassword(String pwd) {
        waitUntil("pay password pop-up", 10, () -> popUp("请输入支付密码") != null);
        // Fetched again after the wait, because the lambda's lookup is not kept.
        View pop = popUp("请输入支付密码");
        ((EditText) viewWithId(pop, R.id.pwdInput)).setText(pwd);
        AppHarness.quiet();
    }

    /** What the pay gateway tells the backend once the member has paid. */
    private static void notifyPaid(String sn) throws Exception {
        // The notice carries TRADE_SUCCESS and the given sn as out_trade_no, with 10 s connect and
        // read limits.
        URLConnection connection = new URL("https://api.shop.example/v1/order/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + sn).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            // The backend's reply body must contain "success" or the test fails here.
            assertTrue(new String(in.readAllBytes()).contains("success"));
        }
    }

    /** WeChat, absent here, hands the paid result back to the app's pay entry through the SDK's message channel. */
    private static void wechatAnswers(String prepayId) {
        PayResp resp = new PayResp();
        // ERR_OK marks the payment as succeeded; the prepay id lets the app match it to the order.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is put in the bundle beside the response fields written by `toBundle`.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is aimed at this app's `WXPayEntryActivity`, the screen the later `follow`
        // expects.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx-standin";
        args.bundle = bundle;
        // `send` must report success, or the entry activity would never start.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
    }

    private static JSONObject last() {
        // Member 10001's orders, the member the tests sign in as; the last one is taken as the
        // order just made, and an empty list throws IndexOutOfBoundsException.
        List<JSONObject> mine = orders(10001);
        return mine.get(mine.size() - 1);
    }
}
