/*
 * Static helpers that turn epoch milliseconds and Dates into text and back, test whether a moment
 * falls on the current day, and format a countdown. The text conversions use either a DateFormat
 * from the caller or a SimpleDateFormat built from a pattern in the default locale.
 */
package com.qualeza.latte.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting and parsing.
 */
public final class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Compares the year and the day of year in the default time zone, so 23:59 yesterday and 00:01
     * today differ, while any two times on today's date match.
     */
    public static boolean isToday(long millis) {
        final Calendar now = Calendar.getInstance();
        final Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String date2String(Date date, String pattern) {
        return date2String(date, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    /**
     * @return the date, or null if the text does not match the format
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date string2Date(String time, String pattern) {
        return string2Date(time, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    /**
     * A duration in seconds (its callers count down by one a second) as HH:mm:ss (hours may
     * exceed 24; negatives count as 0).
     */
    public static String convertTime(long secondsLeft) {
        // Example: 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, so "01:02:05"; -10
        // is clamped to 0 and gives "00:00:00".
        final long seconds = Math.max(0, secondsLeft);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
