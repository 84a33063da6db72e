/*
 * A bean with getters and setters for one attribute value and its state. Both int fields stay 0
 * until whoever builds the list sets them.
 */
package com.qualeza.latte.ec.bean;

/**
 * One value of a goods attribute (attrData of a SKU). tag: 1 selected, 2 selectable, other
 * values unavailable; parentAttributeId is the attribute the value belongs to.
 */
public class StandardListBean {

    private int attribute_id;
    private String attribute_value;
    /**
     * Tells which attribute a value belongs to, so values from several attributes can sit in one
     * list.
     */
    private int parentAttributeId;
    /**
     * An unset tag is 0, which falls in the unavailable case.
     */
    private int tag;

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public String getAttribute_value() {
        return attribute_value;
    }

    public void setAttribute_value(String attribute_value) {
        this.attribute_value = attribute_value;
    }

    public int getParentAttributeId() {
        return parentAttributeId;
    }

    public void setParentAttributeId(int parentAttributeId) {
        this.parentAttributeId = parentAttributeId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
