/*
 * Presenter contract for the forum profile, where update and register take the same image path and
 * sex code.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumProfileView;

public interface ForumProfilePresenter extends Presenter, HasView<ForumProfileView> {
    void update(String forumImagePath, int sex);

    void register(String forumImagePath, int sex);
}
