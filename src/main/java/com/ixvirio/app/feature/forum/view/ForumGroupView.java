/*
 * Callback contract for a forum group screen: the LoadDataView hooks plus one call that renders
 * the list of group models.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.feature.forum.model.ForumGroupModel;

import java.util.List;

public interface ForumGroupView extends LoadDataView {

    void renderGroupList(final List<ForumGroupModel> groupModels);

}
