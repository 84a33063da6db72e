package com.qualeza.latte.ec.dou;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.member;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/** J53 bean store: Mine's bean entry opens the store, today's check-in and its beans, the remind switch, the goods. */
@RunWith(RobolectricTestRunner.class)
public class BeanStoreTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void checkInEarnsBeansAndTheStoreListsItsGoods() {
        DouMainDelegate store = openStore();
        View root = store.getWindow().getDecorView();
        // 120 beans and today's 5: the fourth day in a row
        settle("the check-in", 20, () -> shows(root, "125.00", "已连续签到4天", "环保购物袋", "100消费券", "便携榨汁杯"));
        RecyclerView days = root.findViewById(R.id.dou_qd_list);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals(125, beans());

        root.findViewById(R.id.switchButtonView).performClick();
        settle("the reminder on", 15, () -> clockIn().getIntValue("remind_switch") == 1);
    }

    static DouMainDelegate openStore() {
        MainActivity main = main("standin-token-1");
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        View entry = mine.getView().findViewById(R.id.layoutDou);
        settle("the bean entry", 15, entry::isShown);
        entry.performClick();
        return follow(DouMainDelegate.class, 10);
    }

    static int beans() {
        synchronized (backend().state()) {
            return member("standin-token-1").getIntValue("microbean");
        }
    }

    private static JSONObject clockIn() {
        synchronized (backend().state()) {
            return member("standin-token-1").getJSONObject("clock_in");
        }
    }
}
