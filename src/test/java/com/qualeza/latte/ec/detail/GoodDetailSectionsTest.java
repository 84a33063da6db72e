/*
 * Checks the goods detail page's section rows and group-buy bubble against the backend fixture.
 * Each test resets the backend in setUp, opens the detail from Home through
 * GoodDetailTest.openFromHome or section, waits with Walk.settle until the expected texts appear,
 * then taps through to the page or pop-up the section opens. Tests that need other data change the
 * backend through Walk.change before opening the page. Prices are read from the backend's goods by
 * price, so the expected strings follow the fixture. The buyers test swaps RxJava's computation
 * scheduler for a TestScheduler so the page's periodic refresh can be stepped by hand.
 */
package com.qualeza.latte.ec.detail;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.good.GtActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.texts;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The detail's check reports, paired goods and buy records, each opening its own page; its group-buy state. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailSectionsTest {

    @Before
    public void setUp() {
        // Every test starts from the same fixture, whatever ran before it.
        backend().state().reset();
    }

    @After
    public void quietApp() {
        // Lets pending work finish so it cannot run into the next test.
        AppHarness.quiet();
    }

    @Test
    public void theCheckReportsRowOpensTheReportsOnePageEach() {
        View card = section("standin-token-1", 1001, 10);
        Walk.settle("the reports on the detail", 10, () -> Walk.shows(card, "检测报告", "微生物检测", "农药残留检测"));
        card.performClick();
        GoodDetailReportDelegate reports = follow(GoodDetailReportDelegate.class, 15);
        ViewPager2 pages = reports.findViewById(R.id.good_report_viewpager);
        // Waits for the pager to hold exactly 2 pages as well as the texts, because the tap below
        // needs the second page to exist.
        Walk.settle("the reports", 15, () -> texts(reports).containsAll(java.util.Arrays.asList(
                "每日坚果礼盒 30袋 检测报告", "微生物检测", "第2次", "农药残留检测", "第1次"))
                && pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        Walk.tap(reports.findViewById(R.id.good_report_magic), "农药残留检测");
        // Tapping the second tab's label must move the pager to item 1.
        Walk.settle("the second report's page", 10, () -> pages.getCurrentItem() == 1);
    }

    @Test
    public void thePairedGoodsRowOpensEveryPairing() {
        // 1001's pairings: 早餐搭配 (1004, 1010) first, then 囤货搭配 (1002, 1012); the detail shows the first
        View card = section("standin-token-2", 1001, 620);
        // The check that goods 1002's price is absent only proves something while that price
        // differs from those of 1004 and 1010.
        Walk.settle("the first pairing on the detail", 10, () -> Walk.shows(card, "搭配推荐",
                "¥ " + price(1004, "shop_price"), "¥ " + price(1010, "shop_price"))
                && !texts(card).contains("¥ " + price(1002, "shop_price")));
        card.performClick();
        GoodsSelectedDelegate pairs = follow(GoodsSelectedDelegate.class, 15);
        Walk.settle("the main goods and the first pairing", 15, () -> Walk.shows(pairs.getWindow().getDecorView(), "套装搭配", "早餐搭配",
                "有机纯牛奶 250ml×12", "¥" + price(1001, "shop_price"), "原价 ¥" + price(1001, "market_price")));
        RecyclerView list = pairs.findViewById(R.id.goods_select_list);
        // Scrolls to the second entry so its view holder is bound before its texts are read.
        list.scrollToPosition(1);
        Walk.settle("the second pairing", 10, () -> Walk.shows(list, "囤货搭配")
                && texts(list).stream().anyMatch(t -> t.startsWith("东北五常大米")));
    }

    @Test
    public void aPairedGoodsOnTheDetailOpensItsOwnDetail() {
        RecyclerView pairs = section("standin-token-2", 1001, 620).findViewById(R.id.sectionList);
        Walk.settle("the paired goods", 10, () -> Walk.shows(pairs, "¥ " + price(1004, "shop_price")));
        // Empties the queue of started intents, so the detail followed below comes from this tap.
        while (nextStarted() != null) { }
        Walk.tap(pairs, "¥ " + price(1004, "shop_price"));
        GoodDetailDelegate paired = follow(GoodDetailDelegate.class, 15);
        // The new detail must have been started with the paired goods' id, 1004, as its id extra.
        assertEquals(1004, paired.getIntent().getIntExtra("id", 0));
        Walk.settle("its detail", 15, () -> Walk.shows(paired.getWindow().getDecorView(),
                "¥" + price(1004, "shop_price"), "原价 ¥" + price(1004, "market_price")));
    }

    @Test
    public void anotherMembersOpenGroupIsJoinedFromTheDetail() {
        // goods 1006 has a group buy (立返5元); 小周 (10003) opened a group on it that waits for one more
        GoodDetailDelegate detail = GoodDetailTest.openFromHome("standin-token-2", 1006);
        View bubble = detail.findViewById(R.id.layoutPing);
        Walk.settle("the open group", 15, () -> bubble.isShown() && Walk.shows(bubble, "小周", "拼团，成功立返5元！")
                && texts(detail).contains("拼团购买"));
        // Settles and drains the started intents before the tap, so the intent read below is the
        // one for the order page.
        AppHarness.quiet();
        while (nextStarted() != null) { }
        detail.findViewById(R.id.layoutBuy).performClick();
        View pop = GoodSkuTest.popUp();
        Walk.tap(pop, "樱花");
        Walk.tap(pop, "立即购买");
        // A one-element array lets the lambda keep the intent it took from the queue.
        Intent[] order = new Intent[1];
        Walk.settle("the order page", 10, () -> (order[0] = nextStarted()) != null);
        assertEquals(OrderSureDelegate.class.getName(), order[0].getComponent().getClassName());
        // The order page gets the open group's pin_param in the extras bundle named bundle.
        assertEquals("pin-4001", order[0].getBundleExtra("bundle").getString("pin"));
    }

    @Test
    public void aGroupBuyWithNoOpenGroupShowsItsRebate() {
        // 小吴 (10004) has joined 小周's group on goods 1006: none is open now
        Walk.change(() -> backend().state().data().getJSONArray("pin_groups").stream().map(o -> (com.alibaba.fastjson.JSONObject) o)
                .filter(p -> "pin-4001".equals(p.getString("pin_param"))).findFirst().get().put("follow_member_id", 10004));
        GoodDetailDelegate detail = GoodDetailTest.openFromHome("standin-token-2", 1006);
        View bubble = detail.findViewById(R.id.layoutPing);
        // Passes only when the bubble shows the rebate text without the other member's name, and
        // the page still offers group buying with its rebate.
        Walk.settle("the group buy", 15, () -> bubble.isShown() && Walk.shows(bubble, "2人成团，成功立返5元")
                && !Walk.shows(bubble, "小周") && Walk.shows(detail.getWindow().getDecorView(), "拼团购买", "立返¥5"));
    }

    @Test
    public void theMembersOwnOpenGroupShowsOnTheDetail() {
        // 阿青 (10002) started the open group on goods 1006 herself: the detail lists it with its time left, no bubble to join
        Walk.change(() -> backend().state().data().getJSONArray("pin_groups").stream().map(o -> (com.alibaba.fastjson.JSONObject) o)
                .filter(p -> "pin-4001".equals(p.getString("pin_param"))).findFirst().get().put("start_member_id", 10002));
        GoodDetailDelegate detail = GoodDetailTest.openFromHome("standin-token-2", 1006);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View bubble = detail.findViewById(R.id.layoutPing);
        try {
            // the group row is looked up each time: under load the list was once seen back at its top
            Walk.settle("the member's own group", 15, () -> !bubble.isShown()
                    && texts(GoodDetailTest.row(rows, 93)).stream().anyMatch(t -> t.startsWith("还差1人成团  剩余1")));
        } catch (AssertionError e) {
            // Adds the bubble's visibility and every text in the list to the failure, to show what
            // the page held when the wait ran out.
            throw new AssertionError(e.getMessage() + "; the bubble " + (bubble.isShown() ? "shown" : "hidden")
                    + ", the rows held " + texts(rows));
        }
    }

    @Test
    public void theBuyRecordsRowOpensTheGoodsBuyRecords() {
        // goods 1001 was bought by 阿青 (10002); she buys it again and cancels a third order: each record says she bought it twice
        Walk.change(() -> {
            // Adds two orders for member 10002 and goods 1001, with status 4 and 0; the ids are
            // 7904 plus the status, so 7908 and 7904.
            for (int status : new int[] {4, 0}) backend().state().data().getJSONArray("orders").add(new com.alibaba.fastjson.JSONObject()
                    .fluentPut("id", 7904 + status).fluentPut("member_id", 10002).fluentPut("goods_id", 1001).fluentPut("nums", 1)
                    .fluentPut("status", status).fluentPut("ts", System.currentTimeMillis() / 1000));
        });
        View card = section("standin-token-1", 1001, 111101);
        Walk.settle("the buy records on the detail", 10, () -> texts(card).contains("3人已买"));
        // the row's records keep the count (buy_times) for GoodDetailGtNewAdapter; the row's lines show the pieces
        RecyclerView rows = (RecyclerView) card.getParent();
        // Takes the LIST field of the first entry of type 111101; get() throws if the row is
        // missing.
        java.util.List<MultipleItemEntity> bought = ((BaseQuickAdapter<MultipleItemEntity, ?>) rows.getAdapter()).getData().stream()
                .filter(e -> e.getItemType() == 111101).findFirst().get().getField(CommonOb.MultipleFields.LIST);
        // Expects three records, each carrying the string 2 in EXTEND_4.
        assertEquals(java.util.List.of("2", "2", "2"), bought.stream().map(r -> r.<String>getField(CommonOb.ExtendFields.EXTEND_4))
                .collect(java.util.stream.Collectors.toList()));
        card.performClick();
        GtActivity records = follow(GtActivity.class, 15);
        Walk.settle("the buy records", 15, () -> Walk.shows(records.getWindow().getDecorView(), "商品跟团(3人已买)", "阿青"));
    }

    @Test
    public void theParamsRowOpensTheGoodsParams() {
        // goods 1002 has its params with their picture (parameter_thumb); 包装 offers 袋装 and 盒装
        View card = section("standin-token-1", 1002, 909);
        Walk.settle("the params on the detail", 10, () -> Walk.shows(card, "参数", "产地  黑龙江五常", "净含量  5kg", "包装  袋装"));
        card.performClick();
        View[] pop = new View[1];
        Walk.settle("the params pop-up", 10, () -> (pop[0] = OrderFlow.popUp("东北五常大米 5kg")) != null
                && Walk.shows(pop[0], "产地", "黑龙江五常", "净含量", "5kg", "包装", "袋装", "盒装"));
    }

    @Test
    public void theBuyersRowFollowsTheStandInsBuyers() {
        // goods 1002 was bought by 小麦; the detail asks for its buyers (v1/goods/buyer-list) again each minute
        TestScheduler clock = new TestScheduler();
        // Installed before the detail opens, so the interval the page creates runs on the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            GoodDetailDelegate detail = GoodDetailTest.openFromHome("standin-token-1", 1002);
            RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
            Walk.settle("the buyers on the detail", 15, () -> Walk.shows(GoodDetailTest.row(rows, 6661), "买过的人", "1人已购买", "小麦  1"));
            Walk.change(() -> backend().state().data().getJSONArray("orders").add(new com.alibaba.fastjson.JSONObject()
                    .fluentPut("id", 7901).fluentPut("member_id", 10003).fluentPut("goods_id", 1002).fluentPut("nums", 2)
                    .fluentPut("status", 1).fluentPut("ts", System.currentTimeMillis() / 1000)));
            Walk.settle("the new buyer", 30, () -> {
                // Each check moves the clock on by 60 seconds, so every poll triggers at least one
                // more buyer request.
                clock.advanceTimeBy(60, TimeUnit.SECONDS);
                return Walk.shows(GoodDetailTest.row(rows, 6661), "2人已购买", "小周  2", "小麦  1");
            });
        } finally {
            // Restores the default scheduler even when the test fails, so later tests do not run
            // on the stopped clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** Opens the goods' detail from Home and returns its row of this type once every answer is in. */
    private static View section(String token, long goods, int type) {
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(token, goods);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        // The first lookup only waits for the row to exist; after quiet lets the remaining answers
        // arrive, the second lookup returns the view that is current after any rebinding.
        GoodDetailTest.row(rows, type);
        AppHarness.quiet();
        return GoodDetailTest.row(rows, type);
    }

    private static String price(long goods, String field) {
        // Locks the state object, as the other readers of the backend do; stripTrailingZeros and
        // toPlainString turn a stored 89.00 into 89 to match the page's price text.
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray("goods").stream().map(o -> (com.alibaba.fastjson.JSONObject) o)
                    .filter(g -> g.getLongValue("id") == goods).findFirst().get().getBigDecimal(field).stripTrailingZeros().toPlainString();
        }
    }
}
