/*
 * Applies for after-sales on order 7002 from the 售后申请 tab, reusing AfterSalesTrackingTest's
 * helpers to open the after-sales home and to find fragments and views. openApply takes the first
 * visible 申请售后 button, picks 仅退款 among the types and returns OrderReturnApplyDelegate once the
 * goods show. pickReason sets the reason picker; the tests then commit and read the newest case in
 * the backend's sales array. The h1600dp qualifier gives a tall screen, so more rows of each list
 * are laid out as children.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.State;

import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.clickText;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.find;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.fragment;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.openAfterSales;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for after-sales from the 售后申请 tab: the type, the reason, a photo, the goods and count, the success page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSalesApplyTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    @Test
    public void aRefundIsAppliedForWithItsReasonAndCreatesTheCase() {
        OrderReturnApplyDelegate apply = openApply();
        // Picker index 1 gives 少发/漏发, as the assertion on the case's reason confirms.
        pickReason(apply, 1);
        ((EditText) apply.findViewById(R.id.edtContent)).setText("少了一盒");
        // the reason asks for a photo: one through the image picker (the system's), uploaded at once
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = apply.findViewById(R.id.recyclerPicture);
        AppHarness.quiet();
        // Walk.settle waits until the photo row is shown and has a child to tap.
        com.qualeza.latte.ec.activity.Walk.settle("the photo row", 10, () -> photos.isShown() && photos.getChildCount() > 0);
        photos.getChildAt(0).findViewById(R.id.ivImage).performClick();
        // The intent the app started for a result is captured, so the result below answers that
        // exact request.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        java.io.File shot = new java.io.File(apply.getCacheDir(), "box.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            // A 40×40 PNG written into the cache directory is returned as the picked image's file
            // URI.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(apply).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(shot)));
        AppHarness.quiet();
        // The upload counts as done once the adapter holds two items and the first has view type
        // 1.
        waitUntil("the photo uploaded", 20, () -> photos.getAdapter().getItemCount() == 2
                && photos.getAdapter().getItemViewType(0) == 1);
        apply.findViewById(R.id.tvCommit).performClick();
        OrderReturnApplySuccessDelegate done = follow(OrderReturnApplySuccessDelegate.class, 10);

        // The new case is a refund of type 0 and state 1 on order 7002, with the given reason and
        // text, one uploaded image, sku 50041 and 55.0 money.
        JSONObject sale = newest();
        assertEquals(7002, sale.getLongValue("order_id"));
        assertEquals(0, sale.getIntValue("type"));
        assertEquals(1, sale.getIntValue("state"));
        assertEquals("少发/漏发", sale.getString("reason"));
        assertEquals("少了一盒", sale.getString("description"));
        assertEquals(1, sale.getJSONArray("imgs").size());
        assertTrue(sale.getJSONArray("imgs").getString(0), sale.getJSONArray("imgs").getString(0).contains("/img/upload-"));
        assertEquals(List.of(50041L), List.of(sale.getJSONArray("goods").getJSONObject(0).getLongValue("sku_id")));
        assertEquals(55.0, sale.getDoubleValue("money"), 0.001);
        assertTrue(texts(done).toString(), texts(done).contains("提交成功"));
    }

    /** Without a reason the app asks for one; counts beyond what is still open are refused by the stand-in. */
    @Test
    public void aMissingReasonOrACountBeyondWhatIsLeftIsRefused() {
        OrderReturnApplyDelegate apply = openApply();
        ((EditText) apply.findViewById(R.id.edtContent)).setText("拍多了一盒");
        // Commit without a reason is refused synchronously, so the toast is read at once.
        apply.findViewById(R.id.tvCommit).performClick();
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());

        pickReason(apply, 0);
        // meanwhile the last open piece went into another case
        State st = backend().state();
        synchronized (st) {
            // Case 8100 takes sku 50041 with nums 1 on order 7002, the last open piece, so the
            // count asked now exceeds what is left.
            st.data().getJSONArray("sales").add(JSONObject.parseObject("{\"id\":8100,\"member_id\":10001,\"order_id\":7002,"
                    + "\"status\":\"processing\",\"state\":1,\"type\":0,\"return_sn\":\"RS8100\",\"goods\":[{\"sku_id\":50041,\"nums\":1}]}"));
        }
        apply.findViewById(R.id.tvCommit).performClick();
        waitUntil("the refusal", 10, () -> "申请数量超过可售后数量".equals(ShadowToast.getTextOfLatestToast()));
        // The newest case is still 8100, proving the refused commit created nothing.
        assertEquals(8100, newest().getLongValue("id"));
    }

    // ------------------------------------------------------------------ helpers

    /** 售后申请 tab: the shipped order 7002 (one of its two pieces already refunded), refund only. */
    private static OrderReturnApplyDelegate openApply() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        // The 售后申请(2) count shows the tabs have loaded before the list is searched.
        waitUntil("the counts", 10, () -> texts(home).contains("售后申请(2)"));
        OrderReturnListDelegate tab = fragment(home, OrderReturnListDelegate.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        List<View> applies = new ArrayList<>();
        waitUntil("the orders", 10, () -> {
            // The list is cleared on every poll, so only buttons visible in the current pass are
            // kept.
            applies.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                View b = list.getChildAt(i).findViewById(R.id.tvExit);
                if (b != null && b.getVisibility() == View.VISIBLE) {
                    applies.add(b);
                }
            }
            return !applies.isEmpty();
        });
        assertEquals("申请售后", ((android.widget.TextView) applies.get(0)).getText().toString());
        applies.get(0).performClick();
        OrderReturnReasonDelegate types = follow(OrderReturnReasonDelegate.class, 10);
        waitUntil("the types", 10, () -> texts(types).contains("仅退款"));
        RecyclerView typeList = types.findViewById(R.id.recyclerView);
        // Every row that shows 仅退款 is clicked.
        for (int i = 0; i < typeList.getChildCount(); i++) {
            if (texts(typeList.getChildAt(i)).contains("仅退款")) {
                typeList.getChildAt(i).performClick();
            }
        }
        OrderReturnApplyDelegate apply = follow(OrderReturnApplyDelegate.class, 10);
        waitUntil("the goods", 10, () -> texts(apply).contains("有机纯牛奶 250ml×12"));
        AppHarness.quiet();
        return apply;
    }

    /** Picks a reason; the screen's buttons take one tap at a time, so the looper runs after each. */
    private static void pickReason(OrderReturnApplyDelegate apply, int index) {
        // Idling first lets any earlier tap's work finish, so this tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.tvCase).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's NumberPicker is set by index, then 确定 confirms it.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        clickText(picker.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject newest() {
        State st = backend().state();
        synchronized (st) {
            JSONArray sales = st.data().getJSONArray("sales");
            // Read under the State's lock, as the writes are; the seeded sales array must not be
            // empty.
            return sales.getJSONObject(sales.size() - 1);
        }
    }
}
