/*
 * Drives a signed-in member from the Mine tab's 待评价 shortcut to the comment form for order 7003,
 * then checks what the backend keeps. One test sends text and an uploaded photo, and checks that
 * the order, the saved review and the reviewed list all change. The other test leaves the goods
 * stars unset and checks that nothing is sent. `openCommentCentre` leads into `openCommentForm`,
 * and `fragment` waits for a tab's view. `order` and `reviews` read backend state under the
 * state's monitor. `setUp` resets that state before each test.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.delegate.MineCommentActivity;
import com.qualeza.latte.ec.mine.delegate.OrderCommentListDelegate;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A received order's goods comment from Mine's 待评价, with its stars and text; the stars are required. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GoodsCommentTest {

    @Before
    public void setUp() {
        // The first test marks order 7003 reviewed and adds a review. Without this reset, the
        // second test's checks of `is_review` being 0 and of an empty review list would depend on
        // the order the tests run in.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    /** With a photo (the image picker, uploaded at once); the reviewed list then shows it. */
    @Test
    public void aReceivedOrderIsCommentedAndLeavesTheToReviewList() {
        GoodsCommentAddActivity add = openCommentForm();
        ((EditText) add.findViewById(R.id.edtContent)).setText("咖啡很香");
        // The grant comes before the tile tap, so the app already holds write-storage permission
        // when the picker path runs.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = add.findViewById(R.id.recyclerPicture);
        AppHarness.quiet();
        // A one-element array lets the lambda hand back the found view, because captured locals
        // must be effectively final.
        View[] tile = new View[1];
        com.qualeza.latte.ec.activity.Walk.settle("the picture tile", 10, () -> {
            for (int i = 0; i < photos.getChildCount(); i++) {
                // Rows are told apart by view type; only type 3 is the add-picture tile. If
                // several match, the last one wins.
                if (photos.getChildViewHolder(photos.getChildAt(i)).getItemViewType() == 3) {
                    tile[0] = photos.getChildAt(i).findViewById(R.id.ivImage);
                }
            }
            return tile[0] != null;
        });
        tile[0].performClick();
        // The picker request is captured here so its answer can be delivered by hand with
        // `receiveResult`.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        // A real 40×40 PNG is written to the cache, so the returned file URI points to a decodable
        // image.
        java.io.File shot = new java.io.File(add.getCacheDir(), "cup.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // The checked `IOException` is rethrown as an `AssertionError`, so the test fails
            // without declaring `throws`.
            throw new AssertionError(e);
        }
        shadowOf(add).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(shot)));
        AppHarness.quiet();
        // After the upload the adapter holds three items, and position 0 has become type 1, the
        // photo.
        waitUntil("the photo uploaded", 20, () -> photos.getAdapter().getItemCount() == 3 && photos.getAdapter().getItemViewType(0) == 1);
        // No star is tapped in this test, yet the saved `rate_1` is 5. In the other test, tapping
        // the fifth star produces the required-stars toast.
        add.findViewById(R.id.tvCommit).performClick();
        GoodsCommentCompleteActivity done = follow(GoodsCommentCompleteActivity.class, 15);
        waitUntil("the count left", 15, () -> texts(done).contains("全部商品已评价"));

        JSONObject order = order(7003);
        assertEquals(1, order.getIntValue("is_review"));
        List<JSONObject> reviews = reviews();
        assertEquals(1, reviews.size());
        assertEquals(5, reviews.get(0).getIntValue("rate_1"));
        assertEquals("咖啡很香", reviews.get(0).getString("content"));
        String photo = reviews.get(0).getJSONArray("img").getJSONObject(0).getString("src");
        // The saved source contains the upload path rather than the local file, showing the photo
        // went through the upload before the commit.
        assertTrue(photo, photo.contains("/img/upload-"));
        assertTrue(add.isFinishing());

        AppHarness.quiet();
        done.findViewById(R.id.btn_view_reviews).performClick();
        GoodsCommentAlreadyListActivity reviewed = follow(GoodsCommentAlreadyListActivity.class, 15);
        RecyclerView list = reviewed.findViewById(R.id.recyclerView);
        // Besides the text, the row's nested list must hold exactly one image before its grid cell
        // is read.
        waitUntil("the comment and its photo", 15, () -> list.getChildCount() == 1 && texts(list).contains("咖啡很香")
                && ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() == 1);
        View grid = ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.iv_grid_image_1).getVisibility());
    }

    @Test
    public void withoutItsStarsTheCommentIsNotSent() {
        GoodsCommentAddActivity add = openCommentForm();
        ViewGroup goodsStars = add.findViewById(R.id.rate_1);
        // The fifth child of the `rate_1` group is clicked, then the main looper is idled so any
        // work the click posted runs before the text is set.
        goodsStars.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.edtContent)).setText("咖啡很香");
        add.findViewById(R.id.tvCommit).performClick();
        // The toast is "请评价" followed by the group's own label, so the expected text is built from
        // that label rather than fixed.
        assertEquals("请评价" + ((TextView) add.findViewById(R.id.rate_1_desc)).getText(), ShadowToast.getTextOfLatestToast());
        AppHarness.quiet();
        // The order is still unreviewed, no review exists and the form stays open.
        assertEquals(0, order(7003).getIntValue("is_review"));
        assertTrue(reviews().isEmpty());
        assertFalse(add.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Mine's 待评价 opens the comment centre; its 订单评价 tab lists order 7003, whose 评价 opens the form. */
    static GoodsCommentAddActivity openCommentForm() {
        MineCommentActivity centre = openCommentCentre("standin-token-1");
        OrderCommentListDelegate tab = fragment(centre, OrderCommentListDelegate.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // A one-element array carries the button out of the lambda.
        View[] button = new View[1];
        waitUntil("the order to comment", 15, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View b = list.getChildAt(i).findViewById(R.id.btn_comment);
                // Only a visible comment button counts, and the first one found ends the wait.
                if (b != null && b.getVisibility() == View.VISIBLE) {
                    button[0] = b;
                    return true;
                }
            }
            return false;
        });
        // The tab's heading must count exactly one order awaiting comment.
        assertTrue(texts(tab.getView()).contains("全部待评价(1)"));
        button[0].performClick();
        GoodsCommentAddActivity add = follow(GoodsCommentAddActivity.class, 15);
        // Callers get the form only after the goods name has loaded.
        waitUntil("the goods", 15, () -> ((TextView) add.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        return add;
    }

    /** Signs in, opens the Mine tab and taps its 待评价 shortcut. */
    public static MineCommentActivity openCommentCentre(String token) {
        // Agreement, sign-in and launch run before `MainActivity` is followed.
        agreed();
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 15, () -> texts(main).contains("我的"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // There is no `break`, so every bar item whose texts include 我的 is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                bar.getChildAt(i).performClick();
            }
        }
        waitUntil("the Mine tab", 15, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView list = main.findViewById(R.id.person_list);
        // The 待评价 shortcut lives in the adapter's header rather than in a row, and the cast fails
        // if the list uses another adapter.
        View header = ((PersonAllAdapter) list.getAdapter()).getHeaderLayout();
        header.findViewById(R.id.layoutUnComment).performClick();
        return follow(MineCommentActivity.class, 15);
    }

    public static <T extends BaseEcFragment> T fragment(MineCommentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        // Waits for a fragment of the type that also has a view, so callers can use `getView()` at
        // once. If several match, the last one wins.
        waitUntil(type.getSimpleName(), 15, () -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static JSONObject order(long id) {
        State st = backend().state();
        // Reads under the `State` object's monitor, so the scan does not interleave with other
        // code holding that lock. The element returned is the live object from the array.
        synchronized (st) {
            for (Object o : st.data().getJSONArray("orders")) {
                if (((JSONObject) o).getLongValue("id") == id) {
                    return (JSONObject) o;
                }
            }
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no order " + id);
    }

    static List<JSONObject> reviews() {
        State st = backend().state();
        synchronized (st) {
            List<JSONObject> out = new java.util.ArrayList<>();
            // An absent array yields an empty list. Otherwise the elements are copied into a new
            // list, which still holds the same objects.
            if (st.data().getJSONArray("reviews") != null) {
                for (Object o : st.data().getJSONArray("reviews")) {
                    out.add((JSONObject) o);
                }
            }
            return out;
        }
    }
}
