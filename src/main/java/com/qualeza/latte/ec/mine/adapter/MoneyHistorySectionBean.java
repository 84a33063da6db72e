/*
 * Section entity for the money history list. The header constructor marks a date row that also
 * carries the time, gained and used totals read by the header binding. The other constructor wraps
 * one MultipleItemEntity as a normal row.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class MoneyHistorySectionBean extends SectionEntity<MultipleItemEntity> {
    private String time;//时间
    private int get;//获得
    private int use;//使用

    /**
     * A null time maps to an empty string, so a header title never shows "null".
     */
    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGet() {
        return get;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public int getUse() {
        return use;
    }

    public void setUse(int use) {
        this.use = use;
    }

    public MoneyHistorySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MoneyHistorySectionBean(MultipleItemEntity multipleItemEntity) {
        super(multipleItemEntity);
    }
}
