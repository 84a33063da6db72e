package com.qualeza.latte.ec.mine;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.MineWithDrawDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J40's refusals on the shop funds' withdraw page (MineWithDrawDelegate, which the app's shop pages
 * start through ShopBudgetActivity): below the minimum, above the withdrawable, a wrong pay
 * password, no real name; then a withdrawal that goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {
    private static final String TOKEN = "standin-token-1";

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theMinimumTheWithdrawableAndThePayPasswordGuardAWithdrawal() {
        MineWithDrawDelegate page = open();
        fill(page, "5");
        tapSure(page);
        assertEquals("提现金额不能小于最小提现金额", ShadowToast.getTextOfLatestToast());
        fill(page, "400");
        tapSure(page);
        assertEquals("提现金额不能大于可提现金额（356.80)", ShadowToast.getTextOfLatestToast());

        fill(page, "100");
        tapSure(page);
        typePassword("111111");
        waitUntil("the refusal", 10, () -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("356.80", earnings().getString("balance"));
        assertEquals(1, withdrawals().size());

        tapSure(page);
        typePassword("123456");
        waitUntil("the request", 10, () -> withdrawals().size() == 2);
        JSONObject request = withdrawals().get(1);
        assertEquals("100.00", request.getString("money"));
        assertEquals("审核中", request.getString("status_name"));
        assertEquals("王小麦", request.getString("real_name"));
        assertEquals("256.80", earnings().getString("balance"));
    }

    @Test
    public void withoutARealNameTheWithdrawalAsksForIt() {
        State st = backend().state();
        synchronized (st) {
            st.member(TOKEN).put("need_real_name_auth", 1);
        }
        MineWithDrawDelegate page = open();
        fill(page, "100");
        tapSure(page);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("仅支持已完成实名认证的账户进行提现"));
        assertEquals(1, withdrawals().size());
    }

    // ------------------------------------------------------------------ helpers

    private static MineWithDrawDelegate open() {
        agreed();
        signIn(TOKEN);
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        MineWithDrawDelegate page = Robolectric.buildActivity(MineWithDrawDelegate.class,
                MineWithDrawDelegate.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        TextView most = page.findViewById(R.id.tvCanWithDraw);
        waitUntil("the withdrawable income", 10, () -> most.getText().toString().contains("356.80"));
        return page;
    }

    private static void fill(MineWithDrawDelegate page, String amount) {
        page.findViewById(R.id.layoutAlipay).performClick();
        // ButterKnife's click debouncing lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.edtAccount)).setText("xiaomai@example.com");
        ((EditText) page.findViewById(R.id.edtRealName)).setText("王小麦");
        ((EditText) page.findViewById(R.id.edtMoney)).setText(amount);
    }

    private static void tapSure(MineWithDrawDelegate page) {
        page.findViewById(R.id.btnSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typePassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwdInput)).setText(pwd);
    }

    private static JSONObject earnings() {
        return backend().state().data().getJSONArray("earnings").getJSONObject(0);
    }

    private static List<JSONObject> withdrawals() {
        return backend().state().data().getJSONArray("withdrawals").toJavaList(JSONObject.class);
    }
}
