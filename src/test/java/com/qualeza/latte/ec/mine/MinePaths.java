/*
 * Provides the shared ways into Mine for the tests. openMine goes from consent and optional
 * sign-in through launch to the Mine tab and returns its list. tapGrid finds the service-grid row,
 * item type 996, in that list and clicks a named cell. layout runs a measure and layout pass so
 * RecyclerView rows exist as child views. start waits for a queued intent of a given activity type
 * and builds that activity. The usual order is openMine, then tapGrid, then start for the activity
 * the tap launched.
 */
package com.qualeza.latte.ec.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.MainActivity;
import com.tormevel.yrg.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.launch;
import static com.tormevel.yrg.AppHarness.signIn;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;

/** The wallet tests' way in: from the launcher to Mine's header and service grid, as a user goes. */
final class MinePaths {
    private MinePaths() {
    }

    /** Launcher, signed in with this token (a guest without), the tab bar's "我的"; returns Mine's list. */
    static RecyclerView openMine(String token) {
        agreed();
        if (token != null) {
            signIn(token);
        }
        launch();
        // Waits up to 15 seconds for the launcher to hand over to the main activity.
        MainActivity main = follow(MainActivity.class, 15);
        waitUntil("the tab bar", 10, () -> texts(main).contains("我的"));
        ViewGroup bar = main.findViewById(R.id.navigationBottom);
        // Every bar item whose texts contain the label is clicked, not only the first.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (texts(bar.getChildAt(i)).contains("我的")) {
                bar.getChildAt(i).performClick();
            }
        }
        // person_list exists only after the Mine tab's view has been inflated.
        waitUntil("the Mine tab", 10, () -> main.findViewById(R.id.person_list) != null);
        return main.findViewById(R.id.person_list);
    }

    static View header(RecyclerView mine) {
        return ((PersonAllAdapter) mine.getAdapter()).getHeaderLayout();
    }

    /** Taps the service grid's cell with this name. */
    static void tapGrid(RecyclerView mine, String name) {
        PersonAllAdapter adapter = (PersonAllAdapter) mine.getAdapter();
        waitUntil("the service grid", 10, () -> adapter.getData().stream().anyMatch(e -> e.getItemType() == 996));
        // Adapter positions count header views first, so position = data index + header count; for
        // example, with one header, data index 2 sits at position 3.
        int row = adapter.getHeaderLayoutCount();
        // The wait above guarantees a 996 entry exists, so this loop stops before it runs past the
        // data.
        while (adapter.getData().get(row - adapter.getHeaderLayoutCount()).getItemType() != 996) {
            row++;
        }
        mine.scrollToPosition(row);
        // Laying out again at the current size binds the scrolled-to row, so findViewByPosition
        // can return it instead of null.
        layout(mine, mine.getWidth(), mine.getHeight());
        RecyclerView cells = mine.getLayoutManager().findViewByPosition(row).findViewById(R.id.recyclerService);
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (texts(cells.getChildAt(i)).contains(name)) {
                cells.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no cell's texts contain the name.
        throw new AssertionError("no grid cell " + name);
    }

    /** Lays a list out at this size so that its rows exist as views. */
    static void layout(RecyclerView list, int width, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Keeps the current left and top and sets the right and bottom edges from the size; for
        // example, 320 by 3000 at the origin gives 0, 0, 320, 3000.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
    }

    /** Waits for the app to start an activity of this type and brings it up, keeping its controller. */
    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        // The lambda cannot assign a local variable, so the match is carried out through a
        // one-element array.
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), 10, () -> {
            Intent next;
            // Intents of other types are taken off the queue and dropped here, so later lookups
            // will not see them.
            while ((next = AppHarness.nextStarted()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // setup takes the activity through create, start and resume, so its views can be queried
        // straight away.
        return Robolectric.buildActivity(type, found[0]).setup();
    }
}
