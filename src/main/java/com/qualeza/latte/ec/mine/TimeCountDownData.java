/*
 * Holds a flag marking a countdown item and that item's end time, both set by the constructor in
 * public, reassignable fields.
 */
package com.qualeza.latte.ec.mine;

public class TimeCountDownData {
    public boolean isCountDownItem;
    public long countDownEndTime;

    public TimeCountDownData(boolean isCountDownItem, long countDownEndTime) {
        this.isCountDownItem = isCountDownItem;
        this.countDownEndTime = countDownEndTime;
    }
}
