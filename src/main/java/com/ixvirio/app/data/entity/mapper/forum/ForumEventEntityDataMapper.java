/*
 * Converts forum event entities from the data layer into domain ForumEvent objects, either one at
 * a time or as a whole list. The list method builds a fresh ArrayList and hands each element to
 * transformItem, so both paths give the same per-item result, and the mapper keeps no state
 * between calls.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import com.ixvirio.app.data.entity.ImageInfoEntity;
import com.ixvirio.app.data.entity.forum.ForumEventEntity;
import com.ixvirio.app.domain.ImageInfo;
import com.ixvirio.app.domain.model.forum.ForumEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumEventEntityDataMapper {

    @Inject
    public ForumEventEntityDataMapper() {
    }


    public List<ForumEvent> transform(List<ForumEventEntity> forumEventEntityList) {

        List<ForumEvent> forumEventList = new ArrayList<ForumEvent>();
        // Output order matches input order. An empty list yields an empty result, and a null list
        // throws NullPointerException from the for-each.
        for (ForumEventEntity forumEventEntity : forumEventEntityList) {
            ForumEvent forumEvent = transformItem(forumEventEntity);
            forumEventList.add(forumEvent);
        }
        return forumEventList;
    }

    public ForumEvent transformItem(ForumEventEntity forumEventEntity) {

        ForumEvent forumEvent = new ForumEvent();
        forumEvent.setId(forumEventEntity.getId());
        forumEvent.setTitle(forumEventEntity.getTitle());
        forumEvent.setClickUrl(forumEventEntity.getClickUrl());
        forumEvent.setStartTs(forumEventEntity.getStartTs());
        forumEvent.setEndTs(forumEventEntity.getEndTs());
        forumEvent.setTotalCount(forumEventEntity.getTotalCount());
        ImageInfoEntity imageInfoEntity = forumEventEntity.getBanner();
        // setBanner is called only when the entity has a banner, so an event without one keeps
        // whatever default ForumEvent holds for that field.
        if (imageInfoEntity != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setWidth(imageInfoEntity.getWidth());
            imageInfo.setHeight(imageInfoEntity.getHeight());
            imageInfo.setUrl(imageInfoEntity.getUrl());
            forumEvent.setBanner(imageInfo);
        }
        return forumEvent;
    }
}
