/*
 * greenDAO row of a typed time window: a type and status code, a description, start and end times
 * and a tag, all stored and returned exactly as set.
 */
package com.qualeza.latte.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity, table "SHOP_DATE_TYPE".
 */
@Entity
public class ShopDateType {
    /**
     * A primitive long key cannot be null, so the caller picks the id. 0 is a real key, and a
     * second row with the same id clashes with the first.
     */
    @Id
    private long id;
    private int type;
    private String desc;
    /**
     * Start and end are text. Nothing here parses or compares them, so their format is up to
     * whoever writes them.
     */
    private String startTime;
    private String endTime;
    private int status;
    private String tag;

    public ShopDateType(long id, int type, String desc, String startTime, String endTime, int status, String tag) {
        this.id = id;
        this.type = type;
        this.desc = desc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.tag = tag;
    }

    public ShopDateType() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
