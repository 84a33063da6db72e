/*
 * Image view that reports press and release to an optional TouchListener while leaving normal
 * touch handling unchanged. onDown fires on ACTION_DOWN, and onUp fires on ACTION_UP,
 * ACTION_CANCEL or ACTION_OUTSIDE. The event then goes on to the superclass, whose result is
 * returned.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchAppImageView extends AppCompatImageView {
    TouchListener mListener;

    public void setListener(TouchListener mListener) {
        this.mListener = mListener;
    }

    public interface TouchListener {
        void onUp();

        void onDown();
    }

    public TouchAppImageView(Context context) {
        super(context);
    }

    public TouchAppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchAppImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hooked in dispatchTouchEvent before super, so the callbacks fire even if an
        // OnTouchListener or onTouchEvent consumes the event; other actions such as moves trigger
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) mListener.onDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) mListener.onUp();
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
