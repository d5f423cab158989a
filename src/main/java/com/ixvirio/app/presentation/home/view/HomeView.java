/*
 * View contract for the home container, for badges and counts. It receives a notification count,
 * moment, setting and main mark states, and a garden red point.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.common.view.LoadDataView;

public interface HomeView extends LoadDataView {


    void showNewNotificationCount(int count);

    void renderMomentNewCount();

    /**
     * Each mark method pairs a visibility flag with a count, so a count can arrive while isShow is
     * false.
     */
    void renderSettingMarkCount(boolean isShow, int moreCount);

    void renderMainMarkCount(boolean isShow, int adviceCount);

    void showGardenRedPoint(boolean isShow, int count);

}
