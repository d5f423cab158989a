/*
 * Presenter contract for the forum home screen covering user info, notification counts, red-dot
 * checks and per-tab last-update timestamps for the event and follow tabs.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumHomeView;

public interface ForumHomePresenter extends Presenter, HasView<ForumHomeView> {
    /**
     * Interface fields are implicitly static final, so these tab ids are constants shared by every
     * implementer and caller.
     */
    int EVENT_TAB = 10;
    int FOLLOW_TAB = 11;

    void checkTopBarMenuRed();

    void checkUserInfo();

    void getUserInfo();

    // 消息
    void getNotificationCount();

    void addCheck();

    void checkTabUpdateTs(int eventTabPosition);

    void updateEventLastUpdateTs();

    void updateFollowLastUpdateTs();

    String[] getTabArray();
}
