/*
 * Callback contract for a reply list, with no LoadDataView hooks. refreshReplyList is overloaded
 * and takes either a reply list or an int floor.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.feature.forum.model.ForumReplyModel;

import java.util.List;

public interface ForumReplyView {


    void refreshReplyList(final List<ForumReplyModel> list);

    void addReplyList(List<ForumReplyModel> list);

    void refreshFail();

    void refreshReplyList(final int floor);

    void reportSuccess();
}
