/*
 * Holds one option in a tag or filter list: its displayed value, its id, and a status that marks
 * it chosen or not. It is filled through the full constructor, or through the empty one and the
 * setters.
 */
package com.qualeza.latte.ec.config;

/**
 * One choice of a filter or tag list: its shown value, its key (id), and its status
 * (1 chosen, 2 not chosen), parsed from the backend's lists or built in place.
 */
public class ChooseTagBean {
    private String value;
    private String id;
    /**
     * 1 means chosen and 2 means not chosen. A bean made with the empty constructor starts at 0,
     * which is neither.
     */
    private int status;

    public ChooseTagBean() {
    }

    public ChooseTagBean(String value, String id, int status) {
        this.value = value;
        this.id = id;
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
