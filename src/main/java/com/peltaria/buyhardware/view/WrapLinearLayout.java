/*
 * A LinearLayout that keeps every touch event for itself, so its children never receive touches.
 */
package com.peltaria.buyhardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class WrapLinearLayout extends LinearLayout {


    public WrapLinearLayout(Context context) {
        super(context);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from ACTION_DOWN on sends the whole gesture to this layout's onTouchEvent.
        return true;
    }


}
