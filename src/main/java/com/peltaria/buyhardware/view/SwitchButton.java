/*
 * A SwitchCompat with only the layout-inflation constructor and no behaviour of its own.
 */
package com.peltaria.buyhardware.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
