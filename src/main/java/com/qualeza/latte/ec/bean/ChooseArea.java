package com.qualeza.latte.ec.bean;

/** One area of the address picker (province, city, county or street) as v1/area/list answers it. */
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
