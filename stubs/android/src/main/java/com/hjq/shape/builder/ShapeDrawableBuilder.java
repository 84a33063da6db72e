// Stand-in for ShapeView (com.hjq.shape): ShapeDrawableBuilder.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * A fluent GradientDrawable builder that also applies the built drawable as its view's background.
 */
public class ShapeDrawableBuilder {
    /**
     * Pressed, checked, disabled, focused and selected colours, shadows and dash lines, which the
     * real builder offers, are absent here.
     */
    private final View mView;
    private int mShape = GradientDrawable.RECTANGLE;
    private int mSolidColor;
    private int[] mSolidGradientColors;
    private GradientDrawable.Orientation mGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private int mStrokeColor;
    private int[] mStrokeGradientColors;
    private int mStrokeSize;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;

    public ShapeDrawableBuilder(View view) {
        mView = view;
    }

    public ShapeDrawableBuilder setShape(int shape) {
        mShape = shape;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mSolidGradientColors = null;
        return this;
    }

    public int getSolidColor() {
        return mSolidColor;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        mSolidGradientColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int centerColor, int endColor) {
        mSolidGradientColors = new int[]{startColor, centerColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientOrientation(GradientDrawable.Orientation orientation) {
        mGradientOrientation = orientation;
        return this;
    }

    public ShapeDrawableBuilder clearSolidGradientColors() {
        mSolidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        mStrokeGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeGradientColors(int startColor, int endColor) {
        mStrokeGradientColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder clearStrokeGradientColors() {
        mStrokeGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        mStrokeSize = size;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mTopLeftRadius = topLeft;
        mTopRightRadius = topRight;
        mBottomLeftRadius = bottomLeft;
        mBottomRightRadius = bottomRight;
        return this;
    }

    public ShapeDrawableBuilder setTopLeftRadius(float radius) {
        mTopLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setTopRightRadius(float radius) {
        mTopRightRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
        mBottomLeftRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) {
        mBottomRightRadius = radius;
        return this;
    }

    private GradientDrawable shape(float inset, int[] colors, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShape);
        float tl = Math.max(0, mTopLeftRadius - inset), tr = Math.max(0, mTopRightRadius - inset);
        float bl = Math.max(0, mBottomLeftRadius - inset), br = Math.max(0, mBottomRightRadius - inset);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (colors != null) {
            drawable.setOrientation(mGradientOrientation);
            drawable.setColors(colors);
        } else {
            drawable.setColor(color);
        }
        return drawable;
    }

    /** Builds the background drawable and sets it on the view. */
    public Drawable buildBackgroundDrawable() {
        // The real ShapeView builder's buildBackgroundDrawable only returns the drawable and
        // leaves setting it to intoBackground, but this stub also sets it on the view here.
        Drawable result;
        if (mStrokeGradientColors != null && mStrokeSize > 0) {
            LayerDrawable layers = new LayerDrawable(new Drawable[]{
                    shape(0, mStrokeGradientColors, 0), shape(mStrokeSize, mSolidGradientColors, mSolidColor)});
            layers.setLayerInset(1, mStrokeSize, mStrokeSize, mStrokeSize, mStrokeSize);
            result = layers;
        } else {
            GradientDrawable drawable = shape(0, mSolidGradientColors, mSolidColor);
            if (mStrokeSize > 0) drawable.setStroke(mStrokeSize, mStrokeColor);
            result = drawable;
        }
        mView.setBackground(result);
        return result;
    }

    public void intoBackground() {
        buildBackgroundDrawable();
    }
}
