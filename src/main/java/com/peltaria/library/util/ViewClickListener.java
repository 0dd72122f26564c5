package com.peltaria.library.util;

import android.view.View;

/**
 * Click listener whose subclasses implement onViewClick.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Every click is forwarded; SingleClickListener is the one that drops repeats.
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
