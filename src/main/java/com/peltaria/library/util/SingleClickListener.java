package com.peltaria.library.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets one click through per half second, so a double tap acts once.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starting one interval back lets the first click through even while uptime is under 500 ms.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Ignored clicks don't restart the window: clicks at 0, 400 and 600 ms act at 0 and 600.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
