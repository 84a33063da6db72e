/*
 * Takes over link handling in a TextView: a tapped URLSpan opens an in-app route with the URL
 * passed as api_param, and any other clickable span runs its own onClick. ACTION_DOWN on a link
 * selects it, and ACTION_UP fires it. Other actions, and touches off a link, fall through to
 * LinkMovementMethod.
 */
package com.qualeza.latte.ec.config;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Link taps in HTML text open the app's web page (/ui/webview/newpeople) instead of a browser.
 */
public class WebLinkMethod extends LinkMovementMethod {
    /**
     * One instance shared by all TextViews; it is created on the first getInstance call and never
     * reset.
     */
    private static WebLinkMethod sInstance;

    public static WebLinkMethod getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WebLinkMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Moves the touch into layout coordinates by removing padding and adding scroll. With a
        // tap at y=10, top padding 8 and a scroll of 40, the line is looked up at y=42.
        final int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        final int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        final Layout layout = widget.getLayout();
        final int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // Spans covering the character under the touch; when several overlap, only the first is
        // used.
        final ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            // Clears any link highlight left by an earlier ACTION_DOWN.
            Selection.removeSelection(buffer);
            return super.onTouchEvent(widget, buffer, event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        } else if (links[0] instanceof URLSpan) {
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param", ((URLSpan) links[0]).getURL())
                    .withString("title", "")
                    .navigation();
        } else {
            links[0].onClick(widget);
        }
        // Consuming both DOWN and UP on a link keeps the tap from going any further.
        return true;
    }
}
