/*
 * Gives a WheelView its row count and row texts from an array. A null array counts as empty;
 * out-of-range indexes and null elements give null text, which the wheel leaves blank.
 */
package com.peltaria.buyhardware.view.widget.adapter;

import android.content.Context;

/**
 * Gives a WheelView its items from an array.
 */
public class ArrayWheelAdapter<T> {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
