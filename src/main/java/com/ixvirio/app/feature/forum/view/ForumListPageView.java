/*
 * Callback contract for the forum home list: the LoadDataView hooks plus rendering a list of forum
 * data models, a canPost signal, and access to the view's Context.
 */
package com.ixvirio.app.feature.forum.view;

import android.content.Context;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

import java.util.List;

/**
 * 论坛首页list
 */
public interface ForumListPageView extends LoadDataView {

    void renderList(final List<ForumDataBaseModel> list);

    void canPost();

    Context getViewContext();
}
