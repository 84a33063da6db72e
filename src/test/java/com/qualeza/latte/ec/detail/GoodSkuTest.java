package com.qualeza.latte.ec.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import static com.qualeza.latte.ec.detail.GoodDetailTest.openFromHome;
import static com.qualeza.latte.ec.detail.GoodDetailTest.settle;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.nextStarted;
import static com.tormevel.yrg.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J15: the SKU pop-up of the goods detail (GoodStandardPop): specs, count, cart join and buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodSkuTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void quietApp() {
        AppHarness.quiet();
    }

    @Test
    public void aChosenSpecSetsPriceAndStockJoinsTheCartAndBuysNow() {
        GoodDetailDelegate detail = open(1001);
        // the cart icon opens the pop-up in cart mode
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = popUp();
        // nothing chosen yet: the spec is asked for
        Walk.tap(pop, "加入购物车");
        assertEquals("请选择：规格", ShadowToast.getTextOfLatestToast());

        // a shop owner pays the store price of the chosen SKU, and sees its stock
        Walk.tap(pop, "15袋装");
        settle("15 bags chosen", 10, () -> Walk.shows(pop, "已选择 15袋装", "¥43/件", "库存：50"));
        Walk.tap(pop, "30袋装");
        settle("30 bags chosen", 10, () -> Walk.shows(pop, "已选择 30袋装", "¥79/件", "库存：150"));
        pop.findViewById(R.id.tvAdd).performClick();
        assertEquals("2", number(pop).getText().toString());

        Walk.tap(pop, "加入购物车");
        settle("the cart line", 10, () -> cartLine(50011) != null && cartLine(50011).getIntValue("nums") == 4);
        // 2 pieces were there already (line 601): the badge counts all the member's pieces
        BGABadgeLinearLayoutCompat cart = detail.findViewById(R.id.layoutShoppingCart);
        settle("the badge", 10, () -> cart.isShowBadge() && "10".equals(cart.getBadgeViewHelper().getBadgeText()));

        // buy now: the order page gets the SKU and the count
        while (nextStarted() != null) { }
        detail.findViewById(R.id.layoutBuy).performClick();
        View again = popUp();
        settle("the choice and count kept", 10, () -> Walk.shows(again, "已选择 30袋装", "立即购买", "2"));
        again.findViewById(R.id.tvAdd).performClick();
        again.findViewById(R.id.tvAdd).performClick();
        Walk.tap(again, "立即购买");
        Intent[] order = new Intent[1];
        settle("the order page", 10, () -> (order[0] = nextStarted()) != null);
        assertEquals(OrderSureDelegate.class.getName(), order[0].getComponent().getClassName());
        Bundle b = order[0].getBundleExtra("bundle");
        assertEquals("1001", b.getString("good_ids"));
        assertEquals(50011, b.getInt("sku_id"));
        assertEquals(4, b.getInt("nums"));
        assertEquals(4, cartLine(50011).getIntValue("nums"));  // buying does not touch the cart
    }

    @Test
    public void theCountStaysWithinTheStockAndThePurchaseLimit() {
        sku(1001, 50012).put("stock", 3);
        GoodDetailDelegate detail = open(1001);
        detail.findViewById(R.id.layoutShoppingCart).performClick();
        View pop = popUp();
        Walk.tap(pop, "15袋装");
        settle("chosen", 10, () -> Walk.shows(pop, "库存：3"));
        type(pop, "5");
        settle("held to the stock", 10, () -> "3".equals(number(pop).getText().toString()));
        assertEquals("数量超出库存范围了～", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.tvAdd).performClick();
        assertEquals("3", number(pop).getText().toString());

        Walk.tap(pop, "30袋装");  // single_max of goods 1001 is 20
        settle("chosen", 10, () -> Walk.shows(pop, "库存：150"));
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
        number(pop).setText("10");
        settle("10 taken", 10, () -> "10".equals(number(pop).getText().toString()));
        sku(1001, 50012).put("stock", 4);  // sold elsewhere while the pop-up is open
        Walk.tap(pop, "加入购物车");
        settle("the refusal", 10, () -> "库存不足，最多可购买4件".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        AppHarness.quiet();
        assertNull(cartLine(50012));
    }

    // ------------------------------------------------------------ helpers

    static GoodDetailDelegate open(long goodsId) {
        GoodDetailDelegate detail = openFromHome("standin-token-1", goodsId);
        settle("the detail", 15, () -> texts(detail).contains("立即购买") && texts(detail).stream().anyMatch(t -> t.startsWith("团购 ¥")));
        return detail;
    }

    /** The SKU pop-up, once shown. */
    static View popUp() {
        View[] pop = new View[1];
        settle("the SKU pop-up", 10, () -> (pop[0] = Walk.latestPopup()) != null && pop[0].findViewById(R.id.tvNumber) != null);
        return pop[0];
    }

    /**
     * Types a count as a user does after a pause: the field reads typed counts one second after the
     * last change (debounce) and lets the first such reading pass unread.
     */
    static void type(View pop, String count) {
        long[] last = {System.currentTimeMillis()};
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                last[0] = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        number(pop).addTextChangedListener(watcher);
        settle("the count's earlier texts read", 10, () -> System.currentTimeMillis() - last[0] > 1500);
        number(pop).removeTextChangedListener(watcher);
        number(pop).setText(count);
    }

    static EditText number(View pop) {
        return pop.findViewById(R.id.tvNumber);
    }

    static JSONObject cartLine(long skuId) {
        synchronized (backend().state()) {
            return backend().state().cartOf(10001).stream().filter(l -> l.getLongValue("sku_id") == skuId
                    && l.getIntValue("is_can_wholesale") == 0).findFirst().orElse(null);
        }
    }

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
