/*
 * Checks that the bean store's records list today's check-in. The test opens the store through
 * BeanStoreTest.openStore and waits for the check-in result of 125 beans and four days in a row.
 * It then follows the records entry to DouDetailDelegate. The state reset before the test and
 * Walk.reset after it keep every run on the seed.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;

import com.qualeza.latte.ec.activity.Walk;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;

/** The bean store's records (DouDetailDelegate) list today's check-in among the month's beans. */
@RunWith(RobolectricTestRunner.class)
public class BeanRecordsTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void theRecordsShowTodaysCheckIn() {
        DouMainDelegate store = BeanStoreTest.openStore();
        // The seed's 120 beans plus today's default 5 give 125.00, on the fourth day in a row.
        settle("the check-in", 20, () -> shows(store.getWindow().getDecorView(), "125.00", "已连续签到4天"));
        AppHarness.quiet();
        store.findViewById(R.id.dou_watch_lly).performClick();
        View records = follow(DouDetailDelegate.class, 10).getWindow().getDecorView();
        // Today adds 5 and takes nothing, and the 每日签到 entry shows +5.
        settle("the records", 15, () -> shows(records, "消费券明细", "125", "增加 +5", "扣除 -0", "每日签到", "+5", "签到"));
    }
}
