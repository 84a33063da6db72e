/*
 * An immutable pair of display text and id, fixed in the constructor. toString gives the text, so
 * a picker that prints its items shows it.
 */
package com.qualeza.latte.ec.bean;

/**
 * One gender option of the profile's picker: the text shown and the id sent to the backend.
 */
public class GenderBean {
    private final String sex;
    private final int id;

    public GenderBean(String sex, int id) {
        this.sex = sex;
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return sex;
    }
}
