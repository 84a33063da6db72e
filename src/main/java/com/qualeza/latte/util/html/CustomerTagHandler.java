/*
 * Turns font and span tags met during HTML parsing into colour and size spans on the text being
 * built. On an opening tag it reads color and size, lets a style's color and font-size override
 * them, and pushes the start offset with the parsed values. The matching closing tag pops that
 * entry and covers the text added in between.
 */
package com.qualeza.latte.util.html;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;

/**
 * Handles &lt;font color="#rrggbb" size="14"&gt; (size in dp) and &lt;span&gt; with the same
 * attributes or a style of color/font-size.
 */
public class CustomerTagHandler implements HtmlParser.TagHandler {
    /**
     * Each entry is {start offset, colour or 0, size in dp or 0}. Because this is a stack, nested
     * tags close their own innermost entry first.
     */
    private final Deque<int[]> mOpen = new ArrayDeque<>();

    public CustomerTagHandler(Context context) {
        // sizes are in dp, applied by the span itself
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        // Any other tag returns false, so the standard Html handling still runs for it.
        if (!"font".equalsIgnoreCase(tag) && !"span".equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            String color = attributes.getValue("color");
            String size = attributes.getValue("size");
            final String style = attributes.getValue("style");
            if (!TextUtils.isEmpty(style)) {
                // Example: "color:#ff0000; font-size:16px" yields color "#ff0000" and size "16px";
                // pieces without exactly one colon are ignored.
                for (String part : style.split(";")) {
                    final String[] kv = part.split(":");
                    if (kv.length == 2 && "color".equalsIgnoreCase(kv[0].trim())) {
                        color = kv[1].trim();
                    } else if (kv.length == 2 && "font-size".equalsIgnoreCase(kv[0].trim())) {
                        size = kv[1].trim();
                    }
                }
            }
            mOpen.push(new int[]{output.length(), parseColor(color), parseSize(size)});
        } else if (!mOpen.isEmpty()) {
            final int[] open = mOpen.pop();
            final int end = output.length();
            // Nothing is set when no text was added between the tags, and a colour or size of 0
            // counts as absent.
            if (open[0] < end) {
                if (open[1] != 0) {
                    output.setSpan(new ForegroundColorSpan(open[1]), open[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (open[2] > 0) {
                    // true marks the size as dp, so 14 becomes 14dp scaled to the screen.
                    output.setSpan(new AbsoluteSizeSpan(open[2], true), open[0], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return true;
    }

    private static int parseColor(String color) {
        try {
            return TextUtils.isEmpty(color) ? 0 : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static int parseSize(String size) {
        try {
            // Non-digits are stripped first, so "16px" gives 16; a value with no digits throws and
            // gives 0.
            return TextUtils.isEmpty(size) ? 0 : Integer.parseInt(size.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
