// Stand-in for CountdownView (iwgang, fork API): CountdownView.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the remaining days/hours/minutes/seconds with suffixes (hour, minute and second digits on rounded boxes when
 * a background colour is set), ticks every second and calls OnCountdownEndListener at zero. Day and hour groups
 * show only while needed unless set by dynamicShow().
 */
public class CountdownView extends View {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSuffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBgRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mTimeTextColor = Color.BLACK;
    private Integer mDayTimeTextColor;
    private int mSuffixTextColor = Color.BLACK;
    private String mSuffixDay = "天";
    private String mSuffixHour = ":";
    private String mSuffixMinute = ":";
    private String mSuffixSecond = "";
    private boolean mConvertDaysToHours;
    private Boolean mShowDay;
    private Boolean mShowHour;
    private Integer mBgColor;
    private float mBgSize;
    private float mBgRadius;
    private final float mGap;

    private int mDay, mHour, mMinute, mSecond;
    private long mRemainTime;
    private long mStopTimeInFuture;
    private boolean mRunning;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                allShowZero();
                if (mOnCountdownEndListener != null) mOnCountdownEndListener.onEnd(CountdownView.this);
                return;
            }
            updateShow(left);
            long delay = left % 1000;
            mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to View, so countdown attributes in the layout XML have no effect
     * here and only dynamicShow() changes the look. The library's CountdownView reads those
     * attributes when it is inflated.
     */
    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mTimePaint.setTextSize(textSize);
        mSuffixPaint.setTextSize(textSize);
        mGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    // ---- timer ----

    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) return;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + millisecond;
        mRunning = true;
        updateShow(millisecond);
        long delay = millisecond % 1000;
        mHandler.postDelayed(mTick, delay == 0 ? 1000 : delay);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void pause() {
        if (!mRunning) return;
        stop();
        mRemainTime = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
    }

    public void restart() {
        if (!mRunning && mRemainTime > 0) start(mRemainTime);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    public long getRemainTime() {
        return mRunning ? Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime()) : mRemainTime;
    }

    public int getDay() {
        return mDay;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getSecond() {
        return mSecond;
    }

    public void allShowZero() {
        updateShow(0);
    }

    public void updateShow(long ms) {
        mRemainTime = ms;
        long hours = ms / 3600000;
        if (mConvertDaysToHours) {
            mDay = 0;
            mHour = (int) hours;
        } else {
            mDay = (int) (hours / 24);
            mHour = (int) (hours % 24);
        }
        mMinute = (int) (ms % 3600000 / 60000);
        mSecond = (int) (ms % 60000 / 1000);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    // ---- settings ----

    public void dynamicShow(DynamicConfig config) {
        if (config == null) return;
        if (config.timeTextSize != null) mTimePaint.setTextSize(sp(config.timeTextSize));
        if (config.timeTextColor != null) mTimeTextColor = config.timeTextColor;
        if (config.dayTimeTextColor != null) mDayTimeTextColor = config.dayTimeTextColor;
        if (config.timeTextBold != null) mTimePaint.setFakeBoldText(config.timeTextBold);
        if (config.suffixTextSize != null) mSuffixPaint.setTextSize(sp(config.suffixTextSize));
        if (config.suffixTextColor != null) mSuffixTextColor = config.suffixTextColor;
        if (config.suffixTextBold != null) mSuffixPaint.setFakeBoldText(config.suffixTextBold);
        if (config.suffix != null) {
            mSuffixDay = mSuffixHour = mSuffixMinute = config.suffix;
        }
        if (config.suffixDay != null) mSuffixDay = config.suffixDay;
        if (config.suffixHour != null) mSuffixHour = config.suffixHour;
        if (config.suffixMinute != null) mSuffixMinute = config.suffixMinute;
        if (config.suffixSecond != null) mSuffixSecond = config.suffixSecond;
        if (config.convertDaysToHours != null) mConvertDaysToHours = config.convertDaysToHours;
        if (config.showDay != null) mShowDay = config.showDay;
        if (config.showHour != null) mShowHour = config.showHour;
        if (config.backgroundInfo != null) {
            DynamicConfig.BackgroundInfo info = config.backgroundInfo;
            if (info.getColor() != null) mBgColor = info.getColor();
            if (info.getSize() != null) mBgSize = dp(info.getSize());
            if (info.getRadius() != null) mBgRadius = dp(info.getRadius());
        }
        updateShow(getRemainTime());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean showDay() {
        return mShowDay != null ? mShowDay : mDay > 0;
    }

    private boolean showHour() {
        return mShowHour != null ? mShowHour : mDay > 0 || mHour > 0 || showDay();
    }

    private boolean hasBackground() {
        return mBgColor != null && Color.alpha(mBgColor) != 0;
    }

    // ---- drawing ----

    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private float groupWidth(String time, boolean box) {
        float width = mTimePaint.measureText(time);
        return box && hasBackground() ? Math.max(mBgSize, width + mGap * 2) : width;
    }

    private float contentHeight() {
        Paint.FontMetrics fm = mTimePaint.getFontMetrics();
        float height = Math.max(fm.bottom - fm.top, mSuffixPaint.getFontMetrics().bottom - mSuffixPaint.getFontMetrics().top);
        return hasBackground() ? Math.max(mBgSize, height + mGap) : height;
    }

    private float drawGroup(Canvas canvas, float x, float centerY, String time, int color, boolean box, String suffix) {
        float width = groupWidth(time, box);
        if (canvas != null) {
            if (box && hasBackground()) {
                mBgPaint.setColor(mBgColor);
                float half = contentHeight() / 2;
                mBgRect.set(x, centerY - half, x + width, centerY + half);
                canvas.drawRoundRect(mBgRect, mBgRadius, mBgRadius, mBgPaint);
            }
            mTimePaint.setColor(color);
            Paint.FontMetrics fm = mTimePaint.getFontMetrics();
            canvas.drawText(time, x + (width - mTimePaint.measureText(time)) / 2, centerY - (fm.ascent + fm.descent) / 2, mTimePaint);
        }
        x += width;
        if (suffix != null && !suffix.isEmpty()) {
            x += mGap;
            if (canvas != null) {
                mSuffixPaint.setColor(mSuffixTextColor);
                Paint.FontMetrics fm = mSuffixPaint.getFontMetrics();
                canvas.drawText(suffix, x, centerY - (fm.ascent + fm.descent) / 2, mSuffixPaint);
            }
            x += mSuffixPaint.measureText(suffix) + mGap;
        }
        return x;
    }

    private float drawAll(Canvas canvas, float x, float centerY) {
        if (showDay()) {
            x = drawGroup(canvas, x, centerY, String.valueOf(mDay), mDayTimeTextColor != null ? mDayTimeTextColor : mTimeTextColor, false, mSuffixDay);
        }
        if (showHour()) x = drawGroup(canvas, x, centerY, two(mHour), mTimeTextColor, true, mSuffixHour);
        x = drawGroup(canvas, x, centerY, two(mMinute), mTimeTextColor, true, mSuffixMinute);
        return drawGroup(canvas, x, centerY, two(mSecond), mTimeTextColor, true, mSuffixSecond);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(drawAll(null, 0, 0)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(contentHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float content = drawAll(null, 0, 0);
        float left = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        drawAll(canvas, left, centerY);
    }
}
