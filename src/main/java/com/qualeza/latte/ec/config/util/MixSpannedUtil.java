/*
 * Builds SpannableStrings with size, colour and background spans. mixPriceString returns its
 * result for the caller to use, while mixText sets its result on the given TextView itself.
 */
package com.qualeza.latte.ec.config.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Mixed-style texts: prices with a small currency sign and decimals, titles with a tag.
 */
public final class MixSpannedUtil {
    /**
     * Literal searched for in the text; only one occurrence of it is styled.
     */
    private static final String TAG_TEXT = "热拍精选";
    private static final int TAG_COLOR = Color.parseColor("#FF2D4B");

    /**
     * "¥" + price, the sign and the decimal part drawn at 70%.
     */
    public static CharSequence mixPriceString(String price) {
        // A null price gives the sign alone.
        final String text = "¥" + (price == null ? "" : price);
        final SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final int dot = text.indexOf('.');
        // When a dot exists, its index is always greater than 0 because index 0 holds the sign.
        // For "¥12.50", indices 3 to 6 shrink, the dot included.
        if (dot > 0) {
            span.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Sets the text, drawing the "热拍精选" tag in it (at the end for direction "right", else at the
     * start) as white small text on the tag colour.
     */
    public static void mixText(Context context, String text, TextView textView, String direction) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text is set unchanged and gets no spans.
            textView.setText(text);
            return;
        }
        // Any direction other than exactly "right", null included, styles the first occurrence.
        final int start = "right".equals(direction) ? text.lastIndexOf(TAG_TEXT) : text.indexOf(TAG_TEXT);
        if (start < 0) {
            textView.setText(text);
            return;
        }
        final int end = start + TAG_TEXT.length();
        final SpannableString span = new SpannableString(text);
        // Three spans cover the same range. Since the tag is four characters, a tag at index 0
        // spans indices 0 to 4.
        span.setSpan(new BackgroundColorSpan(TAG_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
