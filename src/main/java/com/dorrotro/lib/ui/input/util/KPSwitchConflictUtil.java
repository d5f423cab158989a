/*
 * Links trigger buttons to sub-panels inside one panel, so that tapping a trigger switches between
 * that sub-panel and the soft keyboard. attach installs one click handler per trigger. Each
 * handler decides from the current visibility of the panel and its own sub-panel, and reports the
 * outcome to the listener afterwards. hidePanelAndKeyboard closes both the panel and the keyboard.
 */
package com.dorrotro.lib.ui.input.util;

import android.view.View;

/**
 * 面板与软键盘的切换：点触发按钮在面板和软键盘之间切换，二者不同时显示
 */
public final class KPSwitchConflictUtil {

    private KPSwitchConflictUtil() {
    }

    /** 切换时回调：switchToPanel 为 true 表示换成了面板 */
    public interface SwitchClickListener {
        void onClickSwitch(View v, boolean switchToPanel);
    }

    /** 面板中的一个子面板和打开它的按钮 */
    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
        }
    }

    public static void attach(final View panelLayout, final View focusView, final SwitchClickListener listener,
                              final SubPanelAndTrigger... subPanelAndTriggers) {
        // With no pairs given, nothing is attached; each trigger's earlier click listener is
        // replaced.
        for (final SubPanelAndTrigger item : subPanelAndTriggers) {
            item.triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean switchToPanel;
                    // The panel is set INVISIBLE rather than GONE here, so it keeps its space in
                    // the layout while the keyboard comes up.
                    if (panelLayout.getVisibility() == View.VISIBLE && item.subPanelView.getVisibility() == View.VISIBLE) {
                        // 面板正显示这个子面板：换回软键盘
                        panelLayout.setVisibility(View.INVISIBLE);
                        KeyboardUtil.showKeyboard(focusView);
                        switchToPanel = false;
                    } else {
                        // Any other case, such as a hidden panel or a different sub-panel showing,
                        // shows only the clicked sub-panel and sets all the others GONE.
                        for (SubPanelAndTrigger other : subPanelAndTriggers) {
                            other.subPanelView.setVisibility(other == item ? View.VISIBLE : View.GONE);
                        }
                        // The keyboard is hidden before the panel is shown, so both are never
                        // shown together by this handler.
                        KeyboardUtil.hideKeyboard(focusView);
                        panelLayout.setVisibility(View.VISIBLE);
                        switchToPanel = true;
                    }
                    // Called after the visibility changes, so the listener sees the new state.
                    if (listener != null) {
                        listener.onClickSwitch(v, switchToPanel);
                    }
                }
            });
        }
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        // Uses the view that has focus anywhere in the window, because the keyboard is tied to it
        // rather than to the panel; with no focused view, only the panel is hidden.
        View focus = panelLayout.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
        // GONE here, unlike the INVISIBLE used when switching to the keyboard, so the panel also
        // gives up its space.
        panelLayout.setVisibility(View.GONE);
    }
}
