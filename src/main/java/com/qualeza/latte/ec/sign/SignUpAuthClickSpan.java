/*
 * A ClickableSpan that holds a JSON protocol object and forwards taps to a listener set later.
 * SignInCodeActivity reads getObject in that listener to find the tapped agreement's id.
 */
package com.qualeza.latte.ec.sign;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * Clickable agreement name inside a consent sentence. It keeps the protocol object it stands for
 * and passes the tap to the listener; colour comes from the caller's own spans, no underline.
 */
public class SignUpAuthClickSpan extends ClickableSpan {

    private JSONObject mObject;
    private View.OnClickListener mListener;

    /**
     * This constructor leaves the object null, so getObject returns null.
     */
    public SignUpAuthClickSpan() {
    }

    public SignUpAuthClickSpan(JSONObject object) {
        this.mObject = object;
    }

    public JSONObject getObject() {
        return mObject;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A tap with no listener set does nothing.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Skipping super.updateDrawState keeps the default link colour off and removes the
        // underline.
        ds.setUnderlineText(false);
    }
}
