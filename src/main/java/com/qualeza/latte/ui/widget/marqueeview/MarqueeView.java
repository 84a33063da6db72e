/*
 * A ViewFlipper holding one single-line TextView per message, styled by the size and colour read
 * from the layout. setMessages shows only the first message and never flips; startWithList adds
 * every message and, with two or more, every INTERVAL ms slides the next one up from below while
 * the old one leaves upward. Both calls stop flipping and rebuild the list and children first, so
 * the last call wins; messages holds its own copy of the list given.
 */
package com.qualeza.latte.ui.widget.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Vertical news ticker: shows one message at a time and rolls up to the next every few seconds.
 * android:textSize and android:textColor on the view set the look of the messages.
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Milliseconds between flips; the 500 ms slide runs inside each interval.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private final List<String> messages = new ArrayList<>();
    /**
     * Pixels; defaults to 12 sp converted for the screen, e.g. 24 px at a scaled density of 2.
     */
    private float textSize;
    private int textColor = Color.parseColor("#333333");

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        if (attrs != null) {
            // Sorted by attribute id, as obtainStyledAttributes needs.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
            // Indexes follow the attribute array, 0 for textSize and 1 for textColor; an attribute
            // left out keeps its default.
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            // Returns the TypedArray to its pool; it must not be read after this.
            a.recycle();
        }
        // Only sets the pace; flipping starts in startWithList.
        setFlipInterval(INTERVAL);
    }

    /**
     * Editing the returned list does not change the views already shown.
     */
    public List<String> getMessages() {
        return messages;
    }

    /**
     * Shows the first message without rolling.
     */
    public void setMessages(List<String> list) {
        // Any running flip is stopped first, since the children it would flip are about to be
        // removed.
        stopFlipping();
        messages.clear();
        // A null list is treated as empty, leaving the flipper with no child.
        if (list != null) {
            messages.addAll(list);
        }
        removeAllViews();
        if (!messages.isEmpty()) {
            addView(createTextView(messages.get(0)));
        }
    }

    /**
     * Shows the messages one after another, rolling when there is more than one.
     */
    public void startWithList(List<String> list) {
        stopFlipping();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        removeAllViews();
        // Clears any animation on the flipper itself before the new children are added.
        clearAnimation();
        for (String message : messages) {
            addView(createTextView(message));
        }
        // A single message stays put with no animation.
        if (messages.size() > 1) {
            // Fractions of the child's own height: the new one comes in from one height below, the
            // old one leaves to one height above.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    public void startWithText(String text) {
        // Null or empty text gives an empty list, which clears the view.
        startWithList(TextUtils.isEmpty(text) ? new ArrayList<>() : Collections.singletonList(text));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(getContext());
        // One line with an end ellipsis, so a long message never grows the row.
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setText(text);
        tv.setTextColor(textColor);
        // COMPLEX_UNIT_PX because textSize is already in pixels; SP here would scale it twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }
}
