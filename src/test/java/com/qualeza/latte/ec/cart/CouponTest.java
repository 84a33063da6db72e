/*
 * Robolectric tests of coupons: the coupon centre, the goods-detail pop-up, my coupons by state,
 * using a coupon that is being given away, and the shared-coupon campaign. Each test starts
 * MainActivity through Walk with token 1 and reaches a screen by tapping texts or header views. It
 * waits with Walk.settle, then checks the screen and counts the member's coupons in the backend
 * state under its lock. Edits made before launch go through Walk.change, and reset after each test
 * quiets the app and clears the state.
 */
package com.qualeza.latte.ec.cart;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.cart.delegate.CouponClickSearchDelegate;
import com.qualeza.latte.ec.cart.delegate.IndexFavourableConditionDelege;
import com.qualeza.latte.ec.cart.delegate.MineFavourableConditionDelege;
import com.qualeza.latte.ec.cart.delegate.OrderFlow;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.detail.GoodDetailTest;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

/** The coupon centre and my coupons, against the stand-in's coupons and what the member holds. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void tearDown() {
        // Resets after each test, so the next one starts from fresh data.
        reset();
    }

    /**
     * The home "领券" icon opens the centre: coupons whose stock is gone are not offered; a claim adds
     * the coupon to the member, a second claim of the same coupon is refused.
     */
    @Test
    public void theCentreClaimsACouponOnceAndHidesOnesUsedUp() {
        MainActivity main = main("standin-token-1");
        IndexDelegate3 home = tab(main, MainActivity.INDEX_INDEX, IndexDelegate3.class);
        settle("the quick icons", 20, () -> shows(home.getView(), "领券"));
        tap(home.getView(), "领券");

        IndexFavourableConditionDelege centre = follow(IndexFavourableConditionDelege.class, 10);
        View root = centre.getWindow().getDecorView();
        settle("the centre's coupons", 15, () -> shows(root, "商品满减券", "满199减30", "满100减12"));
        // A coupon with no stock left must not be offered at all.
        assertFalse("stock used up", shows(root, "满59减5"));

        claim(root, "满100减12");
        // Holdings of coupon 603 by member 10001 go from none to one.
        settle("the coupon claimed", 10, () -> held(603) == 1);
        claim(root, "满100减12");
        // The condition is met at once, so this only runs the main looper for 100 ms to let the
        // refusal arrive.
        settle("the refusal", 5, () -> true);
        assertEquals(1, held(603));
    }

    /**
     * The goods detail's 优惠券 row opens the goods' coupon pop-up: its coupon (held once, now expired)
     * is claimed again, the member holds a second one; the list then says so.
     */
    @Test
    public void theGoodsDetailsCouponPopUpClaimsItsCoupon() {
        MainActivity main = main("standin-token-1");
        GoodDetailDelegate detail = GoodDetailTest.openFromHome(main, 1001);
        RecyclerView rows = detail.findViewById(R.id.recyclerViewMain);
        View[] row = new View[1];
        settle("the coupon row", 20, () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                // View type 6166 is the coupon row. Each such row is scrolled to; one that is
                // bound and shown is kept, and the last one found wins.
                if (rows.getAdapter().getItemViewType(i) != 6166) continue;
                rows.scrollToPosition(i);
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                row[0] = holder != null && holder.itemView.isShown() ? holder.itemView : null;
            }
            return row[0] != null && shows(row[0], "优惠券", "坚果立减5元");
        });
        // The app goes quiet before the tap, so no earlier answer lands in the pop-up.
        AppHarness.quiet();
        row[0].performClick();
        settle("the pop-up's coupon", 15, () -> OrderFlow.popUp("坚果立减5元") != null
                && shows(OrderFlow.popUp("坚果立减5元"), "无门槛", "立即领取"));
        OrderFlow.viewWithId(OrderFlow.popUp("坚果立减5元"), R.id.tvGet).performClick();
        // The member already held coupon 302 once, so a successful claim makes two.
        settle("the coupon claimed", 10, () -> held(302) == 2 && shows(OrderFlow.popUp("坚果立减5元"), "已领取"));
    }

    /** Mine's coupon count opens my coupons: to use, used and expired, each from the member's coupons. */
    @Test
    public void myCouponsListByState() {
        MainActivity main = main("standin-token-1");
        // Index 4 is the Mine tab.
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        View coupon = mine.getView().findViewById(R.id.layoutCoupon);
        settle("the header", 15, () -> coupon.isShown());
        coupon.performClick();

        MineFavourableConditionDelege coupons = follow(MineFavourableConditionDelege.class, 10);
        View root = coupons.getWindow().getDecorView();
        // below them the centre's coupons still to claim (their own answer); the used and the expired ones are not here
        settle("coupons to use", 15, () -> shows(root, "我的优惠券", "满99减10", "新人红包 满60减15", "满100减12", "立即领取"));
        // The expired 坚果立减5元 must not be among the coupons to use.
        assertFalse(shows(root, "坚果立减5元"));
        tap(root, "已使用");
        settle("used coupons", 15, () -> shows(root, "满199减30") && !shows(root, "满99减10") && !shows(root, "立即领取"));
        tap(root, "已过期");
        settle("expired coupons", 15, () -> shows(root, "坚果立减5元") && !shows(root, "满199减30"));
    }

    /**
     * A coupon being given to a friend (delflag 3): its 去使用 asks first, 继续 takes it back from the
     * gift in the stand-in and opens the goods it applies to, under the coupon's card.
     */
    @Test
    public void usingACouponBeingGivenTakesItBackAndListsItsGoods() {
        // Made before launch under the state lock, so the first listing already shows member
        // coupon 1 as being given away.
        com.qualeza.latte.ec.activity.Walk.change(() -> OrderFlow.first("member_coupons", mc -> mc.getLongValue("id") == 1).put("delflag", 3));
        MainActivity main = main("standin-token-1");
        PersonDelegate_V mine = tab(main, 4, PersonDelegate_V.class);
        View coupon = mine.getView().findViewById(R.id.layoutCoupon);
        settle("the header", 15, () -> coupon.isShown());
        coupon.performClick();
        View root = follow(MineFavourableConditionDelege.class, 10).getWindow().getDecorView();
        settle("coupons to use", 15, () -> shows(root, "满99减10"));
        AppHarness.quiet();
        // On a held coupon the card's button is 去使用, so this taps use, which first asks.
        claim(root, "满99减10");
        settle("the question", 10, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        CouponClickSearchDelegate search = follow(CouponClickSearchDelegate.class, 10);
        RecyclerView goods = search.findViewById(R.id.cplist);
        // 满99减10 applies to every goods on sale: the nuts (1001) among them
        settle("the coupon's goods", 15, () -> shows(search.getWindow().getDecorView(), "满99减10") && goodsIds(goods).contains("1001"));
        // Read under the lock; delflag back to 0 means the coupon was taken back from the gift.
        synchronized (backend().state()) {
            assertEquals(0, OrderFlow.first("member_coupons", mc -> mc.getLongValue("id") == 1).getIntValue("delflag"));
        }
    }

    /**
     * The home "分享领券" icon opens the shared-coupon campaign: its coupons, the goods its coupon
     * applies to and the friends who helped; with one helper of the two needed nothing is granted, with the second the sharer's
     * coupon is granted once.
     */
    @Test
    public void theSharedCouponCampaignShowsItsCouponsAndHelpers() {
        // the sharer's coupon 满199减30 made to apply to the nuts (1001) only
        com.qualeza.latte.ec.activity.Walk.change(() -> OrderFlow.first("coupons", c -> c.getLongValue("id") == 601).put("goods_id", 1001));
        MainActivity main = main("standin-token-1");
        IndexDelegate3 home = tab(main, MainActivity.INDEX_INDEX, IndexDelegate3.class);
        settle("the quick icons", 20, () -> shows(home.getView(), "分享领券"));
        tap(home.getView(), "分享领券");

        com.qualeza.latte.ec.main.XCouponDelegate share = follow(com.qualeza.latte.ec.main.XCouponDelegate.class, 10);
        View root = share.getWindow().getDecorView();
        settle("the campaign", 15, () -> shows(root, "好友助力领券", "满199减30"));
        RecyclerView goods = share.findViewById(R.id.coupon_goods_list);
        // Only 1001, so the list follows the coupon's goods edited above.
        settle("the coupon's goods", 15, () -> goodsIds(goods).equals(java.util.Collections.singletonList("1001")));
        // One helper of the two needed grants nothing.
        assertEquals(0, granted());

        // Adds helper 10004 to the sharer 10001's list of the first campaign, making the second
        // helper.
        com.qualeza.latte.ec.activity.Walk.change(() -> backend().state().data().getJSONArray("cpn_activities")
                .getJSONObject(0).getJSONObject("helpers").getJSONArray("10001").add(10004));
        // Closes the campaign so the next tap on home opens a fresh one that reloads it.
        share.finish();
        tap(home.getView(), "分享领券");
        View again = follow(com.qualeza.latte.ec.main.XCouponDelegate.class, 10).getWindow().getDecorView();
        settle("the coupon won", 15, () -> shows(again, "恭喜获得") && granted() == 1);
        // A third open still shows the win but grants nothing more: the grant happens once.
        tap(home.getView(), "分享领券");
        View third = follow(com.qualeza.latte.ec.main.XCouponDelegate.class, 10).getWindow().getDecorView();
        settle("the campaign again", 15, () -> shows(third, "恭喜获得"));
        assertEquals(1, granted());
    }

    /**
     * Counts the coupons granted by the campaign, marked with source cpn-601, over all members.
     */
    private static int granted() {
        synchronized (backend().state()) {
            int n = 0;
            for (Object o : backend().state().data().getJSONArray("member_coupons")) {
                if ("cpn-601".equals(((com.alibaba.fastjson.JSONObject) o).getString("source"))) n++;
            }
            return n;
        }
    }

    /** The goods ids a list's adapter holds. */
    private static java.util.List<String> goodsIds(RecyclerView list) {
        // A list without an adapter gives an empty list. Each id is turned into a string, so
        // callers compare against "1001".
        return list.getAdapter() == null ? java.util.Collections.emptyList() : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter())
                .getData().stream().map(o -> String.valueOf((Object) ((com.qualeza.latte.ui.recycler.MultipleItemEntity) o)
                        .getField(com.qualeza.latte.ui.entiy.CommonOb.MultipleFields.ID))).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Counts this coupon's rows held by member 10001; a coupon held twice counts twice.
     */
    private static int held(long couponId) {
        synchronized (backend().state()) {
            int n = 0;
            for (Object o : backend().state().data().getJSONArray("member_coupons")) {
                com.alibaba.fastjson.JSONObject mc = (com.alibaba.fastjson.JSONObject) o;
                if (mc.getLongValue("member_id") == 10001 && mc.getLongValue("coupon_id") == couponId) n++;
            }
            return n;
        }
    }

    /** Taps the button (claim or use) of the card showing this coupon. */
    private static void claim(View root, String name) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // Climbs from each match to the card directly under a RecyclerView that has a tvUse
            // button; the first such card is used.
            for (View at = v; at.getParent() instanceof View; at = (View) at.getParent()) {
                if (at.getParent() instanceof RecyclerView && at.findViewById(R.id.tvUse) != null) {
                    at.findViewById(R.id.tvUse).performClick();
                    return;
                }
            }
        }
        // No card found: the message lists every text on screen.
        throw new AssertionError("no card " + name + " in " + texts(root));
    }
}
