/*
 * Image span that draws its drawable according to its vertical alignment: on the baseline, at the
 * bottom, or centred on the text line for any other value. The drawable is held through a weak
 * reference and fetched again from getDrawable once that reference has been cleared.
 */
package mall.weizhegou.coummunity.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CmCenterAlignImageSpan extends ImageSpan {
    public static final int CENTRE = 2;
    public CmCenterAlignImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    private WeakReference<Drawable> mDrawableRef;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getCachedDrawable();
        canvas.save();
        int transY;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = bottom - drawable.getBounds().bottom - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - drawable.getBounds().bottom;
        } else {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint of ascent and descent around baseline y, then subtracts half the
            // drawable height. With y=100, ascent=-30 and descent=10, the midpoint is
            // (110+70)/2=90, so a 40-pixel-tall drawable is moved to 70.
            transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        }
        // The save and restore around this translate keep the offset from affecting anything drawn
        // later on the same canvas.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }


    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
