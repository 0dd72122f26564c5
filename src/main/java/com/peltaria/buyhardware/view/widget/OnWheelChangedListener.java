package com.peltaria.buyhardware.view.widget;

/**
 * Told whenever the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
    /**
     * Called only when the index really changes, once per step.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
