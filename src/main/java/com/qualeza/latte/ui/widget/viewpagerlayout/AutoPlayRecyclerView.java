package com.qualeza.latte.ui.widget.viewpagerlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ui.R;

/**
 * A RecyclerView whose snap helper pages automatically. Touches pause the timer and lifting the
 * finger (or the touch being cancelled) restarts it.
 */
public class AutoPlayRecyclerView extends RecyclerView {
    private AutoPlaySnapHelper autoPlaySnapHelper;
    private int timeInterval;
    private boolean canAutoPlay;

    public boolean isCanAutoPlay() {
        return canAutoPlay;
    }

    public void setCanAutoPlay(boolean canAutoPlay) {
        this.canAutoPlay = canAutoPlay;
        // The helper is created in the constructor, so these setters can be used at any time after
        // construction.
        autoPlaySnapHelper.setCanAutoPlay(canAutoPlay);
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
        autoPlaySnapHelper.setTimeInterval(timeInterval);
    }

    public AutoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取参数
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoPlayRecyclerView);
        // Defaults when the XML attributes are missing: 2000 for the interval, direction 2, auto
        // play on.
        int timeInterval = array.getInt(R.styleable.AutoPlayRecyclerView_timeInterval, 2000);
        int autoDirection = array.getInt(R.styleable.AutoPlayRecyclerView_auto_direction, 2);
        boolean canAutoPlay = array.getBoolean(R.styleable.AutoPlayRecyclerView_can_auto_play, true);
        // canAutoCircle is read but never handed to the helper.
        boolean canAutoCircle = array.getBoolean(R.styleable.AutoPlayRecyclerView_can_auto_circle, true);
        array.recycle();
        // 自定附着帮助类
        autoPlaySnapHelper = new AutoPlaySnapHelper(timeInterval, autoDirection, canAutoPlay);
        // A layout manager named in the XML was set by the base constructor, before the helper existed.
        if (getLayoutManager() != null) autoPlaySnapHelper.attachToRecyclerView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is handled by the superclass first; the timer is only toggled afterwards and
        // does not change the return value.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            // 暂停定时器
            case MotionEvent.ACTION_DOWN:
                if (autoPlaySnapHelper != null) {
                    autoPlaySnapHelper.pause();
                }
                break;
            // 启动定时器
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoPlaySnapHelper != null) {
                    // ACTION_CANCEL, for example when a parent steals the gesture, restarts
                    // playback too.
                    autoPlaySnapHelper.start();
                }
                break;
        }
        return dispatchTouchEvent;
    }

    /**
     * 启动自动播放
     */
    public void start() {
        autoPlaySnapHelper.start();
    }

    /**
     * 暂停自动播放
     */
    public void pause() {
        autoPlaySnapHelper.pause();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The helper attaches on every setLayoutManager call, so a layout manager must be set
        // before auto play does anything. The base constructor calls this before the helper exists.
        if (autoPlaySnapHelper != null) autoPlaySnapHelper.attachToRecyclerView(this);
    }

    /**
     * 获取AutoPlaySnapHelper对象
     */
    public AutoPlaySnapHelper getAutoPlaySnapHelper() {
        return autoPlaySnapHelper;
    }
}
