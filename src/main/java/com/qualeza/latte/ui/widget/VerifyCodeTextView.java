/*
 * A button for requesting a verification code that starts disabled and counts down after a send.
 * Its two colors, three texts and countdown length come from XML attributes, with defaults when
 * absent. startCountDown schedules a tick every second; each tick, run on the view's queue, shows
 * the sending text with the seconds left and counts down, and once past zero it stops the timer,
 * resets the count, shows the regain text, calls OnTimeEndListener and enables the view. Clicks
 * are passed to the listener given through setOnSendClickListener.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.Timer;

public class VerifyCodeTextView extends AppCompatTextView implements ITimerListener {

    private Timer mTimer = null;
    /**
     * mCount is the next number shown; mInitCount restores it after each countdown.
     */
    private int mCount = 59;
    private int mInitCount = 59;
    private int mDisenableClickColor;
    private int mEnableClickColor;
    private OnTimeEndListener onTimeEndListener;
    private Context mContext;
    private String mInitText = "获取验证码";
    private String mSendingText = "重新获取 {0}s";
    private String mRegainText = "获取验证码";
    private OnClickListener onClickListener;

    public VerifyCodeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public VerifyCodeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerifyCodeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnSendClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // The view starts disabled, so callers must call enableClick(true) before it takes clicks.
        setEnabled(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeTextView);

        mDisenableClickColor = typedArray.getColor(R.styleable.VerifyCodeTextView_disenable_color, Color.parseColor("#B8BABF"));
        mEnableClickColor = typedArray.getColor(R.styleable.VerifyCodeTextView_enable_color, Color.parseColor("#F8160D"));
        // 未设置的文字属性保留默认文案
        String initText = typedArray.getString(R.styleable.VerifyCodeTextView_init_text);
        if (initText != null) mInitText = initText;
        String sendingText = typedArray.getString(R.styleable.VerifyCodeTextView_sending_text);
        if (sendingText != null) mSendingText = sendingText;
        String regainText = typedArray.getString(R.styleable.VerifyCodeTextView_regain_text);
        if (regainText != null) mRegainText = regainText;
        // Both counters start at the attribute value; with the default 59 the text shows 59 down
        // to 0, sixty ticks in all.
        mCount = mInitCount = typedArray.getInt(R.styleable.VerifyCodeTextView_countdown_count, 59);
        setText(mInitText);
        setTextColor(mDisenableClickColor);
        typedArray.recycle();
        // The fixed inner listener reads onClickListener at click time, so the send listener can
        // be replaced later; with none set a click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.onClick(v);
            }
        });
    }

    /**
     * Text color and enabled state are changed together so the look matches whether the view takes
     * clicks.
     */
    public void enableClick(boolean enable) {
        if (enable)
            setTextColor(mEnableClickColor);
        else setTextColor(mDisenableClickColor);
        setEnabled(enable);

    }

    public void startCountDown() {
        initTimer();
    }

    private void initTimer() {
        mTimer = new Timer();
        final BaseTimerTask mTask = new BaseTimerTask(this);
        // The first tick fires at once, then one every 1000 ms.
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Posting with zero delay puts the view updates on the view's message queue, whichever
        // thread calls onTimer.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setEnabled(false);
                setText(MessageFormat.format(mSendingText, mCount));
                setTextColor(mDisenableClickColor);
                // With a count of 2 the ticks show 2, 1 and 0; after showing 0 the count drops to
                // -1 and the countdown ends on that same tick.
                mCount--;
                if (mCount < 0) {
                    // Setting mTimer to null here means only one tick runs the ending steps even
                    // if more ticks were already posted.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        setText(mRegainText);
                        mCount = mInitCount;
                        if (onTimeEndListener != null)
                            onTimeEndListener.onTimeEnd(VerifyCodeTextView.this);

                        enableClick(true);
                    }

                }

            }
        },0);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops further ticks once the view leaves the window.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }

    public void setOnTimeEndListener(OnTimeEndListener onTimeEndListener) {
        this.onTimeEndListener = onTimeEndListener;
    }

    public interface OnTimeEndListener {
        public void onTimeEnd(VerifyCodeTextView countTextView);
    }


}
