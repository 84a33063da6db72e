/*
 * Reformats the field's whole text after each change: it removes spaces, then inserts one before
 * the 4th and the 8th character.
 */
package com.qualeza.latte.ec.sign;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a mobile number grouped 3-4-4 ("138 0013 8000") while it is typed; readers strip the
 * spaces again.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText mEditText;
    /**
     * True only while this watcher rewrites the text itself.
     */
    private boolean mFormatting;

    public PhoneTextWatcher(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace calls afterTextChanged again. This guard stops that inner call from formatting
        // a second time.
        if (mFormatting) {
            return;
        }
        // Example: "13800138000" becomes "138 0013 8000". There is no length cap, so digits past
        // the 11th stay in the last group.
        final String digits = s.toString().replaceAll(" ", "");
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        final String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            // The caret always moves to the end after a reformat, including when the user edits in
            // the middle.
            mEditText.setSelection(s.length());
        }
    }
}
