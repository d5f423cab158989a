/*
 * Shows and hides the input method for a view or an activity through InputMethodManager. It also
 * exposes a stored keyboard height read from another class.
 */
package com.ixvirio.app.utils.extras;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvirio.app.utils.ScreenUtils;

/**
 * Opens and closes the soft keyboard.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void openSoftKeyboard(View view) {
        // Focus is taken first because the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the window token, so any view attached to the window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the window's token.
        closeSoftKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * The keyboard height last measured and stored, 0 while none is known.
     */
    public static int getDefKeyboardHeight(Context context) {
        // This reads com.ixvirio.app.utils.ScreenUtils, not the ScreenUtils in this package.
        return ScreenUtils.getDefKeyboardHeight();
    }
}
