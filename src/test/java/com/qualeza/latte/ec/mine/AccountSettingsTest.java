/*
 * Exercises Mine's settings pages against the backend state: signing out, the user centre's
 * nickname, gender, WeChat sync and avatar, the phone change, and the login and pay passwords.
 * Every flow starts at settings(), which taps the Mine grid's 设置 cell and waits until the member's
 * name has loaded. Each next page is then taken from the activity that was started. Refusals are
 * checked by the latest toast and by the page staying open, and successes by the page finishing
 * and by the value the backend keeps for the member. SMS codes are read back from the backend with
 * issuedCode, and wrong turns a real code into one sure to differ. tearDown quiets the app, closes
 * leftover windows and resets the backend, so each test begins from the same members.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.mine.delegate.AccountManagerActivity;
import com.qualeza.latte.ec.mine.delegate.MineSetNicknameActivity;
import com.qualeza.latte.ec.mine.delegate.PayPwdChangeActivity;
import com.qualeza.latte.ec.mine.delegate.PayPwdForgetActivity;
import com.qualeza.latte.ec.mine.delegate.SettingPwdHomeActivity;
import com.qualeza.latte.ec.mine.delegate.SettingPwdSelectActivity;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ec.mine.delegate.UserCenterActivityV;
import com.qualeza.latte.ec.mine.delegate.UserPhoneDelegate;
import com.qualeza.latte.ec.mine.delegate.UserChangePassordDelegate;
import com.qualeza.latte.ec.mine.delegate.UserResetPasswordDelegate;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.wechat.LatteWeChat;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.qualeza.latte.ec.mine.MinePaths.header;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account settings from Mine's 设置 cell: the login password changed with the old
 * one or reset with the SMS code, the profile's nickname, avatar, gender, WeChat sync and phone,
 * signing out, and the
 * pay password (set, changed with the old one, reset with the SMS code, password-free pay), as the
 * stand-in keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Every test acts as this token's member, whose nickname settings() waits for.
     */
    private static final String TOKEN = "standin-token-2";

    @After
    public void tearDown() {
        // A pay password pop-up left showing watches the keyboard on each layout pass.
        AppHarness.quiet();
        // Windows are closed before the reset so no pop-up left from this test reacts to the next
        // one's state.
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void signingOutInSettingsLeavesMineAGuest() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.btnExit).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(AccountManager.isSignIn());
        // Mapping "null" to "" lets the check pass whether the stored token was cleared to null or
        // to an empty string.
        assertEquals("", String.valueOf(DataBaseUtil.getToken()).replace("null", ""));

        // Opening Mine with a null token shows it as a guest, whose header reads 未登录.
        TextView name = header(openMine(null)).findViewById(R.id.tvNickName);
        waitUntil("the guest header", 10, () -> "未登录".equals(name.getText().toString()));
        assertFalse(AccountManager.isSignIn());
    }

    @Test
    public void aNicknameChangedInTheUserCentreIsKeptAndMineShowsIt() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutUserInfo).performClick();
        UserCenterActivityV centre = start(UserCenterActivityV.class).get();
        TextView name = centre.findViewById(R.id.tvNickName);
        waitUntil("the profile", 10, () -> "阿青".equals(name.getText().toString()));
        centre.findViewById(R.id.layoutNickName).performClick();
        MineSetNicknameActivity edit = start(MineSetNicknameActivity.class).get();
        ((EditText) edit.findViewById(R.id.edtNickName)).setText("青青");
        edit.findViewById(R.id.tvSure).performClick();
        waitUntil("the nickname saved", 10, edit::isFinishing);
        // The backend's username and the centre's own label must both change; the label is read
        // after the edit page has finished.
        assertEquals("青青", backend().state().member(TOKEN).getString("username"));
        assertEquals("青青", name.getText().toString());

        TextView onMine = header(openMine(TOKEN)).findViewById(R.id.tvNickName);
        waitUntil("Mine shows the new name", 10, () -> "青青".equals(onMine.getText().toString()));
    }

    @Test
    public void aGenderPickedAndTheWeChatSyncInTheUserCentreAreKept() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutUserInfo).performClick();
        UserCenterActivityV centre = start(UserCenterActivityV.class).get();
        TextView sex = centre.findViewById(R.id.tvSex);
        waitUntil("the profile", 10, () -> "男".equals(sex.getText().toString()));
        centre.findViewById(R.id.layoutSex).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in the dialog is the gender wheel; setting it to 1 and confirming
        // makes the backend keep gender 1. The label and the locally stored user info are then
        // expected to read 女.
        wheel(picker).setValue(1);
        Walk.tap(picker, "确定");
        JSONObject me = backend().state().member(TOKEN);
        waitUntil("the gender kept", 10, () -> me.getIntValue("gender") == 1);
        AppHarness.quiet();
        assertEquals("女", sex.getText().toString());
        assertEquals("女", DataBaseUtil.getUserInfo().getGender());

        // WeChat is absent: the test gives WeChat's answer to the sign-in the sync asked for.
        centre.findViewById(R.id.layoutRefreshWechatInfo).performClick();
        // The sign-in callback that the sync registered is called directly with a code. The
        // backend then keeps the WeChat id that the test waits for, and the page shows its success
        // toast.
        LatteWeChat.getInstance().getSignInCallback().onSignInSuccess("wx-code-10002");
        waitUntil("the WeChat info synced", 10, () -> "wx_10002".equals(me.getString("wechat")));
        AppHarness.quiet();
        assertEquals("同步成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAvatarPickedInTheUserCentreIsUploadedAndKept() throws Exception {
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutUserInfo).performClick();
        UserCenterActivityV centre = start(UserCenterActivityV.class).get();
        AppHarness.quiet();
        File picture = new File(centre.getCacheDir(), "face.png");
        // A real 40×30 PNG is written to the page's cache, so the picked URI points to a readable
        // image for the upload.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The storage permission is granted before the tap, so the tap reaches the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        centre.findViewById(R.id.ivAvatar).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(centre).getNextStartedActivityForResult();
        // The tap must open a content picker; the test answers it as the picker would, with the
        // file's URI and RESULT_OK.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(centre).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JSONObject me = backend().state().member(TOKEN);
        // The upload is done once the backend keeps an avatar path of the upload form. The local
        // user info must then hold that same path.
        waitUntil("the avatar kept", 10, () -> me.getString("avatar").contains("/img/upload-"));
        AppHarness.quiet();
        assertEquals(me.getString("avatar"), DataBaseUtil.getUserInfo().getAvatar());
    }

    @Test
    public void aPhoneIsChangedInAccountSecurityOnlyWithItsSmsCode() {
        JSONObject me = backend().state().member(TOKEN);
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutAccountSafe).performClick();
        start(AccountManagerActivity.class).get().findViewById(R.id.layoutChangePhone).performClick();
        UserPhoneDelegate phonePage = start(UserPhoneDelegate.class).get();
        ((EditText) phonePage.findViewById(R.id.edtPhone)).setText("13912345678");
        phonePage.findViewById(R.id.tvSendCode).performClick();
        // Type 2 is the kind of request this page's send makes; the code is read from the backend
        // rather than typed from a fixed value.
        String code = issuedCode("13912345678", 2);
        AppHarness.quiet();
        ((EditText) phonePage.findViewById(R.id.edtCode)).setText(wrong(code));
        phonePage.findViewById(R.id.tvNext).performClick();
        AppHarness.quiet();
        waitUntil("the refusal", 10, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(phonePage.isFinishing());
        // After the wrong code the page stays open, and the member's phone in the backend keeps
        // its old value.
        assertEquals("13800000002", me.getString("phone"));

        ((EditText) phonePage.findViewById(R.id.edtCode)).setText(code);
        phonePage.findViewById(R.id.tvNext).performClick();
        waitUntil("the change", 10, phonePage::isFinishing);
        assertEquals("13912345678", me.getString("phone"));
    }

    @Test
    public void aPayPasswordIsSetThenChangedOnlyWithTheOldOneAndOpensPasswordFreePay() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutPayPwd).performClick();
        SettingPwdHomeActivity home = start(SettingPwdHomeActivity.class).get();
        home.findViewById(R.id.layoutPayPwd).performClick();
        // The set pop-up saves as soon as both fields hold the same six digits; no confirm tap is
        // made before the wait.
        View set = latestPopup().getContentView();
        ((EditText) set.findViewById(R.id.edtPayPwd1)).setText("246810");
        ((EditText) set.findViewById(R.id.edtPayPwd2)).setText("246810");
        JSONObject me = backend().state().member(TOKEN);
        waitUntil("the pay password kept", 10, () -> "246810".equals(me.getString("pay_pwd")));
        // The home page hides its hint once it knows a pay password is set, so the same entry then
        // leads to the select page.
        waitUntil("the home page knows", 10, () -> home.findViewById(R.id.tvPayPwdInfo).getVisibility() == View.GONE);

        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layoutPayPwd).performClick();
        SettingPwdSelectActivity select = start(SettingPwdSelectActivity.class).get();
        select.findViewById(R.id.layoutChangePayPwd).performClick();
        PayPwdChangeActivity change = start(PayPwdChangeActivity.class).get();
        ((EditText) change.findViewById(R.id.edtOldPwd)).setText("111111");
        ((EditText) change.findViewById(R.id.tvNewPwd)).setText("135790");
        ((EditText) change.findViewById(R.id.edtConfirmPwd)).setText("135790");
        change.findViewById(R.id.tvSure).performClick();
        waitUntil("the refusal", 10, () -> "原支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());
        assertEquals("246810", me.getString("pay_pwd"));
        ((EditText) change.findViewById(R.id.edtOldPwd)).setText("246810");
        // The main looper is idled before the second tap, so the refusal's pending work is done
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.tvSure).performClick();
        waitUntil("the change", 10, change::isFinishing);
        assertEquals("135790", me.getString("pay_pwd"));

        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layoutPwdFree).performClick();
        ((EditText) latestPopup().getContentView().findViewById(R.id.pwdInput)).setText("135790");
        waitUntil("password-free pay on", 10, () -> me.getIntValue("is_secret_free") == 1);
        waitUntil("the switch", 10, () -> ((SwitchCompat) home.findViewById(R.id.switchVoice)).isChecked());
    }

    @Test
    public void theLoginPasswordChangesOnlyWithTheOldOne() {
        JSONObject me = backend().state().member(TOKEN);
        // The login password is set in the backend before the pages load, so the old password's
        // check compares against a known value.
        me.put("password", "abc123");
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutAccountSafe).performClick();
        AccountManagerActivity account = start(AccountManagerActivity.class).get();
        account.findViewById(R.id.layoutChangePwd).performClick();
        UserChangePassordDelegate change = start(UserChangePassordDelegate.class).get();
        AppHarness.quiet();
        // The old-password row shows on this page, so the change goes through the path that checks
        // the old password.
        assertEquals(View.VISIBLE, change.findViewById(R.id.layoutOld).getVisibility());
        ((EditText) change.findViewById(R.id.edtOldPwd)).setText("abc999");
        ((EditText) change.findViewById(R.id.tvNewPwd)).setText("xyz789");
        ((EditText) change.findViewById(R.id.edtConfirmPwd)).setText("xyz789");
        change.findViewById(R.id.tvSure).performClick();
        waitUntil("the refusal", 10, () -> "旧密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppHarness.quiet();
        assertFalse(change.isFinishing());
        assertEquals("abc123", me.getString("password"));

        ((EditText) change.findViewById(R.id.edtOldPwd)).setText("abc123");
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.tvSure).performClick();
        waitUntil("the change", 10, change::isFinishing);
        assertEquals("xyz789", me.getString("password"));
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheSmsCodeOnly() {
        JSONObject me = backend().state().member(TOKEN);
        // The member is given a pay password and marked as having one, so the home entry leads to
        // the select page with its forget option.
        me.put("pay_pwd", "246810");
        me.put("is_set_pay_pwd", 1);
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutPayPwd).performClick();
        SettingPwdHomeActivity home = start(SettingPwdHomeActivity.class).get();
        home.findViewById(R.id.layoutPayPwd).performClick();
        start(SettingPwdSelectActivity.class).get().findViewById(R.id.layoutForgetPayPwd).performClick();
        PayPwdForgetActivity forget = start(PayPwdForgetActivity.class).get();
        // Spaces are stripped because the field may space out the masked phone; only the masked
        // digits are compared.
        assertEquals("138****0002", ((EditText) forget.findViewById(R.id.login_ed_phone)).getText().toString().replace(" ", ""));
        forget.findViewById(R.id.tvSend).performClick();
        // The code is looked up under the member's own phone with request type 5, the kind this
        // page's send issues.
        String code = issuedCode(me.getString("phone"), 5);
        AppHarness.quiet(); // the send's own toast comes first
        ((EditText) forget.findViewById(R.id.login_ed_code)).setText(wrong(code));
        ((EditText) forget.findViewById(R.id.login_ed_pwd)).setText("975310");
        forget.findViewById(R.id.login_sure_lly).performClick();
        waitUntil("the refusal", 10, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppHarness.quiet();
        assertFalse(forget.isFinishing());
        assertEquals("246810", me.getString("pay_pwd"));

        ((EditText) forget.findViewById(R.id.login_ed_code)).setText(code);
        forget.findViewById(R.id.login_sure_lly).performClick();
        waitUntil("the reset", 10, forget::isFinishing);
        assertEquals("975310", me.getString("pay_pwd"));
    }

    @Test
    public void aForgottenLoginPasswordIsResetWithTheSmsCodeOnly() {
        JSONObject me = backend().state().member(TOKEN);
        me.put("password", "abc123");
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutAccountSafe).performClick();
        start(AccountManagerActivity.class).get().findViewById(R.id.layoutResetPwd).performClick();
        UserResetPasswordDelegate reset = start(UserResetPasswordDelegate.class).get();
        ((EditText) reset.findViewById(R.id.login_edPhone)).setText(me.getString("phone"));
        reset.findViewById(R.id.tv_send).performClick();
        // Type 4 is the kind this page's send issues for the member's own phone.
        String code = issuedCode(me.getString("phone"), 4);
        AppHarness.quiet(); // the send's own toast comes first
        ((EditText) reset.findViewById(R.id.et_username)).setText("阿青");
        ((EditText) reset.findViewById(R.id.login_edCode)).setText(wrong(code));
        ((EditText) reset.findViewById(R.id.login_edPwd)).setText("new456");
        reset.findViewById(R.id.login_sure).performClick();
        waitUntil("the refusal", 10, () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppHarness.quiet();
        assertFalse(reset.isFinishing());
        assertEquals("abc123", me.getString("password"));

        ((EditText) reset.findViewById(R.id.login_edCode)).setText(code);
        reset.findViewById(R.id.login_sure).performClick();
        waitUntil("the reset", 10, reset::isFinishing);
        assertEquals("new456", me.getString("password"));
    }

    /**
     * Returns a code sure to differ from the issued one: 000000 for any other code, and 111111 if
     * the issued code was itself 000000.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The code the stand-in issued last to this phone for this kind of request. */
    private static String issuedCode(String phone, int type) {
        // The array lets the polling lambda hand the found code back out.
        String[] code = new String[1];
        waitUntil("the stand-in's code", 10, () -> {
            // Every stored code is scanned and a later match overwrites an earlier one, so the
            // last code issued to that phone for that type wins. If none has been issued yet, the
            // wait keeps polling until it fails.
            for (Object o : backend().state().data().getJSONArray("sms_codes")) {
                JSONObject c = (JSONObject) o;
                if (phone.equals(c.getString("phone")) && c.getIntValue("type") == type) {
                    code[0] = c.getString("code");
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    private static SettingsDelegate settings(RecyclerView mine) {
        tapGrid(mine, "设置");
        // The settings page is taken from the activity that the grid tap started, then held until
        // the member's nickname shows, so clicks made after it hit a loaded page.
        SettingsDelegate settings = start(SettingsDelegate.class).get();
        TextView name = settings.findViewById(R.id.tvNickName);
        waitUntil("the member in settings", 10, () -> "阿青".equals(name.getText().toString()));
        return settings;
    }

    private static NumberPicker wheel(View root) {
        // Depth-first search of the view tree: the first NumberPicker found in child order is
        // returned, or null if the tree has none.
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        // A missing pop-up fails here with an assertion, rather than as a null pointer at the
        // caller.
        PopupWindow pop = AppHarness.latestPopupWindow();
        assertNotNull(pop);
        return pop;
    }
}
