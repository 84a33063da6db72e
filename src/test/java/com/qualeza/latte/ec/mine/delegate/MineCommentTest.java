/*
 * Drives the comment centre in Robolectric against an in-process backend whose JSON state each
 * test resets first and may seed under the state's lock. One test marks order 7003 reviewed, adds
 * a review and two more orders of goods 1005, then walks from the centre's reviewed total to the
 * commented-goods list and on to the share poster. Another switches the to-review tab's time
 * presets. A third delivers a comment push to the running main screen. Every step waits on shown
 * text through waitUntil or follow, since the screens load asynchronously.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.good.goodscomment.GoodsCommentAlreadyListActivity;
import com.qualeza.latte.ec.share.ShareGoodsCommentActivity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.State;

import java.util.List;

import static com.qualeza.latte.ec.good.goodscomment.GoodsCommentTest.fragment;
import static com.qualeza.latte.ec.good.goodscomment.GoodsCommentTest.openCommentCentre;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My comments centre (Mine's 待评价, or a push): the commented goods and a comment's share poster; the to-review list filtered by order time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MineCommentTest {

    @Before
    public void setUp() {
        // Each test starts from the seed, which holds exactly one order awaiting review; the first
        // test changes that and must not leak into the others.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        // Runs after every test, as the steps below also call it before taps that lead on to new
        // screens.
        AppHarness.quiet();
    }

    @Test
    public void aCommentIsListedAndSharedAsAPoster() {
        State st = backend().state();
        // All edits are made in one block locked on the state before the centre opens, so its
        // first load sees the finished seed.
        synchronized (st) {
            for (Object o : st.data().getJSONArray("orders")) {
                // Marking 7003 reviewed removes the seed's only to-review order, which is why the
                // tab's count later reads 0.
                if (((JSONObject) o).getLongValue("id") == 7003) {
                    ((JSONObject) o).put("is_review", 1);
                }
            }
            JSONArray reviews = st.data().getJSONArray("reviews");
            // The seed may hold no reviews array, so one is created and stored back before the add
            // below.
            if (reviews == null) {
                reviews = new JSONArray();
                st.data().put("reviews", reviews);
            }
            // the member bought the goods once before (shipped, not yet received)
            st.data().getJSONArray("orders").add(JSONObject.parseObject("{\"id\":7010,\"order_sn\":\"SO202401010010\","
                    + "\"member_id\":10001,\"status\":3,\"goods_id\":1005,\"nums\":1,\"actual_fee\":20.0,\"is_review\":0,\"ts\":"
                    + (System.currentTimeMillis() / 1000 - 86400) + "}"));
            // and once more, cancelled: not counted
            st.data().getJSONArray("orders").add(JSONObject.parseObject("{\"id\":7011,\"order_sn\":\"SO202401010011\","
                    + "\"member_id\":10001,\"status\":0,\"goods_id\":1005,\"nums\":1,\"actual_fee\":20.0,\"is_review\":0,\"ts\":"
                    + (System.currentTimeMillis() / 1000 - 3600) + "}"));
            // Review 901 ties order 7003 to goods 1005; its content and its rate_1 of 4 are what
            // the list and poster are checked for as text and 4星.
            reviews.add(JSONObject.parseObject("{\"id\":901,\"member_id\":10001,\"order_id\":7003,\"goods_id\":1005,"
                    + "\"rate_1\":4,\"rate_3\":5,\"content\":\"纸很厚实\",\"img\":[],\"ts\":" + System.currentTimeMillis() / 1000 + "}"));
        }
        MineCommentActivity centre = openCommentCentre("standin-token-1");
        OrderCommentListDelegate tab = fragment(centre, OrderCommentListDelegate.class);
        // The 0 proves the reviewed order no longer counts; the reviewed total is read next.
        waitUntil("the counts", 15, () -> texts(tab.getView()).contains("全部待评价(0)"));
        // One review written, so the total reads 1.
        assertEquals("1", ((android.widget.TextView) tab.getView().findViewById(R.id.tv_total_number)).getText().toString());
        tab.getView().findViewById(R.id.layout_total).performClick();

        GoodsCommentAlreadyListActivity done = follow(GoodsCommentAlreadyListActivity.class, 15);
        RecyclerView list = done.findViewById(R.id.recyclerView);
        waitUntil("the comment", 15, () -> list.getChildCount() > 0 && texts(list).contains("纸很厚实"));
        // 2次购买 counts two orders of goods 1005: received 7003 and shipped 7010, with cancelled
        // 7011 left out.
        assertTrue(texts(list).toString(), texts(list).contains("2次购买"));
        // The first row holds the only review, so its share button opens that review's poster.
        list.getChildAt(0).findViewById(R.id.tv_comment_share).performClick();

        ShareGoodsCommentActivity share = follow(ShareGoodsCommentActivity.class, 15);
        waitUntil("the poster", 15, () -> texts(share).contains("纸很厚实") && texts(share).contains("4星"));
        assertTrue(texts(share).toString(), texts(share).contains("2次购买"));
        // the view its save draws holds the poster
        View poster = share.findViewById(R.id.layoutShareContent);
        // A poster of zero width or height would leave nothing for its save to draw.
        assertTrue(poster.getWidth() > 0 && poster.getHeight() > 0);
        assertTrue(texts(poster).toString(), texts(poster).containsAll(List.of("纸很厚实", "4星")));
    }

    @Test
    public void theToReviewListFollowsTheOrderTimeChosen() {
        MineCommentActivity centre = openCommentCentre("standin-token-1");
        OrderCommentListDelegate tab = fragment(centre, OrderCommentListDelegate.class);
        // Unseeded, the reset state has one order awaiting review.
        waitUntil("the order to comment", 15, () -> texts(tab.getView()).contains("全部待评价(1)"));
        RecyclerView presets = tab.getView().findViewById(R.id.recyclerTime);
        // All three presets must be bound before choose() looks for one by text.
        waitUntil("the time presets", 15, () -> presets.getAdapter().getItemCount() == 3);

        choose(tab, presets, "近7天");
        // The order awaiting review was placed about 8 days ago, so the 7-day preset drops it and
        // the 30-day one keeps it.
        waitUntil("no order of the last 7 days", 15, () -> texts(tab.getView()).contains("全部待评价(0)"));
        choose(tab, presets, "近30天");
        waitUntil("the order of 8 days ago", 15, () -> texts(tab.getView()).contains("全部待评价(1)"));
    }

    /** A push about comments (text_type 12) tapped while the app runs opens the comment centre with the order to review. */
    @Test
    public void aCommentPushOpensTheCentre() {
        AppHarness.agreed();
        AppHarness.signIn("standin-token-1");
        // The app is started signed in, so the push below reaches a running main screen.
        AppHarness.launch();
        com.tormevel.yrg.MainActivity main = follow(com.tormevel.yrg.MainActivity.class, 15);
        waitUntil("the tab bar", 15, () -> texts(main).contains("我的"));
        AppHarness.quiet();
        android.content.Intent push = new android.content.Intent(main, com.tormevel.yrg.MainActivity.class)
                .putExtra("payload", "{\"text_type\":12}");
        // Delivers the intent through onNewIntent on the live activity, the way a tapped push
        // reaches an app already open.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, push);
        MineCommentActivity centre = follow(MineCommentActivity.class, 15);
        OrderCommentListDelegate tab = fragment(centre, OrderCommentListDelegate.class);
        AppHarness.quiet();
        waitUntil("the order to review", 15, () -> texts(tab.getView()).contains("全部待评价(1)"));
    }

    /** Opens the filter, taps the preset and confirms. */
    private static void choose(OrderCommentListDelegate tab, RecyclerView presets, String preset) {
        tab.getView().findViewById(R.id.layoutFilter).performClick();
        // The filter must be showing with all three rows laid out before a row is tapped.
        waitUntil("the filter", 15, () -> presets.isShown() && presets.getChildCount() == 3);
        for (int i = 0; i < presets.getChildCount(); i++) {
            View row = presets.getChildAt(i);
            // Rows are matched by contained text, so every row whose text includes the preset is
            // tapped.
            if (texts(row).contains(preset)) {
                row.performClick();
            }
        }
        AppHarness.quiet();
        // The chosen preset takes effect only on confirming, which reloads the list and its
        // counts.
        tab.getView().findViewById(R.id.tvSure).performClick();
    }
}
