/*
 * onMeasure runs the row wrapping once to find the view's size. onLayout repeats the same rule to
 * place the children, so the rows it lays out match the rows measured when the final width equals
 * the measured one. GONE children are skipped in both passes, and both spacings start at 0.
 */
package com.qualeza.latte.ui.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next one does not fit;
 * childSpacing is the gap between children in a row, rowSpacing the gap between rows.
 */
public class FlowLayout extends ViewGroup {
    private int childSpacing;
    private int rowSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildSpacing(int childSpacing) {
        this.childSpacing = childSpacing;
        requestLayout();
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width nothing wraps, and all children form one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The rowWidth > 0 guard always puts a row's first child in place, so a child wider
            // than maxWidth gets a row of its own. With maxWidth 300, spacing 10 and widths 120,
            // 120, 100: 120, then 250, then 360 > 300, so the third child wraps, giving rows of
            // 250 and 100.
            if (rowWidth > 0 && rowWidth + childSpacing + w > maxWidth) {
                // rowSpacing is added above every row except the first.
                totalHeight += rowHeight + (firstRow ? 0 : rowSpacing);
                firstRow = false;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? childSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Closes the last row. With no visible children the content height stays 0.
        if (rowWidth > 0) {
            totalHeight += rowHeight + (firstRow ? 0 : rowSpacing);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // EXACTLY takes the given width; AT_MOST takes the content width capped at the limit;
        // UNSPECIFIED takes the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // The height is never below the suggested minimum, and resolveSize then fits it to the
        // height spec.
        int height = Math.max(totalHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in this view's own coordinates: its width less the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous child, so this is the same test as
            // rowWidth + childSpacing + w > maxWidth in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + rowSpacing;
                rowHeight = 0;
            }
            // Children are aligned to the top of their row, not centred within it.
            child.layout(x, y, x + w, y + h);
            x += w + childSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
