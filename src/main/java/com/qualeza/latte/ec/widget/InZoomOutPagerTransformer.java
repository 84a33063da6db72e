/*
 * A ViewPager page transformer that scales pages near the center down to at least 85% of their
 * size and turns them about the vertical axis, at 20 degrees per page of offset. Pages on either
 * side lean in opposite directions.
 */
package com.qualeza.latte.ec.widget;

import android.graphics.Camera;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InZoomOutPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_ROTATE = 30f;

    private Camera camera = new Camera();
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // Example: at position -0.5 the scale is max(0.85, 0.5) = 0.85 and the rotation is 10. At
        // position 0.1 the scale is 0.9 and the rotation is 2, applied as -2.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotate = 20 * Math.abs(position);
        // Pages beyond one page to the left keep whatever transform they last had.
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.

        } else if (position < 0) {
            // [-1,0)
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotate);

        } else if (position >= 0 && position < 1) {
            // [0,1)
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);

        } else if (position >= 1) {
            // [1,+Infinity]
            // This page is way off-screen to the right.

            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);

        }
    }

}
