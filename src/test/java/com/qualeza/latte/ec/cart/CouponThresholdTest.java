package com.qualeza.latte.ec.cart;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static org.junit.Assert.assertEquals;

/** Rule of my coupons: a coupon's threshold decides whether checkout offers it. */
@RunWith(RobolectricTestRunner.class)
public class CouponThresholdTest {

    @Before
    public void setUp() {
        backend().state().reset();
        agreed();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void aCouponAboveTheTotalIsNotOffered() {
        // one box of nuts at the owner's 79: 满60减15 is reached, 满99减10 is not
        Walk.change(() -> {
            for (Object o : backend().state().data().getJSONArray("carts")) {
                if (((JSONObject) o).getLongValue("id") == 601) ((JSONObject) o).put("nums", 1);
            }
        });
        OrderSureDelegate sure = OrderFlow.checkout("standin-token-1", 601);
        // Row 998 is the coupon row. With one box it reads one usable coupon, where two boxes at
        // 158 give two.
        assertEquals("1张可用", OrderFlow.text(OrderFlow.sureRow(sure, 998), R.id.tvInfo));
    }
}
