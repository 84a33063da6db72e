package com.qualeza.latte.ec.bean;

/**
 * One entry of an area list (v1/area/list, v1/pay/bank-area) or of another picker list: its id and
 * its name, which the picker shows.
 */
public class ChooseArea {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
