/*
 * An image span that passes ALIGN_BASELINE to CenterAlignImageSpan and leaves all drawing to that
 * superclass.
 */
package mall.weizhegou.shop.wwhome.ui.widget;

import android.graphics.drawable.Drawable;

import com.qualeza.latte.ec.widget.CenterAlignImageSpan;

/**
 * The message board's icon inside a line of text, drawn centred on the line.
 */
public class WCenterAlignImageSpan extends CenterAlignImageSpan {

    public WCenterAlignImageSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }
}
