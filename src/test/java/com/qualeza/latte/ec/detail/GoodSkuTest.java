/*
 * Drives the goods detail's SKU pop-up under Robolectric against the harness backend's shared JSON
 * state. Each test resets that state, opens a detail through the app's own screens, then taps
 * specs and the count buttons in the pop-up. It checks the toasts, the member's cart lines, the
 * cart badge, or the bundle of the started order page. Helpers find the pop-up among the shown
 * windows and edit the seed before a screen loads it. Waits go through settle with a timeout in
 * seconds, and AppHarness.quiet comes before any tap whose outcome depends on answers already
 * received.
 */
package com.qualeza.latte.ec.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import static com.qualeza.latte.ec.detail.GoodDetailTest.openFromHome;
import static com.qualeza.latte.ec.detail.GoodDetailTest.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The SKU pop-up of the goods detail (GoodStandardPop): specs, count, cart join and buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodSkuTest {

    @Before
    public void setUp() {
        // Every test reads and edits the same backend state, so each starts from the seed;
        // otherwise a line joined in one test would change the nums and badge counts asserted in
        // the next.
        backend().state().reset();
    }

    @After
    public void quietApp() {
        // Waits for the app's outstanding answers so none arrive after the next test has reset the
        // state.
        AppHarness.quiet();
    }

    @Test
    public void aChosenSpecSetsPriceAndStockJoinsTheCartAndBuysNow() {
        // Returns only once the detail shows 立即购买 and a 团购 ¥ price, so its SKUs have loaded before
        // the cart icon is tapped.
        GoodDetailDelegate detail = open(1001);
        // the cart icon opens the pop-up in cart mode
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        // The pop-up opened from the cart icon, in cart mode; found by its count field, not by
        // being the newest window.
        View pop = popUp();
        // nothing chosen yet: the spec is asked for
        Walk.tap(pop, "加入购物车");
        // With no SKU chosen, 加入购物车 does not send anything; it only shows the 规格 prompt.
        assertEquals("请选择：规格", ShadowToast.getTextOfLatestToast());

        // a shop owner pays the store price of the chosen SKU, and sees its stock
        Walk.tap(pop, "15袋装");
        // Choosing 15袋装 gives ¥43 and stock 50, and choosing 30袋装 after it gives ¥79 and stock
        // 150: the labels follow the SKU chosen last.
        settle("15 bags chosen", 10, () -> Walk.shows(pop, "已选择 15袋装", "¥43/件", "库存：50"));
        Walk.tap(pop, "30袋装");
        settle("30 bags chosen", 10, () -> Walk.shows(pop, "已选择 30袋装", "¥79/件", "库存：150"));
        // The count starts at 1, so one tap on tvAdd makes it 2.
        pop.findViewById(R.id.tvAdd).performClick();
        assertEquals("2", number(pop).getText().toString());

        Walk.tap(pop, "加入购物车");
        // The member already holds 2 pieces of SKU 50011, so joining 2 more must leave that line
        // at 4.
        settle("the cart line", 10, () -> cartLine(50011) != null && cartLine(50011).getIntValue("nums") == 4);
        // 2 pieces were there already (line 601): the badge counts all the member's pieces
        BGABadgeLinearLayoutCompat cart = detail.findViewById(R.id.layoutShoppingCart);
        // The badge shows 10, the sum of nums over all the member's lines, not the number of
        // lines.
        settle("the badge", 10, () -> cart.isShowBadge() && "10".equals(cart.getBadgeViewHelper().getBadgeText()));

        // buy now: the order page gets the SKU and the count
        while (nextStarted() != null) { }
        // the cart's answers in (the detail reloads its SKUs) before the tap
        com.tormevel.yrg.AppHarness.quiet();
        // layoutBuy opens the same pop-up, this time in buy mode with 立即购买.
        detail.findViewById(R.id.layoutBuy).performClick();
        View again = popUp();
        // The spec and the count of 2 chosen in cart mode are still there in buy mode.
        settle("the choice and count kept", 10, () -> Walk.shows(again, "已选择 30袋装", "立即购买", "2"));
        // Two taps raise the kept count from 2 to 4, the nums the order bundle must carry.
        again.findViewById(R.id.tvAdd).performClick();
        again.findViewById(R.id.tvAdd).performClick();
        Walk.tap(again, "立即购买");
        Intent[] order = new Intent[1];
        // The earlier drain of nextStarted leaves the order page as the first intent started after
        // the tap.
        settle("the order page", 10, () -> (order[0] = nextStarted()) != null);
        assertEquals(OrderSureDelegate.class.getName(), order[0].getComponent().getClassName());
        Bundle b = order[0].getBundleExtra("bundle");
        // good_ids travels as a string, while sku_id and nums travel as ints.
        assertEquals("1001", b.getString("good_ids"));
        assertEquals(50011, b.getInt("sku_id"));
        assertEquals(4, b.getInt("nums"));
        assertEquals(4, cartLine(50011).getIntValue("nums"));  // buying does not touch the cart
    }

    @Test
    public void theCountStaysWithinTheStockAndThePurchaseLimit() {
        // The stock of 15袋装 is lowered to 3 before the detail opens, so the pop-up loads the
        // lowered value.
        sku(1001, 50012).put("stock", 3);
        GoodDetailDelegate detail = open(1001);
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = popUp();
        Walk.tap(pop, "15袋装");
        settle("chosen", 10, () -> Walk.shows(pop, "库存：3"));
        // Typing 5 goes through the debounce in type, so the field reads 5 and must clamp it.
        type(pop, "5");
        // 5 is above the stock of 3, so the field is set back to 3 and the stock toast shows.
        settle("held to the stock", 10, () -> "3".equals(number(pop).getText().toString()));
        assertEquals("数量超出库存范围了～", ShadowToast.getTextOfLatestToast());
        // At the stock limit, tvAdd leaves the count at 3.
        pop.findViewById(R.id.tvAdd).performClick();
        assertEquals("3", number(pop).getText().toString());

        Walk.tap(pop, "30袋装");  // single_max of goods 1001 is 20
        settle("chosen", 10, () -> Walk.shows(pop, "库存：150"));
        // 25 is within the stock of 150 but above the purchase limit of 20, so it clamps to 20
        // with the limit toast.
        type(pop, "25");
        settle("held to the limit", 10, () -> "20".equals(number(pop).getText().toString()));
        assertEquals("已到达限购数量了～", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stockSoldMeanwhileIsRefusedAndNothingJoinsTheCart() {
        GoodDetailDelegate detail = open(1001);
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = popUp();
        Walk.tap(pop, "15袋装");
        settle("chosen", 10, () -> Walk.shows(pop, "库存：50"));
        // The stock of 50 loaded with the pop-up allows 10 here.
        number(pop).setText("10");
        settle("10 taken", 10, () -> "10".equals(number(pop).getText().toString()));
        sku(1001, 50012).put("stock", 4);  // sold elsewhere while the pop-up is open
        // The join is checked against the stock now held by the backend, 4, not the 50 the pop-up
        // still shows.
        Walk.tap(pop, "加入购物车");
        settle("the refusal", 10, () -> "库存不足，最多可购买4件".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Waits for every answer, so a late join would already be in the state before the check.
        AppHarness.quiet();
        // Before this test the member has no line of SKU 50012, so null proves the refused join
        // added nothing.
        assertNull(cartLine(50012));
    }


    @Test
    public void aWholesaleGoodsFromTheCartTakesItsBatchAndLadderPrice() {
        // goods 1004 sold in bulk: from 6 pieces ¥48 a piece, from 12 pieces ¥45 (a shop owner's store prices)
        sku(1004, 50041).put("ladder_pricing", JSONArray.parseArray("[{\"base_num\":6,\"shop_price\":55,\"store_price\":48},"
                + "{\"base_num\":12,\"shop_price\":52,\"store_price\":45}]"));
        // Opens the detail from the cart's wholesale tab, so the pop-up prices by the ladder set
        // just above.
        GoodDetailDelegate detail = openFromWholesaleCart();
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = popUp();
        // the only SKU is chosen; the count starts at the minimum batch, priced by its tier
        settle("the batch", 10, () -> Walk.shows(pop, "¥48/件", "买12件，低至¥45", "6"));
        // tvSub at the minimum batch leaves 6.
        pop.findViewById(R.id.tvSub).performClick();
        assertEquals("6", number(pop).getText().toString());
        // Six taps take 6 to 12, the second base_num, so the price drops to ¥45.
        for (int i = 0; i < 6; i++) pop.findViewById(R.id.tvAdd).performClick();
        settle("the next tier", 10, () -> Walk.shows(pop, "¥45/件", "12"));

        Walk.tap(pop, "加入购物车");
        // The member's wholesale line of SKU 50041 held 5, so joining 12 gives 17.
        settle("the wholesale line", 10, () -> wholesaleLine().getIntValue("nums") == 5 + 12);
        // The wholesale join never makes a retail line of the same SKU.
        assertEquals(0, backend().state().cartOf(10001).stream().filter(l -> l.getLongValue("sku_id") == 50041
                && l.getIntValue("is_can_wholesale") == 0).count());

        while (nextStarted() != null) { }
        // the cart's answers in (the detail reloads its SKUs) before the tap
        com.tormevel.yrg.AppHarness.quiet();
        // Buy mode keeps the count of 12 and the ¥45 tier.
        detail.findViewById(R.id.layoutBuy).performClick();
        View again = popUp();
        settle("the batch kept", 10, () -> Walk.shows(again, "立即购买", "¥45/件"));
        Walk.tap(again, "立即购买");
        Intent[] order = new Intent[1];
        settle("the order page", 10, () -> (order[0] = nextStarted()) != null);
        Bundle b = order[0].getBundleExtra("bundle");
        assertEquals(50041, b.getInt("sku_id"));
        assertEquals(12, b.getInt("nums"));
        // is_can_wholesale 1 tells the order page to price the buy as wholesale.
        assertEquals(1, b.getInt("is_can_wholesale"));
    }

    @Test
    public void aTypedWholesaleCountTakesItsLadderPrice() {
        // the seed's tiers of goods 1004 (a shop owner's store prices): from 1 piece ¥48, from 10 pieces 5% off
        GoodDetailDelegate detail = openFromWholesaleCart();
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = popUp();
        // With the seed's tiers, 5% off ¥48 gives 48 × 0.95 = ¥45.6 from 10 pieces.
        settle("the first tier", 10, () -> Walk.shows(pop, "¥48/件", "买10件，低至¥45.6"));
        // Typed 12 is above the 10-piece base, so after the debounce the second tier's ¥45.6
        // applies.
        type(pop, "12");
        settle("the typed count's tier", 10, () -> Walk.shows(pop, "¥45.6/件", "12"));
    }

    // ------------------------------------------------------------ helpers

    /** Cart tab, its wholesale tab, the line of goods 1004 (604): the goods detail in wholesale mode. */
    static GoodDetailDelegate openFromWholesaleCart() {
        // Prepares the harness before launch, then follows the MainActivity that the launch
        // starts.
        AppHarness.agreed();
        AppHarness.signIn("standin-token-1");
        AppHarness.launch();
        MainActivity main = AppHarness.follow(MainActivity.class, 15);
        settle("tabs", 10, () -> texts(main).contains("购物车"));
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(3).performClick();
        ShopCartDelegate[] cart = new ShopCartDelegate[1];
        // The cart fragment counts as ready only when it has a view and shows the member's retail
        // line.
        settle("the cart tab", 10, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopCartDelegate && f.getView() != null) cart[0] = (ShopCartDelegate) f;
            }
            return cart[0] != null && texts(cart[0].getView()).contains("每日坚果礼盒 30袋");
        });
        AppHarness.quiet();
        // Switches to the 批发 tab of the cart's indicator.
        Walk.tap(cart[0].getView().findViewById(R.id.magicIndicator), "批发");
        RecyclerView list = cart[0].getView().findViewById(R.id.recyclerView);
        // The wait ends only when the retail goods has gone from the list, so the row found next
        // belongs to the wholesale tab.
        settle("the wholesale line", 10, () -> texts(list).contains("有机纯牛奶 250ml×12") && !texts(list).contains("每日坚果礼盒 30袋"));
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, "有机纯牛奶 250ml×12", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.content).performClick();
        GoodDetailDelegate detail = AppHarness.follow(GoodDetailDelegate.class, 15);
        // Wholesale mode shows 店主批发价 and a price of ¥48起.
        settle("the wholesale price", 15, () -> texts(detail).contains("店主批发价") && texts(detail).contains("¥48起"));
        // the wholesale countdown (none left in the stand-in) ends at its first tick and loads the page again
        settle("the countdown's end", 15, () -> {
            try {
                Field f = GoodDetailDelegate.class.getDeclaredField("scheduled");
                f.setAccessible(true);
                return f.get(detail) != null && ((ExecutorService) f.get(detail)).isShutdown();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // Lets the reload's answers arrive, so they do not replace what the calling test then
        // sees.
        AppHarness.quiet();
        return detail;
    }

    /**
     * Member 10001's wholesale line of SKU 50041, or null; it is read under the state's lock, like
     * every other state read here.
     */
    static JSONObject wholesaleLine() {
        synchronized (backend().state()) {
            return backend().state().cartOf(10001).stream().filter(l -> l.getLongValue("sku_id") == 50041
                    && l.getIntValue("is_can_wholesale") == 1).findFirst().orElse(null);
        }
    }

    static GoodDetailDelegate open(long goodsId) {
        GoodDetailDelegate detail = openFromHome("standin-token-1", goodsId);
        // Waits for both the buy button and a 团购 ¥ price.
        settle("the detail", 15, () -> texts(detail).contains("立即购买") && texts(detail).stream().anyMatch(t -> t.startsWith("团购 ¥")));
        return detail;
    }

    @Test
    public void aCombinedGoodsTakesASpecOfEachProduct() {
        // goods 1014 (is_combine_sku 1) joins 有机纯牛奶 (250ml×12 or ×24) and 手工挂面 (1kg); ×24 with 1kg is SKU 50142
        MainActivity main = Walk.main("standin-token-2");
        // Opens goods 1014 through the /good/detail route with its id, from the signed-in
        // MainActivity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/good/detail").withInt("id", 1014).navigation(main);
        GoodDetailDelegate detail = AppHarness.follow(GoodDetailDelegate.class, 15);
        settle("the detail", 15, () -> texts(detail).contains("立即购买"));
        AppHarness.quiet();
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View[] pop = new View[1];
        // Found by the 手工挂面 text of the combined pop-up, because another screen's pop-up may be
        // newer.
        settle("the combined SKU pop-up", 10, () -> (pop[0] = OrderFlow.popUp("手工挂面")) != null
                && Walk.shows(pop[0], "有机纯牛奶", "250ml×24", "1kg", "¥69"));
        // the pop-up's own root hides its views from a search: tap inside each product's spec view
        View milk = OrderFlow.viewWithId(pop[0], R.id.skuView1);
        View noodles = OrderFlow.viewWithId(pop[0], R.id.skuView2);
        // The noodles' 1kg is tapped inside skuView2, the only place the search can find it.
        Walk.tap(noodles, "1kg");
        // one product chosen: no combination yet, the goods' price stays
        settle("the noodles chosen", 10, () -> Walk.shows(pop[0], "已选:1kg", "¥69"));
        Walk.tap(milk, "250ml×24");
        // both chosen: the combination's price (a type 1 member pays shop_price) and the lesser stock
        settle("the combination's price and stock", 10, () -> Walk.shows(pop[0], "已选:250ml×24", "¥109", "库存：5"));

        // opened from the cart icon: 加入购物车 joins the cart (去购物车 beside it opens the cart)
        AppHarness.quiet();
        // The pop-up's own layoutBuy row holds 加入购物车.
        Walk.tap(OrderFlow.viewWithId(pop[0], R.id.layoutBuy), "加入购物车");
        // Member 10002 must get one piece of combined SKU 50142 under goods 1014.
        settle("the cart line", 10, () -> {
            synchronized (backend().state()) {
                return backend().state().cartOf(10002).stream()
                        .anyMatch(c -> c.getLongValue("goods_id") == 1014 && c.getLongValue("sku_id") == 50142 && c.getIntValue("nums") == 1);
            }
        });
        // the member's line 605 (1 piece) and this one
        BGABadgeLinearLayoutCompat cart = detail.findViewById(R.id.layoutShoppingCart);
        settle("the badge", 10, () -> cart.isShowBadge() && "2".equals(cart.getBadgeViewHelper().getBadgeText()));
    }

    /** The SKU pop-up, once shown: the newest shown window with a count (the newest pop-up may be another). */
    static View popUp() {
        View[] pop = new View[1];
        settle("the SKU pop-up", 10, () -> {
            for (View w : com.tormevel.yrg.AppHarness.windows()) {
                // Only shown windows whose class is in the razerdp package are searched.
                if (!w.getClass().getName().startsWith("razerdp.") || !w.isShown()) continue;
                for (int i = 0; i < ((android.view.ViewGroup) w).getChildCount(); i++) {
                    View content = ((android.view.ViewGroup) w).getChildAt(i);
                    // A later match overwrites an earlier one, so the last matching child in
                    // windows() order is returned.
                    if (content.findViewById(R.id.tvNumber) != null) pop[0] = content;
                }
            }
            return pop[0] != null;
        });
        return pop[0];
    }

    /**
     * Types a count as a user does after a pause: the field reads typed counts one second after the
     * last change (debounce) and lets the first such reading pass unread.
     */
    static void type(View pop, String count) {
        // Starts the quiet period now, so the wait lasts at least 1.5 s even if the field never
        // changes.
        long[] last = {System.currentTimeMillis()};
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to the field restarts the quiet period.
                last[0] = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        number(pop).addTextChangedListener(watcher);
        // 1.5 s without a change is longer than the 1 s debounce, so earlier texts have been read
        // before the typed count. Example: a count set at t ends the wait after t + 1.5 s.
        settle("the count's earlier texts read", 10, () -> System.currentTimeMillis() - last[0] > 1500);
        // The watcher is removed first, so the typed count below goes only to the pop-up's own
        // listener.
        number(pop).removeTextChangedListener(watcher);
        number(pop).setText(count);
    }

    static EditText number(View pop) {
        return pop.findViewById(R.id.tvNumber);
    }

    /**
     * Member 10001's retail line of the SKU, or null when there is none.
     */
    static JSONObject cartLine(long skuId) {
        synchronized (backend().state()) {
            return backend().state().cartOf(10001).stream().filter(l -> l.getLongValue("sku_id") == skuId
                    && l.getIntValue("is_can_wholesale") == 0).findFirst().orElse(null);
        }
    }

    /**
     * Walks the seed's goods, then that goods' skus, and returns the object held in the state's
     * data, so a put on it changes what screens load next; it throws when the pair is absent.
     */
    static JSONObject sku(long goodsId, long skuId) {
        for (Object g : backend().state().data().getJSONArray("goods")) {
            if (((JSONObject) g).getLongValue("id") != goodsId) continue;
            for (Object k : ((JSONObject) g).getJSONArray("skus")) {
                if (((JSONObject) k).getLongValue("id") == skuId) return (JSONObject) k;
            }
        }
        throw new AssertionError("no sku " + skuId);
    }
}
