package com.peltaria.library.util;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Inflates the layout into the given container.
     */
    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // With attachToRoot true, the view is added to parent, and parent, not the new view, is
        // returned.
        return inflater.inflate(layoutId, parent, true);
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Context context, Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            // Only the focused view's window token matters; context just supplies the service.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Flips the password field: visible (the state before the click) masks it, otherwise it is shown.
     */
    public static void togglePassword(boolean visible, EditText editText) {
        editText.setTransformationMethod(visible ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Moves the cursor back to the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }
}
