/*
 * Counts down on a single-thread scheduled executor and posts every callback to the main thread
 * through a Handler. Each tick checks the cancel and pause flags, then subtracts the interval from
 * the remaining time unless in nonstop mode. It then posts onTick with the new remainder, or
 * onFinish once that reaches zero or below, which also shuts the executor down. cancel and pause
 * only set flags read on the next tick. After the executor shuts down, a further start throws
 * RejectedExecutionException.
 */
package com.qualeza.latte.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/********************************************************************************
 * <p>类名：MidCountDownTimer
 * <p>功能：倒计时器，回调在主线程执行
 *********************************************************************************/
public class MidCountDownTimer {

    /**
     * <p>功能：定时回调
     */
    public interface TimerTickListener {
        void onTick(long millisUntilFinished);
        void onFinish();
        void onCancel();
    }
    /**
     * TimerTask日志信息
     */
    private static final String TAG = "MidCountDownTimer";
    /**
     * 定时调度器
     */
    private ScheduledExecutorService scheduler;
    /**
     * 强制UI线程执行
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * 剩余时间（毫秒）
     */
    private long stopTimeInFuture;
    /**
     * 总时长（毫秒）
     */
    private long millisInFuture;
    /**
     * 间隔倒计时处理间隔
     */
    private final long countdownInterval;

    /**
     * 是否取消
     */
    private boolean isCancelled = false;

    /**
     * 是否暂停
     */
    private boolean isPaused = false;

    /**
     * 不间断模式，不递减剩余时间
     */
    private boolean isNonstop = false;

    /**
     * Always invoked on the main thread.
     */
    private TimerTickListener tickListener;

    /**
     *
     * @param millisInFuture 总时长（毫秒）
     * @param countDownInterval 回调间隔（毫秒）
     */
    public MidCountDownTimer(long millisInFuture, long countDownInterval, TimerTickListener tickListener) {
        this.millisInFuture = millisInFuture;
        this.stopTimeInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
        this.tickListener = tickListener;
        // Each timer owns one executor thread, which lives until the timer finishes or is
        // cancelled.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }


    /**
     * 不间断任务
     * @param countDownInterval 回调间隔（毫秒）
     */
    public MidCountDownTimer(long countDownInterval, TimerTickListener tickListener) {
        // Remaining time starts at 1 and is never decreased, so onTick(1) fires every interval
        // until cancel.
        this(1, countDownInterval, tickListener);
        this.isNonstop = true;
    }


    /**
     * 在主线程中调用 回调task
     */
    private class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // After shutdown the executor drops this periodic task, so this is the last run.
            if (isCancelled) {
                // 关闭
                scheduler.shutdown();
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tickListener.onCancel();
                    }
                });
                return;
            }
            // A paused tick neither posts nor subtracts, so the countdown freezes while the
            // executor keeps waking every interval.
            if (isPaused) {
                // 暂停
                Log.d(TAG, "isPaused skip this tick");
                return;
            }
            // For example, with 3000 total and an interval of 1000 the ticks post onTick(2000),
            // then onTick(1000), then onFinish at 0; onTick never sees the full 3000.
            if(!isNonstop)stopTimeInFuture-=countdownInterval;
            mainThreadHandler.post(new Runnable() {
                // Captured at post time, so the main-thread callback sees this tick's value even
                // if a later tick or extendTime changes the field first.
                long millisLeft = stopTimeInFuture;
                @Override
                public void run() {
                    if (millisLeft <= 0) {
                        tickListener.onFinish();
                        scheduler.shutdown();
                    } else {
                        tickListener.onTick(millisLeft);
                    }

                }
            });
        }
    }


    /**
     * 开始计时任务，如果需要停止，请调用cancel()方法
     */
    public synchronized void start() {
        isCancelled = false;
        isPaused = false;
        // The first tick comes one interval after start; with fixed delay, a slow run pushes later
        // ticks back instead of bunching them.
        scheduler.scheduleWithFixedDelay(new TimerRunnable(),
                countdownInterval, countdownInterval, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止计时任务
     */
    public final synchronized void cancel() {
        // onCancel arrives on the next tick, up to one interval later.
        isCancelled = true;
    }

    /**
     * 暂停计时任务
     */
    public final synchronized void pause() {
        isPaused = true;
    }

    public final synchronized void resume() {
        isPaused = false;
    }

    /**
     * For example, with 500 left, extendTime(1000) makes the next tick of a 1000 interval report
     * 500; in nonstop mode it raises the value onTick keeps reporting.
     */
    public void extendTime(long millis) {
        stopTimeInFuture+=millis;
        millisInFuture+=millis;
    }
}
