/*
 * Checks the invite code pop-up for standin-token-2 once the member is made to have no inviter. An
 * unknown code is refused with a toast and changes nothing, while XM3P7D binds the member to
 * inviter 10001 and closes the pop-up. Opening another page afterwards must not bring it back.
 * Signed in as standin-token-1, the invite code list then shows XM3P7D used by 阿青 above an unused
 * code. tearDown drains pending work before resetting the backend.
 */
package com.qualeza.latte.ec.mine;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.InviteCodeListDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.qualeza.latte.ec.mine.MinePaths.layout;
import static com.qualeza.latte.ec.mine.MinePaths.openMine;
import static com.qualeza.latte.ec.mine.MinePaths.start;
import static com.qualeza.latte.ec.mine.MinePaths.tapGrid;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member without an inviter gets the invite code pop-up on Mine; an unknown code is refused,
 * a known one binds and the pop-up stops; the inviter's list shows who used the code.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {

    @After
    public void tearDown() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void anUnknownCodeIsRefusedAKnownOneBindsAndTheInviterSeesItUsed() {
        JSONObject me = backend().state().member("standin-token-2");
        // With is_bing_generalize false the member counts as having no inviter, which is what
        // makes Mine show the pop-up.
        me.put("is_bing_generalize", false);
        RecyclerView mine = openMine("standin-token-2");
        // Mine asks half a second (the looper's clock) after the member's info came
        waitUntil("the invite code pop-up", 10, () -> {
            // Each poll advances the main looper's clock by 100 ms, so the half-second delay
            // passes after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return invitePop() != null && invitePop().isShowing();
        });
        PopupWindow pop = invitePop();
        View content = pop.getContentView();
        ((EditText) content.findViewById(R.id.edtText)).setText("NOSUCH");
        content.findViewById(R.id.tvSure).performClick();
        // String.valueOf turns a missing toast into "null", so the check never throws on null.
        waitUntil("the refusal", 10, () -> "邀请码不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(pop.isShowing());
        assertFalse(me.getBooleanValue("is_bing_generalize"));

        ((EditText) content.findViewById(R.id.edtText)).setText("XM3P7D");
        content.findViewById(R.id.tvSure).performClick();
        waitUntil("the pop-up closed", 10, () -> !pop.isShowing());
        assertTrue(me.getBooleanValue("is_bing_generalize"));
        // The inviter id 10001 belongs to standin-token-1, whose list later shows XM3P7D as used.
        assertEquals(10001, me.getLongValue("generalize_id"));

        tapGrid(mine, "设置");
        start(SettingsDelegate.class);
        AppHarness.quiet();
        PopupWindow after = invitePop();
        // After the settings page opens and work is drained, either no invite pop-up exists or the
        // latest one is the same closed pop-up.
        assertTrue(after == null || after == pop && !pop.isShowing());

        AppHarness.signIn("standin-token-1");
        // The list activity is built from the intent returned by newInstance, after signing in as
        // the inviter.
        InviteCodeListDelegate list = Robolectric.buildActivity(InviteCodeListDelegate.class,
                InviteCodeListDelegate.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil("the codes", 10, () -> rows.getAdapter().getItemCount() >= 2);
        // A narrow, tall 320x2000 size lets both rows bind as children 0 and 1.
        layout(rows, 320, 2000);
        List<String> used = texts(rows.getChildAt(0));
        assertTrue(used.toString(), used.contains("XM3P7D") && used.contains("已使用") && used.contains("使用人：阿青"));
        assertTrue(texts(rows.getChildAt(1)).contains("未使用"));
    }

    private static PopupWindow invitePop() {
        PopupWindow pop = AppHarness.latestPopupWindow();
        // The invite pop-up is recognised by having tvExit in its content.
        return pop != null && pop.getContentView().findViewById(R.id.tvExit) != null ? pop : null;
    }
}
