/*
 * Draws a filled sine-wave surface whose resting line sits at the given fraction of the view
 * height. While waving is on, each redraw shifts the wave's phase. startWave and stopWave only
 * flip the flag, and onDraw keeps the motion going by scheduling its own next frame.
 */
package mall.weizhegou.shop.wwhome.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The kettle's water: a wave filled up to the level set (0..1), moving while started.
 */
public class WaterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float mWaterLevel = 0.5f;
    private float phase = 0f;
    private boolean waving = false;

    public WaterView(Context context) {
        super(context);
        paint.setColor(0xFF5BC4F0);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF5BC4F0);
    }

    public void setmWaterLevel(float level) {
        mWaterLevel = level;
        invalidate();
    }

    public void startWave() {
        waving = true;
        invalidate();
    }

    public void stopWave() {
        waving = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The level is a fraction measured from the bottom. With h = 200 and a level of 0.5, top =
        // 100 and amplitude = 10, so the surface swings between 90 and 110.
        float top = h * (1 - mWaterLevel);
        float amplitude = h / 20f;
        path.reset();
        path.moveTo(0, h);
        // One full sine period spans the width, sampled every 4 px. When w is not a multiple of 4,
        // the following lineTo(w, h) joins the last sample to the bottom-right corner.
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, top + (float) (amplitude * Math.sin(2 * Math.PI * x / w + phase)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        // Each frame adds 0.2 rad and requests another frame 50 ms later, so a full cycle of 2π
        // takes about 31 frames, roughly 1.6 s. After stopWave, a frame that is already scheduled
        // may still draw once.
        if (waving) {
            phase += 0.2f;
            postInvalidateDelayed(50);
        }
    }
}
