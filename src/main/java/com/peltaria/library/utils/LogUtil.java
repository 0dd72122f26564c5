package com.peltaria.library.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Logs at debug level; a null message is logged as "null".
     */
    public static void log(String tag, String msg) {
        // Log.d throws on a null message, so String.valueOf turns null into "null" first.
        Log.d(tag, String.valueOf(msg));
    }
}
