/*
 * Plain holder with public mutable fields and one constructor setting all five; begin and end stay
 * strings as given, with no parsing or checks.
 */
package com.qualeza.latte.ui.widget.filter;

/**
 * One quick time choice of a filter: its type key, title, date range and whether it is chosen.
 */
public class FilterTimeBean {
    public String timeType;
    public String timeTypeTitle;
    public String begin;
    public String end;
    public boolean isSelected;

    public FilterTimeBean(String timeType, String timeTypeTitle, String begin, String end, boolean isSelected) {
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        this.begin = begin;
        this.end = end;
        this.isSelected = isSelected;
    }
}
