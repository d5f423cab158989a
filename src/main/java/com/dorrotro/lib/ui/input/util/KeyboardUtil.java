/*
 * Shows and hides the soft keyboard and watches an Activity's layout to detect it. While the
 * keyboard is up, attach's layout listener saves its measured height to SharedPreferences and
 * passes that height to the panel. The panel is also sized from the saved value as soon as attach
 * runs, before any keyboard has been measured.
 */
package com.dorrotro.lib.ui.input.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.dorrotro.lib.ui.input.widget.KPSwitchFSPanelFrameLayout;
import com.dorrotro.lib.ui.util.DisplayHelper;

/**
 * 软键盘：显示/隐藏，监听显示状态，记住软键盘高度（首次之前为 230dp）
 */
public final class KeyboardUtil {

    private static final String SP_NAME = "keyboard.common";
    private static final String KEY_HEIGHT = "sp.key.keyboard.height";

    private KeyboardUtil() {
    }

    /** 软键盘显示状态的回调 */
    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(View view) {
        // Focus comes first because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Clearing focus after hiding keeps the view from bringing the keyboard back on its own.
        view.clearFocus();
    }

    public static int getKeyboardHeight(Context context) {
        // Returns the last height saved by the layout listener, or 230dp converted to pixels
        // before any has been saved.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_HEIGHT, DisplayHelper.dp2px(context, 230));
    }

    private static void saveKeyboardHeight(Context context, int height) {
        // apply writes in the background, so a read right after may still see the old value in
        // other processes, but not in this one.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
    }

    /**
     * 监听 activity 的软键盘：显示时记下高度并把面板设为同高，状态变化时回调 listener
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity,
                                                                 final KPSwitchFSPanelFrameLayout panel,
                                                                 final OnKeyboardShowingListener listener) {
        final View decor = activity.getWindow().getDecorView();
        // Covered heights of 80dp or less do not count as a keyboard.
        final int minKeyboard = DisplayHelper.dp2px(activity, 80);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout with no keyboard fires no callback, and the first
            // keyboard appearance reports true.
            private boolean lastShowing = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decor.getWindowVisibleDisplayFrame(rect);
                // Height of the window minus the bottom of its visible area; for example, a 2340px
                // root with visible bottom 1500 gives 840.
                int covered = decor.getRootView().getHeight() - rect.bottom;
                // At density 3 the threshold is 240px, so 840 counts as showing and 100 does not.
                boolean showing = covered > minKeyboard;
                if (showing) {
                    // The height is saved and passed to the panel on every layout while the
                    // keyboard shows, so a resized keyboard updates both.
                    saveKeyboardHeight(activity, covered);
                    if (panel != null) {
                        panel.refreshHeight(covered);
                    }
                }
                // The listener fires only when the state changes, not on every layout.
                if (showing != lastShowing) {
                    lastShowing = showing;
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        };
        // Registered on the decor view's observer; the caller removes it there with the returned
        // listener.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Sizes the panel from the saved height right away, so opening the panel before the
        // keyboard has appeared still uses a known height.
        if (panel != null) {
            panel.refreshHeight(getKeyboardHeight(activity));
        }
        return layoutListener;
    }
}
