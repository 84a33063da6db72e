/*
 * Edit text that accepts digits only, masks them as a password and caps input at six characters;
 * both constructors end in the same setup.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit pay password box of the withdraw confirmation: digits only, hidden, at most six.
 */
public class PwdInputView extends AppCompatEditText {

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces the whole filter array, so any length filter from XML attributes
        // gives way to this one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
