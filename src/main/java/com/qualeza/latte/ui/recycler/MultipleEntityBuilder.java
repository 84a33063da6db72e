/*
 * Fluent builder made only through MultipleItemEntity.builder(), since its constructor is
 * package-private; each setter returns the builder for chaining.
 */
package com.qualeza.latte.ui.recycler;

import com.qualeza.latte.ui.entiy.CommonOb;

import java.util.LinkedHashMap;

/**
 * Collects fields for a MultipleItemEntity. Each build() gets its own copy of the fields, so a
 * builder can be reused for several rows.
 */
public class MultipleEntityBuilder {

    /**
     * Keeps insertion order, which the entity's value list follows. Setting a key again replaces
     * its value but keeps its first position.
     */
    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

    MultipleEntityBuilder() {
    }

    public final MultipleEntityBuilder setItemType(int itemType) {
        FIELDS.put(CommonOb.MultipleFields.ITEM_TYPE, itemType);
        return this;
    }

    public final MultipleEntityBuilder setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    public final MultipleItemEntity build() {
        // The copy keeps later setField calls on this builder from reaching rows already built.
        return new MultipleItemEntity(new LinkedHashMap<>(FIELDS));
    }
}
