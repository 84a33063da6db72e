/*
 * Immutable row model for a multi-type list; all values are fixed at construction and only read
 * back.
 */
package com.qualeza.latte.ec.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of ListAdapter's settings-style list: its type (20 a title with an arrow, 23 a title with
 * a coloured value and an icon, 24 a divider), title, value, value colour and icon.
 */
public class ListBean implements MultiItemEntity {
    /**
     * The value a multi-type adapter reads to choose the row layout; the constructor does not
     * check it.
     */
    private final int itemType;
    private final String text;
    private final String value;
    /**
     * Colour for the value text, stored as an int and passed through as is.
     */
    private final int color;
    /**
     * Address of the row icon; may be null for rows without one, since nothing here checks it.
     */
    private final String imageUrl;

    public ListBean(int itemType, String text, String value, int color, String imageUrl) {
        this.itemType = itemType;
        this.text = text;
        this.value = value;
        this.color = color;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
