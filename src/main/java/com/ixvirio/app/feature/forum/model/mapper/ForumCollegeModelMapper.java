/*
 * Builds the list items for the college screen from lesson, user-info and banner entities, plus a
 * sort bar and an empty placeholder. Every public method returns a fresh list typed to the shared
 * ForumCollegeDataBaseModel, so header, sort, banner, lesson and placeholder items can sit in one
 * mixed list. The mapper keeps no state between calls.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import com.ixvirio.app.data.entity.university.UniversityLessonBannerEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.entity.university.UserInfoEntity;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.feature.forum.model.CollegeDataBannerModel;
import com.ixvirio.app.feature.forum.model.CollegeDataHeadModel;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.feature.forum.model.CollegeDataSortModel;
import com.ixvirio.app.feature.forum.model.CollegeEmptyDataModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public final class ForumCollegeModelMapper {

    @Inject
    public ForumCollegeModelMapper() {
    }

    /**
     * Maps each lesson to a music item in input order. transformMusic always returns a model, so
     * the result has one entry per lesson. A null entityList throws NullPointerException from the
     * loop, and an empty one yields an empty list.
     */
    public List<ForumCollegeDataBaseModel> transformList(List<UniversityLessonEntity.ListBean> entityList) {
        List<ForumCollegeDataBaseModel> list = new ArrayList<>();
        for (UniversityLessonEntity.ListBean entity : entityList) {
            CollegeDataMusicModel model = transformMusic(entity);
            if (null != model) {
                list.add(model);
            }
        }

        return list;
    }

    public List<ForumCollegeDataBaseModel> transformInfoList(UserInfoEntity userInfoEntity) {
        List<ForumCollegeDataBaseModel> list = new ArrayList<>();
        CollegeDataHeadModel model = new CollegeDataHeadModel();
        // A null userInfoEntity still produces a header whose counts and uid are all zero, so the
        // returned list always holds exactly one item.
        model.setUser_learned(null == userInfoEntity ? 0 : userInfoEntity.getUser_learned());
        model.setCouple_learned(null == userInfoEntity ? 0 : userInfoEntity.getCouple_learned());
        model.setLover_learned(null == userInfoEntity ? 0 : userInfoEntity.getLover_learned());
        model.setUid(null == userInfoEntity ? 0 : userInfoEntity.getUid());
        list.add(model);

        return list;
    }

    /**
     * Copies the fields one to one with no checks, so a null entity throws NullPointerException on
     * the first getter.
     */
    private CollegeDataMusicModel transformMusic(UniversityLessonEntity.ListBean entity) {
        CollegeDataMusicModel model = new CollegeDataMusicModel();
        model.setDuration(entity.getDuration());
        model.setId(entity.getId());
        model.setIs_new(entity.isIs_new());
        model.setTitle(entity.getTitle());
        model.setUrl(entity.getUrl());
        model.setLearned_count(entity.getLearned_count());
        model.setPublish_ts(entity.getPublish_ts());
        model.setLover_learned(entity.isLover_learned());
        model.setUser_learned(entity.isUser_learned());
        model.setStatus(entity.getStatus());
        return model;
    }

    /**
     * Wraps count in a single sort-bar item. The value is stored as given with no range check, so
     * zero or negative totals pass through unchanged.
     */
    public List<ForumCollegeDataBaseModel> transformSortList(int count) {
        List<ForumCollegeDataBaseModel> list = new ArrayList<>();
        CollegeDataSortModel model = new CollegeDataSortModel();
        model.setTotal(count);
        list.add(model);

        return list;
    }

    /**
     * Sets the model's public fields directly rather than through setters. Unlike
     * transformInfoList there is no null guard here, so a null entity throws NullPointerException.
     */
    public List<ForumCollegeDataBaseModel> transformBannerList(UniversityLessonBannerEntity entity) {
        List<ForumCollegeDataBaseModel> list = new ArrayList<>();
        CollegeDataBannerModel model = new CollegeDataBannerModel();
        model.is_show = entity.isIs_show();
        model.image_url = entity.getUrl();
        list.add(model);

        return list;
    }

    /**
     * Returns a one-item list holding a placeholder model with no fields set.
     */
    public List<ForumCollegeDataBaseModel> transformEmptyList() {
        List<ForumCollegeDataBaseModel> list = new ArrayList<>();
        CollegeEmptyDataModel model = new CollegeEmptyDataModel();
        list.add(model);

        return list;
    }

}
