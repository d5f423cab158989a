/*
 * Presenter contract that takes a group view and loads a page of groups by offset.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumGroupView;

public interface ForumGroupPresenter extends Presenter {
    void setView(ForumGroupView fragment);

    void getGroupList(int offset);
}
