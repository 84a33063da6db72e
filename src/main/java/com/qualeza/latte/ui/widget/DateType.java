/*
 * String keys that name the date ranges a caller can pick: all time, today, yesterday, the current
 * week, the current month, and three numbered current-month variants.
 */
package com.qualeza.latte.ui.widget;

/**
 * 日期的类型
 */
public class DateType {
    public static final String TYPE_TOTAL = "total";
    public static final String TYPE_TODAY = "today";
    public static final String TYPE_YESTERDAY = "yesterday";
    public static final String TYPE_CURRENT_WEEK = "current_week";
    public static final String TYPE_CURRENT_MONTH = "current_month";
    public static final String TYPE_CURRENT_MONTH_1 = "current_month_1";
    public static final String TYPE_CURRENT_MONTH_2 = "current_month_2";
    public static final String TYPE_CURRENT_MONTH_3 = "current_month_3";
}
