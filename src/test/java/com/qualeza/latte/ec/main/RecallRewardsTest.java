/*
 * Drives the recall rewards flow under Robolectric against the backend data that AppHarness
 * exposes. From the shop tab's menu it opens the recall screen, redeems the ladder's second row
 * and then works through my rewards list. Each step is checked both on screen and in the backend's
 * recall_redeems record for prize 5012, which cup() reads. The backend data is reset before each
 * test and Walk.reset runs after it.
 */
package com.qualeza.latte.ec.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.main.delegate.RecallDelegate;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.qualeza.latte.ec.shop.ShopMenuTest;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.qualeza.latte.ec.activity.Walk.latestPopup;
import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/** Reward records: a redeemed goods prize is listed in my rewards and sent to an address once. */
@RunWith(RobolectricTestRunner.class)
public class RecallRewardsTest {

    @Before
    public void setUp() {
        // Resets the shared backend data so records written by an earlier test do not leak into
        // this one's assertions.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void aRedeemedCupIsListedAndSentToAnAddressOnce() {
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView dashboard = shop.getView().findViewById(R.id.recycler);
        // Each poll scrolls the dashboard a further 2000 pixels down, because the menu entry can
        // only be found once it is laid out on screen.
        settle("the activity centre in the menu", 15, () -> {
            dashboard.scrollBy(0, 2000);
            return shows(shop.getView(), "活动中心");
        });
        tap(shop.getView(), "活动中心");
        RecallDelegate recall = follow(RecallDelegate.class, 10);
        View root = recall.getWindow().getDecorView();
        settle("the ladder", 15, () -> shows(root, "200分"));
        RecyclerView ladder = root.findViewById(R.id.recall_level_list);
        // Child 1 is the ladder's second row, laid out once 200分 shows; the next settle waits
        // until the backend holds a redeem for prize 5012.
        ladder.getChildAt(1).performClick();
        settle("the cup redeemed", 10, () -> cup() != null);

        root.findViewById(R.id.recall_mine).performClick();
        RecallRewordListActivity rewards = follow(RecallRewordListActivity.class, 10);
        View list = rewards.getWindow().getDecorView();
        settle("my rewards", 15, () -> shows(list, "我的奖励", "保温杯", "待填写地址", "选择收货地址"));
        tap(list, "选择收货地址");
        // The picker's rows are never tapped; once the pop-up exists, the chosen-address event is
        // posted directly with id 801.
        settle("the address picker", 10, () -> latestPopup() != null);
        // the address picker's confirm pop-up hands the chosen address on
        EventBus.getDefault().post(new MessageEvent<>("lottery_address_choose", 801));
        settle("the cup waits to be sent", 15, () -> shows(list, "待发货") && !shows(list, "待填写地址"));
        // Status 1 and adr_id 801 in the redeem record show that the screen's change came from the
        // backend accepting address 801.
        assertEquals(1, cup().getIntValue("status"));
        assertEquals(801, cup().getIntValue("adr_id"));

        // a second address for the same prize is refused
        EventBus.getDefault().post(new MessageEvent<>("lottery_address_choose", 802));
        // The refusal is read from the latest toast; String.valueOf turns a missing toast into
        // "null", so the comparison fails instead of throwing.
        settle("the refusal", 15, () -> "该奖品已填写地址".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // adr_id still being 801 shows that the refused address 802 left the record unchanged.
        assertEquals(801, cup().getIntValue("adr_id"));

        // the activity is gone a moment later (活动不存在): the refresh pulled on the list still ends
        synchronized (backend().state()) {
            // Clears the list while holding the state's monitor, as cup() does, so the change does
            // not overlap a read by the backend.
            backend().state().data().getJSONArray("recall_activities").clear();
        }
        // The rewards screen opened above is still the current one, so its refresh layout is what
        // must stop refreshing after the 活动不存在 refusal.
        ShopMenuTest.refusedRefreshEnds(rewards.mSmartRefresh, "活动不存在");
    }

    /**
     * Looks up the redeem for prize 5012 under the state's monitor and returns the first match, or
     * null while none exists; each assertion calls it afresh, so it sees the latest backend write.
     */
    private static JSONObject cup() {
        synchronized (backend().state()) {
            for (Object o : backend().state().data().getJSONArray("recall_redeems")) {
                if (((JSONObject) o).getLongValue("prize_id") == 5012) return (JSONObject) o;
            }
            return null;
        }
    }
}
