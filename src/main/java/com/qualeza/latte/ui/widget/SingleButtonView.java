/*
 * Shows bold text as a button with two looks, each a background drawable and a text color.
 * setStatus switches the look and, in the same call, sets enabled and clickable. The looks come
 * from the SingleButtonView styled attributes, with built-in drawables and colors as fallbacks,
 * and the view starts in the unselected look.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;

public class SingleButtonView extends AppCompatTextView {
    private Drawable mSelectDrawable;
    private Drawable mUnSelectDrawable;
    private int mSelectColor;
    private int mUnSelectColor;


    public SingleButtonView(Context context) {
        super(context);
        init(context);
    }

    public SingleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SingleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reuses the attribute-reading init with a null AttributeSet, so only theme values and
     * fallbacks apply.
     */
    private void init(Context context) {
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Bold is faked by the paint, so no bold typeface is required.
        getPaint().setFakeBoldText(true);
        // Attributes written on the view in XML are read from the AttributeSet; theme values and
        // the fallbacks apply where none are given.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingleButtonView);
        mSelectColor = array.getColor(R.styleable.SingleButtonView_sbv_enable_color, Color.parseColor("#FFFFFF"));
        mUnSelectColor = array.getColor(R.styleable.SingleButtonView_sbv_disenable_color, Color.parseColor("#B8BABF"));
        mUnSelectDrawable = array.getDrawable(R.styleable.SingleButtonView_sbv_disenable_bg);
        mSelectDrawable = array.getDrawable(R.styleable.SingleButtonView_sbv_enable_bg);
        if (mSelectDrawable == null) {
            mSelectDrawable = ContextCompat.getDrawable(context, R.drawable.ec_shape_login_sure_use);
        }
        if (mUnSelectDrawable == null) {
            mUnSelectDrawable = ContextCompat.getDrawable(context, R.drawable.ec_shape_login_sure_unuse);
        }
        // The TypedArray is released once all values have been copied into fields.
        array.recycle();
        // Starts in the unselected look; the enabled and clickable flags keep their defaults until
        // setStatus is called.
        setTextColor(mUnSelectColor);
        setBackground(mUnSelectDrawable);
    }

    /**
     * Changes appearance and interactivity together, so the unselected look also means the view
     * ignores taps.
     */
    public void setStatus(boolean enable) {
        setBackground(enable ? mSelectDrawable : mUnSelectDrawable);
        setTextColor(enable ? mSelectColor : mUnSelectColor);
        setEnabled(enable);
        setClickable(enable);
    }
}
