/*
 * Callback contract for an event detail screen. It does not extend LoadDataView and supplies its
 * own Context through getContext. A presenter pushes the event as a topic model, whole or appended
 * reply lists, single reply updates and removals, hot reply ids, favor and report results, and a
 * refresh failure notice.
 */
package com.ixvirio.app.feature.forum.view;

import android.content.Context;

import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ItemModel;

import java.util.ArrayList;
import java.util.List;

public interface ForumEventView {

    void refreshList(final ForumTopicModel model);

    void addDivider(final ItemModel divider);

    void setFavorSuccess(final int tag);

    void deleteReply(final ForumReplyModel forumReplyModel);

    void addReplyList(List<ForumReplyModel> list);

    void refreshReply(final ForumReplyModel model);

    void refreshFail();

    void refreshReplyList(final List<ForumReplyModel> list);

    void setHotReplyIds(final ArrayList<Integer> list);

    Context getContext();

    void reportSuccess();

}
