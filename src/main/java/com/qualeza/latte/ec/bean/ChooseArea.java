/*
 * Three string fields with getters and setters. toString returns the name, so any picker or
 * adapter that prints its items with toString shows the area's name.
 */
package com.qualeza.latte.ec.bean;

/**
 * One area of v1/area/list or v1/pay/bank-area (or one option of a picker): its id, code and name.
 * The pickers show its name.
 */
public class ChooseArea {
    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
