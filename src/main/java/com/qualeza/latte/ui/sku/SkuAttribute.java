/*
 * Holds one key/value pair of strings with no checks, and does not override equals, so callers
 * compare getKey and getValue as text rather than comparing the objects.
 */
package com.qualeza.latte.ui.sku;

/**
 * One attribute of a SKU: the attribute id (key, e.g. the id of "颜色") and the chosen value id.
 * An empty value means the attribute is not chosen yet.
 */
public class SkuAttribute {
    private String key;
    private String value;

    public SkuAttribute() {
    }

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
