package com.qualeza.latte.ec.cart;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.delegate.CouponClickSearchDelegate;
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
import org.robolectric.shadows.ShadowDialog;

import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;

/** J19: a coupon being given to a friend is taken back to be used, and shows the goods it applies to. */
@RunWith(RobolectricTestRunner.class)
public class CouponRecycleTest {

    @Before
    public void setUp() {
        backend().state().reset();
    }

    @After
    public void tearDown() {
        Walk.reset();
    }

    @Test
    public void aCouponBeingGivenIsTakenBackAndListsItsGoods() {
        // 阿青 (10002) is giving 坚果立减5元 (record 65, coupon 302: goods 1001 only) to a friend
        MainActivity main = Walk.main("standin-token-2");
        PersonDelegate_V mine = Walk.tab(main, 4, PersonDelegate_V.class);
        View coupon = mine.getView().findViewById(R.id.layoutCoupon);
        settle("the header", 15, () -> coupon.isShown());
        AppHarness.quiet();
        coupon.performClick();
        View root = follow(MineFavourableConditionDelege.class, 10).getWindow().getDecorView();
        settle("the coupon", 15, () -> shows(root, "坚果立减5元"));
        AppHarness.quiet();
        RecyclerView list = root.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("坚果立减5元")) list.getChildAt(i).findViewById(R.id.tvUse).performClick();
        }
        Dialog ask = ShadowDialog.getLatestDialog();
        settle("the question", 5, () -> ask != null && ask.isShowing()
                && texts(ask.getWindow().getDecorView()).contains("该优惠券正在赠送中，选择使用后，其他用户将不可再领取，是否继续？"));
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        View search = follow(CouponClickSearchDelegate.class, 10).getWindow().getDecorView();
        settle("the coupon taken back and its goods", 15, () -> record65().getIntValue("delflag") == 0
                && shows(search, "坚果立减5元") && texts(search).stream().anyMatch(t -> t.startsWith("每日坚果礼盒"))
                && texts(search).stream().noneMatch(t -> t.startsWith("有机纯牛奶")));
    }

    private static JSONObject record65() {
        synchronized (backend().state()) {
            return backend().state().data().getJSONArray("member_coupons").stream().map(o -> (JSONObject) o)
                    .filter(c -> c.getLongValue("id") == 65).findFirst().get();
        }
    }
}
