/*
 * Presenter contract for a notification list page that can clear notifications and load a page
 * from an offset.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumListPageView;

public interface ForumNotificationPresenter extends Presenter, HasView<ForumListPageView> {
    void clear();

    void create();

    void getList(int offset);
}
