/*
 * Rows stay mutable after build through setField, and their field order follows the order in which
 * keys were first set.
 */
package com.qualeza.latte.ui.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualeza.latte.ui.entiy.CommonOb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One recycler row as a map of fields keyed by the CommonOb key strings. The view type is the
 * field under MultipleFields.ITEM_TYPE, so setting that field changes the row's type.
 */
public class MultipleItemEntity implements MultiItemEntity {

    /**
     * Each row owns its map, because the builder passes a fresh copy.
     */
    private final LinkedHashMap<Object, Object> FIELDS;

    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        this.FIELDS = fields;
    }

    public static MultipleEntityBuilder builder() {
        return new MultipleEntityBuilder();
    }

    /**
     * A row built without a type has type 0.
     */
    @Override
    public int getItemType() {
        final Object type = FIELDS.get(CommonOb.MultipleFields.ITEM_TYPE);
        // The stored value is unboxed as an int, so a non-Integer value under ITEM_TYPE throws
        // ClassCastException here.
        return type == null ? 0 : (int) type;
    }

    /**
     * Returns the value stored under key, or null when it was never set.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        // The cast is unchecked: asking for the wrong T fails at the caller's assignment, not
        // here.
        return (T) FIELDS.get(key);
    }

    public final boolean containsKey(Object key) {
        // Tells a key that is absent from a key stored with null, which getField cannot do.
        return FIELDS.containsKey(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    /**
     * The row's field values in order, so that two rows' contents compare by equals.
     */
    public final List<Object> getField_SListVaule() {
        // A new list on each call, so changes to it do not reach the row. Two rows compare equal
        // only if they set the same values in the same key order.
        return new ArrayList<>(FIELDS.values());
    }
}
