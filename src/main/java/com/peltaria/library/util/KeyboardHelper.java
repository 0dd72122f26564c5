package com.peltaria.library.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens and closes. After each layout the window's visible frame is
 * compared with the root view's height; a gap of more than a quarter of it is taken as the keyboard.
 */
public class KeyboardHelper {

    public interface OnKeyboardStatusChangeListener {
        void onKeyboardPop(int keyboardHeight);

        void onKeyboardClose(int keyboardHeight);
    }

    private final Activity activity;
    private OnKeyboardStatusChangeListener listener;
    private boolean keyboardShown;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call once; each call registers another layout listener.
     */
    public void init() {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getHeight();
                // Root 1920 and frame bottom 1100 give 820, above 1920 / 4 = 480, so the keyboard
                // counts as shown.
                int keyboardHeight = rootHeight - frame.bottom;
                boolean shown = keyboardHeight > rootHeight / 4;
                // Only a change is reported, so a close always follows a pop.
                if (listener == null || shown == keyboardShown) {
                    return;
                }
                // With no listener set, the state isn't recorded, so the first layout after
                // setting one can report a keyboard that was already open.
                keyboardShown = shown;
                if (shown) {
                    listener.onKeyboardPop(keyboardHeight);
                } else {
                    // This is the current gap, near 0, not the height reported on pop.
                    listener.onKeyboardClose(keyboardHeight);
                }
            }
        });
    }

    public void setOnKeyboardStatusChangeListener(OnKeyboardStatusChangeListener listener) {
        this.listener = listener;
    }
}
