/*
 * Presenter contract that is bound with init rather than setView, loads a user's info by id, pages
 * data by scene, sub-scene and offset, and follows a user model.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumUserModel;
import com.ixvirio.app.feature.forum.view.ForumUserView;

public interface ForumUserPresenter extends Presenter {
    void init(ForumUserView view);

    void loadUserInfo(int id);

    void loadData(int sceneId, int subSceneId, int offset);

    void followUser(ForumUserModel model);
}
