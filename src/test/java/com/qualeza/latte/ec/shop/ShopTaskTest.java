/*
 * Opens the task centre from an owner's Shop tab and checks what it shows, then walks a prize
 * claim from start to finish. openTaskCentre reaches the owner's dashboard through ShopMenuTest,
 * waits for the task list and taps its first card. The claim test then goes through the address
 * sheet and the claim pop-up, both found with Walk.latestPopup. It checks the screen and also the
 * prize_claims recorded in token 1's store. Backend edits go through Walk.change and every wait
 * goes through Walk.settle.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;

import com.qualeza.latte.ec.R;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertTrue;

/** The Shop tab's task card opens the task centre: the level it leads to, its task and the team's progress; a reached task's prize claimed to an address. */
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
        ShopTaskDetailActivity centre = openTaskCentre();
        // the team's orders of the last 30 days (5 of the store's) against the task's 30, its prize not reached yet
        settle("the task centre", 15, () -> texts(centre).containsAll(List.of("优秀店主", "升级任务", "30天内团队完成30单", "30", "5", "升级礼包", "未达成")));
    }

    @Test
    public void aReachedTasksPrizeIsSentToAnAddress() {
        // Lowers the first upgrade activity's order target to 5, which matches the team's 5
        // orders, so the task counts as reached and its prize waits to be claimed.
        Walk.change(() -> store().getJSONArray("upg_activities").getJSONObject(0).put("mission_order_num", "5"));
        ShopTaskDetailActivity centre = openTaskCentre();
        BooleanSupplier toClaim = () -> texts(centre).containsAll(List.of("待领取", "填写收货地址"));
        settle("the prize to claim", 15, toClaim);
        // each view is tapped as laid out once the screen's answers are in (a row found before may be bound anew)
        AppHarness.quiet();
        settle("the prize to claim", 15, toClaim);
        centre.findViewById(R.id.tv_change_address).performClick();
        settle("the member's addresses", 15, () -> addressRow() != null);
        AppHarness.quiet();
        settle("the member's addresses", 15, () -> addressRow() != null);
        View row = addressRow();
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.item_address_content).performClick();
        View[] claim = new View[1];
        // The assignment inside the condition keeps the latest pop-up so it can be tapped after
        // settle returns.
        settle("the claim's pop-up", 10, () -> (claim[0] = Walk.latestPopup()) != null && texts(claim[0]).contains("确认领取"));
        AppHarness.quiet();
        claim[0].findViewById(R.id.tv_btn).performClick();
        // The claim is checked on both sides: the screen shows 已领取 without the address prompt, and
        // the backend holds exactly one claim, sent to address 801.
        settle("the prize claimed", 15, () -> texts(centre).contains("已领取") && !texts(centre).contains("填写收货地址")
                && store().getJSONArray("prize_claims") != null && store().getJSONArray("prize_claims").size() == 1
                && store().getJSONArray("prize_claims").getJSONObject(0).getLongValue("address_id") == 801);
        AppHarness.quiet();
        assertTrue(ShadowToast.showedToast("兑换成功"));
    }

    /** From the owner's Shop tab, the task card's first task opens the task centre. */
    private static ShopTaskDetailActivity openTaskCentre() {
        ShopHomeDelegateV2 shop = ShopMenuTest.ownersShopTab();
        // Scrolls the dashboard back to its start, because the card check below needs the task
        // list to be shown, not just present.
        shop.mRecyclerView.scrollToPosition(0);
        RecyclerView[] tasks = new RecyclerView[1];
        BooleanSupplier card = () -> {
            tasks[0] = shop.getView().findViewById(R.id.recycler_task);
            // Looks the list up again on every poll, since it may only exist once the dashboard
            // has been bound.
            return tasks[0] != null && tasks[0].isShown() && tasks[0].getChildCount() > 0;
        };
        settle("the task card", 15, card);
        AppHarness.quiet();
        settle("the task card", 15, card);
        // Taps the first card, which is the first task and should start ShopTaskDetailActivity.
        tasks[0].getChildAt(0).performClick();
        return follow(ShopTaskDetailActivity.class, 10);
    }

    /** The address sheet's text of the member's address 801, while the sheet shows. */
    private static View addressRow() {
        ArrayList<View> found = new ArrayList<>();
        View sheet = Walk.latestPopup();
        // Searches only the latest pop-up, so null means either no sheet is open or it has not
        // listed address 801 yet.
        if (sheet != null) sheet.findViewsWithText(found, "文三路100号", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject store() {
        return backend().state().member("standin-token-1").getJSONObject("store");
    }
}
