/*
 * Types a string into the view one character every 75 ms and draws dashed ruled lines under every
 * text row that fits in the view's height, including empty rows below the text. start stores the
 * text, and startView disposes any earlier stream before subscribing a new interval whose ticks
 * append characters on the main thread. The final tick calls stop, which disposes and notifies the
 * listener. onDraw reconfigures one shared Paint each frame, draws the lines and then lets the
 * TextView draw the text over them.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class JumpShowTextView extends AppCompatTextView {
    private StringBuilder stringBuilder;
    public Disposable mDisposable;
    private String text;
    private OnFishTextListener onFishTextListener;
    /**
     * Paint and Rect are allocated once and reused on every draw; onDraw sets all the paint
     * properties it relies on each time.
     */
    private Paint mPaint = new Paint();
    private Rect mRect = new Rect();

    public JumpShowTextView(Context context) {
        super(context);
    }

    public JumpShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JumpShowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(String text) {
        this.text = text;
        startView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#FFE8C0C6"));
        mPaint.setStrokeWidth(3); //线条的宽度

        mPaint.setFakeBoldText(true); //设置字体加粗
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5}, 0);
        //画虚线
        mPaint.setPathEffect(effects);
        int right = getRight();
        int top = getPaddingTop();
        int buttom = getPaddingBottom();
        int height = getHeight();

        int line_height = getLineHeight(); //获取行高

        // Number of whole rows in the content height: height 300, padding 10 and 10 with line
        // height 40 gives 280 / 40 = 7 lines, and a partial row is dropped.
        int count = (height - top -buttom) / line_height;

        // Index of the last real text row, kept at 0 or more so an empty layout still uses row 0
        // as its base.
        int last = Math.max(0, getLineCount() - 1);
        for (int i = 0; i < count; i++) {
            // getLineBounds returns the baseline of row i (rows past the text are extrapolated
            // from the last text row); the line sits 12 px plus the extra spacing below it.
            int bound = getLineBounds(Math.min(i, last), mRect) + Math.max(0, i - last) * line_height;
            // With last = 1, a baseline of 70 and line height 40, row 3 gets bound 70 + 2 × 40 =
            // 150, and its line is drawn at 162 plus the extra spacing.
            canvas.drawLine(0, bound + getLineSpacingExtra() + 12 , right - getPaddingRight(),
                    bound + getLineSpacingExtra() + 12, mPaint);
        }
        // Drawing the text after the lines keeps the glyphs on top of the dashes.
        super.onDraw(canvas);
    }

    private void startView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        stringBuilder = new StringBuilder();
        // At 75 ms per character, "hello" takes about 375 ms to appear.
        mDisposable = Flowable.interval(75, TimeUnit.MILLISECONDS)
                .take(text.length())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    stringBuilder.append(text.substring(aLong.intValue(), aLong.intValue() + 1));
                    setText(stringBuilder);
                    // Only the last index reaches stop; empty text emits nothing and the listener
                    // is not notified.
                    if (aLong == text.length() - 1) {
                        stop();
                    }
                });
    }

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
