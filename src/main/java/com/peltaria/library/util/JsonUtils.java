/*
 * Converts objects to JSON text and back through one Gson instance shared by both static methods;
 * the class has no instances.
 */
package com.peltaria.library.util;

import com.google.gson.Gson;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * null for empty text.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
