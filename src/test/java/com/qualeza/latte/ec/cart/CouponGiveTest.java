package com.qualeza.latte.ec.cart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.MineFavourableConditionDelege;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;

/** J19's notify: a coupon given to a friend through WeChat is reported, and is then being given. */
@RunWith(RobolectricTestRunner.class)
public class CouponGiveTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void aCouponSharedByWeChatIsThenBeingGiven() {
        // 阿青 (10002) holds 满59减5 (record 61), a coupon that may be given
        MainActivity main = Walk.main("standin-token-2");
        PersonDelegate_V mine = Walk.tab(main, 4, PersonDelegate_V.class);
        View coupon = mine.getView().findViewById(R.id.layoutCoupon);
        settle("the header", 15, () -> coupon.isShown());
        AppHarness.quiet();
        coupon.performClick();
        View root = follow(MineFavourableConditionDelege.class, 10).getWindow().getDecorView();
        settle("the coupon", 15, () -> shows(root, "满59减5", "赠送"));
        AppHarness.quiet();
        RecyclerView list = root.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("满59减5")) list.getChildAt(i).findViewById(R.id.tvUse2).performClick();
        }
        View[] pop = new View[1];
        settle("the share pop-up", 15, () -> (pop[0] = Walk.latestPopup()) != null && pop[0].findViewById(R.id.click_wx) != null);
        AppHarness.quiet();
        pop[0].findViewById(R.id.click_wx).performClick();
        settle("the coupon being given", 15, () -> record61().getIntValue("delflag") == 3);
    }

    private static JSONObject record61() {
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray("member_coupons").stream().map(o -> (JSONObject) o)
                    .filter(c -> c.getLongValue("id") == 61).findFirst().get();
        }
    }
}
