package com.qualeza.latte.ec.bean;

/**
 * One area of the area list (v1/area/list or v1/pay/bank-area): its id and name.
 */
public class ChooseArea {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
