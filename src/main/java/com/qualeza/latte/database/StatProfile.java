/*
 * Counts, per goods item, how often each tracked event happened, as a greenDAO row keyed by
 * goods_id. The one-argument constructor makes a row for an id with every count at 0. A count is
 * raised by reading it with its getter and writing the new value with its setter, after which the
 * row is saved.
 */
package com.qualeza.latte.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * greenDAO entity, table "STAT_PROFILE".
 */
@Entity
public class StatProfile {
    /**
     * A Long key, so it may be null; the one-argument constructor sets it to the goods item's id.
     */
    @Id
    private Long goods_id;
    /**
     * Each count is an int that starts at 0. Adding 1 to 2147483647 wraps to -2147483648, so a
     * count past that turns negative.
     */
    private int exposure_qty;
    private int detail_qty;
    private int credit_open_qty;
    private int share_qty;
    private int confirm_qty;
    private int cash_qty;
    private int pay_qty;
    private int cancel_qty;

    @Keep
    public StatProfile(Long goods_id) {
        this.goods_id = goods_id;
    }

    public StatProfile(Long goods_id, int exposure_qty, int detail_qty, int credit_open_qty, int share_qty, int confirm_qty, int cash_qty, int pay_qty, int cancel_qty) {
        this.goods_id = goods_id;
        this.exposure_qty = exposure_qty;
        this.detail_qty = detail_qty;
        this.credit_open_qty = credit_open_qty;
        this.share_qty = share_qty;
        this.confirm_qty = confirm_qty;
        this.cash_qty = cash_qty;
        this.pay_qty = pay_qty;
        this.cancel_qty = cancel_qty;
    }

    public StatProfile() {
    }

    public Long getGoods_id() {
        return this.goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public int getExposure_qty() {
        return this.exposure_qty;
    }

    public void setExposure_qty(int exposure_qty) {
        this.exposure_qty = exposure_qty;
    }

    public int getDetail_qty() {
        return this.detail_qty;
    }

    public void setDetail_qty(int detail_qty) {
        this.detail_qty = detail_qty;
    }

    public int getCredit_open_qty() {
        return this.credit_open_qty;
    }

    public void setCredit_open_qty(int credit_open_qty) {
        this.credit_open_qty = credit_open_qty;
    }

    public int getShare_qty() {
        return this.share_qty;
    }

    public void setShare_qty(int share_qty) {
        this.share_qty = share_qty;
    }

    public int getConfirm_qty() {
        return this.confirm_qty;
    }

    public void setConfirm_qty(int confirm_qty) {
        this.confirm_qty = confirm_qty;
    }

    public int getCash_qty() {
        return this.cash_qty;
    }

    public void setCash_qty(int cash_qty) {
        this.cash_qty = cash_qty;
    }

    public int getPay_qty() {
        return this.pay_qty;
    }

    public void setPay_qty(int pay_qty) {
        this.pay_qty = pay_qty;
    }

    public int getCancel_qty() {
        return this.cancel_qty;
    }

    public void setCancel_qty(int cancel_qty) {
        this.cancel_qty = cancel_qty;
    }
}
