/*
 * Rates the service of finished after-sales case 8002 and reads the rating back. openRating opens
 * the 售后评价 tab and taps the first visible 评价 button, and stars taps a bar's n-th star. The last
 * test marks the case rated in the State, then finds it through the comment centre's keyword and
 * period filters, using search and period. Every test reads case 8002 through
 * AfterSalesTrackingTest.sale, and the State is reset before each test.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.fragment;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.openAfterSales;
import static com.qualeza.latte.ec.mine.delegate.AfterSalesTrackingTest.sale;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rating the service of a finished after-sales case from the 售后评价 tab; the stars are required. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSalesRatingTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        AppHarness.quiet();
    }

    @Test
    public void aFinishedCaseIsRatedWithItsStarsAndLeavesTheTab() {
        RatingReturnCommentDelegate rate = openRating();
        // Bars 1 to 3 are given 5, 4 and 5 stars, the values checked in the kept review.
        stars(rate, R.id.rate_1, 5);
        stars(rate, R.id.rate_2, 4);
        stars(rate, R.id.rate_3, 5);
        ((EditText) rate.findViewById(R.id.edtContent)).setText("退款很快");
        rate.findViewById(R.id.tvCommit).performClick();
        // is_review turns 1 once the backend has kept the rating.
        waitUntil("the rating to be kept", 10, () -> sale(8002).getIntValue("is_review") == 1);

        JSONObject review = sale(8002).getJSONObject("review");
        assertEquals(List.of(5, 4, 5), List.of(review.getIntValue("rate_1"), review.getIntValue("rate_2"), review.getIntValue("rate_3")));
        assertEquals("退款很快", review.getString("content"));
    }

    @Test
    public void withoutAllItsStarsTheRatingIsNotSent() {
        RatingReturnCommentDelegate rate = openRating();
        stars(rate, R.id.rate_1, 5);
        stars(rate, R.id.rate_3, 5);
        ((EditText) rate.findViewById(R.id.edtContent)).setText("退款很快");
        rate.findViewById(R.id.tvCommit).performClick();
        // With rate_2 left empty the app refuses before sending anything, naming that bar's label
        // after 请评价.
        assertEquals("请评价" + ((android.widget.TextView) rate.findViewById(R.id.rate_2_desc)).getText(), ShadowToast.getTextOfLatestToast());
        AppHarness.quiet();
        // Nothing was kept: is_review is still 0, there is no review, and the page stays open.
        assertEquals(0, sale(8002).getIntValue("is_review"));
        assertNull(sale(8002).getJSONObject("review"));
        assertFalse(rate.isFinishing());
    }

    /**
     * A rated case in the comment centre's 售后评价 tab (已评价), narrowed by the keyword and the period sent,
     * then its 查看评价 shows the rating as it was sent.
     */
    @Test
    public void aRatedCaseShowsItsRatingFromTheCommentCentre() {
        com.qualeza.latte.ec.activity.Walk.change(() -> {
            // ts is in seconds: now / 1000 − 10 × 86400 puts the case 10 days back, outside 近7天
            // but inside 近30天.
            sale(8002).put("ts", System.currentTimeMillis() / 1000 - 10 * 86400L);
            sale(8002).put("is_review", 1);
            sale(8002).put("review", JSONObject.parseObject("{\"rate_1\":5,\"rate_2\":4,\"rate_3\":5,\"content\":\"退款很快\"}"));
        });
        MineCommentActivity centre = com.qualeza.latte.ec.good.goodscomment.GoodsCommentTest.openCommentCentre("standin-token-1");
        AfterSalesTrackingTest.clickText(centre.getWindow().getDecorView(), "售后评价");
        View tab = fragment(centre, ReturnCommentListDelegate.class).getView();
        AppHarness.quiet();
        // layoutDo switches the tab to its rated cases before the list is read.
        tab.findViewById(R.id.layoutDo).performClick();
        AppHarness.quiet();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitUntil("the rated case", 10, () -> list.getChildCount() > 0 && texts(list).contains("售后编号：RS202401050002"));
        // RS2099 matches no case number, so the list must drop RS202401050002.
        search(tab, "RS2099");
        waitUntil("no case of another number", 10, () -> !texts(list).contains("售后编号：RS202401050002"));
        search(tab, "RS202401050002");
        waitUntil("the case by its number", 10, () -> texts(list).contains("售后编号：RS202401050002"));
        period(tab, "近7天");
        waitUntil("no case of the last 7 days", 10, () -> !texts(list).contains("售后编号：RS202401050002"));
        period(tab, "近30天");
        waitUntil("the case of 10 days ago", 10, () -> list.getChildCount() > 0 && texts(list).contains("售后编号：RS202401050002"));
        // btnBlue on the first row opens the detail of the rating as it was sent.
        list.getChildAt(0).findViewById(R.id.btnBlue).performClick();
        RatedReturnCommentDetailDelegate rated = follow(RatedReturnCommentDetailDelegate.class, 10);
        AppHarness.quiet();
        waitUntil("the rating", 10, () -> texts(rated).contains("退款很快")
                && ((com.willy.ratingbar.BaseRatingBar) rated.findViewById(R.id.rate_2)).getRating() == 4f);
    }

    // ------------------------------------------------------------------ helpers

    /** Types the keyword into the tab's search box and searches. */
    private static void search(View tab, String keyword) {
        AppHarness.quiet();
        com.qualeza.latte.ui.widget.SearchWithClearView box = tab.findViewById(R.id.et_search_view);
        box.getEditText().setText(keyword);
        // Firing IME_ACTION_SEARCH on the box's editor starts the search as the keyboard's search
        // key would.
        box.getEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHarness.quiet();
    }

    /** Opens the tab's filter, taps the period and confirms. */
    private static void period(View tab, String preset) {
        AppHarness.quiet();
        tab.findViewById(R.id.layoutFilter).performClick();
        RecyclerView presets = tab.findViewById(R.id.searchFillter).findViewById(R.id.recycler);
        // The filter is ready once its three period presets are shown.
        waitUntil("the periods", 10, () -> presets.isShown() && presets.getChildCount() == 3);
        com.qualeza.latte.ec.activity.Walk.tap(presets, preset);
        AppHarness.quiet();
        // tvSure applies the chosen period, which sends it with the keyword.
        tab.findViewById(R.id.tvSure).performClick();
        AppHarness.quiet();
    }

    /** 售后评价 tab: the finished refund 8002 and its 评价 button. */
    private static RatingReturnCommentDelegate openRating() {
        OrderReturnDelegate home = openAfterSales("standin-token-1");
        // 售后评价(1): the seed holds one finished case to rate.
        waitUntil("the counts", 10, () -> texts(home).contains("售后评价(1)"));
        AfterSalesTrackingTest.clickText(home.findViewById(R.id.magicIndicator), "售后评价(1)");
        OrderReturnCommentListDelegate tab = fragment(home, OrderReturnCommentListDelegate.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        List<View> buttons = new ArrayList<>();
        waitUntil("the case", 10, () -> {
            buttons.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                View b = list.getChildAt(i).findViewById(R.id.tvExit);
                if (b != null && b.getVisibility() == View.VISIBLE) {
                    buttons.add(b);
                }
            }
            return !buttons.isEmpty();
        });
        // The first visible button of the list must read 评价.
        assertEquals("评价", ((android.widget.TextView) buttons.get(0)).getText().toString());
        buttons.get(0).performClick();
        RatingReturnCommentDelegate rate = follow(RatingReturnCommentDelegate.class, 10);
        AppHarness.quiet();
        return rate;
    }

    /** Taps the n-th star of a rating bar. */
    private static void stars(RatingReturnCommentDelegate rate, int bar, int n) {
        ((ViewGroup) rate.findViewById(bar)).getChildAt(n - 1).performClick();
        // The looper runs after each star so the tap's posted work is done before the next bar is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
