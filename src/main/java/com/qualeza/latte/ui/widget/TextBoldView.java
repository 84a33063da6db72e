/*
 * A text view that turns on the fake-bold flag of its own TextPaint in every constructor, so its
 * text draws bold whatever typeface is set.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextBoldView extends AppCompatTextView {
    public TextBoldView(Context context) {
        super(context);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);
    }

    public TextBoldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);
    }

    public TextBoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);
    }
}
