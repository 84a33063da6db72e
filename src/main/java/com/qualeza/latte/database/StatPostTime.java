/*
 * Singleton that drives timed uploads of the goods statistics. While stat2_host is configured, it
 * runs a ten-second ticker, adds each tick to an elapsed time stored in MidCache, and calls
 * StatDataUtil.postData when that time reaches the limit. Because the elapsed time is stored,
 * counting resumes after cancel and start. A stored value already at the limit triggers an upload
 * at start.
 */
package com.qualeza.latte.database;

import android.text.TextUtils;

import com.qualeza.latte.app.Latte;

public final class StatPostTime implements MidCountDownTimer.TimerTickListener {
    private MidCountDownTimer countDownTimer;
    /**
     * Only ever set to TOUR_LIMIT_TIME, which is 180000 ms, so 18 ticks of 10000 ms make one
     * upload period.
     */
    private int limitTime = TOUR_LIMIT_TIME;
    private String timeKey = MIN_PAGE_TOUR_TIME_KEY;
    private int tickTime = 0;
    private static final int COUNT_DOWN_INTERVAL = 1000 * 10;
    private static final int TOUR_LIMIT_TIME = 1000 * 60 * 3;
    private static final String MIN_PAGE_TOUR_TIME_KEY = "mid.sdk.time;'~`\uff1b'";
    private static final String MIN_PAGE_TOUR_TIME_STAMP = "mid.sdk.time.stamp;'~`\uff1b'";

    private StatPostTime() {
    }


    private static class SingletonHolder {
        private static final StatPostTime instance = new StatPostTime();
    }


    public static StatPostTime getInstance() {
        return SingletonHolder.instance;
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Clears only the stored time. A running timer keeps its in-memory count and writes it back on
     * its next tick.
     */
    public void resetTime() {
        MidCache.putSharedInt(MIN_PAGE_TOUR_TIME_KEY, 0);
    }

    /**
     * Cancels any running timer first, so repeated calls do not leave two tickers adding to the
     * same stored time. Without a configured host, nothing is restarted.
     */
    public void start() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (checkIsStat()) {
            limitTime = TOUR_LIMIT_TIME;
            startCountDownTimer();
        }
    }

    private boolean checkIsStat() {
        return !TextUtils.isEmpty((String) Latte.getConfiguration("stat2_host"));
    }

    private void startCountDownTimer() {

        readTourCacheTime();
        countDownTimer = new MidCountDownTimer(COUNT_DOWN_INTERVAL, this);
        countDownTimer.start();
    }


    private void readTourCacheTime() {
        timeKey = MIN_PAGE_TOUR_TIME_KEY;

        int cacheTime = MidCache.getSharedInt(MIN_PAGE_TOUR_TIME_KEY);
        long cacheTimeStamp = MidCache.getSharedLong(MIN_PAGE_TOUR_TIME_STAMP);
        long timeStamp = System.currentTimeMillis();
        if (cacheTime <= 0) {
            cacheTime = 0;
            MidCache.putSharedInt(timeKey, 0);
        }
        tickTime = cacheTime;
        if (cacheTimeStamp <= 0) {
            MidCache.putSharedLong(MIN_PAGE_TOUR_TIME_STAMP, timeStamp);
        }

        // For example, a stored 180000 from an earlier run is reset to 0 and posts at once,
        // without checking the host again.
        if (tickTime >= limitTime) {
            tickTime = 0;
            MidCache.putSharedInt(timeKey, 0);
            MidCache.putSharedLong(MIN_PAGE_TOUR_TIME_STAMP, timeStamp);
            //启动上传任务
            StatDataUtil.postData(null);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

        tickTime += COUNT_DOWN_INTERVAL;
        MidCache.putSharedInt(timeKey, tickTime);
        // For example, a stored 170000 reaches 180000 on the next tick and resets. The host is
        // checked again before posting.
        if (tickTime >= limitTime) {
            tickTime = 0;
            MidCache.putSharedInt(timeKey, 0);
            if (checkIsStat()) {
                //启动上传任务
                StatDataUtil.postData(null);
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
