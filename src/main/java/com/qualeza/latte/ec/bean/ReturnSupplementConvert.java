/*
 * Four strings with getters and setters carry one sale from screen to screen. goods holds the
 * goods array as JSON text, so it must be parsed again before its items can be read.
 */
package com.qualeza.latte.ec.bean;

/**
 * What the after-sales detail hands to the supplement-apply screen (as JSON): the sale id, its
 * goods array as a JSON string, the reason and the after-sales type name.
 */
public class ReturnSupplementConvert {

    private String sale_id;
    /**
     * Because this is a String, the object serializes with the array nested inside it as quoted
     * text.
     */
    private String goods;
    private String reason;
    private String type_name;

    public String getSale_id() {
        return sale_id;
    }

    public void setSale_id(String sale_id) {
        this.sale_id = sale_id;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
