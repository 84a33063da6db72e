/*
 * Robolectric tests that drive the Mine tab's order screens from end to end against an in-process
 * backend whose JSON state is reset before each test and edited by some tests. Each test signs in
 * with a token, launches the app and taps a shortcut in the Mine list's header, which opens
 * OrderMineHomeDelegate. The current ViewPager page's order list is then read through its adapter
 * data, where one order spans a head row, goods rows and a foot row of buttons. Actions are clicks
 * on views found in those rows or in pop-ups, and results are checked on screen and in the
 * backend's order records, polled with waitUntil. The home field, set by openOrders, must be set
 * before page, list, data, orderIds or row are used.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.adapter.OrderChangeAddressAdapter;
import com.qualeza.latte.ec.cart.delegate.OrderChangeAddressActivity;
import com.qualeza.latte.ec.cart.delegate.OrderCreditActivity;
import com.qualeza.latte.ec.cart.delegate.FlowDetailDelegate;
import com.qualeza.latte.ec.cart.delegate.OrderDetailActivity;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.adapter.OrderListAdapter;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Mine's order shortcuts, the order list by status and what each status lets the member do,
 * against the stand-in's orders of standin-token-1 (7001 unpaid, 7002 shipped, 7003 received);
 * standin-token-2's pay-later order 7005, paid from the credit list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")  // a tall screen: the list sits below the page's header and search rows
public class OrdersTest {
    /**
     * The order screen opened by the latest openOrders call; every list lookup goes through its
     * ViewPager and fragment manager.
     */
    private OrderMineHomeDelegate home;

    @Before
    public void setUp() {
        // Resetting the backend first keeps one test's edits to orders, goods or members from
        // reaching the next test.
        backend().state().reset();
        agreed();
    }

    @After
    public void settle() {
        AppHarness.quiet();
    }

    @Test
    public void minesShortcutsOpenTheOrderListOnTheirStatusTab() {
        // The unpaid shortcut must land on tab 1, not on the all-orders tab 0, and the seed has
        // only 7001 unpaid.
        openOrders(R.id.layoutUnPay);
        assertEquals(1, home.mViewPager.getCurrentItem());
        // The list fills from a network answer, so the ids are polled until they match rather than
        // read once.
        waitUntil("unpaid orders", 10, () -> orderIds().equals(List.of(7001)));
        // Row type 12 is the goods row, so its texts carry the goods name.
        assertTrue(texts(row(7001, 12)).contains("东北五常大米 5kg"));
    }

    @Test
    public void theStatusDecidesTheButtons() {
        openOrders(R.id.tvOrderTitleAll);
        assertEquals(0, home.mViewPager.getCurrentItem());
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        // The seed's three orders come newest first, so the ids fall in reverse.
        assertEquals("the last placed first", List.of(7003, 7002, 7001), orderIds());
        // Type 5 is the foot row that holds the buttons; each status is checked for the buttons it
        // shows and the ones it must not show.
        View unpaid = row(7001, 5);
        assertShown(unpaid, R.id.tvPay, R.id.tvCancel, R.id.tvChangeAddress);
        assertHidden(unpaid, R.id.tvSureGet, R.id.tvDelete, R.id.tvBuyAgain);
        View shipped = row(7002, 5);
        assertShown(shipped, R.id.tvShowFlow, R.id.tvSureGet);
        assertHidden(shipped, R.id.tvPay, R.id.tvCancel, R.id.tvDelete, R.id.tvChangeAddress);
        View received = row(7003, 5);
        assertShown(received, R.id.tvDelete);
        assertHidden(received, R.id.tvPay, R.id.tvCancel, R.id.tvSureGet, R.id.tvBuyAgain);  // its goods still on sale
    }

    @Test
    public void moreOrdersThanAPageComeInPageByPageAsTheListIsScrolled() {
        // The extra orders are added before the screen opens, so the first list request already
        // sees eleven orders.
        addOrders();
        openOrders(R.id.tvOrderTitleAll);
        // Only the first eight ids are compared, so the check doesn't depend on whether more rows
        // have loaded by then.
        waitUntil("the first page", 10, () -> orderIds().size() >= 8);
        assertEquals(List.of(7108, 7107, 7106, 7105, 7104, 7103, 7102, 7101), orderIds().subList(0, 8));
        // Scrolling to the adapter's last position triggers the request for the next page: 8 on
        // the first page plus the seed's 3 gives 11.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);  // the list's end asks for the next page
        waitUntil("the next page", 10, () -> orderIds().size() == 11);
        // Positions 8 to 10 hold the seed's orders, which are older than the added ones and so
        // come last.
        assertEquals(List.of(7003, 7002, 7001), orderIds().subList(8, 11));
    }

    @Test
    public void aSearchWhileTheNextPageLoadsListsEachOrderOnce() throws InterruptedException {
        addOrders();
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("the first page", 10, () -> orderIds().size() >= 8);
        // The app's shared OkHttp dispatcher shows which requests are running or queued, so the
        // test can see the next page in flight.
        Dispatcher calls = RestCreator.getOkHttpClient().dispatcher();
        // While this thread holds the backend state's monitor, the backend can't answer, so the
        // running v1/order/list request is seen before its answer exists.
        synchronized (backend().state()) {  // a slow network: the stand-in answers the next page only after this
            list().scrollToPosition(list().getAdapter().getItemCount() - 1);
            waitUntil("the next page asked for", 10, () -> calls.runningCalls().stream().anyMatch(c -> c.request().url().encodedPath().endsWith("v1/order/list")));
        }
        // The loop polls until no call is running or queued and fails after 20000 ms. At that
        // point the next page's answer has come back but has not yet been applied to the list.
        for (long end = System.currentTimeMillis() + 20000; calls.runningCallsCount() + calls.queuedCallsCount() > 0; ) {
            assertTrue("the next page's answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        SearchWithClearView search = page().getView().findViewById(R.id.etSearchView);
        // The text matches the order_sn prefix that every order shares, so the search returns the
        // same orders and its first page is again 7108 to 7101.
        search.getEditText().setText("SO2024");  // every order; searched before the next page's answer is shown
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHarness.quiet();
        List<Integer> ids = orderIds();
        assertEquals(ids.toString(), List.of(7108, 7107, 7106, 7105, 7104, 7103, 7102, 7101), ids.subList(0, 8));
        // If the late next page were appended after the search's first page, some ids would appear
        // twice; the set's size would then be smaller than the list's.
        assertEquals("each order once: " + ids, new java.util.HashSet<>(ids).size(), ids.size());
    }

    /** Eight more orders of standin-token-1 in status 2 (7101 to 7108, made now): a page's worth, listed before the seed's. */
    private static void addOrders() {
        // The orders are added to the backend's orders array inside Walk.change.
        Walk.change(() -> {
            // Ids 7101 to 7108 give eight orders of member 10001 in status 2. Their ts is the
            // current time in epoch seconds, newer than the seed's, so they sort first.
            for (int id = 7101; id <= 7108; id++) {
                backend().state().data().getJSONArray("orders").add(JSONObject.parseObject("{\"id\": " + id + ","
                        + "\"order_sn\": \"SO20240101" + id + "\", \"member_id\": 10001, \"status\": 2, \"goods_id\": 1003,"
                        + "\"nums\": 1, \"actual_fee\": 68.0, \"ts\": " + (System.currentTimeMillis() / 1000) + "}"));
            }
        });
    }

    @Test
    public void cancellingAnUnpaidOrderTakesAReason() {
        openOrders(R.id.layoutUnPay);
        waitUntil("unpaid orders", 10, () -> orderIds().equals(List.of(7001)));
        row(7001, 5).findViewById(R.id.tvCancel).performClick();
        // The reason pop-up is found by one of its reason texts, and its list and buttons are
        // reached through OrderFlow.
        waitUntil("reasons", 10, () -> com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp("多拍/拍错/不想要") != null);
        View pop = com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp("多拍/拍错/不想要");
        RecyclerView reasons = (RecyclerView) com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(pop, R.id.recyclerView);
        // Ticking row 1 of the reasons is what makes the saved cancel_cause equal the text
        // asserted below.
        com.qualeza.latte.ec.cart.delegate.OrderFlow.row(reasons, 1).findViewById(R.id.iconSelect).performClick();
        com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(pop, R.id.btnSure).performClick();
        // Status 0 is what the backend record holds once the cancel has gone through.
        waitUntil("cancelled", 10, () -> order(7001).getIntValue("status") == 0);
        assertEquals("少发/漏发", order(7001).getString("cancel_cause"));
        // Once cancelled, the order no longer matches the unpaid tab, so the reloaded list is
        // empty.
        waitUntil("gone from the unpaid tab", 10, () -> orderIds().isEmpty());
    }

    @Test
    public void aPaidOrderCannotBeCancelledTheUnpaidWay() {
        // The backend record is edited in place before the app opens, so 7001 is listed on the
        // to-ship tab instead of the unpaid one.
        order(7001).put("status", 2);  // paid elsewhere since the seed
        openOrders(R.id.layoutUnSend);
        waitUntil("orders to ship", 10, () -> orderIds().equals(List.of(7001)));
        // The cancel button is pressed on the to-ship tab's row.
        row(7001, 5).findViewById(R.id.tvCancel).performClick();
        // The refusal comes as the latest toast, and the record's status stays at 2.
        waitUntil("refusal", 10, () -> "订单已支付，如需取消请申请售后退款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, order(7001).getIntValue("status"));
    }

    @Test
    public void confirmingReceiptAndDeletingChangeTheStandInAndTheList() {
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        // Confirming receipt goes through an AlertDialog, whose positive button confirmDialog
        // presses.
        row(7002, 5).findViewById(R.id.tvSureGet).performClick();
        confirmDialog();
        waitUntil("received", 10, () -> order(7002).getIntValue("status") == 4);

        AppHarness.quiet();
        row(7003, 5).findViewById(R.id.tvDelete).performClick();
        confirmDialog();
        // A delete sets a deleted flag on the backend record rather than removing it, so
        // order(7003) still finds the record.
        waitUntil("deleted", 10, () -> order(7003).getBooleanValue("deleted"));
        waitUntil("gone from the list", 10, () -> !orderIds().contains(7003));
    }

    @Test
    public void anUnshippedOrderTakesAnotherAddress() {
        openOrders(R.id.layoutUnPay);
        waitUntil("unpaid orders", 10, () -> orderIds().equals(List.of(7001)));
        // The change-address button on an unpaid order's foot row opens
        // OrderChangeAddressActivity.
        row(7001, 5).findViewById(R.id.tvChangeAddress).performClick();
        OrderChangeAddressActivity change = follow(OrderChangeAddressActivity.class, 10);
        RecyclerView list = change.findViewById(R.id.recyclerView);
        // The list is polled until its adapter exists and holds the wanted name, since the
        // addresses come from a network answer.
        waitUntil("the member's addresses", 10, () -> list.getAdapter() != null && addressRow(list, "王大麦") >= 0);
        AppHarness.quiet();
        // Ticking the row's item_address_choose marks the choice, and the page's tvChangeAddress
        // then submits it.
        com.qualeza.latte.ec.cart.delegate.OrderFlow.row(list, addressRow(list, "王大麦")).findViewById(R.id.item_address_choose).performClick();
        change.findViewById(R.id.tvChangeAddress).performClick();
        // Both the success pop-up and the new name on the backend's address must be there before
        // the full address is compared.
        waitUntil("changed", 10, () -> com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp("修改成功") != null
                && "王大麦".equals(order(7001).getJSONObject("address").getString("name")));
        assertEquals("上海市上海市浦东新区世纪大道8号", order(7001).getJSONObject("address").getString("full_address"));
        // Dismissing the success pop-up leads to the order's detail, which must show the new name,
        // phone and address while the change page finishes.
        com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp("修改成功"), R.id.tvKnow).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class, 10);
        waitUntil("the detail with the new address", 10, () -> texts(detail).contains("王大麦  13900000002")
                && texts(detail).contains("上海市上海市浦东新区世纪大道8号") && change.isFinishing());
    }

    @Test
    public void aSearchDropsTheChoiceMadeInTheOldList() {
        openOrders(R.id.layoutUnPay);
        waitUntil("unpaid orders", 10, () -> orderIds().equals(List.of(7001)));
        row(7001, 5).findViewById(R.id.tvChangeAddress).performClick();
        OrderChangeAddressActivity change = follow(OrderChangeAddressActivity.class, 10);
        RecyclerView list = change.findViewById(R.id.recyclerView);
        // The wanted address is expected at index 1, so the tick on row 1 below is on it.
        waitUntil("the member's addresses", 10, () -> list.getAdapter() != null && addressRow(list, "王大麦") == 1);
        AppHarness.quiet();
        com.qualeza.latte.ec.cart.delegate.OrderFlow.row(list, 1).findViewById(R.id.item_address_choose).performClick();
        SearchWithClearView search = change.findViewById(R.id.et_search_view);
        // Searching by the name narrows the list to that one address at index 0, and the other
        // entry is gone.
        search.getEditText().setText("王大麦");
        search.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);  // the keyboard's search key
        waitUntil("the match alone", 10, () -> addressRow(list, "王大麦") == 0 && addressRow(list, "小麦") == -1);
        AppHarness.quiet();
        change.findViewById(R.id.tvChangeAddress).performClick();  // the tick went with the old list
        // With the tick dropped, submitting only asks for a choice through a toast and changes
        // nothing.
        waitUntil("asked to choose", 10, () -> "请选择地址".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Ticking the single row of the new list and submitting again then changes the order's
        // address.
        com.qualeza.latte.ec.cart.delegate.OrderFlow.row(list, 0).findViewById(R.id.item_address_choose).performClick();
        change.findViewById(R.id.tvChangeAddress).performClick();
        waitUntil("changed to the chosen one", 10, () -> com.qualeza.latte.ec.cart.delegate.OrderFlow.popUp("修改成功") != null
                && "王大麦".equals(order(7001).getJSONObject("address").getString("name")));
    }

    /**
     * Returns the index of the first entry in the adapter's data whose NAME field equals the name,
     * or -1 if there is none; polls use -1 to mean not listed.
     */
    private static int addressRow(RecyclerView list, String name) {
        List<MultipleItemEntity> data = ((OrderChangeAddressAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getField(CommonOb.AddressListFields.NAME))) return i;
        }
        return -1;
    }

    @Test
    public void anUnshippedOrdersSkuIsChangedOnceFromItsDetail() {
        // Adding order 7090 in status 2 makes it the only order on the to-ship tab, since the
        // seed's 7001 is unpaid.
        Walk.change(() -> backend().state().data().getJSONArray("orders").add(JSONObject.parseObject("{\"id\": 7090,"
                + "\"order_sn\": \"SO202401010090\", \"member_id\": 10001, \"status\": 2, \"goods_id\": 1003, \"nums\": 1,"
                + "\"actual_fee\": 68.0, \"ts\": " + (System.currentTimeMillis() / 1000) + "}")));
        openOrders(R.id.layoutUnSend);
        waitUntil("orders to ship", 10, () -> orderIds().equals(List.of(7090)));
        // Clicking the goods row, type 12, opens the order's detail.
        row(7090, 12).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class, 10);
        RecyclerView goods = detail.findViewById(R.id.mRecyclerView);
        // Walk.settle waits until the detail shows the current SKU text and the first goods row's
        // change button is VISIBLE.
        Walk.settle("the goods with its change button", 10, () -> texts(detail).contains("研磨:咖啡豆")
                && goods.getChildCount() > 0 && goods.getChildAt(0).findViewById(R.id.tvChange).getVisibility() == View.VISIBLE);
        goods.getChildAt(0).findViewById(R.id.tvChange).performClick();
        // The one-element array lets the lambda keep the pop-up it found so the taps below can use
        // it.
        View[] pop = new View[1];
        Walk.settle("the SKU pop-up", 10, () -> (pop[0] = Walk.latestPopup()) != null && Walk.shows(pop[0], "确认修改 仅限1次"));
        Walk.tap(pop[0], "细粉");
        Walk.settle("chosen", 10, () -> Walk.shows(pop[0], "已选择 细粉"));
        Walk.tap(pop[0], "确认修改 仅限1次");
        // Success means the backend's first item now has sku_id 50032, the detail shows the chosen
        // SKU, and the change button is GONE, so it can't be used a second time.
        Walk.settle("changed, once only", 10, () -> order(7090).getJSONArray("items") != null
                && order(7090).getJSONArray("items").getJSONObject(0).getLongValue("sku_id") == 50032
                && texts(detail).contains("研磨:细粉") && goods.getChildCount() > 0
                && goods.getChildAt(0).findViewById(R.id.tvChange).getVisibility() == View.GONE);
    }

    @Test
    public void aReceivedOrdersGoodsOffTheShelfIsAskedBackFromTheList() {
        // Setting goods 1005's status to 0 takes it off sale; order 7003's foot row then offers
        // the buy-again button used below.
        Walk.change(() -> backend().state().data().getJSONArray("goods").stream().map(g -> (JSONObject) g)
                .filter(g -> g.getLongValue("id") == 1005).findFirst().get().put("status", 0));
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        row(7003, 5).findViewById(R.id.tvBuyAgain).performClick();
        // The request form is found among the harness's windows by its edit field's id.
        waitUntil("the request form", 10, () -> shownWith(R.id.pop_ft_ed) != null);
        View form = shownWith(R.id.pop_ft_ed);
        ((TextView) com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(form, R.id.pop_ft_ed)).setText("想再买一次");
        com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(form, R.id.pop_ft_commit).performClick();
        // The wait needs the notice text and both backend arrays, order_repurchases and
        // buy_applies, to exist, since the backend creates them on the request.
        waitUntil("asked back, and the notice shown", 10, () -> shownWith(R.id.noticeView) != null
                && texts(shownWith(R.id.noticeView)).contains("已收到您的返场申请，商品重新上架后将通知您")
                && backend().state().data().getJSONArray("order_repurchases") != null
                && backend().state().data().getJSONArray("buy_applies") != null);
        // The first repurchase record must carry the order id and the typed reason, and the first
        // buy application the off-sale goods id.
        JSONObject asked = backend().state().data().getJSONArray("order_repurchases").getJSONObject(0);
        assertEquals(7003, asked.getIntValue("order_id"));
        assertEquals("想再买一次", asked.getString("reason"));
        assertEquals(1005, backend().state().data().getJSONArray("buy_applies").getJSONObject(0).getIntValue("goods_id"));
    }

    /** The shown pop-up window holding a view of this id. */
    private static View shownWith(int id) {
        // Scans the harness's windows and returns the first shown one that contains a view of the
        // id; null, which polls treat as not yet there, if none does.
        for (View w : AppHarness.windows()) {
            if (w.isShown() && com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(w, id) != null) return w;
        }
        return null;
    }

    @Test
    public void payingFromTheListOpensTheCashier() {
        openOrders(R.id.layoutUnPay);
        waitUntil("unpaid orders", 10, () -> orderIds().equals(List.of(7001)));
        // Paying from the unpaid row opens the cashier, which shows that order's amount.
        row(7001, 5).findViewById(R.id.tvPay).performClick();
        OrderSuccessDelegate cashier = follow(OrderSuccessDelegate.class, 10);
        waitUntil("the order's amount", 10, () -> texts(cashier).contains("¥59.90"));
    }

    @Test
    public void theDetailShowsGoodsAmountsAndStatus() {
        // Only the courier code changes; the detail is expected to show that courier's name with
        // the same tracking number.
        Walk.change(() -> order(7002).getJSONObject("logistics").put("express_code", "ZTO"));  // handed on to another courier
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        row(7002, 12).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class, 10);
        waitUntil("detail", 10, () -> texts(detail).contains("待收货"));
        assertTrue(texts(detail).toString(), texts(detail).contains("我们正在努力配送，请耐心等待"));
        assertTrue(texts(detail).toString(), texts(detail).contains("SO202401010002"));
        assertTrue(texts(detail).toString(), texts(detail).contains("快递公司：中通快递\n快递单号：SF1234567890"));
        // A shipped order's detail shows the confirm button and hides the pay button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mTvConfirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mTvPay).getVisibility());
    }

    @Test
    public void aShippedOrdersLogisticsFromTheList() {
        // With the code set to YT, the tracking page must show the matching courier name.
        Walk.change(() -> order(7002).getJSONObject("logistics").put("express_code", "YT"));  // handed on to another courier
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        row(7002, 5).findViewById(R.id.tvShowFlow).performClick();
        FlowDetailDelegate flow = follow(FlowDetailDelegate.class, 10);
        waitUntil("the tracking", 10, () -> texts(flow).contains("快件已到达【上海转运中心】") && texts(flow).contains("商家已发货"));
        assertTrue(texts(flow).toString(), texts(flow).stream().anyMatch(t -> t.contains("SF1234567890")));
        assertTrue(texts(flow).toString(), texts(flow).contains("圆通速递"));
        // The call button starts an intent whose data is a tel: URI, which AppHarness.nextStarted
        // returns.
        flow.findViewById(R.id.tvCallPhone).performClick();
        assertEquals("tel:95554", AppHarness.nextStarted().getDataString());
    }

    @Test
    public void aReceivedOrderIsBoughtAgainFromItsDetail() {
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        // Order 7003's goods are on sale, so its detail shows the buy-again button, which leads to
        // the goods page.
        row(7003, 12).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class, 10);
        waitUntil("the detail", 10, () -> texts(detail).contains("您的订单已完成，祝您购物愉快！")
                && detail.findViewById(R.id.mTvReBuySuccess).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.mTvReBuySuccess).performClick();
        GoodDetailDelegate goods = follow(GoodDetailDelegate.class, 10);
        waitUntil("the goods again", 10, () -> texts(goods).contains("竹纤维抽纸 24包"));
    }

    @Test
    public void aReceivedOrdersGoodsOffTheShelfIsAskedBackFromItsDetail() {
        // With goods 1005 off sale, the detail swaps the buttons: the request button is VISIBLE
        // and the buy-again one GONE.
        Walk.change(() -> backend().state().data().getJSONArray("goods").stream().map(g -> (JSONObject) g)
                .filter(g -> g.getLongValue("id") == 1005).findFirst().get().put("status", 0));
        openOrders(R.id.tvOrderTitleAll);
        waitUntil("all orders", 10, () -> orderIds().size() == 3);
        row(7003, 12).performClick();
        OrderDetailActivity detail = follow(OrderDetailActivity.class, 10);
        waitUntil("the request button", 10, () -> detail.findViewById(R.id.mTvReBuyCancel).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.mTvReBuySuccess).getVisibility() == View.GONE);
        AppHarness.quiet();
        detail.findViewById(R.id.mTvReBuyCancel).performClick();
        waitUntil("the request form", 10, () -> shownWith(R.id.pop_ft_ed) != null);
        View form = shownWith(R.id.pop_ft_ed);
        ((TextView) com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(form, R.id.pop_ft_ed)).setText("还想要");
        com.qualeza.latte.ec.cart.delegate.OrderFlow.viewWithId(form, R.id.pop_ft_commit).performClick();
        waitUntil("asked back for this order", 10, () -> {
            // the stand-in makes the list, then adds to it: a look in between finds it empty
            List<Object> asked = backend().state().data().getJSONArray("order_repurchases");
            return asked != null && !asked.isEmpty()
                    && ((JSONObject) asked.get(0)).getIntValue("order_id") == 7003
                    && "还想要".equals(((JSONObject) asked.get(0)).getString("reason"))
                    && shownWith(R.id.noticeView) != null  // goods of 1005's category offered
                    && texts(shownWith(R.id.noticeView)).stream().anyMatch(t -> t.endsWith("洗衣凝珠 52颗"));
        });
    }

    @Test
    public void aPayLaterOrderIsPaidFromTheCreditList() {
        // Member of standin-token-2, whose record is edited in place: a balance of 100.00 leaves
        // the 55.00 asserted after paying 45.00.
        JSONObject me = backend().state().member("standin-token-2");
        me.put("balance", "100.00");
        me.put("is_secret_free", 1);
        openOrders("standin-token-2", R.id.tvOrderTitleAll);
        // The home screen's notice counts one pay-later order still owed, and its
        // layout_credit_buy opens OrderCreditActivity.
        waitUntil("the pay-later notice", 10, () -> texts(home).contains("您有1笔先用后付订单待付款"));
        home.findViewById(R.id.layout_credit_buy).performClick();
        OrderCreditActivity credit = follow(OrderCreditActivity.class, 10);
        waitUntil("the pay-later list", 10, () -> credit.findViewById(R.id.mRecyclerView) != null);
        RecyclerView list = credit.findViewById(R.id.mRecyclerView);
        scrollToButtons(list);
        waitUntil("its pay-later button", 10, () -> creditPay(list) != null);
        View pay = creditPay(list);
        pay.performClick();
        OrderSuccessDelegate cashier = follow(OrderSuccessDelegate.class, 10);
        waitUntil("the owed amount", 10, () -> texts(cashier).contains("¥45.00"));
        // After paying, credit_paid is 1 and the balance drops by 45.00, from 100.00 to 55.00,
        // while the status stays 3.
        cashier.findViewById(R.id.btnPay).performClick();
        waitUntil("paid", 10, () -> order(7005).getIntValue("credit_paid") == 1);
        assertEquals("55.00", me.getString("balance"));
        assertEquals("still shipped", 3, order(7005).getIntValue("status"));
        // Either ending passes: the credit page finishes, or the order's pay button is gone from
        // its list.
        waitUntil("gone from the pay-later list", 10, () -> credit.isFinishing() || creditPay(list) == null);
    }

    @Test
    public void aPayLaterOrdersReceiptOpensFromTheCreditList() {
        openOrders("standin-token-2", R.id.tvOrderTitleAll);
        waitUntil("the pay-later notice", 10, () -> texts(home).contains("您有1笔先用后付订单待付款"));
        home.findViewById(R.id.layout_credit_buy).performClick();
        OrderCreditActivity credit = follow(OrderCreditActivity.class, 10);
        waitUntil("the pay-later list", 10, () -> credit.findViewById(R.id.mRecyclerView) != null);
        RecyclerView list = credit.findViewById(R.id.mRecyclerView);
        scrollToButtons(list);
        // The receipt button is found among the attached rows, so scrollToButtons must have
        // brought the foot row on screen.
        waitUntil("its receipt button", 10, () -> shownIn(list, R.id.tvReceipt) != null);
        AppHarness.quiet();
        shownIn(list, R.id.tvReceipt).performClick();
        // The receipt pop-up is found by its sn view and must show order 7005's order_sn.
        waitUntil("the receipt with the order's sn", 10, () -> shownWith(R.id.pop_receipt_sn_desc) != null
                && texts(shownWith(R.id.pop_receipt_sn_desc)).contains("SO202401010005"));
    }

    @Test
    public void aPayLaterOrdersAfterSalesWaitsForItsPayment() {
        // Status 4 with credit still unpaid is the case where after-sales must be refused.
        Walk.change(() -> order(7005).put("status", 4));  // received, still owed
        openOrders("standin-token-2", R.id.tvOrderTitleAll);
        waitUntil("the pay-later notice", 10, () -> texts(home).contains("您有1笔先用后付订单待付款"));
        home.findViewById(R.id.layout_credit_buy).performClick();
        OrderCreditActivity credit = follow(OrderCreditActivity.class, 10);
        waitUntil("the pay-later list", 10, () -> credit.findViewById(R.id.mRecyclerView) != null);
        RecyclerView list = credit.findViewById(R.id.mRecyclerView);
        scrollToButtons(list);
        waitUntil("its after-sales button", 10, () -> shownIn(list, R.id.tvComment) != null);
        AppHarness.quiet();
        shownIn(list, R.id.tvComment).performClick();
        // The refusal comes only as a toast; no return page is opened.
        waitUntil("refused until paid", 10, () -> "先用后付订单需先完成付款，再申请售后".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Once credit_paid is 1, the same button on the main order list's foot row (row reads
        // home's list, not the credit list) opens the return-reason page.
        Walk.change(() -> order(7005).put("credit_paid", 1));
        row(7005, 5).findViewById(R.id.tvComment).performClick();
        OrderReturnReasonDelegate reason = follow(OrderReturnReasonDelegate.class, 10);
        // The return-reason page receives the order id through its mOrderId intent extra.
        assertEquals(7005, reason.getIntent().getIntExtra("mOrderId", 0));
    }

    /** Scrolls the pay-later list to its order's row of buttons, once listed. */
    private static void scrollToButtons(RecyclerView list) {
        // a skeleton adapter stands in the list until its first answer
        waitUntil("the pay-later order", 10, () -> list.getAdapter() instanceof OrderListAdapter
                && ((OrderListAdapter) list.getAdapter()).getData().stream().anyMatch(e -> e.getItemType() == 5));
        // The loop scrolls to each foot row in turn, so the last foot row is the one left on
        // screen. getData has no header rows, so the header count is added to get the adapter
        // position that scrollToPosition takes.
        OrderListAdapter rows = (OrderListAdapter) list.getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            if (rows.getData().get(i).getItemType() == 5) list.scrollToPosition(i + rows.getHeaderLayoutCount());
        }
    }

    /** The first shown row's view of this id. */
    private static View shownIn(RecyclerView list, int id) {
        // Only attached child views are searched, so a row that is scrolled away is not found. A
        // button that is GONE or INVISIBLE is also skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View b = list.getChildAt(i).findViewById(id);
            if (b != null && b.getVisibility() == View.VISIBLE) return b;
        }
        return null;
    }

    /** The first shown row's pay-later button. */
    private static View creditPay(RecyclerView list) {
        return shownIn(list, R.id.tvCreditBuy);
    }

    // ---- helpers

    private void openOrders(int shortcut) {
        // Without a token the first seeded member, standin-token-1, is signed in.
        openOrders("standin-token-1", shortcut);
    }

    private void openOrders(String token, int shortcut) {
        // The sign-in comes before launch, so the app starts as that member.
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("tabs", 10, () -> texts(main).contains("我的"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // The Mine tab is found by its text rather than by its position in the bottom bar.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) bar.getChildAt(i).performClick();
        }
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        RecyclerView person = main.findViewById(R.id.person_list);
        // The order shortcuts live in the Mine list adapter's header view, not in its rows.
        View header = ((PersonAllAdapter) person.getAdapter()).getHeaderLayout();
        AppHarness.quiet();
        header.findViewById(shortcut).performClick();
        // Here home is set for every later list lookup.
        home = follow(OrderMineHomeDelegate.class, 10);
        AppHarness.quiet();
    }

    private OrderListDelegate page() {
        // Finds the current page's fragment by the tag "f" plus the pager's current item; the
        // result is null while that fragment is not yet added.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("f" + home.mViewPager.getCurrentItem());
        return (OrderListDelegate) f;
    }

    private RecyclerView list() {
        return page().getView().findViewById(R.id.rv_order);
    }

    @SuppressWarnings("unchecked")
    private List<MultipleItemEntity> data() {
        // a skeleton adapter stands in the list until its first answer
        if (page() == null || page().getView() == null || !(list().getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter)) return new ArrayList<>();
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MultipleItemEntity, ?>) list().getAdapter()).getData();
    }

    private List<Integer> orderIds() {
        List<Integer> out = new ArrayList<>();
        for (MultipleItemEntity e : data()) {
            // Each order has one type 11 head row carrying its ID, so the ids come out once each
            // and in list order.
            if (e.getItemType() == 11) out.add(e.getField(CommonOb.MultipleFields.ID));
        }
        return out;
    }

    /** The order's row of this type (11 head, 12 goods, 5 foot with the buttons). */
    private View row(int orderId, int type) {
        // The index i found in the adapter's data is passed to OrderFlow.row to get that row's
        // view. An AssertionError names the row type and order when nothing matches.
        AppHarness.quiet();
        List<MultipleItemEntity> data = data();
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity e = data.get(i);
            if (e.getItemType() == type && ((Integer) e.getField(CommonOb.MultipleFields.ID)) == orderId) {
                return com.qualeza.latte.ec.cart.delegate.OrderFlow.row(list(), i);
            }
        }
        throw new AssertionError("no row " + type + " of order " + orderId);
    }

    private static void confirmDialog() {
        // Waits up to 5 for the latest dialog to be showing, then presses its positive button; the
        // dialog must be an AlertDialog.
        waitUntil("dialog", 5, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void assertShown(View row, int... ids) {
        // The failure message is the view's resource entry name, so a failure names the button
        // that was wrong.
        for (int id : ids) assertEquals(row.getResources().getResourceEntryName(id), View.VISIBLE, row.findViewById(id).getVisibility());
    }

    private static void assertHidden(View row, int... ids) {
        // Hidden means anything but VISIBLE, so both GONE and INVISIBLE pass.
        for (int id : ids) assertFalse(row.getResources().getResourceEntryName(id), row.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static JSONObject order(long id) {
        // Searches the backend's orders array by id and returns the object stored in that array,
        // so callers read and edit the live record; throws an AssertionError if there is no such
        // id.
        for (Object o : backend().state().data().getJSONArray("orders")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        throw new AssertionError("no order " + id);
    }
}
