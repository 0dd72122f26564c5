/*
 * Each touch goes to onViewTouch, and onTouch passes its return value back, so a true result marks
 * the event as consumed.
 */
package com.peltaria.library.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener whose subclasses implement onViewTouch.
 */
public abstract class ViewTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return onViewTouch(v, event);
    }

    public abstract boolean onViewTouch(View view, MotionEvent motionEvent);
}
