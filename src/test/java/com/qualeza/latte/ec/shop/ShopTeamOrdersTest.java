/*
 * Walks the team order screens reached from the Shop tab and checks their lists, counts and totals
 * against the orders in the backend state. Lists are read either from their adapter's data, whose
 * EXTEND_3 field holds each row's order number, or from row views after a forced layout.
 * AppHarness.quiet is called before each tap so that an answer still loading does not replace what
 * the tap loads. One test adds an order to the backend data before opening the screens, and the
 * savings bill test builds its expected days relative to today in the Asia/Shanghai zone.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.MineTeamOrderDetailActivity;
import com.qualeza.latte.ec.shop.adapter.MineShopOrderAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Shop menu's 团队订单 lists the team members' orders in progress, counted by state, and narrows them by state; a
 * row opens the order's goods detail, a wholesale order's row its buyer; its 省钱账单 totals the owner's and the team's orders and ranks the days (TOP10) by what they earned or saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTeamOrdersTest {

    /**
     * Resets the backend state on both sides of each test.
     */
    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void teamOrdersInProgressAreCountedAndNarrowedByState() {
        ShopOrderActivity orders = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "团队订单", ShopOrderActivity.class);
        Fragment[] inProgress = new Fragment[1];
        try {
            // One poll checks everything together: the visible list fragment, the 进行中(2) tab, the
            // per-state counts, 阿青's row with its earning, and the exact order of the two order
            // numbers, newest first.
            settle("the orders in progress", 15, () -> {
                // Only a fragment whose view is shown counts, since other state lists may also
                // hold views.
                inProgress[0] = orders.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof ShopOrderListDelegate && f.getView() != null && f.getView().isShown()).findFirst().orElse(null);
                return inProgress[0] != null && texts(orders).contains("进行中(2)") && texts(inProgress[0].getView()).containsAll(List.of(
                        "全部(2)", "待付款(0)", "待发货(1)", "待收货(1)", "售后(1)", "阿青（10002）", "收益：6.00"))
                        && orderSns(inProgress[0]).equals(List.of("SO202401010005", "SO202401010004"));
            });
        } catch (AssertionError e) {
            // On timeout the wait's AssertionError is rethrown with the screen's texts and the
            // list's order numbers appended, so a failure shows what actually loaded.
            throw new AssertionError(e.getMessage() + "; the screen held " + texts(orders) + ", the list shown "
                    + (inProgress[0] == null ? "none" : orderSns(inProgress[0])));
        }

        // a list answer still on its way would come after the tap's and replace its rows
        AppHarness.quiet();
        // shop_list_goods narrows the list to one state; only SO202401010004 remains, the order
        // counted under 待发货(1), while SO202401010005 is the one 待收货.
        inProgress[0].getView().findViewById(R.id.shop_list_goods).performClick();
        settle("the orders to ship", 15, () -> orderSns(inProgress[0]).equals(List.of("SO202401010004")));
        // The list is checked once more after a further quiet, so a late answer that brought back
        // both rows would fail here.
        AppHarness.quiet();
        assertEquals(List.of("SO202401010004"), orderSns(inProgress[0]));
    }

    @Test
    public void aTeamOrderRowOpensItsGoodsDetail() {
        ShopOrderActivity orders = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "团队订单", ShopOrderActivity.class);
        RecyclerView[] rows = new RecyclerView[1];
        settle("the orders in progress", 15, () -> {
            orders.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopOrderListDelegate && f.getView() != null
                    && f.getView().isShown()).findFirst().ifPresent(f -> rows[0] = f.getView().findViewById(R.id.recyclerView));
            // The holder for position 0 exists only once the list has data and is laid out, which
            // the click below needs.
            return rows[0] != null && rows[0].findViewHolderForAdapterPosition(0) != null;
        });
        AppHarness.quiet();
        // the newest, 阿青's laundry pods on their way (/order/sale/detail/good): its goods, total, what the store earns, its parcel
        rows[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        MineTeamOrderDetailActivity detail = follow(MineTeamOrderDetailActivity.class, 10);
        settle("the order's goods", 15, () -> texts(detail).containsAll(List.of("订单商品详情", "订单编号：SO202401010005", "待收货",
                "洗衣凝珠 52颗", "香型:樱花", "x1", "¥45.0", "¥6.00", "快递单号: YT9876543210")));
    }

    @Test
    public void aWholesaleOrderRowOpensItsBuyer() {
        ShopMenuTest.ownersShopTab();
        // no menu opens the wholesale orders; their route does
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shop/team/sale/order").navigation();
        ShopSalesOrderActivity orders = follow(ShopSalesOrderActivity.class, 10);
        RecyclerView[] rows = new RecyclerView[1];
        settle("the orders", 15, () -> {
            orders.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopSalesOrderListDelegate && f.getView() != null
                    && f.getView().isShown()).findFirst().ifPresent(f -> rows[0] = f.getView().findViewById(R.id.recycler));
            // 阿青's name must be in the rows before the first holder is clicked, so position 0 is
            // loaded data and not an empty state.
            return rows[0] != null && texts(rows[0]).contains("阿青") && rows[0].findViewHolderForAdapterPosition(0) != null;
        });
        AppHarness.quiet();
        // the newest, 阿青's
        rows[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        ShopUserDetailActivityV detail = follow(ShopUserDetailActivityV.class, 10);
        // ID:10002 on the detail screen ties the clicked row to 阿青, whose member ID is 10002.
        settle("the buyer's detail", 15, () -> texts(detail).contains("ID:10002"));
    }

    /** The order numbers the list holds, top first. */
    @Test
    public void theSavingsBillTotalsTheOrdersAndRanksTheirDays() {
        MineShopOrderActivity bill = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "省钱账单", MineShopOrderActivity.class);
        RecyclerView days = bill.findViewById(R.id.mine_shop_order_list);
        // The owner's paid orders save the group price less the owner's (milk 2 x 7, tissues 5), the team's earn it (nuts 10,
        // pods 6); the owner's unpaid order counts for nothing.
        settle("the bill", 15, () -> "35.00".equals(shown(bill, R.id.mine_shop_order_header_money))
                && ((MineShopOrderAdapter) days.getAdapter()).getData().size() == 3);
        // The header's 35.00 is the four paid amounts summed, 14 + 5 saved plus 10 + 6 earned; the
        // next values give 4 orders and split it as 19.00 (14 + 5) and 16.00 (10 + 6), and the
        // unpaid order leaves the last two at zero. The adapter's three entries are the header
        // plus the two days rows reads below.
        assertEquals(List.of("4", "19.00", "16.00", "0", "0.00"), List.of(shown(bill, R.id.mine_shop_order_header_bil_o),
                shown(bill, R.id.mine_shop_order_header_bil_e), shown(bill, R.id.mine_shop_order_header_bil_s),
                shown(bill, R.id.mine_shop_order_header_bil_cc), shown(bill, R.id.mine_shop_order_header_bil_cm)));
        // The expected dates are built in Asia/Shanghai, so the test expects the listed days in
        // that zone whatever the JVM's default zone is.
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        // The default ranking is by earnings: 10.00 from one order yesterday, then 6.00 from one
        // order three days ago.
        assertEquals(List.of("10.00", "1", today.minusDays(1).toString(), "6.00", "1", today.minusDays(3).toString()), rows(days));

        AppHarness.quiet();
        bill.findViewById(R.id.mine_shop_order_save).performClick();
        // Ranked by savings instead: 14.00, the two milk at 7 each, two days ago, above the
        // tissues' 5.00 eight days ago.
        settle("the days by savings", 15, () -> rows(days).equals(List.of("14.00", "1", today.minusDays(2).toString(),
                "5.00", "1", today.minusDays(8).toString())));
    }

    @Test
    public void theSearchByAMembersIdListsThatMembersOrdersAlone() {
        // 小周 of the team has an order to ship as well
        com.qualeza.latte.ec.activity.Walk.change(() -> backend().state().data().getJSONArray("orders").add(com.alibaba.fastjson.JSONObject.parseObject(
                "{\"id\": 7090, \"order_sn\": \"SO202401010090\", \"member_id\": 10003, \"status\": 2, \"goods_id\": 1003, \"nums\": 1,"
                        + "\"actual_fee\": 68.0, \"ts\": " + (System.currentTimeMillis() / 1000) + "}")));
        // The order added above belongs to member 10003, 小周, and carries the current time in
        // seconds, so it is the newest and comes first in the search.
        ShopOrderActivity orders = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "团队订单", ShopOrderActivity.class);
        orders.findViewById(R.id.iconRight).performClick();
        ShopOrderSearchActivity search = com.tormevel.yrg.AppHarness.follow(ShopOrderSearchActivity.class, 10);
        RecyclerView rows = search.findViewById(R.id.recycler);
        // Reads the search results' order numbers from the adapter's data on each call, so every
        // poll sees the current list.
        java.util.function.Supplier<List<Object>> sns = () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream()
                .map(e -> ((MultipleItemEntity) e).getField(CommonOb.ExtendFields.EXTEND_3)).collect(Collectors.toList());
        // The unfiltered search lists the team's three orders, the added one first.
        settle("the team's orders", 15, () -> sns.get().equals(List.of("SO202401010090", "SO202401010005", "SO202401010004")));

        AppHarness.quiet();
        com.qualeza.latte.ui.widget.SearchWithClearView box = search.findViewById(R.id.et_search_view);
        box.setText("10002");
        // Firing IME_ACTION_SEARCH on the inner EditText runs the search as the keyboard's search
        // key would; 10002 leaves only 阿青's two orders.
        box.getEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle("阿青's orders alone", 15, () -> sns.get().equals(List.of("SO202401010005", "SO202401010004")));
    }

    private static String shown(MineShopOrderActivity bill, int id) {
        return ((TextView) bill.findViewById(id)).getText().toString();
    }

    /** The ranking's rows after the header: amount, orders, day. */
    private static List<String> rows(RecyclerView list) {
        // Measures and lays out the list at 320 by 2000 px so RecyclerView creates a child view
        // for each row; without the layout the child count would not follow the data.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        List<String> out = new java.util.ArrayList<>();
        // Starts at child 1 to skip the header; each row adds its texts in the order of the id
        // array, and a missing view is skipped.
        for (int i = 1; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.item_mine_shop_time_desc, R.id.item_mine_shop_cd_desc, R.id.item_mine_shop_zq_desc}) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null) out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static List<Object> orderSns(Fragment list) {
        // Reads order numbers from the adapter's data rather than the views, so rows scrolled off
        // screen still count.
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream()
                .map(e -> ((MultipleItemEntity) e).getField(CommonOb.ExtendFields.EXTEND_3)).collect(Collectors.toList());
    }
}
