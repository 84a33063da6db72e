package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tormevel.yrg.AppHarness.backend;
import static org.junit.Assert.assertEquals;

/** J18 from the goods detail: its coupon pop-up (/good/coupon/list pages) claims the goods' coupon. */
@RunWith(RobolectricTestRunner.class)
public class GoodCouponTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void theCouponPopUpClaimsTheGoodsCouponOnce() {
        // 坚果立减5元 (302) is for goods 1001 only; 10001's one has expired, so it may be claimed again
        GoodDetailDelegate detail = GoodDetailTest.openFromHome("standin-token-1", 1001);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        GoodDetailTest.row(rows, 6166);
        AppHarness.quiet();
        View row = GoodDetailTest.row(rows, 6166);
        Walk.settle("the coupon row", 10, () -> Walk.shows(row, "优惠券", "坚果立减5元"));
        row.performClick();
        View[] pop = new View[1];
        Walk.settle("the pop-up's coupons", 15, () -> (pop[0] = Walk.latestPopup()) != null
                && Walk.shows(pop[0], "商品满减券", "¥5", "坚果立减5元", "立即领取"));
        AppHarness.quiet();
        Walk.tap(pop[0], "立即领取");
        Walk.settle("the coupon claimed", 15, () -> held() == 1 && Walk.shows(pop[0], "已领取"));
        AppHarness.quiet();
        Walk.tap(pop[0], "已领取");
        AppHarness.quiet();
        assertEquals(1, held());
    }

    private static int held() {
        synchronized (backend().state()) {
            long now = System.currentTimeMillis() / 1000;
            return (int) backend().state().data().getJSONArray("member_coupons").stream().map(o -> (JSONObject) o)
                    .filter(c -> c.getLongValue("member_id") == 10001 && c.getLongValue("coupon_id") == 302
                            && c.getIntValue("status") == 0 && c.getLongValue("expire_ts") > now).count();
        }
    }
}
