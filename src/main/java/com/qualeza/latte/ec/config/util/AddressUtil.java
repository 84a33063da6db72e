/*
 * Picks the entry whose NAME best fits a name in a single pass over the list, after removing
 * spaces on both sides; an exact match is preferred over a partial one.
 */
package com.qualeza.latte.ec.config.util;

import android.text.TextUtils;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * Matching of a consignee name against the stored identity entries.
 */
public final class AddressUtil {

    /**
     * The entry whose NAME equals the name (ignoring spaces), else the first whose NAME contains
     * it or is contained in it; null if none or the name is empty.
     */
    public static MultipleItemEntity getVagueSameList(String name, List<MultipleItemEntity> list) {
        if (TextUtils.isEmpty(name) || list == null) {
            return null;
        }
        // Only plain spaces are removed, so "A B" becomes "AB", while tabs and other whitespace
        // stay.
        final String key = name.replace(" ", "");
        MultipleItemEntity vague = null;
        for (MultipleItemEntity entity : list) {
            final Object field = entity.getField(CommonOb.MultipleFields.NAME);
            // Entries without a non-empty String NAME are skipped. An empty NAME would otherwise
            // be contained in every key and match everything.
            if (!(field instanceof String) || TextUtils.isEmpty((String) field)) {
                continue;
            }
            final String other = ((String) field).replace(" ", "");
            if (other.equals(key)) {
                // An exact match returns at once, even if a partial match was found earlier.
                return entity;
            }
            // Only the first partial match is kept. With key "AB", the names "ABC" then "AB"
            // return the "AB" entry, while "ABC" then "A" return the "ABC" entry.
            if (vague == null && (other.contains(key) || key.contains(other))) {
                vague = entity;
            }
        }
        return vague;
    }
}
