/*
 * Robolectric tests of the cart tab against the backend's cart for member 10001 (token 1), and
 * once against member 10002 (token 2). Each test signs in, starts MainActivity, opens the fourth
 * bottom tab and finds ShopCartDelegate and its list. It then acts through row views and reads
 * back both the screen and the backend state. press, click and tab first wait for the app to go
 * quiet, so every action starts from the list's last answer. The rows are found through the
 * adapter's data by item type and by the cart id in the ID field.
 */
package com.qualeza.latte.ec.cart;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.cart.adapter.ShopCartAdapter_V1;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;




import com.tormevel.yrg.AppHarness;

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
import static org.robolectric.Shadows.shadowOf;

/** The cart tab against the stand-in's cart of standin-token-1 (lines 601-604). */
@RunWith(RobolectricTestRunner.class)
public class CartTabTest {
    /**
     * Set by startMain; cart() and badge() read it.
     */
    private MainActivity main;
    /**
     * Set by openCartTab; adapter(), row() and the empty-cart check read it, and it is null before
     * the tab opens.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Sign-in is left to each test, because tests use token 1, token 2 or no member at all.
        backend().state().reset();
        agreed();
    }

    /**
     * Lets the app's calls and their answers end before the next test: an answer arriving later
     * would run in the next test against this test's views.
     */
    @After
    public void letTheAppSettle() {
        settle();
    }

    /** Waits until the app has no call open and nothing to do. */
    private static void settle() {
        AppHarness.quiet();
    }

    @Test
    public void cartListsTheRetailAndWholesaleLinesOfTheStandIn() {
        openCart();
        // Each row() call scrolls the list to the line and waits until it is bound.
        assertEquals("每日坚果礼盒 30袋", text(row(601), R.id.tv_item_shop_cart_title));
        assertEquals("规格:30袋装", text(row(601), R.id.tv_item_shop_cart_desc));
        assertEquals("2", count(601));
        assertEquals("¥89", text(row(601), R.id.tv_item_shop_cart_price));
        assertEquals("研磨:细粉", text(row(602), R.id.tv_item_shop_cart_desc));
        assertTrue(texts(row(603)).contains("商品已下架"));
        // Item type 7 is the heading row for the invalid lines, found here by type rather than by
        // cart id.
        assertEquals("失效商品1件", text(row(e -> e.getItemType() == 7), R.id.item_shop_title));
        assertEquals("¥0", total());    // a fresh list comes with nothing checked
        assertEquals("8", badge());     // pieces in valid lines over both tabs: 2 + 1 + 5

        tab("批发");
        // The switch is done only when 604 has appeared and 601 has gone, not when just one of
        // them has changed.
        waitUntil("wholesale lines", 10, () -> ids().contains(604L) && !ids().contains(601L));
        assertEquals("有机纯牛奶 250ml×12", text(row(604), R.id.tv_item_shop_cart_title));
        assertEquals("5", count(604));
        assertEquals("¥48", text(row(604), R.id.tv_item_shop_cart_price));

        // Only the backend changes and the app is not told, so only a reload can show 7.
        line(604).put("nums", 7);  // changed on another device
        settle();
        // Calls the delegate's refresh handler with its swipe layout, as a pull-down would.
        cart().onRefresh(cart().getView().findViewById(R.id.swipeRefreshLayout));  // pulled down
        // The list must hold 604 alone, so the reload kept the wholesale tab rather than going
        // back to retail.
        waitUntil("7 after the pull, still on the wholesale tab", 10,
                () -> ids().equals(List.of(604L)) && "7".equals(count(604)));
    }

    @Test
    public void plusAndMinusChangeTheQuantityShownAndInTheStandIn() {
        openCart();
        // Checking 601 adds its two pieces to the total: 2 × 89 = 178.
        press(601, R.id.layoutIcon);
        waitUntil("601 checked", 10, () -> "¥178".equals(total()));
        // Plus makes 3 pieces, so 3 × 89 = 267; minus below brings it back to 178.
        press(601, R.id.icon_item_plus);
        waitUntil("3 in the stand-in", 10, () -> line(601).getIntValue("nums") == 3);
        waitUntil("3 shown", 10, () -> "3".equals(count(601)) && "¥267".equals(total()));

        press(601, R.id.icon_item_minus);
        waitUntil("2 in the stand-in", 10, () -> line(601).getIntValue("nums") == 2);
        waitUntil("2 shown", 10, () -> "2".equals(count(601)) && "¥178".equals(total()));

        // Tapping the count opens a dialog; after typing 5 the total becomes 5 × 89 = 445.
        press(601, R.id.tv_item_shop_cart_count);  // typed in the count dialog
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_item_shop_cart_count)).setText("5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("5 in the stand-in", 10, () -> line(601).getIntValue("nums") == 5);
        waitUntil("5 shown", 10, () -> "5".equals(count(601)) && "¥445".equals(total()));
    }

    @Test
    public void deleteRemovesTheSelectedLineInTheAppAndTheStandIn() {
        openCart();
        // Edit mode swaps the bottom bar for the delete and collect actions used below.
        click(R.id.tvEdit);
        press(602, R.id.layoutIcon);
        click(R.id.tvDelete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要删除选中商品吗？"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("602 gone from the stand-in", 10, () -> line(602) == null);
        waitUntil("602 gone from the list", 10, () -> !ids().contains(602L) && ids().contains(601L));
        // The badge drops from 8 to 7, since 602 held one piece.
        waitUntil("badge follows", 10, () -> "7".equals(badge()));
        assertEquals(2, line(601).getIntValue("nums"));
    }

    @Test
    public void selectedLinesMoveToTheFavourites() {
        openCart();
        click(R.id.tvEdit);
        press(602, R.id.layoutIcon);
        click(R.id.tvCollect);
        waitUntil("collected", 10, () -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend().state().data().getJSONArray("collects").stream().anyMatch(c ->
                ((JSONObject) c).getLongValue("member_id") == 10001 && ((JSONObject) c).getLongValue("goods_id") == 1003));
    }

    @Test
    public void clearInvalidRemovesTheLinesOfGoodsOffTheShelf() {
        openCart();
        settle();
        // The invalid heading's delete icon clears every invalid line at once.
        row(e -> e.getItemType() == 7).findViewById(R.id.iconDelete).performClick();
        waitUntil("603 gone from the stand-in", 10, () -> line(603) == null);
        // 602 still being listed shows that only invalid lines went.
        waitUntil("603 gone from the list", 10, () -> !ids().contains(603L) && ids().contains(602L));
        assertTrue(adapter().getData().stream().noneMatch(e -> e.getItemType() == 7));
        assertTrue(line(601) != null && line(602) != null && line(604) != null);
    }

    @Test
    public void selectingLinesChangesTheTotal() {
        openCart();
        press(601, R.id.layoutIcon);
        // Totals worked through: 601 gives 2 × 89 = 178; adding 602 gives 178 + 68 = 246;
        // unchecking 601 leaves 68.
        waitUntil("601", 10, () -> "¥178".equals(total()));
        press(602, R.id.layoutIcon);
        waitUntil("601 + 602", 10, () -> "¥246".equals(total()));
        press(601, R.id.layoutIcon);
        waitUntil("602", 10, () -> "¥68".equals(total()));
        settle();
        // Kept by reference: after the reload, 602 is a new entity object, which the identity
        // check below detects.
        MultipleItemEntity before = entity(602);
        press(602, R.id.layoutIcon);  // none left: the cart reloads
        waitUntil("reloaded", 10, () -> entity(602) != null && entity(602) != before);
        assertEquals("¥0", total());
        click(R.id.layoutAll);
        waitUntil("all retail lines", 10, () -> "¥246".equals(total()));
    }

    @Test
    public void changingTheSkuInThePopUpChangesTheLine() {
        openCart();
        // Reselect opens the SKU pop-up, which shows the line's current grind 细粉.
        press(602, R.id.tvReselect);
        waitUntil("SKU pop-up", 10, () -> popUp("确定") != null);
        View pop = popUp("确定");
        assertTrue(texts(pop).contains("已选择 细粉"));
        // tap climbs to the nearest clickable view, since the text itself may not be clickable.
        tap(viewWithText(pop, "咖啡豆"));
        waitUntil("chosen", 5, () -> texts(pop).contains("已选择 咖啡豆"));
        tap(viewWithText(pop, "确定"));
        waitUntil("new SKU in the stand-in", 10, () -> line(602).getLongValue("sku_id") == 50031);
        waitUntil("new SKU shown", 10, () -> "研磨:咖啡豆".equals(text(row(602), R.id.tv_item_shop_cart_desc)));
        // Changing the SKU keeps the quantity of 1.
        assertEquals(1, line(602).getIntValue("nums"));
    }

    @Test
    public void wholesaleQuantityChangesThroughTheSkuPopUp() {
        openCart();
        tab("批发");
        waitUntil("wholesale lines", 10, () -> ids().contains(604L) && !ids().contains(601L));
        // On the wholesale tab plus opens the SKU pop-up with its tiers instead of changing the
        // count directly.
        press(604, R.id.icon_item_plus);
        waitUntil("SKU pop-up", 10, () -> popUp("确定") != null);
        View pop = popUp("确定");
        assertTrue(texts(pop).contains("买10件，低至¥45.6"));  // the wholesale tiers
        // One tap on add inside the pop-up makes 5 + 1 = 6.
        viewWithId(pop, R.id.tvAdd).performClick();
        tap(viewWithText(pop, "确定"));
        waitUntil("6 in the stand-in", 10, () -> line(604).getIntValue("nums") == 6);
        waitUntil("6 shown on the wholesale tab", 10, () -> ids().equals(List.of(604L)) && "6".equals(count(604)));
    }

    @Test
    public void deletingTheLastLineLeavesTheEmptyCart() {
        // Member 10002 has one line, 605.
        signIn("standin-token-2");  // one line, 605
        startMain();
        openCartTab();
        waitUntil("line 605", 10, () -> ids().equals(List.of(605L)) && "1".equals(badge()));
        // Clicks the swipe's hidden button directly, without swiping.
        press(605, R.id.right);  // the button the row's swipe uncovers
        waitUntil("605 gone from the stand-in", 10, () -> backend().state().cartOf(10002).isEmpty());
        waitUntil("empty cart", 10, () -> texts(list).contains("购物车还是空的"));
        assertEquals(View.GONE, cart().getView().findViewById(R.id.layoutButtom).getVisibility());
        assertEquals(View.GONE, cart().getView().findViewById(R.id.tvEdit).getVisibility());
        // badge() returns "" when the badge is hidden.
        waitUntil("no badge", 10, () -> "".equals(badge()));
    }

    @Test
    public void quantityStaysWithinTheLimitsAndTheOldOneStaysWhenTheStandInRefuses() {
        // Set before the cart is listed, so the app starts at the limit, and the toast is asserted
        // right after the click.
        line(601).put("nums", 20);  // single_max of goods 1001 is 20
        openCart();
        press(601, R.id.icon_item_plus);
        assertEquals("已到达限购数量了～", ShadowToast.getTextOfLatestToast());
        waitUntil("request done", 10, () -> "20".equals(count(601)));
        assertEquals(20, line(601).getIntValue("nums"));

        // Minus at 1 leaves the count at 1, both on screen and in the backend.
        press(602, R.id.icon_item_minus);  // 1 is the least
        waitUntil("request done", 10, () -> "1".equals(count(602)));
        assertEquals(1, line(602).getIntValue("nums"));

        // Only the backend's stock drops; the app still shows the old stock, so the backend's
        // refusal is what is tested.
        sku(1003, 50032).put("stock", 1);  // sold elsewhere after the cart was listed
        press(602, R.id.icon_item_plus);
        // String.valueOf turns a missing toast into "null", so the comparison never meets a null.
        waitUntil("refusal shown", 10, () -> "库存不足，最多可购买1件".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", count(602));
        assertEquals(1, line(602).getIntValue("nums"));
    }

    @Test
    public void deleteAndCheckoutAskForASelectionFirst() {
        openCart();
        click(R.id.tv_shop_cart_pay);
        assertEquals("请先选择要结算的商品", ShadowToast.getTextOfLatestToast());
        click(R.id.tvEdit);
        click(R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("asked", 5, () -> "请先选择商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, backend().state().cartOf(10001).size());
    }

    @Test
    public void signedOutTheCartListsNothingAndAsksForSignIn() {
        // Registered before startMain, so every bus event from launch onward is recorded.
        Watcher watcher = new Watcher();
        EventBus.getDefault().register(watcher);
        try {
            startMain();
            settle();
            // Launching alone must not ask for sign-in; only opening the cart tab does.
            assertFalse(watcher.actions.contains("logout_token"));
            openCartTab();
            waitUntil("sign-in asked", 10, () -> watcher.actions.contains("logout_token"));
            assertTrue(ids().isEmpty());
            // With no member, neither lines nor the empty-cart text are shown.
            assertFalse(texts(cart().getView()).contains("购物车还是空的"));
            assertEquals("¥0", total());
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
    }

    // ---- helpers

    /** Hears the app's bus events. */
    public static class Watcher {
        /**
         * Actions in the order the events arrived.
         */
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent e) {
            actions.add(e.getAction());
        }
    }

    /** The root of the shown pop-up that has this text. */
    private static View popUp(String text) {
        for (View v : AppHarness.windows()) {
            // Only shown windows from the razerdp package count, and the first one that contains
            // the text is returned.
            if (v.getClass().getName().startsWith("razerdp.") && v.isShown() && texts(v).contains(text)) return v;
        }
        return null;
    }

    /** A tap lands on the nearest clickable view around the one touched. */
    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** By walking the children: findViewById stops at the pop-up window's own root. */
    private static View viewWithId(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View viewWithText(View root, String text) {
        // Exact, untrimmed text match, unlike the containment match of findViewsWithText.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }


    /** Presses a view of a cart line once the list has settled, as a user who sees it does. */
    private void press(long cartId, int id) {
        settle();
        row(cartId).findViewById(id).performClick();
    }

    private void click(int id) {
        settle();
        cart().getView().findViewById(id).performClick();
        // The condition is already met; this only passes once through waitUntil after the click.
        waitUntil("idle", 1, () -> true);
    }

    private void openCart() {
        signIn("standin-token-1");
        startMain();
        openCartTab();
        // 601 being listed is the sign that the cart has loaded.
        waitUntil("cart lines", 10, () -> ids().contains(601L));
    }

    private void startMain() {
        launch();
        main = follow(MainActivity.class, 15);
        waitUntil("tabs", 10, () -> texts(main).contains("购物车"));
    }

    private void openCartTab() {
        ViewGroup nav = main.findViewById(R.id.navigationBottom);
        // The cart is taken to be the fourth bottom tab; badge() relies on the same position.
        nav.getChildAt(3).performClick();
        waitUntil("cart tab", 10, () -> cart() != null && cart().getView() != null);
        // Read only once the fragment's view exists.
        list = cart().getView().findViewById(R.id.recyclerView);
    }

    private ShopCartDelegate cart() {
        // Returns the first cart fragment, or null before the tab has ever opened.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartDelegate) return (ShopCartDelegate) f;
        }
        return null;
    }

    private ShopCartAdapter_V1 adapter() {
        return (ShopCartAdapter_V1) list.getAdapter();
    }

    private MultipleItemEntity entity(long cartId) {
        for (MultipleItemEntity e : adapter().getData()) {
            // Type 6 marks a valid line. The ID field holds an Integer, which is unboxed and
            // widened to compare with the long id.
            if (e.getItemType() == 6 && ((Integer) e.getField(CommonOb.MultipleFields.ID)) == cartId) return e;
        }
        return null;
    }

    /** Cart ids of the lines listed (valid and invalid). */
    private List<Long> ids() {
        List<Long> out = new ArrayList<>();
        for (MultipleItemEntity e : adapter().getData()) {
            // Types 6 and 88 are lines, valid and invalid; headings such as type 7 are skipped.
            if (e.getItemType() == 6 || e.getItemType() == 88) out.add(((Integer) e.getField(CommonOb.MultipleFields.ID)).longValue());
        }
        return out;
    }

    /** The row of this cart line on screen, scrolled to as a user does. */
    private View row(long cartId) {
        return row(e -> (e.getItemType() == 6 || e.getItemType() == 88)
                && Long.valueOf(cartId).equals(((Integer) e.getField(CommonOb.MultipleFields.ID)).longValue()));
    }

    private View row(Predicate<MultipleItemEntity> which) {
        List<MultipleItemEntity> data = adapter().getData();
        int pos = -1;
        // Stops at the first match; with none, the assertion fails before any scroll.
        for (int i = 0; i < data.size() && pos < 0; i++) {
            if (which.test(data.get(i))) pos = i;
        }
        assertTrue("row listed", pos >= 0);
        // Scrolls first so the row gets a bound view holder; then waits up to five seconds for it.
        list.scrollToPosition(pos);
        int p = pos;
        waitUntil("row " + pos, 5, () -> list.findViewHolderForAdapterPosition(p) != null);
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String count(long cartId) {
        return text(row(cartId), R.id.tv_item_shop_cart_count);
    }

    private String total() {
        return ((TextView) cart().getView().findViewById(R.id.tvShopCartTotalPrice)).getText().toString();
    }

    private String badge() {
        ViewGroup nav = main.findViewById(R.id.navigationBottom);
        BGABadgeLinearLayoutCompat item = nav.getChildAt(3).findViewById(R.id.layoutItem);
        return item.isShowBadge() ? item.getBadgeViewHelper().getBadgeText() : "";
    }

    private void tab(String name) {
        settle();
        // The tab strip here is a RecyclerView; only its attached children are searched, by their
        // text.
        RecyclerView tabs = cart().getView().findViewById(R.id.magicIndicator);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(name)) {
                tabs.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + name + " in " + texts(tabs));
    }

    private static JSONObject sku(long goodsId, long skuId) {
        // Searches the goods, then that goods' SKUs; a missing one fails the test with the SKU id.
        for (Object g : backend().state().data().getJSONArray("goods")) {
            if (((JSONObject) g).getLongValue("id") != goodsId) continue;
            for (Object k : ((JSONObject) g).getJSONArray("skus")) {
                if (((JSONObject) k).getLongValue("id") == skuId) return (JSONObject) k;
            }
        }
        throw new AssertionError("no sku " + skuId);
    }

    private static JSONObject line(long cartId) {
        // Member 10001 only. Null once the line is gone, which the deletion waits rely on.
        for (JSONObject l : backend().state().cartOf(10001)) {
            if (l.getLongValue("id") == cartId) return l;
        }
        return null;
    }
}
