/*
 * Callback contract for a forum user page. It receives user info flagged as cached or not, topic
 * lists with an offset and a refresh flag, and follow results.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumUserModel;

import java.util.List;

public interface ForumUserView {

    void setUserInfo(final ForumUserModel model, boolean fromCache);

    void renderTopicList(final List<ForumDataBaseModel> list, int offset, boolean hasRefresh);

    void onFollowFinish(final ForumUserModel model);

}
