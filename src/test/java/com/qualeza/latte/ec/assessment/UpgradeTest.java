/*
 * Robolectric test of the member upgrade flow. It seeds the backend with a refused application and
 * makes the 店铺 notice point at the upgrade route. It then walks through the choose, submit,
 * pending and watch activities in turn, answering each photo picker with a small file. At the end
 * it checks both the application stored in the backend and the photos shown back to the member.
 */
package com.qualeza.latte.ec.assessment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
 * The member upgrade (/mine/mine/apply) from the Shop tab's notice, whose server link type is that
 * route (NavigationUtil.redirt hands an unknown type on to the router): a path chosen, the four photos
 * uploaded, the application submitted and shown as pending, its photos on 查看资料. The path reads no state:
 * after a refusal it applies anew (the result pages are opened by getBirdInfo alone, which no tap reaches).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Token of the seeded member whose notice and application are edited.
     */
    private static final String TOKEN = "standin-token-1";

    @Before
    public void setUp() {
        // Resets the backend before each test, so edits from a previous test never carry over.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    @Test
    public void aRefusedMemberAppliesAgainAsAStudentAndTheApplicationIsPendingWithItsPhotos() throws IOException {
        State st = backend().state();
        // Seeds under the state's lock, the same lock the read after submission takes.
        synchronized (st) {
            JSONObject notice = st.member(TOKEN).getJSONObject("store").getJSONObject("notice");
            // The notice's link type becomes the apply route, so tapping the notice leads to the
            // choose screen.
            notice.put("type", "/mine/mine/apply");
            notice.put("param", "");
            // the member's last application was refused; the notice's path reads no state and applies anew
            JSONObject refused = new JSONObject();
            refused.put("status", 2);
            refused.put("notify_num", 1);
            refused.put("reason", "照片不清晰");
            refused.put("channel", AssessmentSubmitActivity.CODE_TYPE_DISABLE);
            refused.put("other_cert", "https://static.shop.example/img/old_400x400.png");
            st.member(TOKEN).put("upgrade_apply", refused);
        }
        agreed();
        signIn(TOKEN);
        launch();
        MainActivity main = follow(MainActivity.class, 30);
        waitUntil("the tab bar", 30, () -> texts(main).contains("店铺"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // Finds the tab by its text rather than by position, and clicks every child that shows 店铺.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("店铺")) bar.getChildAt(i).performClick();
        }
        // The notice view may not exist until the shop fragment inflates, hence the null check
        // before reading its visibility.
        waitUntil("the notice", 30, () -> main.findViewById(R.id.layoutNotice) != null
                && main.findViewById(R.id.layoutNotice).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.layoutNotice).performClick();

        AssessmentChooseActivity choose = follow(AssessmentChooseActivity.class, 30);
        // The student path is chosen before next, and the 学生证照片 label on the submit screen
        // confirms the choice was carried over.
        choose.findViewById(R.id.as_student_ctl).performClick();
        choose.findViewById(R.id.as_next_click).performClick();

        AssessmentSubmitActivity submit = follow(AssessmentSubmitActivity.class, 30);
        assertTrue(texts(submit).contains("学生证照片"));
        // The four photo targets, in the same order on the submit and watch screens; each gets its
        // own file, photo0.jpg to photo3.jpg.
        int[] photos = {R.id.as_click_z, R.id.as_click_f, R.id.as_click_s, R.id.as_click_st};
        for (int i = 0; i < photos.length; i++) {
            pickPhoto(submit, photos[i], "photo" + i + ".jpg");
        }
        // Lets the work started by the four picks end before submit reads the screen.
        AppHarness.quiet();
        submit.findViewById(R.id.as_submit_click).performClick();

        AssessmentLoadActivity pending = follow(AssessmentLoadActivity.class, 30);
        assertTrue(texts(pending).contains("提交认证"));
        JSONObject apply;
        synchronized (st) {
            apply = st.member(TOKEN).getJSONObject("upgrade_apply");
        }
        assertEquals(0, apply.getIntValue("status"));
        assertEquals("", apply.getString("reason"));
        assertEquals(AssessmentSubmitActivity.CODE_TYPE_STUDENT, apply.getIntValue("channel"));
        // Four comma-separated photo addresses, at least one of them under the upload path, not
        // the single seeded old image.
        assertEquals(4, apply.getString("other_cert").split(",").length);
        assertTrue(apply.getString("other_cert").contains("static.shop.example/img/upload"));

        // 查看资料: the pending application's four photos, the last on the student card
        AppHarness.quiet();
        pending.findViewById(R.id.click_watch_info).performClick();
        AssessmentWatchActivity watch = follow(AssessmentWatchActivity.class, 30);
        int[] shown = {R.id.as_click_z, R.id.as_click_f, R.id.as_click_s, R.id.as_click_st};
        // Glide stores its request on each view under its custom view target tag; all four must
        // report complete. The looper is idled on each check because Glide delivers its results on
        // the main thread.
        waitUntil("the four photos", 30, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int id : shown) {
                Object request = watch.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
                if (!(request instanceof com.bumptech.glide.request.Request) || !((com.bumptech.glide.request.Request) request).isComplete()) {
                    return false;
                }
            }
            return true;
        });
        // The student block shows and the disable block hides, so the watch screen read the
        // channel back from the new application.
        assertEquals(View.VISIBLE, watch.findViewById(R.id.as_student_cl).getVisibility());
        assertEquals(View.GONE, watch.findViewById(R.id.as_disable_cl).getVisibility());
    }

    /** Taps the photo and answers the picker with a small picture file. */
    private static void pickPhoto(AssessmentSubmitActivity screen, int id, String file) throws IOException {
        // Written into the activity's own cache directory, one file per photo.
        File picture = new File(screen.getCacheDir(), file);
        // Only a few bytes are written: the test needs a file the picker can return, not a
        // readable picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        screen.findViewById(id).performClick();
        // The click must first start an activity for result, which stands for the picker.
        waitUntil("the picker", 10, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // getNextStartedActivityForResult consumes the intent, so the next pick sees only its own.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Routes the picked file back to the screen as that request's successful result.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
