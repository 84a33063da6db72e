/*
 * A ScrollView, despite the name, whose measured height is bound to a fixed limit of 150pt
 * converted to pixels by AutoSizeUtils. Each constructor sets that limit, and onMeasure replaces
 * the parent's height spec with one built from it before the normal ScrollView measuring runs.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MaxHeightRecyclerView extends ScrollView {
    int mMaxHeight;
    public MaxHeightRecyclerView(Context context) {
        super(context);
        mMaxHeight= AutoSizeUtils.pt2px(context, 150);

    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxHeight= AutoSizeUtils.pt2px(context, 150);

    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxHeight= AutoSizeUtils.pt2px(context, 150);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Despite its name this holds the height spec's mode; the parent's offered height is
        // thrown away and only the mode picks the new spec.
        int widthSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = heightMeasureSpec;
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
            // An exact parent height becomes exactly mMaxHeight, so the view is that tall whether
            // the parent offered more or less.
            heightSpecSize = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY);
        } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            // An unbounded parent also gets a ceiling, so content shorter than the limit keeps its
            // height and taller content scrolls.
            heightSpecSize = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpecSize);
    }
}
