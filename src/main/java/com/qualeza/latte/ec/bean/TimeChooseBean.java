/*
 * An immutable text/key pair. getPickerViewText and toString both return value, so a picker that
 * calls either one shows the text while key stays with it.
 */
package com.qualeza.latte.ec.bean;

/**
 * A named choice for the time/option pickers: value is the text shown, key the value sent.
 */
public class TimeChooseBean {

    private String value;
    private String key;

    public TimeChooseBean(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getPickerViewText() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
