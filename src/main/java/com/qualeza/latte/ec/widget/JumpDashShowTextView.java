/*
 * Types a string into the view one character every 100 ms and draws a dashed underline along the
 * bottom edge, as long as the widest text line. start disposes any running stream, stores the text
 * and calls startView, which builds a fresh StringBuilder and subscribes to an RxJava interval.
 * Each tick runs on the main thread, appends the next character and sets the text. The final tick
 * calls stop, which disposes the stream and notifies the listener. The paint and path are built
 * once in initPaint and reused by every onDraw.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class JumpDashShowTextView extends AppCompatTextView {
    private Paint mPaint;
    private int color;
    private StringBuilder stringBuilder;
    /**
     * Holds the running typing stream; start and stop check it before disposing so that at most
     * one stream types into the view.
     */
    public Disposable mDisposable;
    private String text;
    private OnFishTextListener onFishTextListener;
    private Path mPath;
    private boolean dash = true;

    /**
     * This constructor has no attributes and initialises the paint and path with the default dash
     * colour.
     */
    public JumpDashShowTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JumpDashShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JumpDashShowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 设置虚线颜色并初始化画笔
     *
     * @param context 上下文
     * @param attrs   自定义属性结果集
     */
    private void initView(Context context, AttributeSet attrs) {
        // The dash colour is fixed here and attrs is not read, so XML attributes do not change it.
        color = Color.parseColor("#FFE8C0C6");
        initPaint();
    }

    /**
     * 初始化画笔及Path，并设置padding值
     */
    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(3.0f);
        mPaint.setStyle(Paint.Style.STROKE);
        //设置虚线（5表示虚线的长度，5是虚线的间隔，0是偏移量）
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        mPath = new Path();
        // Reserves 3 px below the text, matching the 3 px stroke, so the dashes drawn at the
        // bottom edge sit under the glyphs rather than across them.
        setPadding(0, 0, 0, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置硬件加速中的关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int left = 0;
        int y = getHeight();
        mPath.reset();
        mPath.moveTo(left, y);
        // The dashed line runs from x 0 to the widest line's width at y = getHeight(), so only the
        // upper half of the 3 px stroke falls inside the view.
        mPath.lineTo(getTextWidth(), y);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Returns the largest layout line width: lines of 120 and 80 px give 120. If there are no
     * lines or every width is 0, as with empty text, it falls back to the full view width.
     */
    private float getTextWidth() {
        float floatLength = 0;
        for (int i = 0; i < getLineCount(); i++) {
            if (floatLength < getLayout().getLineWidth(i)) {
                floatLength = getLayout().getLineWidth(i);
            }
        }
        if (floatLength == 0) {
            floatLength = getWidth();
        }
        return floatLength;
    }

    private void startView() {
        stringBuilder = new StringBuilder();
        // interval emits 0, 1, 2 … every 100 ms, and take(text.length()) allows one tick per
        // character, so "abc" gets ticks 0 to 2 over about 300 ms; observeOn moves setText onto
        // the UI thread, and a null text throws NullPointerException here.
        mDisposable = Flowable.interval(100, TimeUnit.MILLISECONDS)
                .take(text.length())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The tick value is the index of the character to add, so tick 2 of "abc"
                    // appends "c".
                    stringBuilder.append(text.substring(aLong.intValue(), aLong.intValue() + 1));
                    setText(stringBuilder);
                    // Only the last index reaches stop; an empty text emits no ticks, so the
                    // listener is not notified.
                    if (aLong == text.length() - 1) {
                        stop();
                    }
                });
    }

    /**
     * Calling start again disposes the earlier stream before typing the new text.
     */
    public void start(String text) {
        // Disposing first keeps two streams from writing at once, and since startView replaces
        // stringBuilder, a restart types from an empty view.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        this.text = text;
        startView();
    }

    /**
     * The listener fires on every call, even when no stream was running.
     */
    public void stop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (onFishTextListener != null) {
            onFishTextListener.onOverTime();
        }
    }

    public void setOnFishTextListener(OnFishTextListener onFishTextListener) {
        this.onFishTextListener = onFishTextListener;
    }

    public interface OnFishTextListener {
        void onOverTime();
    }
}
