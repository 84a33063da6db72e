package com.qualeza.latte.ec.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import mall.weizhegou.shop.activity.YearCardActivity;
import mall.weizhegou.shop.adapter.SignHomeSignAdapter;
import mall.weizhegou.shop.pop.SignHomePop;
import mall.weizhegou.shop.pop.SignSuccessPop;

import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.main.HomePopupsTest.closeUntil;
import static com.qualeza.latte.ec.main.HomeTabTest.openHome;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/**
 * J51 daily sign-in from the home pop-up (its 30 days, today signed once, a second sign the same day
 * refused) and J52 the year card the word-card prize leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void todayIsSignedOnceAndItsWordCardOpensTheYearCard() {
        // the home's pop-up config asks for the sign-in pop-up
        Walk.change(() -> backend().state().data().getJSONObject("index_popups").getJSONObject("1").put("is_login_sign", 1));
        Activity main = openHome("standin-token-1").requireActivity();
        SignHomePop pop = (SignHomePop) closeUntil(main, SignHomePop.class, new ArrayList<>());
        View content = pop.getContentView();
        // days 1 to 3 were signed on the days before: today is day 4 of 30
        RecyclerView days = content.findViewById(R.id.recyclerView);
        settle("the 30 days", 15, () -> days.getAdapter().getItemCount() == 30 && shows(content, "第30天"));
        assertEquals("今天", day(days, 3));
        content.findViewById(R.id.btnSign).performClick();
        settle("today signed", 15, () -> records().size() == 4);
        JSONObject today = records().getJSONObject(3);
        assertEquals(4, today.getIntValue("day"));
        assertEquals(1, card("s5"));

        // the prize was a word card: its pop-up leads to the year card
        SignSuccessPop success = (SignSuccessPop) closeUntil(main, SignSuccessPop.class, new ArrayList<>());
        success.getContentView().findViewById(R.id.btnSign).performClick();
        YearCardActivity year = follow(YearCardActivity.class, 10);
        settle("the year card", 15, () -> shows(year.getWindow().getDecorView(), "集齐五字合成年卡"));

        // the next start the same day: signing again is refused
        Activity again = openHome("standin-token-1").requireActivity();
        SignHomePop second = (SignHomePop) closeUntil(again, SignHomePop.class, new ArrayList<>());
        settle("the days again", 15, () -> second.getContentView().findViewById(R.id.btnSign).isShown());
        second.getContentView().findViewById(R.id.btnSign).performClick();
        settle("the refusal", 15, () -> !second.isShowing());
        assertEquals(4, records().size());
        assertEquals(1, card("s5"));
    }

    private static String day(RecyclerView days, int position) {
        return ((SignHomeSignAdapter) days.getAdapter()).getData().get(position).getField(CommonOb.MultipleFields.TITLE);
    }

    private static JSONArray records() {
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray("sign_records");
        }
    }

    private static int card(String key) {
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONArray("jizi_cards")) {
                JSONObject c = (JSONObject) o;
                if (c.getLongValue("member_id") == 10001 && key.equals(c.getString("special_key"))) return c.getIntValue("num");
            }
            return 0;
        }
    }
}
