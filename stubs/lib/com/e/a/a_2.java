// Plain stand-in for com.e.a.a_2, a shortened name from a library that could not be identified. Each
// base screen calls a(Activity) once after its status bar call; this stand-in does nothing.
package com.e.a;

import android.app.Activity;

public class a_2 {

    public static void a(Activity activity) {
    }
}
