/*
 * Walks the store-coupon screens against the backend harness. CouponHomeActivity shows
 * CouponHomeListFrag pages, each picked by its "type" argument: 1 holds the coupons to give and 2
 * those taken back. A row's 赠送 opens a count pop-up whose commit adds a claim-link batch to the
 * backend, and the row's detail and claims list then show the new counts and who claimed. page()
 * returns a tab's view only once that view exists, so every read waits through settle. State is
 * reset before and after each test.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.coupon.CouponHomeActivity;
import com.qualeza.latte.ec.coupon.CouponHomeListFrag;
import com.qualeza.latte.ec.coupon.MineCouponDelegate;
import com.qualeza.latte.ec.coupon.MineCouponListDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.qualeza.latte.ec.activity.Walk.latestPopup;
import static com.qualeza.latte.ec.activity.Walk.settle;
import static com.qualeza.latte.ec.activity.Walk.shows;
import static com.qualeza.latte.ec.activity.Walk.tap;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static org.junit.Assert.assertEquals;

/**
 * The Shop menu's 店铺券 (/pages/getCoupon/shop/home) lists the store's coupons by tab; a coupon's 赠送 sends a
 * claim link of the count chosen, its detail lists the links sent, and a link who claimed from it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCouponsTest {

    @Before
    @After
    public void freshBackend() {
        AppHarness.quiet();
        backend().state().reset();
    }

    @Test
    public void theOwnerSendsAStoreCouponsLinkAndSeesWhoClaimed() {
        CouponHomeActivity coupons = ShopMenuTest.screen(ShopMenuTest.ownersShopTab(), "店铺券", CouponHomeActivity.class);
        // to give: 801 (20 made, 3 in a link) and 802 (all in links); taken back: 803, its rest refunded
        settle("the coupons to give", 15, () -> page(coupons, 1) != null && shows(page(coupons, 1), "进店满50减5", "本店通用 剩余：17", "进店无门槛3元", "本店通用 剩余：0"));
        // Opening 已回收 creates the type-2 page; switching back to 可赠送 makes the first page the
        // shown one again for the row lookup.
        tap(coupons.getWindow().getDecorView(), "已回收");
        settle("the coupons taken back", 15, () -> page(coupons, 2) != null && shows(page(coupons, 2), "进店满99减10"));
        tap(coupons.getWindow().getDecorView(), "可赠送");
        AppHarness.quiet();

        // 801's 赠送: a link for two of its coupons
        View row = row(page(coupons, 1), "进店满50减5");
        tap(row, "赠送");
        View[] pop = new View[1];
        // The assignment inside the lambda keeps the pop-up it found for use after the wait, and
        // 剩余 17张优惠券 shows it belongs to coupon 801.
        settle("the count to give", 10, () -> (pop[0] = latestPopup()) != null && shows(pop[0], "剩余 17张优惠券"));
        // One tap on plus takes the count to two, the num later read from the batch.
        pop[0].findViewById(R.id.icon_item_plus).performClick();
        pop[0].findViewById(R.id.tvCommit).performClick();
        // 17 left minus the 2 in the new link gives 15 left.
        settle("the link sent", 15, () -> shows(page(coupons, 1), "本店通用 剩余：15"));
        // The batch just made comes after the seeded ones, at index 3.
        JSONObject batch = backend().state().data().getJSONArray("store_coupon_batches").getJSONObject(3);
        // Comparing two lists checks the batch id, the coupon id and the count in a single
        // assertion.
        assertEquals(List.of("B801-2", 801L, 2), List.of(batch.getString("batch_id"), batch.getLongValue("cid"), batch.getIntValue("num")));

        // its detail: made, claimed, used, left, taken back; the links newest first, each claimed of sent
        AppHarness.quiet();
        row(page(coupons, 1), "进店满50减5").performClick();
        MineCouponDelegate detail = follow(MineCouponDelegate.class, 10);
        View screen = detail.getWindow().getDecorView();
        // The totals read 20 made, 2 claimed, 1 used, 15 left and 0 taken back. The links read 0/2
        // for the new one, none claimed of two, and 2/3 for the older one.
        settle("the coupon's detail", 15, () -> shows(screen, "20", "2", "1", "15", "0", "0/2", "2/3"));
        AppHarness.quiet();
        // Tapping the older link's 2/3 opens the list of who claimed from it.
        tap(screen, "2/3");
        MineCouponListDelegate claims = follow(MineCouponListDelegate.class, 10);
        RecyclerView rows = claims.findViewById(R.id.ac_mine_coupon_list);
        // a header, then each who claimed: 阿青 used it on an order, 小周 not yet
        settle("who claimed", 15, () -> shows(claims.getWindow().getDecorView(), "阿青", "ID:10002", "已使用", "SO202401010004")
                && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream().map(e -> ((MultipleItemEntity) e)
                .getField(CommonOb.MultipleFields.NAME)).collect(Collectors.toList()).equals(Arrays.asList(null, "阿青", "小周")));
    }

    /** The list page of this send_or_bank type, once shown. */
    private static View page(CouponHomeActivity coupons, int type) {
        // Returns null until the tab's fragment has a view; it expects every CouponHomeListFrag to
        // carry arguments.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponHomeListFrag && f.getArguments().getInt("type") == type && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** The coupon's row in the list. */
    private static View row(View page, String name) {
        // Climbs from the first text match until its parent is the recycler view itself, so the
        // result is the whole coupon row. found.get(0) throws if the name is not on the page.
        View v = page.findViewById(R.id.recycler_view);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        v.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View at = found.get(0);
        while (at.getParent() != v) at = (View) at.getParent();
        return at;
    }
}
