/*
 * Contract for a presenter that receives a list-page view and loads a list chosen by a type code,
 * starting from an offset.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumListPageView;

public interface ForumCollectionPresenter extends Presenter {

    void setView(ForumListPageView messageView);

    void create();

    void getList(int type, int offset);
}
