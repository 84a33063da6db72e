/*
 * Serializable coupon selection: an id, whether it is flagged as the maximum, and the selected
 * discount amount, held in fields that can be read directly or through accessors.
 */
package com.qualeza.latte.ec.cart.diff;

import java.io.Serializable;

public class CouponObject implements Serializable {

    public String couponId;
    public boolean isMax;
    public double favourPriceSelect;
    /**
     * Write-only through its setter; no getter reads it.
     */
    private String use_goods;

    public void setUse_goods(String use_goods) {
        this.use_goods = use_goods;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isMax() {
        return isMax;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public double getFavourPriceSelect() {
        return favourPriceSelect;
    }

    public void setFavourPriceSelect(double favourPriceSelect) {
        this.favourPriceSelect = favourPriceSelect;
    }
}
