/*
 * Signs in through WeChat by hand, then binds a phone on BindActivity with an SMS code read back
 * from the backend harness. bindPage reaches the bind page: guest header, sign-in, the one-tap
 * page's WeChat button, then a direct call to the WeChat sign-in callback with the code the
 * backend issued for the account. The tests then check the backend's member record and the stored
 * token: a phone held by another member is refused, a free one is bound. The second test sends
 * four codes and then a fifth, which needs a picture captcha first.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.wechat.LatteWeChat;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A WeChat account without a phone signs in (the test answers for WeChat, which is absent, as
 * its entry activity would), one-tap binding fails, so BindActivity binds a phone by its SMS code; a
 * phone tied to another account is refused; after four codes the next waits for the picture captcha.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    /**
     * A phone held by no seeded member, so binding it succeeds.
     */
    private static final String FREE_PHONE = "13900000009";

    @After
    public void tearDown() {
        AppHarness.quiet();
        // The send button counts down on a timer thread for a minute and lays the page out on each tick.
        AppHarness.closeWindows();
        // The reset comes after the windows close, so no countdown tick touches the page once the
        // data is gone.
        backend().state().reset();
    }

    @Test
    public void aWeChatMemberWithoutAPhoneBindsOneByItsCode() {
        BindActivity bind = bindPage();
        JSONObject wx = weChatMember();
        assertFalse(wx.getBooleanValue("is_bing_phone"));
        // The WeChat member has no phone yet, but the sign-in has already taken effect.
        assertTrue(AccountManager.isSignIn());

        // The phone of another seeded member, read from the backend, so the refusal case uses a
        // number that is really taken.
        String taken = backend().state().member("standin-token-2").getString("phone");
        bindWith(bind, taken);
        AppHarness.quiet();
        // String.valueOf turns a missing toast into "null", so the comparison cannot throw while
        // it waits.
        waitUntil("the refusal", 10, () -> "该手机号已绑定其他账号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(bind.isFinishing());
        // After the refusal the page stays open and the member's phone is still empty.
        assertEquals("", wx.getString("phone"));

        bindWith(bind, FREE_PHONE);
        waitUntil("the phone bound", 10, bind::isFinishing);
        assertEquals(FREE_PHONE, wx.getString("phone"));
        assertTrue(wx.getBooleanValue("is_bing_phone"));
        // The locally stored token is the WeChat member's own, so binding kept the session on that
        // account.
        assertEquals(wx.getString("token"), DataBaseUtil.getToken());
    }

    @Test
    public void afterFourCodesTheNextOneWaitsForThePictureCaptcha() {
        BindActivity bind = bindPage();
        ((EditText) bind.findViewById(R.id.login_ed_phone)).setText(FREE_PHONE);
        View send = bind.findViewById(R.id.tvSend);
        // Four sends, each waiting until the backend holds exactly that many codes for the phone,
        // so no send is skipped or counted twice.
        for (int sent = 1; sent <= 4; sent++) {
            // Each tap stands for one after the countdown has ended.
            int expected = sent;
            send.performClick();
            waitUntil("code " + sent, 10, () -> codes(FREE_PHONE) == expected);
            AppHarness.quiet();
        }
        send.performClick();
        // The fifth send produces a captcha in the backend instead of a new SMS code.
        waitUntil("the picture", 10, () -> backend().state().data().getJSONArray("captchas").size() == 1);
        AppHarness.quiet();
        PopupWindow pop = AppHarness.latestPopupWindow();
        assertTrue(pop.isShowing());
        JSONObject captcha = backend().state().data().getJSONArray("captchas").getJSONObject(0);
        String answer = captcha.getString("answer");
        ((EditText) pop.getContentView().findViewById(R.id.edtText)).setText(answer.equals("0000") ? "1111" : "0000");
        pop.getContentView().findViewById(R.id.tvSure).performClick();
        waitUntil("the refusal", 10, () -> "图形验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppHarness.quiet();
        assertTrue(pop.isShowing());
        // After a wrong captcha the pop-up stays open and no fifth code has been sent.
        assertEquals(4, codes(FREE_PHONE));

        // Asks for a new picture; the array again holds one captcha, so its answer is read after
        // the refresh.
        pop.getContentView().findViewById(R.id.tvChangeCode).performClick();
        waitUntil("a new picture", 10, () -> backend().state().data().getJSONArray("captchas").size() == 1);
        AppHarness.quiet();
        String next = backend().state().data().getJSONArray("captchas").getJSONObject(0).getString("answer");
        ((EditText) pop.getContentView().findViewById(R.id.edtText)).setText(next);
        pop.getContentView().findViewById(R.id.tvSure).performClick();
        // The correct answer lets the fifth code through and closes the pop-up.
        waitUntil("the fifth code", 10, () -> codes(FREE_PHONE) == 5);
        waitUntil("the picture closed", 10, () -> !pop.isShowing());
    }

    /**
     * Counts every code stored for the phone, whatever its type.
     */
    private static int codes(String phone) {
        int n = 0;
        for (Object o : backend().state().data().getJSONArray("sms_codes")) {
            n += phone.equals(((JSONObject) o).getString("phone")) ? 1 : 0;
        }
        return n;
    }

    /** The member the stand-in made for the WeChat account. */
    private static JSONObject weChatMember() {
        // Matches on the openid of the WeChat account, throwing if no member has it.
        for (Object o : backend().state().data().getJSONArray("members")) {
            if ("oWX-standin-0001".equals(((JSONObject) o).getString("openid"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no member for the WeChat account");
    }

    /** Mine's guest header, sign-in (one-tap fails), WeChat's answer, then the bind page. */
    private static BindActivity bindPage() {
        agreed();
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // Taps each bar child whose texts include 我的.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                bar.getChildAt(i).performClick();
            }
        }
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView mine = main.findViewById(R.id.person_list);
        TextView name = ((PersonAllAdapter) mine.getAdapter()).getHeaderLayout().findViewById(R.id.tvNickName);
        // 未登录 in the header shows that nobody is signed in, which is what makes the name tap open
        // sign-in.
        waitUntil("the guest header", 10, () -> "未登录".equals(name.getText().toString()));
        name.performClick();
        SignInActivity1 signIn = follow(SignInActivity1.class, 10);
        // Sign-in opens the SMS code page on top of itself; waiting for it keeps the activity
        // order settled before the WeChat step.
        follow(SignInCodeActivity.class, 10);
        // The one-tap page's WeChat button, then WeChat's answer with the code it issued.
        signIn.onClickWeChat();
        // The first WeChat account's code in the backend is the one this sign-in uses.
        String code = backend().state().data().getJSONArray("wechat_accounts").getJSONObject(0).getString("code");
        // Calling the callback directly plays the reply WeChat would give.
        LatteWeChat.getInstance().getSignInCallback().onSignInSuccess(code);
        // A member without a phone goes through the bind prompt and on to BindActivity.
        follow(SignWxBindPhoneGYActivity.class, 10);
        return follow(BindActivity.class, 10);
    }

    private static void bindWith(BindActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.login_ed_phone)).setText(phone);
        View send = bind.findViewById(R.id.tvSend);
        // Waits for the send button to become enabled before tapping it.
        waitUntil("the send button", 10, send::isEnabled);
        send.performClick();
        String[] code = new String[1];
        waitUntil("the stand-in's code", 10, () -> {
            for (Object o : backend().state().data().getJSONArray("sms_codes")) {
                JSONObject c = (JSONObject) o;
                // Only type-6 codes for this phone count; when there are several, the loop keeps
                // the last one.
                if (phone.equals(c.getString("phone")) && c.getIntValue("type") == 6) {
                    code[0] = c.getString("code");
                }
            }
            return code[0] != null;
        });
        // The send's answer (its toast) is handled before the bind, so the bind's answer is the latest.
        AppHarness.quiet();
        ((EditText) bind.findViewById(R.id.login_ed_pwd)).setText(code[0]);
        // The typed code is the backend's own, so a refusal can only come from the phone itself.
        bind.findViewById(R.id.tvLogin).performClick();
    }
}
