/*
 * Tests the bean store reached from Mine's bean entry: the check-in and its calendar, the remind
 * switch, redeeming goods for beans, and the exchange orders. openStore is the shared route into
 * the store, and BeanRecordsTest reuses it. redeem goes from the store through the goods detail to
 * the commit button of the SKU pop-up. Results are checked in the backend state, always read under
 * its lock: the microbean balance, the member's clock_in, and bean_orders.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.member;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/**
 * The bean store: Mine's bean entry opens the store (today's check-in and its beans, the remind switch, the goods);
 * goods are redeemed with beans through the goods detail and its SKU pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanStoreTest {

    @Before
    public void setUp() {
        // Each test starts from the seed balance of 120 beans, with no bean orders.
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void checkInEarnsBeansAndTheStoreListsItsGoods() {
        // Set through Walk.change before the store opens, so today's check-in grants 8 and the
        // balance becomes 120 + 8 = 128.
        Walk.change(() -> backend().state().data().put("clock_in_beans", 8));
        DouMainDelegate store = openStore();
        View root = store.getWindow().getDecorView();
        // 120 beans and today's 8: the fourth day in a row; each day of the calendar offers 8
        settle("the check-in", 20, () -> shows(root, "128.00", "已连续签到4天", "+8", "环保购物袋", "100消费券", "便携榨汁杯"));
        RecyclerView days = root.findViewById(R.id.dou_qd_list);
        // The check-in calendar always lists seven days.
        assertEquals(7, days.getAdapter().getItemCount());
        // The balance kept by the backend matches the 128.00 shown.
        assertEquals(128, beans());

        root.findViewById(R.id.switchButtonView).performClick();
        // The switch saves remind_switch = 1 in the member's clock_in.
        settle("the reminder on", 15, () -> clockIn().getIntValue("remind_switch") == 1);
    }

    /** Rule: a redemption takes the goods' beans, and the store's exchange orders list it. */
    @Test
    public void redeemingTakesItsBeansAndTheOrdersListIt() {
        DouMainDelegate store = openStore();
        settle("the goods", 20, () -> shows(store.getWindow().getDecorView(), "环保购物袋", "125.00"));
        redeem(store, "环保购物袋");
        DouSuccessDelegate done = follow(DouSuccessDelegate.class, 15);
        // 125 held minus the 100 beans of 环保购物袋 leaves 25.
        assertEquals(25, beans());
        assertEquals(1, orders().size());
        // Goods 1901 is the bag just redeemed.
        assertEquals(1901, orders().getJSONObject(0).getLongValue("goods_id"));

        // back to the store: 25 beans left; its exchange orders list the redemption
        tap(done.getWindow().getDecorView(), "返回商城");
        DouMainDelegate again = follow(DouMainDelegate.class, 10);
        // The store reloads its balance on return, so it shows 25.00.
        settle("the balance left", 20, () -> shows(again.getWindow().getDecorView(), "25.00", "便携榨汁杯"));
        again.findViewById(R.id.ac_dou_lly).performClick();
        DouOrderListDelegate list = follow(DouOrderListDelegate.class, 10);
        settle("the bean orders", 15, () -> shows(list.getWindow().getDecorView(), "兑换订单", "环保购物袋"));
        // Finishes the orders page so it is not left open.
        list.finish();
    }

    /** Rule: a redemption the balance does not cover (the 500-bean cup, 125 held) is refused and takes none. */
    @Test
    public void aRedemptionTheBalanceDoesNotCoverIsRefused() {
        DouMainDelegate store = openStore();
        settle("the goods", 20, () -> shows(store.getWindow().getDecorView(), "便携榨汁杯", "125.00"));
        redeem(store, "便携榨汁杯");
        // The backend refuses with 消费券不足, and the checks below show that nothing was charged and
        // no order was made.
        settle("the refusal", 15, () -> "消费券不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(125, beans());
        assertEquals(0, orders().size());
    }

    /** Taps the goods in the store, 兑换 on its detail and the pop-up's commit. */
    private static void redeem(DouMainDelegate store, String goods) {
        tap(store.getWindow().getDecorView(), goods);
        GoodDetailDelegate detail = follow(GoodDetailDelegate.class, 10);
        View bar = detail.getWindow().getDecorView();
        // Waits until layoutBuy is enabled, so the click below is not dropped.
        settle("the exchange button", 20, () -> shows(bar, "兑换") && detail.findViewById(R.id.layoutBuy).isEnabled());
        // every answer of the detail in (its SKUs, a pop-up of its own) before the tap
        AppHarness.quiet();
        detail.findViewById(R.id.layoutBuy).performClick();
        View[] pop = new View[1];
        // its one spec comes chosen; found by its button, as the newest pop-up may be another screen's (Mine's notices)
        settle("the pop-up", 15, () -> (pop[0] = OrderFlow.popUp("立即兑换")) != null && shows(pop[0], "默认", "包邮"));
        // dialog_cart_commit sends the redemption with the preselected spec.
        OrderFlow.viewWithId(pop[0], R.id.dialog_cart_commit).performClick();
    }

    static DouMainDelegate openStore() {
        MainActivity main = main("standin-token-1");
        // Tab 4 of the main screen is Mine.
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        View entry = mine.getView().findViewById(R.id.layoutDou);
        // The bean entry is clicked only once it is shown.
        settle("the bean entry", 15, entry::isShown);
        entry.performClick();
        return follow(DouMainDelegate.class, 10);
    }

    /**
     * The member's microbean field holds the balance.
     */
    static int beans() {
        synchronized (backend().state()) {
            return member("standin-token-1").getIntValue("microbean");
        }
    }

    private static JSONArray orders() {
        synchronized (backend().state()) {
            JSONArray all = backend().state().data().getJSONArray("bean_orders");
            // bean_orders is absent until the first redemption, so it counts as empty.
            return all == null ? new JSONArray() : all;
        }
    }

    private static JSONObject clockIn() {
        synchronized (backend().state()) {
            return member("standin-token-1").getJSONObject("clock_in");
        }
    }
}
