/*
 * Callback contract for posting a topic: the LoadDataView hooks plus showResult, which receives
 * the resulting topic model.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;

public interface ForumPostView extends LoadDataView {

    void showResult(ForumDataTopicModel forumDataBaseModel);
}
