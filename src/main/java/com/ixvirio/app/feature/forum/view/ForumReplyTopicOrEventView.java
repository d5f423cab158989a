/*
 * Callback contract for a reply box used on topics and events. It adds to the LoadDataView hooks
 * separate success calls for topic, event and KOL replies, a failure call carrying a message, and
 * a report result.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;

public interface ForumReplyTopicOrEventView extends LoadDataView {


    void onReplyFail(String message);

    void onReplyKolSuccess();

    void onReplySuccess(final ForumReplyModel forumReplyModel);

    void onReplyEventSuccess(final ForumReplyModel forumReplyModel);

    void reportSuccess();

}
