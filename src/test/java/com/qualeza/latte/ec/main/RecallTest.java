/*
 * Walks a member from the Shop tab's menu into the activity centre and checks its ladder, its
 * member list and redeeming a prize. A second test goes from the Home tab's quick icon into the
 * gold-coin contest. Both tests reach their screens through Walk and follow, wait on visible
 * texts, and read the backend data to see what the app sent. Walk is reset after each test.
 */
package com.qualeza.latte.ec.main;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.delegate.RecallDelegate;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.tormevel.yrg.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activity centre (recall) from the Shop tab's menu: prize ladder, members, redeeming a prize. */
@RunWith(RobolectricTestRunner.class)
public class RecallTest {

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void theShopMenuOpensTheRecallLadderAndAReachedPrizeIsRedeemedOnce() {
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        androidx.recyclerview.widget.RecyclerView dashboard = shop.getView().findViewById(com.tormevel.yrg.R.id.recycler);
        // the menu comes with the dashboard's answers: scroll until it has come and shows
        settle("the activity centre in the menu", 15, () -> {
            dashboard.scrollBy(0, 2000);
            return shows(shop.getView(), "活动中心");
        });
        tap(shop.getView(), "活动中心");

        RecallDelegate recall = follow(RecallDelegate.class, 10);
        View root = recall.getWindow().getDecorView();
        // points 100 + 150 = 250: the cup (200) can be claimed, the case (400) not yet
        settle("ladder and members", 15, () -> shows(root, "活动中心", "老友回来下单，你得积分换好礼", "老周", "小林"));
        // The three prize levels are checked with the full screen text as the failure message.
        assertTrue(com.tormevel.yrg.AppHarness.texts(root).toString(), shows(root, "100分", "200分", "400分"));

        // Row 2 is the 400-point case: 250 points are not enough, so the tap must redeem nothing.
        tapPrize(root, 2);
        // The condition holds at once; what matters is the empty recall_redeems check that
        // follows.
        settle("nothing asked for the case", 2, () -> true);
        assertEquals(List.of(), backend().state().data().getJSONArray("recall_redeems"));

        // Row 1 is the 200-point cup: 250 is at least 200, so one redeem row appears.
        tapPrize(root, 1);
        settle("the cup redeemed", 10, () -> backend().state().data().getJSONArray("recall_redeems").size() == 1);
        JSONObject redeemed = backend().state().data().getJSONArray("recall_redeems").getJSONObject(0);
        assertEquals(10001, redeemed.getLongValue("member_id"));
        // The row records member 10001 and prize 5012.
        assertEquals(5012, redeemed.getLongValue("prize_id"));
    }

    /** The home quick icon opens the gold-coin contest: my coins (earned less refunded) and the titles. */
    @Test
    public void theGoldCoinIconShowsMyCoinsAndTheTitleLadder() {
        MainActivity main = main("standin-token-1");
        com.qualeza.latte.ec.main.delegate.IndexDelegate3 home = tab(main, MainActivity.INDEX_INDEX,
                com.qualeza.latte.ec.main.delegate.IndexDelegate3.class);
        settle("the quick icons", 20, () -> shows(home.getView(), "金币活动"));
        tap(home.getView(), "金币活动");
        JBAcDelegate coins = follow(JBAcDelegate.class, 10);
        View root = coins.getWindow().getDecorView();
        // 80 + 60 earned, 20 taken back by a refund
        settle("the contest", 15, () -> shows(root, "争夺团队头衔", "120", "团队下单赚金币，金币够了头衔就是你的", "50分", "200分", "500分"));
    }

    private static void tapPrize(View root, int index) {
        androidx.recyclerview.widget.RecyclerView ladder = root.findViewById(com.tormevel.yrg.R.id.recall_level_list);
        // index counts the child views currently laid out, not adapter positions, so index 2 is
        // the third row on screen.
        ladder.getChildAt(index).performClick();
    }
}
