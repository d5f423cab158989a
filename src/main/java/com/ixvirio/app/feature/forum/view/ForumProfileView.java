/*
 * Callback contract for a forum profile screen: the LoadDataView hooks plus one call that renders
 * a user info model.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.feature.forum.model.ForumUserInfoModel;

public interface ForumProfileView extends LoadDataView {

    void renderProfile(final ForumUserInfoModel model);

}
