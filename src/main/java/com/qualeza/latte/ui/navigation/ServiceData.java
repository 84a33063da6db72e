/*
 * Plain data holder for service-related fields, exposed both as public fields and through matching
 * getters and setters, so callers can fill it either way. String fields start as empty strings,
 * and the int fields other than feedback_mark start at 0.
 */
package com.qualeza.latte.ui.navigation;

public class ServiceData {

    public int type_new;
    public int sn_type;//订单类型
    public String sn_code="";//订单(子订单)
    public String key="";
    /**
     * Starts at -1, so a value that was never set stays distinguishable from an explicit 0.
     */
    public int feedback_mark=-1;//反馈id
    public String return_sn="";//售后订单
    public String order_sn="";
   

    public int getType_new() {
        return type_new;
    }

    public void setType_new(int type_new) {
        this.type_new = type_new;
    }

    public int getSn_type() {
        return sn_type;
    }

    public void setSn_type(int sn_type) {
        this.sn_type = sn_type;
    }

    public String getSn_code() {
        return sn_code;
    }

    public void setSn_code(String sn_code) {
        this.sn_code = sn_code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getFeedback_mark() {
        return feedback_mark;
    }

    public void setFeedback_mark(int feedback_mark) {
        this.feedback_mark = feedback_mark;
    }

    public String getReturn_sn() {
        return return_sn;
    }

    public void setReturn_sn(String return_sn) {
        this.return_sn = return_sn;
    }
    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
