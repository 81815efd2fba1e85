/*
 * Null-tolerant emptiness checks: a null collection or map counts as empty.
 */
package com.ralbetec.jalnoren.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
