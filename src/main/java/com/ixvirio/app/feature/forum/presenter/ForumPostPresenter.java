/*
 * Presenter contract that publishes a topic with a title, content, image URLs, an anonymity flag
 * and a community group id.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumPostView;

import java.util.List;

public interface ForumPostPresenter extends Presenter {

    void setView(ForumPostView messageView);

    void postTopic(String title, String content, List<String> imgUrls, boolean isAnonymous, int communityGroupId);
}
