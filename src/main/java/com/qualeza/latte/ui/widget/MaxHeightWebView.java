/*
 * Measures as a WebView normally would, then cuts the measured height to mMaxHeight when that is
 * positive; setMaxHeight asks for a new layout so the limit applies at once.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView no taller than setMaxHeight(px); taller pages scroll inside it. 0 means no limit.
 */
public class MaxHeightWebView extends WebView {
    private int mMaxHeight = 0;

    public MaxHeightWebView(Context context) {
        super(context);
    }

    public MaxHeightWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // E.g. a page measured at 1800 px with a limit of 900 becomes 900 tall, while one of 600
        // keeps its 600.
        if (mMaxHeight > 0 && getMeasuredHeight() > mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
        }
    }
}
