package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J24: the cashier after checkout (member standin-token-1: balance 128.50, pay password 123456) and the result page. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    @Before
    public void setUp() {
        backend().state().reset();
        agreed();
    }

    @After
    public void settle() {
        PayTask.setTestResult(null);
        AppHarness.quiet();
    }

    @Test
    public void balancePayWithThePayPasswordPaysTheOrderAndShowsTheResult() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));  // 67.00
        assertShows(cashier, "¥67.00");
        cashier.findViewById(R.id.btnPay).performClick();  // balance is the first pay type
        typePassword("123456");
        AppHarness.quiet();
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        waitUntil("result figures", 10, () -> texts(result).contains("¥67"));
        assertShows(result, "支付成功：");
        JSONObject order = last();
        assertEquals(2, order.getIntValue("status"));
        assertEquals("61.50", member("standin-token-1").getString("balance"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsPaid() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        cashier.findViewById(R.id.btnPay).performClick();
        typePassword("654321");
        waitUntil("refusal", 10, () -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, last().getIntValue("status"));
        assertEquals("128.50", member("standin-token-1").getString("balance"));
        assertNotNull("the pop-up stays for another try", popUp("请输入支付密码"));
    }

    @Test
    public void passwordFreePaysWithoutThePopUp() {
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
        waitUntil("alipay answer", 10, () -> "支付失败：支付宝不可用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, last().getIntValue("status"));
        payWith(cashier, "微信支付");
        cashier.findViewById(R.id.btnPay).performClick();
        AppHarness.quiet();
        assertTrue(!cashier.isFinishing());
        assertEquals(1, last().getIntValue("status"));
        assertEquals("128.50", member("standin-token-1").getString("balance"));
    }

    @Test
    public void aLargePaymentEarnsACouponAndDrawsOnTheResultPage() {
        member("standin-token-1").put("balance", "300.00");
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 601));  // 158.00
        cashier.findViewById(R.id.btnPay).performClick();
        typePassword("123456");
        AppHarness.quiet();
        PaySuccessDelegate result = follow(PaySuccessDelegate.class, 10);
        waitUntil("coupon shown", 10, () -> texts(result).contains("8元 优惠券"));
        assertNotNull("draw pop-up", popUp("恭喜获得2次抽奖机会"));
        JSONObject order = last();
        assertTrue(OrderFlow.first("member_coupons", c -> c.getLongValue("order_id") == order.getLongValue("id")
                && c.getLongValue("coupon_id") == 303) != null);
        assertEquals("142.00", member("standin-token-1").getString("balance"));
    }

    @Test
    public void proxyPayOpensTheFriendPayPage() {
        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));
        payWith(cashier, "找朋友帮忙付");
        cashier.findViewById(R.id.btnPay).performClick();
        ProxyPayDelegate proxy = follow(ProxyPayDelegate.class, 10);
        AppHarness.quiet();
        assertShows(proxy, "发起代付请求");
        assertTrue(texts(proxy).toString(), texts(proxy).stream().anyMatch(t -> t.contains("67")));
    }

    private static void typePassword(String pwd) {
        waitUntil("pay password pop-up", 10, () -> popUp("请输入支付密码") != null);
        View pop = popUp("请输入支付密码");
        ((EditText) viewWithId(pop, R.id.pwdInput)).setText(pwd);
        AppHarness.quiet();
    }

    private static JSONObject last() {
        List<JSONObject> mine = orders(10001);
        return mine.get(mine.size() - 1);
    }
}
