/*
 * Draws its text twice when an outline colour is set: first as a stroke in that colour, then the
 * normal filled pass over it.
 */
package mall.weizhegou.shop.wwhome.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text drawn with an outline: the outline in the colour setColor gives, the text over it.
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Zero means no outline, so a fully transparent black outline cannot be chosen.
     */
    private int strokeColor = 0;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeColor != 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the glyph edges, so about half of the 4 px width shows
            // outside the fill.
            paint.setStrokeWidth(4);
            // TextView paints with its current text colour, so the stroke pass borrows it and the
            // saved colour is restored for the fill pass.
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        super.onDraw(canvas);
    }
}
