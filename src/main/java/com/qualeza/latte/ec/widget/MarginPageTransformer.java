/*
 * ViewPager2 calls this for each attached page as it scrolls; position is the page's offset from
 * the current page in page sizes, 0 for the current one, -1 and 1 for its neighbours.
 */
package com.qualeza.latte.ec.widget;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Moves each ViewPager2 page by margin times its position. A positive margin leaves a gap
 * between pages; a negative one pulls the neighbours in so they show beside the current page.
 */
public class MarginPageTransformer implements ViewPager2.PageTransformer {
    private final int mMarginPx;

    public MarginPageTransformer(int marginPx) {
        this.mMarginPx = marginPx;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager2 viewPager = requireViewPager(page);
        // Margin 40 at position 1 moves the neighbour 40 px further out; -40 pulls it 40 px onto
        // the current page's side.
        float offset = mMarginPx * position;
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            boolean rtl = viewPager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // In RTL the pages run right to left, so the shift is mirrored.
            page.setTranslationX(rtl ? -offset : offset);
        } else {
            page.setTranslationY(offset);
        }
    }

    private ViewPager2 requireViewPager(@NonNull View page) {
        ViewParent parent = page.getParent();
        // Pages sit inside ViewPager2's own RecyclerView, so the grandparent is the pager itself.
        ViewParent parentParent = parent.getParent();
        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }
        // Thrown when the transformer is applied to pages not held by a ViewPager2.
        throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
    }
}
