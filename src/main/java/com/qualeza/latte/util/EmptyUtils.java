/*
 * Gives one null-or-empty test that works across the usual container types by checking the runtime
 * type in turn. Null always counts as empty, and a type not listed counts as not empty.
 */
package com.qualeza.latte.util;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks for strings, arrays, collections, maps and sparse arrays.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Only length 0 counts as empty; a string of spaces is not empty.
            return ((CharSequence) obj).length() == 0;
        }
        if (obj.getClass().isArray()) {
            // Reflection covers arrays of primitives as well, for example an int[0], which an
            // Object[] cast would not.
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        // Any other object, for example an Integer 0, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
