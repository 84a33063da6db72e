/*
 * Follows the home tab's 申请复团 icon to the repurchase list and applies for the first goods with one
 * reason. It then checks the backend's repurchase_applies array for exactly one new entry with the
 * member, goods, reason and a fresh id. A second application for the same goods must add nothing.
 * apply drives the row button and the reason pop-up, and applies reads the array live from backend
 * state on every call.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.mine.delegate.FtDelegate;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The repurchase campaign from the home quick icon: goods, an application with its reasons, once per goods. */
@RunWith(RobolectricTestRunner.class)
public class RepurchaseTest {

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void anApplicationWithAReasonIsRecordedOnce() {
        MainActivity main = main("standin-token-1");
        IndexDelegate3 home = tab(main, MainActivity.INDEX_INDEX, IndexDelegate3.class);
        settle("the quick icons", 20, () -> shows(home.getView(), "申请复团"));
        tap(home.getView(), "申请复团");

        FtDelegate ft = follow(FtDelegate.class, 10);
        View root = ft.getWindow().getDecorView();
        // The row's 1人申请复团 matches the single application present before the test, which is why
        // the new one is expected as the second entry.
        settle("the goods to apply for", 20, () -> shows(root, "去年款月饼礼盒", "1人申请复团"));
        apply(root, 0, "送礼佳品");
        // Waits for the array to grow from one entry to two, and the new application is then read
        // at index 1.
        settle("the application recorded", 10, () -> applies().size() == 2);
        JSONObject mine = applies().getJSONObject(1);
        assertEquals(10001, mine.getLongValue("member_id"));
        assertEquals(1012, mine.getLongValue("goods_id"));
        // reason_ids must hold the id of the single reason that was ticked.
        assertEquals(2, mine.getJSONArray("reason_ids").getIntValue(0));
        assertNotEquals(applies().getJSONObject(0).getLongValue("id"), mine.getLongValue("id"));  // not the seed's application's id

        // a second application for the same goods is refused
        apply(root, 0, "回购自用");
        // The condition is always true, so this wait adds no check of its own; the unchanged count
        // below is what shows the refusal.
        settle("the refusal", 10, () -> true);
        assertEquals(2, applies().size());
    }

    private static JSONArray applies() {
        return backend().state().data().getJSONArray("repurchase_applies");
    }

    /** Taps the row's apply button, ticks one reason in the pop-up and submits. */
    private static void apply(View root, int row, String reason) {
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(com.tormevel.yrg.R.id.ft_list);
        // getChildAt counts laid-out child views, so row 0 is the first visible row, which matches
        // adapter position 0 only while the list is unscrolled.
        list.getChildAt(row).findViewById(com.tormevel.yrg.R.id.item_pop_rank_ft).performClick();
        View[] pop = new View[1];
        settle("the reasons", 10, () -> {
            // The pop-up is fetched again each round until it shows the requested reason, because
            // it may not exist yet right after the button click.
            pop[0] = Walk.latestPopup();
            return pop[0] != null && shows(pop[0], reason);
        });
        // The reason is ticked before 提交申请 is tapped, so the submission carries it.
        tap(pop[0], reason);
        tap(pop[0], "提交申请");
    }
}
