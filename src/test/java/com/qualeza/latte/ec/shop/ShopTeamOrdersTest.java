package com.qualeza.latte.ec.shop;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;

/** J68: the Shop menu's 团队订单 lists the team members' orders in progress, counted by state, and narrows them by state. */
@RunWith(RobolectricTestRunner.class)
public class ShopTeamOrdersTest {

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
        settle("the orders in progress", 15, () -> {
            inProgress[0] = orders.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ShopOrderListDelegate && f.getView() != null && f.getView().isShown()).findFirst().orElse(null);
            return inProgress[0] != null && texts(orders).contains("进行中(2)") && texts(inProgress[0].getView()).containsAll(List.of(
                    "全部(2)", "待付款(0)", "待发货(1)", "待收货(1)", "售后(1)", "阿青（10002）", "收益：6.00"))
                    && orderSns(inProgress[0]).equals(List.of("SO202401010005", "SO202401010004"));
        });

        // a list answer still on its way would come after the tap's and replace its rows
        AppHarness.quiet();
        inProgress[0].getView().findViewById(R.id.shop_list_goods).performClick();
        settle("the orders to ship", 15, () -> orderSns(inProgress[0]).equals(List.of("SO202401010004")));
        AppHarness.quiet();
        assertEquals(List.of("SO202401010004"), orderSns(inProgress[0]));
    }

    /** The order numbers the list holds, top first. */
    private static List<Object> orderSns(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream()
                .map(e -> ((MultipleItemEntity) e).getField(CommonOb.ExtendFields.EXTEND_3)).collect(Collectors.toList());
    }
}
