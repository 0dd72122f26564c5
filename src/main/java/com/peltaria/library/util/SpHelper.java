package com.peltaria.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store over SharedPreferences.
 */
public class SpHelper {

    private final SharedPreferences sp;

    private SpHelper(Context context) {
        // The application context, so an instance doesn't keep an activity alive.
        sp = context.getApplicationContext().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per name, so every instance reads the same store.
     */
    public static SpHelper getInstance(Context context) {
        return new SpHelper(context);
    }

    public void put(String key, int value) {
        // apply writes to disk in the background; reads in this process see the value at once.
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * 0 for a missing key.
     */
    public int getInt(String key) {
        // A stored 0 and a missing key look the same.
        return sp.getInt(key, 0);
    }

    /**
     * null for a missing key.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * A Long or Boolean value; a missing key gives 0 or false, never null. Other types read a String.
     */
    public <T> T get(String key, Class<T> type) {
        Object value;
        if (type == Long.class) {
            value = sp.getLong(key, 0L);
        } else if (type == Boolean.class) {
            value = sp.getBoolean(key, false);
        } else {
            value = sp.getString(key, null);
        }
        // A key must be read as the type it was stored with, or SharedPreferences throws
        // ClassCastException; any other type must accept a String, or the cast throws.
        return type.cast(value);
    }

    public void clear() {
        // Removes every key in sp_data.
        sp.edit().clear().apply();
    }
}
