/*
 * A MARQUEE-ellipsized single line scrolls only while its view counts as selected or focused, so
 * this view reports itself always focused and passes on only focus gains, never losses. The repeat
 * limit of -1 keeps the scroll going forever.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that keeps scrolling sideways when it is too long, without needing focus.
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // Selection also marks the text for scrolling.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losses are dropped so the TextView never stops the marquee.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus losses are dropped for the same reason.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }
}
