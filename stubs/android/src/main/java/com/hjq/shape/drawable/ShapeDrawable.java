// Stand-in for com.hjq.shape's ShapeDrawable: a GradientDrawable with chained setters.
package com.hjq.shape.drawable;

import android.graphics.drawable.GradientDrawable;

public class ShapeDrawable extends GradientDrawable {

    public ShapeDrawable setRadius(float radius) {
        setCornerRadius(radius);
        return this;
    }

    public ShapeDrawable setSolidColor(int color) {
        setColor(color);
        return this;
    }
}
