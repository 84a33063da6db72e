/*
 * Adds the entry and exit times to the shared payload fields.
 */
package com.qualeza.latte.ec.statistic.bean;

/**
 * Payload of a stay point: when the page was entered and left (ms).
 */
public class TimeData extends Data {
    public long begin_time;
    public long end_time;
}
