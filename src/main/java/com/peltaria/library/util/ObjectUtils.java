/*
 * Holds one static null check; the private constructor means the class has no instances.
 */
package com.peltaria.library.util;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
