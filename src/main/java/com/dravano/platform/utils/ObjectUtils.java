/*
 * Checks null strings, collections, maps and object arrays for emptiness, and reads a list by
 * index with a bounds check.
 */
package com.dravano.platform.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ObjectUtils {
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String) {
            return StringUtils.isEmpty(object.toString());
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).size() == 0;
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).size() == 0;
        }
        // Primitive arrays such as int[] are not Object[], so they reach the last line and count
        // as non-empty even with length 0.
        if (object instanceof Object[]) {
            return ((Object[]) object).length == 0;
        }
        return false;
    }

    public static  boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * Returns null for a null list or an index at or past the end. A negative index still reaches
     * list.get, which throws.
     */
    public static  <T> T getOrNull(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        if (list.size() <= index) {
            return null;
        }
        return list.get(index);
    }

}
