/*
 * Declares the forum home presenter contract, bound to a ForumHomeView, and the two int codes that
 * name its event and follow tabs.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumHomeView;

public interface ForumHomeNewPresenter extends Presenter, HasView<ForumHomeView> {

    /**
     * These are tab codes, not list positions: the implementation switches on them in
     * checkTabUpdateTs and sends them to the view for red dots.
     */
    int EVENT_TAB = 10;
    int FOLLOW_TAB = 11;

    String[] getTabArray();

    void getUserInfo();

    void checkUserInfo();

    void getNotificationCount();

    void updateEventLastUpdateTs();

    void updateFollowLastUpdateTs();

    void checkTabUpdateTs(int position);

    void checkTopBarMenuRed();

    void addCheck();
}
