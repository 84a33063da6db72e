package com.qualeza.latte.ec.shop;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;

/** J70: the Shop tab's task card opens the task centre: the level it leads to, its task and the team's progress. */
@RunWith(RobolectricTestRunner.class)
public class ShopTaskTest {

    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void taskCardOpensTheTaskCentreWithTheTeamsProgress() {
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        shop.mRecyclerView.scrollToPosition(0);
        RecyclerView[] tasks = new RecyclerView[1];
        settle("the task card", 15, () -> {
            tasks[0] = shop.getView().findViewById(R.id.recycler_task);
            return tasks[0] != null && tasks[0].isShown() && tasks[0].getChildCount() > 0;
        });
        AppHarness.quiet();
        tasks[0].getChildAt(0).performClick();
        ShopTaskDetailActivity centre = follow(ShopTaskDetailActivity.class, 10);
        // the team's orders of the last 30 days (5 of the store's) against the task's 30, its prize not reached yet
        settle("the task centre", 15, () -> texts(centre).containsAll(List.of("优秀店主", "升级任务", "30天内团队完成30单", "30", "5", "升级礼包", "未达成")));
    }
}
