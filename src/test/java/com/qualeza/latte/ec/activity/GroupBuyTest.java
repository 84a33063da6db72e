package com.qualeza.latte.ec.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.view.PingTuanDelegate;
import com.qualeza.latte.ec.activity.view.TuanOpenActivity;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailItemType;
import com.qualeza.latte.ec.mine.MinePtDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.ping.ShopMinePingListActivity;
import com.qualeza.latte.ec.shop.ShopHomeDelegateV2;
import com.qualeza.latte.ec.shop.ShopMenuTest;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.qualeza.latte.ec.activity.Walk.main;
import static com.qualeza.latte.ec.activity.Walk.reset;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tab;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Group buys and store group deals: their lists from the Shop tab and the Mine grid; a group opened and one joined. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @After
    public void tearDown() {
        reset();
    }

    /** The Shop tab's "group buy" block opens today's deals; the second tab shows tomorrow's. */
    @Test
    public void theShopBlockOpensTodaysDealsAndTheUpcomingTab() {
        MainActivity main = main("standin-token-1");
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView config = shop.getView().findViewById(R.id.list_config);
        settle("the shop's config block", 15, () -> config.getChildCount() > 0
                && config.getChildAt(0).findViewById(R.id.style_t_two) != null);
        config.getChildAt(0).findViewById(R.id.style_t_two).performClick();

        PingTuanDelegate deals = follow(PingTuanDelegate.class, 10);
        View root = deals.getWindow().getDecorView();
        settle("today's deals", 15, () -> shows(root, "拼团", "正在疯抢", "云南小粒咖啡豆 3人团", "保温杯 2人团"));
        assertFalse(shows(root, "不粘炒锅 预告团"));
        tap(root, "更多预告");
        settle("tomorrow's deals", 15, () -> shows(root, "不粘炒锅 预告团"));
    }

    /** Mine's "my group buys" lists cash-backs by state; the Shop menu lists the store's groups. */
    @Test
    public void cashBackDealsByStateAndTheStoresGroups() {
        MainActivity main = main("standin-token-1");
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        RecyclerView person = mine.getView().findViewById(R.id.person_list);
        settle("the grid", 15, () -> {
            person.scrollBy(0, 2000);
            return shows(mine.getView(), "我的拼团");
        });
        tap(mine.getView(), "我的拼团");
        MinePtDetailDelegate pt = follow(MinePtDetailDelegate.class, 10);
        View root = pt.getWindow().getDecorView();
        settle("cash back to come", 15, () -> shows(root, "待返现:5.9元，", "已返现:3.5元", "竹纤维抽纸 24包"));
        tap(root, "已返现");
        settle("paid back", 15, () -> shows(root, "冻干草莓脆 60g") && !shows(root, "竹纤维抽纸 24包"));

        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView dashboard = shop.getView().findViewById(R.id.recycler);
        settle("the store's group menu", 15, () -> {
            dashboard.scrollBy(0, 2000);
            return shows(shop.getView(), "店铺拼团");
        });
        tap(shop.getView(), "店铺拼团");
        ShopMinePingListActivity groups = follow(ShopMinePingListActivity.class, 10);
        View list = groups.getWindow().getDecorView();
        settle("groups still open", 15, () -> shows(list, "洗衣凝珠 52颗", "团长：小周"));
        tap(list, "开团记录");
        settle("complete groups", 15, () -> shows(list, "东北五常大米 5kg", "参团：阿青"));
    }

    /**
     * Opening a group: the Shop tab's deal opens its goods (the group-buy detail) at the store owner's group price,
     * with what the owner earns by a group; its 开团赚 button through the SKU pop-up and the checkout orders the goods at the deal's group
     * price, and the stand-in opens the member's group on the deal, the order its first.
     */
    @Test
    public void aDealsGoodsOpensTheMembersGroup() {
        GoodDetailDelegate detail = deal("standin-token-1", "保温杯 2人团");
        View root = detail.getWindow().getDecorView();
        settle("the deal's goods", 15, () -> shows(root, "开团赚¥4", "¥65"));
        AppHarness.quiet();
        detail.findViewById(R.id.layoutBuy).performClick();
        View[] pop = new View[1];
        settle("the SKU pop-up", 10, () -> (pop[0] = OrderFlow.popUp("雾白")) != null && shows(pop[0], "确定"));
        // the pop-up's own root hides its views from a search: tap inside its spec list and its button
        tap(OrderFlow.viewWithId(pop[0], R.id.recyclerView), "雾白");
        settle("the colour chosen", 10, () -> shows(pop[0], "已选择 雾白"));
        AppHarness.quiet();
        tap(OrderFlow.viewWithId(pop[0], R.id.layoutBuy), "确定");
        OrderSureDelegate sure = follow(OrderSureDelegate.class, 10);
        settle("checkout filled", 10, () -> texts(sure).contains("提交"));
        AppHarness.quiet();
        // a shop owner pays the deal's store group price: the member group price 69 less the 4 the owner earns
        OrderFlow.assertShows(sure, "¥65.00");
        OrderFlow.assertShows(OrderFlow.submit(sure), "¥65.00");
        List<JSONObject> mine = teams(t -> t.getLongValue("group_id") == 802 && t.getJSONArray("members").getLongValue(0) == 10001);
        assertEquals(1, mine.size());
        List<JSONObject> orders = OrderFlow.orders(10001);
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(order.getLongValue("id"), mine.get(0).getLongValue("order_id"));
        assertEquals(65.0, order.getDoubleValue("actual_fee"), 0.001);
        assertEquals(1, mine.get(0).getJSONArray("members").size());
    }

    /**
     * Joining a group: the deal's goods show 小周's open group; its 去参团 opens the group (TuanOpenActivity),
     * whose 参与拼团 orders the goods into it at the deal's group price; the stand-in holds both members and the group
     * is complete.
     */
    @Test
    public void anOpenGroupIsJoinedFromTheDealsGoods() {
        GoodDetailDelegate detail = deal("standin-token-1", "保温杯 2人团");
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View[] row = new View[1];
        settle("小周's open group", 15, () -> (row[0] = teamRow(rows)) != null && shows(row[0], "小周还差1人", "去参团"));
        AppHarness.quiet();
        touch(rows, row[0].findViewById(R.id.tvGo));
        TuanOpenActivity group = follow(TuanOpenActivity.class, 10);
        View root = group.getWindow().getDecorView();
        settle("the group", 15, () -> shows(root, "保温杯 2人团", "还差1人成团") && group.findViewById(R.id.btnBuy).isEnabled());
        AppHarness.quiet();
        group.findViewById(R.id.btnBuy).performClick();
        OrderSureDelegate sure = follow(OrderSureDelegate.class, 10);
        settle("checkout filled", 10, () -> texts(sure).contains("提交"));
        AppHarness.quiet();
        OrderFlow.assertShows(sure, "¥65.00");  // the deal's store group price, as when opening
        OrderFlow.submit(sure);
        JSONObject team = teams(t -> "GT802001".equals(t.getString("group_sn"))).get(0);
        assertEquals(java.util.Arrays.asList(10003L, 10001L), team.getJSONArray("members").toJavaList(Long.class));
        List<JSONObject> orders = OrderFlow.orders(10001);
        assertEquals(65.0, orders.get(orders.size() - 1).getDoubleValue("actual_fee"), 0.001);

        // the group is gone a moment later (拼团不存在): the refresh pulled on its screen still ends
        synchronized (backend().state()) {
            backend().state().data().getJSONArray("group_teams").remove(team);
        }
        ShopMenuTest.refusedRefreshEnds(group.findViewById(R.id.swipeRefreshLayout), "拼团不存在");
    }

    /** The Shop tab's group-buy block, then this deal's button (item_pt_hot_go) in today's list: its goods' group-buy detail. */
    private static GoodDetailDelegate deal(String token, String title) {
        MainActivity main = main(token);
        ShopHomeDelegateV2 shop = tab(main, MainActivity.INDEX_SHOP, ShopHomeDelegateV2.class);
        RecyclerView config = shop.getView().findViewById(R.id.list_config);
        settle("the shop's config block", 15, () -> config.getChildCount() > 0
                && config.getChildAt(0).findViewById(R.id.style_t_two) != null);
        AppHarness.quiet();
        config.getChildAt(0).findViewById(R.id.style_t_two).performClick();
        PingTuanDelegate deals = follow(PingTuanDelegate.class, 10);
        View[] row = new View[1];
        settle("the deal", 15, () -> {
            ArrayList<View> found = new ArrayList<>();
            deals.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
                if (v.getParent() instanceof RecyclerView && v.findViewById(R.id.item_pt_hot_go) != null) row[0] = v;
            }
            return row[0] != null;
        });
        AppHarness.quiet();
        row[0].findViewById(R.id.item_pt_hot_go).performClick();
        return follow(GoodDetailDelegate.class, 10);
    }

    /** The detail's row of the groups open on the deal, scrolled to, or null. */
    private static View teamRow(RecyclerView rows) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            if (rows.getAdapter().getItemViewType(i) != GoodDetailItemType.TEAM_GOOD) continue;
            rows.scrollToPosition(i);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            return holder != null && holder.itemView.isShown() ? holder.itemView : null;
        }
        return null;
    }

    /** A finger's tap on a view inside a list's row: down and up at its middle, as the list's touch listeners see it. */
    private static void touch(RecyclerView list, View child) {
        int[] at = new int[2];
        int[] origin = new int[2];
        child.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        float x = at[0] + child.getWidth() / 2f;
        float y = at[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The stand-in's group-buy teams that match. */
    private static List<JSONObject> teams(Predicate<JSONObject> p) {
        synchronized (backend().state()) {
            List<JSONObject> out = new ArrayList<>();
            for (Object t : backend().state().data().getJSONArray("group_teams")) {
                if (p.test((JSONObject) t)) out.add((JSONObject) t);
            }
            return out;
        }
    }
}
