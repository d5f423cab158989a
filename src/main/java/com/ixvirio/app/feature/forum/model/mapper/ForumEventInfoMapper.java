/*
 * Converts domain ForumEvent objects into ForumEventModel objects, either one at a time or as a
 * whole list. The list method walks the input in order and hands each element to transformItem, so
 * the result has the same size and order as the input. Each call builds fresh model objects and
 * keeps no state between calls.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import com.ixvirio.app.common.model.ImageInfoModel;
import com.ixvirio.app.domain.ImageInfo;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumEvent;
import com.ixvirio.app.feature.forum.model.ForumEventModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description : ForumEvent 过渡模型.
 */
@PerActivity
public class ForumEventInfoMapper {

    @Inject
    public ForumEventInfoMapper() {
    }

    /**
     * A null list throws NullPointerException from the for-each loop. An empty list yields an
     * empty, non-null result.
     */
    public List<ForumEventModel> transform(List<ForumEvent> forumEventList) {
        List<ForumEventModel> forumEventModelList = new ArrayList<>();
        for (ForumEvent forumEvent : forumEventList) {
            ForumEventModel forumEventModel = transformItem(forumEvent);
            forumEventModelList.add(forumEventModel);
        }
        return forumEventModelList;
    }

    public ForumEventModel transformItem(ForumEvent forumEvent) {
        ForumEventModel forumEventModel = new ForumEventModel();
        forumEventModel.setId(forumEvent.getId());
        forumEventModel.setTitle(forumEvent.getTitle());
        forumEventModel.setClickUrl(forumEvent.getClickUrl());
        forumEventModel.setStartTs(forumEvent.getStartTs());
        forumEventModel.setEndTs(forumEvent.getEndTs());
        forumEventModel.setTotalCount(forumEvent.getTotalCount());
        // The banner is optional. When the event has none, setBanner is never called and the model
        // keeps its default banner; otherwise width, height and URL are copied into a new
        // ImageInfoModel.
        ImageInfo bannerImageInfo = forumEvent.getBanner();
        if (null != bannerImageInfo) {
            ImageInfoModel bannerModel = new ImageInfoModel();
            bannerModel.setWidth(bannerImageInfo.getWidth());
            bannerModel.setHeight(bannerImageInfo.getHeight());
            bannerModel.setUrl(bannerImageInfo.getUrl());
            forumEventModel.setBanner(bannerModel);
        }
        return forumEventModel;
    }
}
