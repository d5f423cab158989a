/*
 * Turns diary entities into domain Diary objects, copying text, flags, timestamp and a rebuilt
 * image list; transformList applies transform to each element in order, and transform uses
 * toImageList for the nested images.
 */
package com.ixvirio.app.data.entity.mapper.diary;

import com.ixvirio.app.data.entity.diary.DiaryEntity;
import com.ixvirio.app.data.entity.diary.ImageEntity;
import com.ixvirio.app.domain.model.diary.Diary;
import com.ixvirio.app.domain.model.diary.Image;

import java.util.ArrayList;
import java.util.List;

public class DiaryEntityMapper {

    /**
     * The input list must be non-null; the output has one Diary per entity, in the same order and
     * of the same size.
     */
    public List<Diary> transformList(List<DiaryEntity> diaryEntities) {
        List<Diary> list = new ArrayList<>(diaryEntities.size());
        for (DiaryEntity entity : diaryEntities) {
            list.add(transform(entity));
        }
        return list;
    }

    /**
     * A null entity yields an empty Diary with default fields rather than null, so lists built by
     * transformList never contain null.
     */
    public Diary transform(DiaryEntity entity) {
        Diary diary = new Diary();
        if (entity != null) {
            diary.setContent(entity.getContent());
            diary.setExcerpt(entity.getExcerpt());
            diary.setFullContentInfo(entity.isFullContentInfo());
            diary.setId(entity.getId());
            diary.setImageList(toImageList(entity.getImageList()));
            diary.setUpdatedTs(entity.getUpdatedTs());
            diary.setUpdatedByMe(entity.isUpdatedByMe());
            diary.setMine(entity.isMine());
        }
        return diary;
    }

    /**
     * A null list stays null while an empty list gives an empty list, so the two cases stay
     * distinct in the domain model. Elements must be non-null because each is read without a
     * check.
     */
    private List<Image> toImageList(List<ImageEntity> imageEntities) {
        if (imageEntities == null) {
            return null;
        }
        List<Image> list = new ArrayList<>(imageEntities.size());
        for (ImageEntity ie : imageEntities) {
            Image image = new Image();
            image.setWidth(ie.getWidth());
            image.setHeight(ie.getHeight());
            image.setUrl(ie.getUrl());
            list.add(image);
        }
        return list;
    }
}
