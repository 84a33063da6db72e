/*
 * Checks the shop owner's withdraw page against the backend's State. open() walks from the owner's
 * shop tab through 店铺资金 and 提现, then waits until the first page shows the withdrawable 356.80 and
 * the last withdrawal's account. withdraw types an amount and taps btnSure, and confirm presses
 * the positive button of the dialog that follows. Tests that need other data change the State
 * under its lock before opening the page. withdrawals() then shows whether a request reached the
 * backend; the seed holds one already.
 */
package com.qualeza.latte.ec.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawActivityV;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawMoneyDelegate;
import com.qualeza.latte.ec.shop.ShopCapitalActivity;
import com.qualeza.latte.ec.shop.ShopMenuTest;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.State;

import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules on the withdraw page a shop owner reaches from 店铺资金 › 提现 (MineWithDrawMoneyDelegate, the first page of
 * MineWithDrawActivityV): below the minimum and above the withdrawable are refused, then a withdrawal goes through; a
 * member without a real name is asked for one; a protocol without a name leaves the agreement of the others.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {
    /**
     * The member whose State entry the real-name test changes before the page is opened.
     */
    private static final String TOKEN = "standin-token-1";

    /**
     * Both annotations run the same reset, so no test sees a State that another test left behind.
     */
    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theMinimumAndTheWithdrawableGuardAWithdrawal() {
        MineWithDrawMoneyDelegate page = open();
        withdraw(page, "5");
        // An amount of 5 is refused only after the confirm dialog, so its toast is waited for
        // rather than read at once.
        confirm();
        waitUntil("the refusal", 10, () -> "提现金额不能小于10元".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        withdraw(page, "400");
        // 400 is above the 356.80 withdrawable and is refused straight from btnSure, without a
        // dialog; the count of 1 shows neither attempt reached the backend.
        assertEquals("提现金额不能大于可提现金额（356.80)", ShadowToast.getTextOfLatestToast());
        assertEquals(1, withdrawals().size());

        withdraw(page, "100");
        confirm();
        waitUntil("the request", 10, () -> withdrawals().size() == 2);
        // The new request is the second entry: 100.00, under review, paid out to the seeded
        // account.
        JSONObject request = withdrawals().get(1);
        assertEquals(List.of("100.00", "审核中", "王小麦", "xiaomai@example.com"), List.of(request.getString("money"),
                request.getString("status_name"), request.getString("real_name"), request.getString("open_name")));
        // The first earnings entry drops from 356.80 to 356.80 − 100 = 256.80.
        assertEquals("256.80", backend().state().data().getJSONArray("earnings").getJSONObject(0).getString("balance"));
    }

    @Test
    public void withoutARealNameTheWithdrawalAsksForIt() {
        State st = backend().state();
        synchronized (st) {
            // need_real_name_auth set to 1 makes btnSure open the real-name dialog instead of the
            // confirm dialog, and no request is sent.
            st.member(TOKEN).put("need_real_name_auth", 1);
        }
        MineWithDrawMoneyDelegate page = open();
        withdraw(page, "100");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("仅支持已完成实名认证的账户进行提现"));
        assertEquals(1, withdrawals().size());
    }

    @Test
    public void aProtocolWithoutANameLeavesTheOthersAgreement() {
        State st = backend().state();
        synchronized (st) {
            // Two protocols for this page: one with an empty name (id 9401) and one named 提现协议 (id
            // 9402).
            for (String name : new String[] {"", "提现协议"}) {
                // fastjson's ordered JSONObject keeps the keys in the order they are put.
                JSONObject p = new JSONObject(true);
                p.put("id", name.isEmpty() ? 9401 : 9402);
                p.put("position", "withdraw_to_acount_page");
                p.put("protocol_name", name);
                p.put("protocol_content", "<p>提现规则</p>");
                p.put("is_pop_up", 0);
                st.data().getJSONArray("protocols").add(p);
            }
        }
        MineWithDrawMoneyDelegate page = open();
        TextView agreement = page.getView().findViewById(R.id.tvAuth);
        waitUntil("the agreement", 10, () -> agreement.getText().toString().contains("《提现协议》"));
        // The nameless protocol adds no 《》 title, so only the named protocol follows the
        // separator; the page stays resumed and its activity keeps running.
        assertEquals("我已阅读并同意、《提现协议》", agreement.getText().toString());
        assertTrue(page.isResumed() && !page.requireActivity().isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The shop funds' 提现, its account page once the last withdrawal's account and the withdrawable are in. */
    private static MineWithDrawMoneyDelegate open() {
        ShopCapitalActivity funds = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "店铺资金", ShopCapitalActivity.class);
        tap(funds.getWindow().getDecorView(), "提现");
        MineWithDrawActivityV withdraw = follow(MineWithDrawActivityV.class, 10);
        // The one-element array lets the condition lambda hand the found fragment back to this
        // method.
        MineWithDrawMoneyDelegate[] page = new MineWithDrawMoneyDelegate[1];
        waitUntil("the withdrawable income", 15, () -> {
            for (Fragment f : withdraw.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists; when several match, the last one in
                // the list wins.
                if (f instanceof MineWithDrawMoneyDelegate && f.getView() != null) page[0] = (MineWithDrawMoneyDelegate) f;
            }
            // The list's toString finds 356.80 inside a longer text, while the account has to be a
            // whole text.
            return page[0] != null && texts(page[0].getView()).toString().contains("356.80")
                    && texts(page[0].getView()).contains("xiaomai@example.com");
        });
        AppHarness.quiet();
        return page[0];
    }

    private static void withdraw(MineWithDrawMoneyDelegate page, String amount) {
        ((EditText) page.getView().findViewById(R.id.edtMoney)).setText(amount);
        page.getView().findViewById(R.id.btnSure).performClick();
        // ButterKnife's click debouncing lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static List<JSONObject> withdrawals() {
        return backend().state().data().getJSONArray("withdrawals").toJavaList(JSONObject.class);
    }
}
