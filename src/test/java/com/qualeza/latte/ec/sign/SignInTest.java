/*
 * Signs in with an SMS code against the backend harness and checks the result both on screen and
 * in the backend's data. startApp launches MainActivity and keeps it in main, which tab and
 * mineHeader then use. codePage opens sign-in from the Mine tab's guest header and waits on the
 * code page. Codes are read back from the backend's "sms_codes" array instead of being typed by a
 * person. The cases covered are success, the unticked agreement box, a wrong code, a barred
 * account and a token the backend no longer accepts.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.activity.ViolationPopWindow;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A guest's sign-in-required tap reaches sign-in; one-tap fails, so the SMS code page signs in
 * with the code the stand-in issued. Rules: the agreement box, a wrong code, 403 and 40009.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The phone of the seeded member the tests sign in as.
     */
    private static final String PHONE = "13800000002";
    /**
     * Set by startApp; tab and mineHeader depend on it, so startApp has to run first.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void aGuestSignsInWithTheSmsCodeAndMineShowsTheMember() {
        SignInCodeActivity page = codePage();
        type(page, R.id.etPhone, PHONE);
        page.findViewById(R.id.tvSend).performClick();
        String code = issuedCode(PHONE);
        type(page, R.id.etCode, code);
        // Ticks the agreement box; without it the login tap is refused, as the second test shows.
        page.findViewById(R.id.iconSelect).performClick();
        page.findViewById(R.id.tvLogin).performClick();
        waitUntil("signed in", 10, page::isFinishing);

        assertTrue(AccountManager.isSignIn());
        // The stored token is the signed-in member's own token from the backend.
        assertEquals(backend().state().member("standin-token-2").getString("token"), DataBaseUtil.getToken());
        // A successful sign-in marks the code as used.
        assertTrue(lastCode(PHONE).getBooleanValue("used"));
        // Leaves for 首页 and comes back through mineHeader, which taps 我的 again, so the header is
        // read after returning.
        tab("首页");
        TextView name = mineHeader().findViewById(R.id.tvNickName);
        waitUntil("Mine shows the member", 10, () -> "阿青".equals(name.getText().toString()));
    }

    @Test
    public void theAgreementBoxAndAWrongCodeSignNobodyIn() {
        SignInCodeActivity page = codePage();
        type(page, R.id.etPhone, PHONE);
        page.findViewById(R.id.tvSend).performClick();
        String code = issuedCode(PHONE);
        AppHarness.quiet(); // the send's own toast comes first
        type(page, R.id.etCode, code);
        page.findViewById(R.id.tvLogin).performClick();
        // With the box unticked, the tap only shows this toast.
        assertEquals("请先阅读并同意协议！", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iconSelect).performClick();
        // The wrong code is whichever of 000000 and 111111 differs from the issued one.
        type(page, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.tvLogin).performClick();
        waitUntil("the refusal", 10, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountManager.isSignIn());
        assertFalse(page.isFinishing());
        // A failed attempt leaves the code unused, so it could still be used afterwards.
        assertFalse(lastCode(PHONE).getBooleanValue("used"));
    }

    @Test
    public void aBarredAccountGetsTheViolationNoticeAndStaysSignedOut() {
        // Status 0 on the member at index 2, set before the app starts, so the sign-in answer
        // reports the account as barred.
        backend().state().data().getJSONArray("members").getJSONObject(2).put("status", 0);
        SignInCodeActivity page = codePage();
        type(page, R.id.etPhone, PHONE);
        page.findViewById(R.id.tvSend).performClick();
        type(page, R.id.etCode, issuedCode(PHONE));
        page.findViewById(R.id.iconSelect).performClick();
        page.findViewById(R.id.tvLogin).performClick();

        ViolationPopWindow notice = follow(ViolationPopWindow.class, 10);
        List<String> shown = texts(notice);
        assertTrue(shown.toString(), shown.contains("账号因违规已被禁用"));
        notice.findViewById(R.id.violation_sure).performClick();
        assertTrue(notice.isFinishing());
        // Closing the notice still leaves nobody signed in.
        assertFalse(AccountManager.isSignIn());
    }

    @Test
    public void aTokenTheStandInNoLongerKnowsSignsTheMemberOutToSignIn() {
        signIn("standin-token-1");
        // Replaces the member's token in the backend, so the token the app stored is no longer
        // recognised when the app starts.
        backend().state().member("standin-token-1").put("token", "revoked");
        startApp();
        follow(SignInActivity1.class, 10);
        assertFalse(AccountManager.isSignIn());
        // String.valueOf plus the replace treats a null token and an empty one alike: null becomes
        // "null" and then "".
        assertEquals("", String.valueOf(DataBaseUtil.getToken()).replace("null", ""));
    }

    private SignInCodeActivity codePage() {
        startApp();
        TextView name = mineHeader().findViewById(R.id.tvNickName);
        waitUntil("the guest header", 10, () -> "未登录".equals(name.getText().toString()));
        name.performClick();
        follow(SignInActivity1.class, 10);
        SignInCodeActivity page = follow(SignInCodeActivity.class, 10);
        // Waits for the agreement text, so the page has finished loading before typing starts.
        waitUntil("the sign-in agreements", 10, () -> texts(page).stream().anyMatch(t -> t.contains("《隐私政策》")));
        return page;
    }

    private static void type(SignInCodeActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Returns the last code for the phone in stored order, or null if there is none.
     */
    private static JSONObject lastCode(String phone) {
        JSONObject last = null;
        for (Object o : backend().state().data().getJSONArray("sms_codes")) {
            if (phone.equals(((JSONObject) o).getString("phone"))) {
                last = (JSONObject) o;
            }
        }
        return last;
    }

    private static String issuedCode(String phone) {
        // Waits for the backend to store a code before reading it, because the send answers
        // asynchronously.
        waitUntil("the stand-in's code", 10, () -> lastCode(phone) != null);
        return lastCode(phone).getString("code");
    }

    private void startApp() {
        agreed();
        launch();
        main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
    }

    private void tab(String title) {
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        View tab = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // If several children match, the last one wins.
            if (texts(bar.getChildAt(i)).contains(title)) {
                tab = bar.getChildAt(i);
            }
        }
        assertNotNull(tab);
        tab.performClick();
        AppHarness.waitUntil("the tab", 5, () -> true);
    }

    private View mineHeader() {
        tab("我的");
        // The Mine list exists only once its tab has been built, hence the wait.
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView list = main.findViewById(R.id.person_list);
        return ((PersonAllAdapter) list.getAdapter()).getHeaderLayout();
    }
}
