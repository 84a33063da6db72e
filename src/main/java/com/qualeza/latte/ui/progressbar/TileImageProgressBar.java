/*
 * Reads the pictures, corner radius, maximum and progress from XML once, in the constructor, and
 * turns each picture into a bitmap. When the view's size is known, onSizeChanged gives each paint
 * a shader that repeats its bitmap, scaled to the view's height. onDraw paints the full-width
 * track and then a fill whose width is progress/max of the view. The setters clamp their values
 * and redraw; the shaders are rebuilt only when the size changes.
 */
package com.qualeza.latte.ui.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;

/**
 * Horizontal progress bar whose track and filled part are pictures repeated along the bar
 * (tipbBackgroundImage, tipbProgressImage), with rounded ends (tipbCornerRadius). Without
 * pictures it falls back to a grey track and an orange fill.
 */
public class TileImageProgressBar extends View {
    /**
     * Both paints start as solid colours. A shader, once set, draws the picture in place of the
     * colour.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Bitmap backgroundBitmap;
    private Bitmap progressBitmap;
    private float cornerRadius;
    private int maxProgress = 100;
    private int progress = 0;

    public TileImageProgressBar(Context context) {
        this(context, null);
    }

    public TileImageProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileImageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#FF6A2B"));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tipb_TileImageProgressBar, defStyleAttr, 0);
            // A missing attribute gives id 0, hence a null bitmap and the colour fallback.
            backgroundBitmap = toBitmap(context, a.getResourceId(R.styleable.tipb_TileImageProgressBar_tipbBackgroundImage, 0));
            progressBitmap = toBitmap(context, a.getResourceId(R.styleable.tipb_TileImageProgressBar_tipbProgressImage, 0));
            cornerRadius = a.getDimension(R.styleable.tipb_TileImageProgressBar_tipbCornerRadius, 0);
            // Unlike the setters, the values read from XML are stored without clamping.
            maxProgress = a.getInt(R.styleable.tipb_TileImageProgressBar_tipbMaxProgress, maxProgress);
            progress = a.getInt(R.styleable.tipb_TileImageProgressBar_tipbProgress, progress);
            a.recycle();
        }
    }

    /**
     * A BitmapDrawable hands over its own bitmap. Other drawables, such as vectors, are drawn into
     * a new bitmap at their intrinsic size. Drawables with no intrinsic size give null.
     */
    private static Bitmap toBitmap(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setMaxProgress(int maxProgress) {
        // At least 1, so the division in onDraw never divides by zero; setMaxProgress(0) stores 1.
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(int progress) {
        // Clamped against the current maximum, so set the maximum first. With max 50,
        // setProgress(80) stores 50 and stays 50 after max is raised to 100; setProgress(-5)
        // stores 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The width is scaled in step with the height, so a 40x20 picture on a 10 px bar becomes
     * 20x10. Math.max keeps very narrow pictures from reaching width 0: 1x30 at height 10 gives
     * 1*10/30 = 0, raised to 1.
     */
    private void applyShader(Paint paint, Bitmap bitmap, int height) {
        if (bitmap == null || bitmap.getHeight() == 0) {
            return;
        }
        // Scale the picture to the bar height, then repeat it along the bar.
        Bitmap scaled = bitmap.getHeight() == height ? bitmap
                : Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * height / bitmap.getHeight()), height, true);
        // Tiles repeat along the bar and clamp vertically. Both shaders start at the left edge, so
        // the fill's tiles line up with the track's.
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero height is skipped, since a scaled bitmap cannot be made 0 px high.
        if (h > 0) {
            applyShader(backgroundPaint, backgroundBitmap, h);
            applyShader(progressPaint, progressBitmap, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        // At progress 0 only the track is drawn.
        if (progress > 0) {
            // With a width of 300, progress 25 and max 100, the fill is 75 px wide and uses the
            // same rounded corners.
            rect.set(0, 0, width * (float) progress / maxProgress, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint);
        }
    }
}
