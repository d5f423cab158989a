/*
 * Callback contract for a forum college screen, on top of LoadDataView's loading hooks. A
 * presenter hands it lesson list entries through setSongList and college list models through
 * renderList.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;

import java.util.List;

public interface ForumCollegeView extends LoadDataView {

    void setSongList(List<UniversityLessonEntity.ListBean> entities);

    void renderList(List<ForumCollegeDataBaseModel> list);

}
