/*
 * A plain holder with public fields and no logic; each field keeps whatever value its user last
 * set.
 */
package com.qualeza.latte.ec.bean;

/**
 * The filter chosen on one page of a list screen (time range, its title, start and end day, the
 * keyword), kept per page and posted to the page's list when confirmed.
 */
public class AutoConverChooseObject {
    public int index;
    public String timeType;
    public String timeTypeTitle;
    public String startTime;
    public String endTime;
    public String keyword;
}
