/*
 * Reveals a string in a TextView one character at a time, driven by Choreographer frame callbacks.
 * Each frame appends as many characters as the elapsed uptime allows, so dropped frames are caught
 * up instead of slowing the effect.
 */
package com.qualeza.latte.ec;

import android.os.SystemClock;
import android.view.Choreographer;
import android.widget.TextView;

public class TypewriterEffect {
    public interface OnAnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }

    public static void animateTextFrameByFrame(final TextView textView, final String text, long duration, final OnAnimationListener listener) {
        textView.setText("");
        final int totalChars = text.length();
        // Milliseconds per character. Divisor and result are both at least 1, so empty text or a
        // zero duration cannot divide by zero; 1000 ms over 20 characters gives 50 ms.
        final long interval = Math.max(1, duration / Math.max(1, totalChars));
        final long startTime = SystemClock.uptimeMillis();

        final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            int currentIndex = 0;

            @Override
            public void doFrame(long frameTimeNanos) {
                long currentTime = SystemClock.uptimeMillis();
                // Characters due so far: at 175 ms with a 50 ms interval this is 3, so indexes 0
                // to 2 are shown.
                int targetIndex = (int) ((currentTime - startTime) / interval);

                if (targetIndex > currentIndex) {
                    for (int i = currentIndex; i < targetIndex && i < totalChars; i++) {
                        textView.append(String.valueOf(text.charAt(i)));
                        currentIndex++;
                    }
                }

                // The callback reposts itself until every character is shown. onAnimationEnd fires
                // once, from the frame that finishes, even for empty text.
                if (currentIndex < totalChars) {
                    Choreographer.getInstance().postFrameCallback(this);
                } else if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        };

        if (listener != null) {
            listener.onAnimationStart();
        }
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }
}
