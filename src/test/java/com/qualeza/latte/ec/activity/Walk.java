/*
 * Shared test steps that drive the app under Robolectric. main signs a member in, launches the app
 * and returns MainActivity once its tabs show text; tab then clicks a bottom-bar child and waits
 * for a fragment of the wanted type. tap and rowOf find views by text and climb to the view a
 * finger would reach. Every wait goes through settle, which moves the main looper's clock forward
 * between checks. change, member and reset read or write the backend state, and reset belongs
 * after each test.
 */
package com.qualeza.latte.ec.activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Steps the activities' tests share: start signed in, open a tab, tap what shows a text, settle. */
public final class Walk {
    private Walk() {
    }

    /** Starts the app from its launcher as the member with this token and returns MainActivity. */
    public static MainActivity main(String token) {
        // Consent and sign-in are set before launch, so the launched app starts from them.
        agreed();
        signIn(token);
        launch();
        MainActivity main = follow(MainActivity.class, 10);
        // Any text under the activity is taken as the sign that the tab bar has drawn.
        waitUntil("tabs", 10, () -> texts(main).size() > 0);
        return main;
    }

    /** Taps the tab bar's item at this index and returns the fragment of the given type once shown. */
    public static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        ((ViewGroup) main.findViewById(R.id.navigationBottom)).getChildAt(index).performClick();
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        settle(type.getSimpleName(), 10, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Fragments without a view are not yet shown and are skipped; with several
                // matches, the last one listed wins.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits like AppHarness.waitUntil while letting the app's clock run (delayed posts, frames). */
    public static void settle(String what, int seconds, BooleanSupplier condition) {
        waitUntil(what, seconds, () -> {
            // Each check first runs the main looper's tasks, including delayed ones due within the
            // next 100 ms, so waits also cover posts and animations timed ahead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Whether every text shows somewhere under the view. */
    public static boolean shows(View root, String... all) {
        // Order and repeats are ignored, and an empty list of texts always holds.
        return texts(root).containsAll(java.util.Arrays.asList(all));
    }

    /**
     * Taps the view showing this text; inside a list the tap goes to the list's row, as a finger's
     * would reach the row's click listener.
     */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given one, ignoring case, so
        // looser matches can come first.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no \"" + text + "\" on screen", found.isEmpty());
        View v = found.get(0);
        for (View f : found) {
            // An exact match after trimming is preferred; without one, the first partial match
            // stays.
            if (f instanceof android.widget.TextView && text.equals(((android.widget.TextView) f).getText().toString().trim())) {
                v = f;
                break;
            }
        }
        View target = v;
        // Climbs from the match and stops at the first view with a click listener, or at the view
        // directly under a RecyclerView (the row), whichever comes first. If neither is found, the
        // matched view itself is clicked.
        for (View at = v; at != null; ) {
            if (at.hasOnClickListeners()) {
                target = at;
                break;
            }
            ViewParent p = at.getParent();
            if (p instanceof RecyclerView) {
                target = at;
                break;
            }
            // The climb ends at the top of the hierarchy, where the parent is no longer a View.
            at = p instanceof View ? (View) p : null;
        }
        target.performClick();
    }

    /** The list row showing this text. */
    public static View rowOf(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // With no match, get(0) throws; with no RecyclerView above the match, the cast fails at
        // the top of the hierarchy.
        View at = found.get(0);
        while (!(at.getParent() instanceof RecyclerView)) at = (View) at.getParent();
        return at;
    }

    /** The content of the pop-up shown last, while it shows; else null. */
    public static View latestPopup() {
        android.widget.PopupWindow pop = AppHarness.latestPopupWindow();
        // Null both when no pop-up was shown and when the last one has been dismissed.
        return pop != null && pop.isShowing() ? pop.getContentView() : null;
    }

    /** Changes the stand-in's data under its lock. */
    public static void change(Runnable edit) {
        // Locks the state object itself, the same monitor that the tests' readers such as
        // CouponTest.held take.
        synchronized (backend().state()) {
            edit.run();
        }
    }

    /** The stand-in's member with this token. */
    public static JSONObject member(String token) {
        return backend().state().member(token);
    }

    /**
     * The app is made quiet first, so calls still open end before the data under them is reset.
     */
    public static void reset() {
        AppHarness.quiet();
        backend().state().reset();
    }
}
