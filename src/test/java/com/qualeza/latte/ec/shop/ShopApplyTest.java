/*
 * Tests the brand recommender application from the Shop tab's apply view, signed in with the
 * second token. The first test submits with a picked screenshot and then expects the under-review
 * state. The second writes review and refusal states straight into the backend and checks the
 * view. The helpers share the static main. applyView() signs in, opens the Shop tab and sets main.
 * reopen() then leaves the tab and comes back, and waits for an apply view other than the old one,
 * because the tab builds a new child each time. Backend edits go through change(), which holds the
 * state object's lock.
 */
package com.qualeza.latte.ec.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member without a store applies from the Shop tab's apply view to become a brand recommender. */
@RunWith(RobolectricTestRunner.class)
public class ShopApplyTest {

    @Before
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
        // the referrer pop-up watches the keyboard
        AppHarness.closeWindows();
        backend().state().reset();
    }

    @Test
    public void memberAppliesWithTheMentorScreenshotAndWaitsForReview() throws IOException {
        // This call also sets the static main that reopen() uses later in the test.
        ShopHomeBirdDelegate bird = applyView();
        bird.birdApplyText.performClick();
        ShopBirdApplyDelegate apply = follow(ShopBirdApplyDelegate.class, 10);
        // Seeing the mentor name shows the first load has arrived.
        ShopMenuTest.settle("mentor and referrer", 15, () -> texts(apply).contains("brand_mentor_01"));
        // the commit button does nothing until the referrer's answer (msa-get-up) is in too
        AppHarness.quiet();

        // A commit made before any screenshot is picked must be refused with the toast asking for
        // the mentor chat screenshot.
        apply.findViewById(R.id.member_bird_commit).performClick();
        AppHarness.quiet();
        assertTrue(ShadowToast.showedToast("请上传添加导师微信截图"));

        pickScreenshot(apply);
        apply.findViewById(R.id.member_bird_commit).performClick();
        // With a screenshot in place, the commit first opens a confirmation pop-up showing the
        // member's name and ID. Only its own commit button sends the application.
        View pop = AppHarness.latestPopupWindow().getContentView();
        assertTrue(texts(pop).containsAll(java.util.Arrays.asList("小麦", "ID:  10001")));
        pop.findViewById(R.id.pop_bird_apply_commit).performClick();

        ShopBirdApplyResultDeleagate result = follow(ShopBirdApplyResultDeleagate.class, 15);
        assertTrue(texts(result).contains("申请已提交，平台将在3个工作日内审核"));
        // The backend is checked after the result screen: the status now equals MSA_REVIEWING,
        // refer_uid is the ID shown in the pop-up, and the material names the uploaded file.
        JSONObject msa = member().getJSONObject("msa");
        assertEquals(MSA_REVIEWING, msa.getIntValue("status"));
        assertEquals("10001", msa.getJSONObject("application").getString("refer_uid"));
        assertTrue(msa.getJSONObject("application").getString("material").contains("upload-1_400x400.png"));

        // Coming back to the tab builds a fresh view from the new state. It must show the
        // under-review label with the button disabled.
        ShopHomeBirdDelegate again = reopen(bird);
        assertEquals("后台正在审核中...", again.birdApplyText.getText().toString());
        assertFalse(again.birdApplyText.isEnabled());
    }

    /** Under review the button is off; refused, the reason shows and applying again needs a paid order of the page's goods. */
    @Test
    public void applyViewFollowsTheApplicationsState() {
        // The status is written before applyView() launches the app, so the first apply view
        // already reflects it.
        change(() -> member().getJSONObject("msa").put("status", MSA_REVIEWING));
        ShopHomeBirdDelegate bird = applyView();
        assertEquals("后台正在审核中...", bird.birdApplyText.getText().toString());
        assertFalse(bird.birdApplyText.isEnabled());

        // the platform refuses; the member's only order of the page's goods is then cancelled
        change(() -> {
            member().getJSONObject("msa").fluentPut("status", 0).put("reason", "截图不清晰");
            for (Object o : backend().state().data().getJSONArray("orders")) {
                if (((JSONObject) o).getLongValue("id") == 7004) ((JSONObject) o).put("status", 0);
            }
        });
        // reopen() is needed because the existing view does not pick up the edited backend state
        // on its own.
        ShopHomeBirdDelegate refused = reopen(bird);
        assertEquals("审核拒绝 :截图不清晰", refused.birdTips.getText().toString());
        assertEquals("重新申请品牌推荐官", refused.birdApplyText.getText().toString());
        assertTrue(refused.birdApplyText.isEnabled());

        while (AppHarness.nextStarted() != null) ;
        refused.birdApplyText.performClick();
        AppHarness.quiet();
        assertTrue(ShadowToast.showedToast("购买页面中任一商品后即可申请"));
        // The refused member has no paid order of the page's goods, so the click must start no
        // activity and only show the toast.
        assertEquals(null, AppHarness.nextStarted());
    }

    // ------------------------------------------------------------ helpers

    private static final int MSA_REVIEWING = 1;

    /**
     * Set by applyView() and read by reopen() for the bottom navigation. reopen() therefore needs
     * applyView() to have run earlier in the same test.
     */
    private static MainActivity main;

    private static ShopHomeBirdDelegate applyView() {
        agreed();
        signIn("standin-token-2");
        launch();
        main = follow(MainActivity.class, 10);
        AppHarness.waitUntil("tabs", 10, () -> texts(main).size() > 0);
        ((ViewGroup) main.findViewById(com.tormevel.yrg.R.id.navigationBottom)).getChildAt(MainActivity.INDEX_SHOP).performClick();
        return applyView(main, null);
    }

    /** Leaves the Shop tab and comes back: the tab asks for the member's state again and puts up a new apply view. */
    private static ShopHomeBirdDelegate reopen(ShopHomeBirdDelegate old) {
        ViewGroup nav = main.findViewById(com.tormevel.yrg.R.id.navigationBottom);
        nav.getChildAt(MainActivity.INDEX_INDEX).performClick();
        nav.getChildAt(MainActivity.INDEX_SHOP).performClick();
        return applyView(main, old);
    }

    /**
     * Waits until a fresh apply view exists, calls quiet, then fetches it again and asserts its
     * button text is not empty. It returns a bound view and never null.
     */
    private static ShopHomeBirdDelegate applyView(MainActivity main, ShopHomeBirdDelegate old) {
        ShopMenuTest.settle("apply view", 15, () -> current(main, old) != null);
        AppHarness.quiet();
        ShopHomeBirdDelegate bird = current(main, old);
        assertTrue(bird != null && bird.birdApplyText.getText().length() > 0);
        return bird;
    }

    /**
     * Scans the activity's fragments for a Shop tab that has a view, then for that tab's child
     * tagged "member". The child is returned only if it is a ShopHomeBirdDelegate with a view and
     * is not old, so passing the previous view makes callers wait for its replacement. Returning
     * null means none has been found yet.
     */
    private static ShopHomeBirdDelegate current(MainActivity main, ShopHomeBirdDelegate old) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopHomeDelegateV2 && f.getView() != null) {
                Fragment child = f.getChildFragmentManager().findFragmentByTag("member");
                if (child instanceof ShopHomeBirdDelegate && child != old && child.getView() != null) return (ShopHomeBirdDelegate) child;
            }
        }
        return null;
    }

    /** Taps the add slot and answers the system picker with a screenshot file; waits for its upload. */
    private static void pickScreenshot(ShopBirdApplyDelegate apply) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = apply.findViewById(R.id.member_bird_photo_list);
        list.getChildAt(0).findViewById(R.id.ivImage).performClick();
        // The slot tap must have asked for an activity result. Taking that request here lets the
        // test answer it as the picker would.
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File shot = new File(apply.getCacheDir(), "mentor-chat.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A blank 40×40 ARGB bitmap, compressed to PNG, gives the picker result a real image
            // file to read.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered as RESULT_OK, with the file's URI as its data.
        shadowOf(apply).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The upload counts as finished once the first row's view type is 5.
        ShopMenuTest.settle("screenshot uploaded", 20, () -> list.getAdapter().getItemCount() > 0
                && list.getAdapter().getItemViewType(0) == 5);
    }

    /**
     * Runs the edit while holding the state object's monitor. Any other code that synchronizes on
     * that same object cannot run in the middle of the edit.
     */
    private static void change(Runnable edit) {
        synchronized (backend().state()) {
            edit.run();
        }
    }

    /**
     * Every backend edit and check in this class works on the member record of the second token,
     * the one applyView() signs in with.
     */
    private static JSONObject member() {
        return backend().state().member("standin-token-2");
    }
}
