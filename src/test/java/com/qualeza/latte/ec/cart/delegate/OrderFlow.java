/*
 * Drives the order tests through the app's screens and reads the backend data they assert on.
 * checkout signs in, launches, opens the cart tab, ticks the given cart lines and taps pay, then
 * returns the confirmation screen once it has filled. submit moves on to the cashier, and payWith
 * picks a pay type there. Each step waits with waitUntil and calls AppHarness.quiet between taps,
 * so every click lands on a settled screen. The row helpers scroll a RecyclerView before reading a
 * view holder, and orders, member and first read the backend's in-memory data rather than the UI.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.cart.adapter.ShopCartAdapter_V1;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertTrue;

/** The order tests' way through the app: the cart's checkout, the cashier, pop-ups, the stand-in's orders. */
public final class OrderFlow {
    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private OrderFlow() {
    }

    /** Signs in, opens the cart tab, checks the given cart lines and taps 结算. */
    public static OrderSureDelegate checkout(String token, long... cartIds) {
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("tabs", 10, () -> texts(main).contains("购物车"));
        ViewGroup nav = main.findViewById(R.id.navigationBottom);
        // Child 3 of the bottom navigation is the cart tab; the wait below checks for the
        // ShopCartDelegate fragment rather than trusting the index alone.
        nav.getChildAt(3).performClick();
        waitUntil("cart tab", 10, () -> cart(main) != null && cart(main).getView() != null);
        RecyclerView list = cart(main).getView().findViewById(R.id.recyclerView);
        // Only the first id is waited on, and cartIds must hold at least one id or this throws; an
        // id absent from the data makes cartRow return -1, and row then times out waiting for that
        // position.
        waitUntil("cart lines", 10, () -> list.getAdapter() != null && cartRow(list, cartIds[0]) >= 0);
        for (long id : cartIds) {
            // Lets the previous tap's work finish before the next row's position is looked up
            // again.
            AppHarness.quiet();
            row(list, cartRow(list, id)).findViewById(R.id.layoutIcon).performClick();
        }
        AppHarness.quiet();
        cart(main).getView().findViewById(R.id.tv_shop_cart_pay).performClick();
        OrderSureDelegate sure = follow(OrderSureDelegate.class, 10);
        // Needs more than one row as well as the submit label, so the caller gets a checkout whose
        // list has been filled.
        waitUntil("checkout filled", 10, () -> texts(sure).contains("提交") && rows(sure).size() > 1);
        AppHarness.quiet();
        return sure;
    }

    /**
     * Searches the activity's fragments on each call, so callers get the current instance; this is
     * null until the cart tab has been attached.
     */
    private static ShopCartDelegate cart(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartDelegate) return (ShopCartDelegate) f;
        }
        return null;
    }

    /**
     * Matches rows of item type 6 whose ID field, cast to Integer and widened for the comparison,
     * equals the cart id; returns -1 when no row matches.
     */
    private static int cartRow(RecyclerView list, long cartId) {
        List<MultipleItemEntity> data = ((ShopCartAdapter_V1) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            MultipleItemEntity e = data.get(i);
            if (e.getItemType() == 6 && ((Integer) e.getField(CommonOb.MultipleFields.ID)) == cartId) return i;
        }
        return -1;
    }

    /** The row at this position, scrolled to as a user does. */
    public static View row(RecyclerView list, int pos) {
        // A view holder exists only for a position that has been laid out, so the scroll comes
        // first and the wait allows up to 5 seconds for it.
        list.scrollToPosition(pos);
        waitUntil("row " + pos, 5, () -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @SuppressWarnings("unchecked")
    public static List<MultipleItemEntity> rows(Activity screen) {
        // The cashier keeps its list under recycler, the other screens under recyclerView; before
        // an adapter is set this returns a new empty list.
        RecyclerView list = screen.findViewById(screen instanceof OrderSuccessDelegate ? R.id.recycler : R.id.recyclerView);
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<MultipleItemEntity, ?>) list.getAdapter()).getData();
    }

    /** The checkout's row of this type, scrolled to. */
    public static View sureRow(OrderSureDelegate sure, int type) {
        // Takes the first row of the type in list order and throws an AssertionError when there is
        // none.
        List<MultipleItemEntity> data = rows(sure);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == type) return row(sure.findViewById(R.id.recyclerView), i);
        }
        throw new AssertionError("no row of type " + type);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps 提交 and waits for the cashier. */
    public static OrderSuccessDelegate submit(OrderSureDelegate sure) {
        sure.findViewById(R.id.tvSubmit).performClick();
        OrderSuccessDelegate cashier = follow(OrderSuccessDelegate.class, 10);
        // The cashier counts as ready only once its pay-type list holds at least one row.
        waitUntil("pay types", 10, () -> rows(cashier).size() > 0);
        AppHarness.quiet();
        return cashier;
    }

    /** Picks the cashier's pay type with this label. */
    public static void payWith(OrderSuccessDelegate cashier, String label) {
        RecyclerView list = cashier.findViewById(R.id.recycler);
        List<MultipleItemEntity> data = rows(cashier);
        for (int i = 0; i < data.size(); i++) {
            Object title = data.get(i).getField(CommonOb.MultipleFields.TITLE);
            // Matches by prefix of the TITLE field, so the label still matches when a title has
            // more text after it; the first match in list order wins.
            if (String.valueOf(title).startsWith(label)) {
                row(list, i).performClick();
                return;
            }
        }
        throw new AssertionError("no pay type " + label);
    }

    /** The root of the shown pop-up that has this text, or null. */
    public static View popUp(String text) {
        for (View v : AppHarness.windows()) {
            // The class-name prefix keeps the scan to the pop-up library's windows, and isShown
            // skips roots that are attached but not visible.
            if (v.getClass().getName().startsWith("razerdp.") && v.isShown() && texts(v).contains(text)) return v;
        }
        return null;
    }

    /** By walking the children: findViewById stops at a pop-up window's own root. */
    public static View viewWithId(View root, int id) {
        // Depth-first, checking the root before its children, so the first match in that order is
        // returned.
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithId(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }


    /** The stand-in's orders of a member, newest last. */
    public static List<JSONObject> orders(long memberId) {
        List<JSONObject> out = new ArrayList<>();
        // Keeps the backend's array order, so the orders appended most recently come last.
        for (Object o : backend().state().data().getJSONArray("orders")) {
            if (((JSONObject) o).getLongValue("member_id") == memberId) out.add((JSONObject) o);
        }
        return out;
    }

    public static JSONObject member(String token) {
        return backend().state().member(token);
    }

    public static JSONObject first(String key, Predicate<JSONObject> p) {
        // Returns the first entry of the named array that passes the predicate, or null; if the
        // array is missing, getJSONArray gives null and the loop throws.
        for (Object o : backend().state().data().getJSONArray(key)) {
            if (p.test((JSONObject) o)) return (JSONObject) o;
        }
        return null;
    }

    public static void assertShows(Activity screen, String text) {
        // The failure message lists every text on the screen, to show what was there instead.
        assertTrue(text + " in " + texts(screen), texts(screen).contains(text));
    }
}
