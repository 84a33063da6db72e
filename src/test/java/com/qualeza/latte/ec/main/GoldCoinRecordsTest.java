/*
 * Drives a signed-in member from the Home tab's quick icon into the gold-coin contest screen and
 * then to its coin records screen, checking that the seeded records appear there. Backend data is
 * reset before the test and Walk is reset after it, so the run starts from the seed and leaves no
 * screens behind. Every tap waits until settle has seen the text it needs, because each screen
 * fills from backend answers.
 */
package com.qualeza.latte.ec.main;

import android.view.View;

import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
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

/** The gold-coin contest's "mine" opens my coin records (/mine/jb/detail), each earned or taken back. */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinRecordsTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void myCoinRecordsListWhatWasEarnedAndTakenBack() {
        MainActivity main = Walk.main("standin-token-1");
        IndexDelegate3 home = Walk.tab(main, MainActivity.INDEX_INDEX, IndexDelegate3.class);
        settle("the quick icons", 20, () -> shows(home.getView(), "金币活动"));
        Walk.tap(home.getView(), "金币活动");
        JBAcDelegate contest = follow(JBAcDelegate.class, 10);
        // The total of 120 agrees with the records checked at the end: +80 +60 -20 = 120.
        settle("the contest", 15, () -> shows(contest.getWindow().getDecorView(), "争夺团队头衔", "120"));
        AppHarness.quiet();
        contest.findViewById(R.id.recall_mine).performClick();
        View records = follow(JBDetailDelegate.class, 10).getWindow().getDecorView();
        // 10001's records: SN7501 +80, SN7502 +60, SN7503 -20 (a refund)
        settle("the records", 15, () -> shows(records, "金币明细", "SN7501", "+80", "SN7502", "+60",
                "SN7503", "订单退款扣回", "-20"));
    }
}
