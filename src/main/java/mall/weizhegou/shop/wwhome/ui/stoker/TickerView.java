/*
 * A text view that can redraw its glyphs through a blur mask filter of a chosen style and radius.
 */
package mall.weizhegou.shop.wwhome.ui.stoker;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The water counter: a text whose glyphs can be drawn through a blur mask.
 */
public class TickerView extends AppCompatTextView {

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurMaskFilter(BlurMaskFilter.Blur style, float radius) {
        // Hardware-accelerated drawing does not apply blur mask filters, so the view switches to a
        // software layer first; the radius must be positive or the filter constructor throws.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getPaint().setMaskFilter(new BlurMaskFilter(radius, style));
        invalidate();
    }
}
