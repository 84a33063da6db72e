/*
 * Uses the system clear icon as the end compound drawable and toggles it from two places, text
 * changes and focus changes, both needing focus and non-empty text. The icon is sized from the
 * text size in init and again on every setTextSize. onTouchEvent treats a finger lifted over the
 * icon as a clear and consumes it; every other touch keeps the normal edit behaviour.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Text field with a clear button at its end, shown while it has focus and text; tapping the
 * button empties the field.
 */
public class EditWithClearWidget extends AppCompatEditText {
    /**
     * Null if the resource cannot be loaded; showing the icon then sets no drawable.
     */
    private Drawable mClearDrawable;

    public EditWithClearWidget(Context context) {
        super(context);
        init(context);
    }

    public EditWithClearWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditWithClearWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // 1.2 times the text size in pixels, e.g. 40 px text gives a 48 px icon;
            // setCompoundDrawablesRelative draws with these bounds, so they must be set.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden, as the field has no focus yet.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the field is unfocused, e.g. from code, leaves the icon hidden.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        // Keeps the start, top and bottom drawables and replaces only the end one.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // getText can be null here, hence the check before reading its length.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // setTextSize(float) also goes through this overload, so any size change resizes the icon.
        super.setTextSize(unit, size);
        if (mClearDrawable != null) {
            int iconSize = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, iconSize, iconSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the lift is checked, so the down and moves still reach the EditText.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The icon's span is measured in from the right padding, e.g. width 600, padding 20
            // and a 48 px icon give x from 532 to 580.
            int left = getWidth() - getPaddingRight() - end.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires onTextChanged with empty text, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
