/*
 * Presenter contract for a college forum page that binds its view type through HasView and exposes
 * a single index-list fetch.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumCollegeView;

public interface ForumCollegePresenter extends Presenter, HasView<ForumCollegeView> {
    /**
     * 获取首页内容
     */
    void getIndexList();

}
