/*
 * Opens the store settings screen from the Shop tab's icon and checks that its fields load from
 * the signed-in member's backend record and that switching or saving writes back into that record.
 * When a test needs a different starting record it edits the backend state before navigating,
 * reaches the screen through ShopMenuTest.ownersShopTab, and afterwards asserts on both the UI and
 * the backend JSON. The ID card tests answer the activity's picture picker with small files
 * written to the cache directory, whose text decides what the card reading returns, and they check
 * the toasts, the member's need_real_name_auth flag and the member_banks records the verification
 * leaves.
 */
package com.qualeza.latte.ec.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Shop tab's settings icon opens the store's profile; a changed name and description are kept, the privacy switch
 * is sent, a store without a WeChat ID keeps none and a WeChat ID typed is kept. A member
 * not yet verified gets the real name from the ID card's pictures, and the stand-in keeps the verification.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingsTest {

    /**
     * Runs before and after each test, so every test starts from a reset backend state and leaves
     * one behind.
     */
    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theStoresProfileIsShownAndKept() {
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.getView().findViewById(R.id.ivSetting).performClick();
        ShopManagerDelegate settings = follow(ShopManagerDelegate.class, 10);
        // The name field filling is taken as the sign the profile answer arrived; the description
        // and WeChat ID are then read without waiting.
        waitUntil("the store's profile", 15, () -> "小麦的好物店".equals(text(settings, R.id.edtNickName)));
        assertEquals("每天精选好物，店主亲测", text(settings, R.id.edtInfo));
        assertTrue(texts(settings).contains("xiaomai_shop"));
        // A single tap on the switch is enough: is_privacy becoming 1 in the backend record shows
        // the flag was sent without any save.
        settings.findViewById(R.id.switchButton).performClick();
        waitUntil("privacy on", 15, () -> backend().state().member("standin-token-1").getIntValue("is_privacy") == 1);

        ((EditText) settings.findViewById(R.id.edtNickName)).setText("小麦的零食铺");
        ((EditText) settings.findViewById(R.id.edtInfo)).setText("只卖零食");
        // The name and description were replaced just before, while the WeChat ID is left as
        // loaded and must come through the save unchanged.
        settings.findViewById(R.id.btnSave).performClick();
        // The activity finishing is the sign the save went through, and the toast is read only
        // after that.
        waitUntil("the profile saved", 15, settings::isFinishing);
        assertEquals("编辑信息成功", ShadowToast.getTextOfLatestToast());
        JSONObject store = backend().state().member("standin-token-1").getJSONObject("store");
        assertEquals("小麦的零食铺", store.getString("store_name"));
        assertEquals("只卖零食", store.getString("description"));
        assertEquals("xiaomai_shop", store.getString("wechat"));
    }

    @Test
    public void aStoreWithoutWechatIsSavedWithoutOne() {
        // Synchronizes on the state object while changing it, as every edit to that object in
        // these tests does.
        synchronized (backend().state()) {
            // An empty wechat is the case under test: the form shows its 添加微信号 prompt instead of
            // an ID, and saving must store an empty value rather than the prompt text.
            backend().state().member("standin-token-1").getJSONObject("store").put("wechat", "");
        }
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.getView().findViewById(R.id.ivSetting).performClick();
        ShopManagerDelegate settings = follow(ShopManagerDelegate.class, 10);
        waitUntil("the store's profile", 15, () -> "小麦的好物店".equals(text(settings, R.id.edtNickName)));
        assertTrue(texts(settings).contains("添加微信号"));
        settings.findViewById(R.id.btnSave).performClick();
        waitUntil("the profile saved", 15, settings::isFinishing);
        assertEquals("", backend().state().member("standin-token-1").getJSONObject("store").getString("wechat"));
    }

    @Test
    public void aWechatIdTypedIsKept() {
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.getView().findViewById(R.id.ivSetting).performClick();
        ShopManagerDelegate settings = follow(ShopManagerDelegate.class, 10);
        // Waits on the WeChat field itself, since that is the field about to be replaced.
        waitUntil("the store's profile", 15, () -> "xiaomai_shop".equals(text(settings, R.id.edtWechat)));
        ((EditText) settings.findViewById(R.id.edtWechat)).setText("xiaomai_snacks");
        settings.findViewById(R.id.btnSave).performClick();
        waitUntil("the profile saved", 15, settings::isFinishing);
        assertEquals("xiaomai_snacks", backend().state().member("standin-token-1").getJSONObject("store").getString("wechat"));
    }

    @Test
    public void theRealNameIsVerifiedFromTheIdCard() throws Exception {
        synchronized (backend().state()) {
            // need_real_name_auth of 1 marks the member as not yet verified, which sends the ID
            // card row to the upload screen; after a successful verification it reads 2.
            backend().state().member("standin-token-1").put("need_real_name_auth", 1);
        }
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.getView().findViewById(R.id.ivSetting).performClick();
        ShopManagerDelegate settings = follow(ShopManagerDelegate.class, 10);
        AppHarness.quiet();
        settings.findViewById(R.id.layoutIDCard).performClick();
        ShopIDCardActivity id = follow(ShopIDCardActivity.class, 10);
        // WRITE_EXTERNAL_STORAGE is granted on the application's shadow before the first picture
        // is picked.
        shadowOf(id.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.quiet();
        pick(id, R.id.layoutPictureFont, "ID card front: 李大山");
        // Both the name and the ID number must appear, which happens only after the front picture
        // has been read.
        waitUntil("the card read", 10, () -> "李大山".equals(shown(id, R.id.cross_info_name_desc))
                && "110101198005051234".equals(shown(id, R.id.cross_info_id_desc)));
        AppHarness.quiet();
        pick(id, R.id.layoutPictureBack, "ID card back: 李大山");
        AppHarness.quiet();
        // This first confirm comes before the agreement icon is ticked, so it must be refused with
        // the agreement toast; the second confirm, after iconSelect, submits.
        id.findViewById(R.id.layoutSure).performClick();
        assertEquals("请先阅读并同意认证协议", ShadowToast.getTextOfLatestToast());
        AppHarness.quiet();
        id.findViewById(R.id.iconSelect).performClick();
        AppHarness.quiet();
        id.findViewById(R.id.layoutSure).performClick();
        waitUntil("verified", 15, id::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        JSONObject member = backend().state().member("standin-token-1");
        // The flag moves from 1 to 2, and the first member_banks entry, of type 3, carries the
        // name and number read from the front picture.
        assertEquals(2, member.getIntValue("need_real_name_auth"));
        JSONObject record = (JSONObject) backend().state().data().getJSONArray("member_banks").get(0);
        assertEquals(3, record.getIntValue("type"));
        assertEquals("李大山", record.getString("real_name"));
        assertEquals("110101198005051234", record.getString("card"));

        AppHarness.quiet();
        // The same row tapped again now opens ShopIDDetailActivity instead of the upload screen,
        // since the member's flag is no longer 1.
        settings.findViewById(R.id.layoutIDCard).performClick();
        ShopIDDetailActivity detail = follow(ShopIDDetailActivity.class, 10);
        waitUntil("the detail", 10, () -> "110101198005051234".equals(shown(detail, R.id.cross_info_id_desc)));
        assertEquals("李大山", shown(detail, R.id.cross_info_name_desc));
    }

    @Test
    public void anUnreadableSecondFrontDropsTheCardReadBefore() throws Exception {
        synchronized (backend().state()) {
            backend().state().member("standin-token-1").put("need_real_name_auth", 1);
        }
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.getView().findViewById(R.id.ivSetting).performClick();
        ShopManagerDelegate settings = follow(ShopManagerDelegate.class, 10);
        AppHarness.quiet();
        settings.findViewById(R.id.layoutIDCard).performClick();
        ShopIDCardActivity id = follow(ShopIDCardActivity.class, 10);
        shadowOf(id.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.quiet();
        pick(id, R.id.layoutPictureFont, "ID card front: 李大山");
        waitUntil("the card read", 10, () -> "李大山".equals(shown(id, R.id.cross_info_name_desc)));
        AppHarness.quiet();
        // A second, unreadable front picture replaces the first: the name and number read earlier
        // must be cleared and layoutInfo hidden, not kept from the earlier pick.
        pick(id, R.id.layoutPictureFont, "a blurred front");
        AppHarness.quiet();
        assertEquals("获取身份证信息失败，请重新上传清晰图片", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(id, R.id.cross_info_name_desc));
        assertEquals("", shown(id, R.id.cross_info_id_desc));
        assertEquals(View.GONE, id.findViewById(R.id.layoutInfo).getVisibility());
        pick(id, R.id.layoutPictureBack, "ID card back: 李大山");
        AppHarness.quiet();
        id.findViewById(R.id.iconSelect).performClick();
        AppHarness.quiet();
        // Counting toasts before the confirm proves that it shows exactly one new toast, the read
        // failure again, and that it submits nothing.
        int toasts = ShadowToast.shownToastCount();
        id.findViewById(R.id.layoutSure).performClick();
        AppHarness.quiet();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("获取身份证信息失败，请重新上传清晰图片", ShadowToast.getTextOfLatestToast());
        assertFalse(id.isFinishing());
        JSONArray banks = backend().state().data().getJSONArray("member_banks");
        // member_banks may be missing or empty; either way nothing was recorded and the flag stays
        // at 1.
        assertTrue(String.valueOf(banks), banks == null || banks.isEmpty());
        assertEquals(1, backend().state().member("standin-token-1").getIntValue("need_real_name_auth"));
    }

    /** Taps a picture and answers the picker with a small file of these bytes. */
    private static void pick(Activity screen, int id, String content) throws java.io.IOException {
        // System.nanoTime in the name gives every pick its own file, so picking the same control
        // twice never reuses the earlier file.
        File picture = new File(screen.getCacheDir(), System.nanoTime() + ".jpg");
        // The file holds the given text as UTF-8 bytes, not image data.
        Files.write(picture.toPath(), content.getBytes(StandardCharsets.UTF_8));
        screen.findViewById(id).performClick();
        // Waits until the tap has started an activity for result; peek leaves it queued so the
        // next line can take its intent.
        waitUntil("the picker", 5, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Hands the screen RESULT_OK with a file URI of the written picture, as a picker answering
        // the request would.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Casts to EditText, so only the form's editable fields can be read this way.
     */
    private static String text(ShopManagerDelegate settings, int id) {
        return ((EditText) settings.findViewById(id)).getText().toString();
    }
}
