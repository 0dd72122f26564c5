/*
 * Starts an activity with an explicit Intent for a class, with or without a result request code
 * and extras. The overloads that take a Bundle build their intent with intent(), which copies the
 * extras in only when the Bundle is not null.
 */
package com.peltaria.library.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, with an optional Bundle of extras.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Activity activity, Class<?> cls, Bundle extras) {
        activity.startActivity(intent(activity, cls, extras));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, extras), requestCode);
    }

    private static Intent intent(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        // A null Bundle leaves the intent with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
