/*
 * Tag bean that extends WeiTagBean with two string fields, childs and number, each exposed through
 * a plain getter and setter.
 */
package com.qualeza.latte.ec.helper;

public class WeiChildTagBean extends WeiTagBean {

    private String childs;

    private String number;

    public void setChilds(String childs) {
        this.childs = childs;
    }
    public String getChilds() {
        return childs;
    }

    public void setNumber(String countFriendNum) {
        this.number = countFriendNum;
    }
    public String getNumber() {
        return number;
    }


}
