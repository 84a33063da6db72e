/*
 * A coordinator behavior that ties a Toolbar to the list with id recyclerViewMain. As nested
 * scroll deltas add up, the toolbar background and its tab strip fade from transparent to opaque
 * red over the toolbar's height, and past that height the scrolling view gets a top margin equal
 * to the toolbar bottom. When the list's first visible item changes, the tab with that position is
 * selected and its underline shown. The tab and underline lists are filled lazily on the first
 * nested pre-scroll, so tab selection can only update tabs after scrolling has begun.
 */
package com.qualeza.latte.ec.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.recycler.RgbValue;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    /**
     * Red used for the toolbar background: r 194, g 1, b 20.
     */
    private final RgbValue RGB_VALUE = RgbValue.create(194, 1, 20);
    private static final int SHOW_SPEED = 3;
    /**
     * Running sum of every vertical pre-scroll delta; positive means scrolled down past the start.
     */
    private int mDistanceY = 0;
    private Context mContext = null;
    private View mLayoutTabs = null;

    public GoodDetailBehavior() {
    }

    /**
     * Keeps the context, which showTopTab and the transparent-colour branch use.
     */
    public GoodDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Only the view with id recyclerViewMain is treated as a dependency.
        if (dependency.getId() == R.id.recyclerViewMain) {
            return true;
        }
        return false;
    }

    private int lastIndex = 0;
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Assumes the dependency is a RecyclerView with a LinearLayoutManager; otherwise the casts
        // throw.
        int index = ((LinearLayoutManager) ((RecyclerView) dependency).getLayoutManager()).findFirstVisibleItemPosition();
        // Tabs are refreshed only when the first visible position actually changes, not on every
        // dependency callback.
        if (lastIndex != index) {
            lastIndex = index;
            showTopTab(tabs.size(), index);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, Toolbar child, View directTargetChild, View target, int axes, int type) {
        // Accepts every nested scroll on any axis, so onNestedPreScroll receives all deltas.
        return true;
    }

    /**
     * The three lists hold the tab containers, tab labels and underline views in the same order:
     * good, detail, praise, so index i refers to the same tab in each.
     */
    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, Toolbar child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        mDistanceY += dy;
        // The toolbar's bottom edge is the distance over which the fade runs.
        final int childHeight = child.getBottom();
        // Runs once, on the first pre-scroll, to look up the tab strip and fill tabs and tabLines
        // from the toolbar's children.
        if (mLayoutTabs == null) {
            mLayoutTabs = child.findViewById(R.id.layoutTabs);
            TextView topGood = child.findViewById(R.id.lineGood);
            TextView topDetail = child.findViewById(R.id.lineDetail);
            TextView topPrasize = child.findViewById(R.id.linePrasize);
            tabLines.add(topGood);
            tabLines.add(topDetail);
            tabLines.add(topPrasize);
            AppCompatTextView topGoodTv = child.findViewById(R.id.tvGood);
            AppCompatTextView topDetailTv = child.findViewById(R.id.tvDetail);
            AppCompatTextView topPrasizeTv = child.findViewById(R.id.tvPrasize);
            tabs.add(topGoodTv);
            tabs.add(topDetailTv);
            tabs.add(topPrasizeTv);

        }

        // Example: with childHeight 200 and mDistanceY 50, scale is 0.25, alpha is 63.75 and is
        // truncated to 63, and the tab strip alpha is 0.25.
        if (mDistanceY > 0 && mDistanceY <= childHeight) {
            final float scale = (float) mDistanceY / childHeight;
            final float alpha = scale * 255;
            child.setBackgroundColor(Color.argb((int) alpha, RGB_VALUE.red(), RGB_VALUE.green(), RGB_VALUE.blue()));
            mLayoutTabs.setAlpha(scale);
        } else if (mDistanceY > childHeight) {
            child.setBackgroundColor(Color.rgb(RGB_VALUE.red(), RGB_VALUE.green(), RGB_VALUE.blue()));
            mLayoutTabs.setAlpha(1.0f);
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) target.getLayoutParams());
            params.topMargin = childHeight;
            target.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) target.getLayoutParams());
            params.topMargin = 0;
            target.setLayoutParams(params);
            child.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            mLayoutTabs.setAlpha(0.0f);
        }
    }

    /**
     * Selects tab i when i equals the first visible item position and deselects the others. An
     * index of -1, or one at tabCount or above, leaves every tab deselected with its underline
     * hidden.
     */
    private void showTopTab(int tabCount, int index) {
        for (int i = 0; i < tabCount; i++) {
            if (index == i) {
                tabs.get(i).setSelected(true);
                tabLines.get(i).setBackgroundColor((ContextCompat.getColor(mContext, R.color.ec_text_red_c20114)));
                tabLines.get(i).setVisibility(View.VISIBLE);
            } else {
                tabs.get(i).setSelected(false);
                tabLines.get(i).setVisibility(View.GONE);
            }
        }
    }
}
