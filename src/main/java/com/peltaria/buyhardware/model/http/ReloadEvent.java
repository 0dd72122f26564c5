/*
 * Wraps a single Context in a public field that the constructor sets.
 */
package com.peltaria.buyhardware.model.http;

import android.content.Context;

public class ReloadEvent {
    public Context context;
    public ReloadEvent(Context context){
        this.context=context;
    }
}
