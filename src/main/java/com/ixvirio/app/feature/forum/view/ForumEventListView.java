/*
 * Callback contract for an event list screen. Besides the LoadDataView hooks, it renders event
 * models, fills header info from an event home entity, and receives bare success and failure
 * notices.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.data.entity.forum.V1_Event_HomeInfo_Entity;
import com.ixvirio.app.feature.forum.model.ForumEventModel;

import java.util.List;

public interface ForumEventListView extends LoadDataView {


    void renderEventList(List<ForumEventModel> list);

    void notifyFail();

    void notifySuccess();

    void updateTopInfo(V1_Event_HomeInfo_Entity entity);

}
