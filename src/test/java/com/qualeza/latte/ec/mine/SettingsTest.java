/*
 * Drives the settings screen opened from Mine's 设置 cell, under Robolectric: the push switch and
 * the value the backend keeps for it, the permission page, feedback sent with its type, text and a
 * picture, the about page refreshing the system config, cache clearing, and the hidden config
 * screen writing local preferences. Each screen is started through open, which records its
 * controller in opened, and tearDown destroys those screens before it resets the backend data.
 * Every test signs in with the same token, so the member record read through
 * backend().state().member(TOKEN) is the one the screens change. tap and find search a dialog's
 * view tree, by text and by type.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.AbortDelegate;
import com.qualeza.latte.ec.mine.delegate.MessageSettingActivity;
import com.qualeza.latte.ec.mine.delegate.SettingSuggestDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ec.mine.delegate.SystemPermissionActivity;
import com.qualeza.latte.util.storage.LattePreference;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;
import com.tormevel.yrg.SystemConfigActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.qualeza.latte.ec.mine.MinePaths.layout;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app settings from Mine's 设置 cell: the push switch kept by the stand-in, the
 * system permissions page, feedback with its type, text and a picture recorded by the stand-in, and
 * the about page refreshing the system config, clearing the cache, and the hidden config screen
 * (/system/config/test1) keeping the local options.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The token every test signs in with; the member record read from the backend is looked up by
     * it.
     */
    private static final String TOKEN = "standin-token-2";

    /** The screens this test opened: closed at its end, so that none answers the next test's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
        for (ActivityController<?> screen : opened) {
            // Each screen is driven through pause, stop and destroy in that order, as a real
            // closing screen would be.
            screen.pause().stop().destroy();
        }
        AppHarness.quiet();
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void settingsKeepThePushSwitchAndShowThePermissions() {
        // Storage is granted before the settings open, so the permission page below reports it as
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutMessageSetting).performClick();
        MessageSettingActivity push = open(MessageSettingActivity.class);
        SwitchCompat voice = push.findViewById(R.id.switchVoice);
        // The switch starts on because the seeded member has no voice_status.
        waitUntil("the stand-in's switch", 10, voice::isChecked);
        AppHarness.quiet();
        // One click from on turns the switch off, and the backend must then record voice_status 2.
        voice.performClick();
        JSONObject me = backend().state().member(TOKEN);
        waitUntil("the switch kept", 10, () -> me.getIntValue("voice_status") == 2);
        // Finished before the next screen opens; tearDown still destroys it through opened.
        push.finish();

        settings.findViewById(R.id.layoutSystemPermission).performClick();
        SystemPermissionActivity permissions = open(SystemPermissionActivity.class);
        // Storage was granted at the start of the test and the camera was not, so only the first
        // reads 已开启.
        assertEquals("已开启", ((TextView) permissions.findViewById(R.id.tvExtraInfo)).getText().toString());
        assertEquals("未开启", ((TextView) permissions.findViewById(R.id.tvCameraInfo)).getText().toString());
    }

    /** Opening the push settings with the switch on (the seed's default: no voice_status kept) only shows it: nothing is posted back, no 设置成功. */
    @Test
    public void openingThePushSettingsPostsNothing() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        JSONObject me = backend().state().member(TOKEN);
        // Guards the premise: if the seed ever held voice_status, the check below would prove
        // nothing.
        assertFalse(me.containsKey("voice_status"));
        settings.findViewById(R.id.layoutMessageSetting).performClick();
        MessageSettingActivity push = open(MessageSettingActivity.class);
        SwitchCompat voice = push.findViewById(R.id.switchVoice);
        waitUntil("the stand-in's switch", 10, voice::isChecked);
        AppHarness.quiet();
        // Showing the switch must not post its state back, so the member record still has no
        // voice_status.
        assertFalse("set-user-push-status was posted", me.containsKey("voice_status"));
        assertFalse("设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void feedbackIsRecordedWithItsTypeTextAndPicture() throws Exception {
        SettingsDelegate settings = settings(openMine(TOKEN));
        settings.findViewById(R.id.layoutSuggest).performClick();
        SettingSuggestDelegate feedback = open(SettingSuggestDelegate.class);
        AppHarness.quiet();
        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("13800000002");
        ((EditText) feedback.findViewById(R.id.edtContent)).setText("搜索结果翻页时会重复");

        // A blank 64 by 48 PNG is written to disk, because this screen, unlike the ID card screen,
        // is given a real image file.
        File picture = new File(feedback.getCacheDir(), "screen.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = feedback.findViewById(R.id.recyclerView);
        // Lays the picture list out at 900 by 300 so its first cell exists as a child to click.
        layout(pictures, 900, 300);
        // Cell 0's image starts the picker; the result below hands it the file.
        pictures.getChildAt(0).findViewById(R.id.ivImage).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The count going from one cell to two shows that the picture was uploaded and added to
        // the list.
        waitUntil("the picture uploaded", 10, () -> pictures.getAdapter().getItemCount() == 2);

        feedback.findViewById(R.id.layoutType).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(types.getWindow().getDecorView(), NumberPicker.class);
        // Index 1 selects the second type, 体验建议, which the backend records as type_id 2.
        wheel.setValue(1);
        tap(types.getWindow().getDecorView(), "确定");
        assertEquals("体验建议", ((TextView) feedback.findViewById(R.id.tvType)).getText().toString());
        feedback.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the feedback sent", 10, feedback::isFinishing);
        JSONObject sent = backend().state().data().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals(2, sent.getIntValue("type_id"));
        assertEquals("搜索结果翻页时会重复", sent.getString("content"));
        // The stored picture must be an uploaded URL, not the local file path.
        assertTrue(sent.getJSONArray("imgs").getString(0).contains("/img/upload-"));
    }

    @Test
    public void theAboutPageRefreshesTheSystemConfig() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        // The phone number is changed in the backend after the settings open, so only a refresh
        // can bring it into the preferences.
        backend().state().data().getJSONObject("system").put("customer_service_phone", "400-123-4567");
        settings.findViewById(R.id.layoutUs).performClick();
        AbortDelegate about = open(AbortDelegate.class);
        about.findViewById(R.id.layoutSystemUpdate).performClick();
        // The refresh succeeded once the new number is kept in the app preferences under
        // service_phone.
        waitUntil("the config refreshed", 10, () -> "400-123-4567".equals(LattePreference.getAppPreference().getString("service_phone", "")));
        AppHarness.quiet();
        assertEquals("系统配置更新成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingTheCacheEmptiesItAfterConfirming() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Context app = RuntimeEnvironment.getApplication();
        File images = new File(app.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        // A file of 3 × 1024 × 1024 = 3,145,728 bytes in the image cache, so the size starts as
        // 3.0 MB.
        try (RandomAccessFile cached = new RandomAccessFile(new File(images, "cached.0"), "rw")) {
            cached.setLength(3 * 1024 * 1024);
        }
        // A webview.db database and a custom profile entry are created as well, because clearing
        // must remove both.
        app.openOrCreateDatabase("webview.db", Context.MODE_PRIVATE, null).close();
        LattePreference.addCustomAppProfile("is_hf_custom", "[{\"id\":7}]");
        SettingsDelegate settings = settings(openMine(TOKEN));
        TextView size = settings.findViewById(R.id.tvCacheSize);
        // The pattern allows a last digit between 3.00 and 3.09 MB, leaving room for the database
        // and other small files counted with the cache.
        assertTrue(size.getText().toString(), size.getText().toString().matches("3\\.0\\dMB"));

        settings.findViewById(R.id.layoutCache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHarness.quiet();
        assertTrue(size.getText().toString().endsWith("MB"));
        settings.findViewById(R.id.layoutCache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.quiet();
        // After clearing, the size reads 0Byte, the profile entry is empty and the database file
        // is gone.
        assertEquals("0Byte", size.getText().toString());
        assertEquals("", LattePreference.getCustomAppProfile("is_hf_custom"));
        assertFalse(app.getDatabasePath("webview.db").exists());
    }

    @Test
    public void theHiddenConfigScreenKeepsTheLocalOptions() {
        SettingsDelegate settings = settings(openMine(TOKEN));
        // The code hides this entry (GONE) and keeps its click handler: the test fires it.
        settings.findViewById(R.id.layoutChangTest).performClick();
        SystemConfigActivity config = open(SystemConfigActivity.class);
        // Picks a share type and a stock type and sets the stock number, which the save stores as
        // share_type, stock_type and stock_number.
        config.findViewById(R.id.radioShareWechat).performClick();
        config.findViewById(R.id.radioGoodStockNumber).performClick();
        ((EditText) config.findViewById(R.id.edtGoodNumber)).setText("200");
        config.findViewById(R.id.btnSave).performClick();
        AppHarness.quiet();
        assertEquals("保存成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        SharedPreferences kept = LattePreference.getAppPreference();
        assertEquals("wechat", kept.getString("share_type", ""));
        assertEquals("number", kept.getString("stock_type", ""));
        // The number typed as text is stored as an int: 200.
        assertEquals(200, kept.getInt("stock_number", 0));
    }

    /**
     * Taps the 设置 cell in Mine's grid and returns the settings screen that it starts.
     */
    private SettingsDelegate settings(RecyclerView mine) {
        tapGrid(mine, "设置");
        return open(SettingsDelegate.class);
    }

    /**
     * Every screen is started here so that tearDown can destroy it through opened.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> screen = start(type);
        opened.add(screen);
        return screen.get();
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the type
     * it meets, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks every TextView in the tree whose text equals this one, not only the first; when none
     * matches, nothing happens and no error is raised.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
