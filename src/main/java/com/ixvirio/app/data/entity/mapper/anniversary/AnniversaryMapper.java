/*
 * Converts anniversary records from the data layer into domain models through three static
 * overloads of transform. One overload handles a reminder detail response, one a plain anniversary
 * and one a background image. Each overload returns null for null input rather than an empty
 * object, so callers must check the result. No state is kept between calls.
 */
package com.ixvirio.app.data.entity.mapper.anniversary;

import com.ixvirio.app.data.entity.anniversary.AnniversaryEntity;
import com.ixvirio.app.data.entity.anniversary.BackgroundResponseEntity;
import com.ixvirio.app.data.entity.home.reminder.AnniversaryDetailEntity;
import com.ixvirio.app.domain.model.ImageData;
import com.ixvirio.app.domain.model.anniversary.AnniversaryData;
import com.ixvirio.app.domain.model.home.anniversary.AnniversaryDetailData;

public class AnniversaryMapper {

    /**
     * Reads every field from the nested data object, not from the wrapper, so a wrapper whose data
     * is null yields null just like a null wrapper. The remaining-day count moves from
     * getRemainDay to setRemain_day.
     */
    public static AnniversaryDetailData transform(AnniversaryDetailEntity entity) {
        AnniversaryDetailData dataEntity = null;
        if (entity != null && entity.getData() != null) {
            dataEntity = new AnniversaryDetailData();
            AnniversaryDetailEntity.DataEntity entityData = entity.getData();
            dataEntity.setRemindTs(entityData.getRemindTs());
            dataEntity.setContent(entityData.getContent());
            dataEntity.setCalendarType(entityData.getCalendarType());
            dataEntity.setDel(entityData.getDel());
            dataEntity.setCreatedTs(entityData.getCreatedTs());
            dataEntity.setId(entityData.getId());
            dataEntity.setRepeatType(entityData.getRepeatType());
            dataEntity.setUpdatedTs(entityData.getUpdatedTs());
            dataEntity.setUpdatedUid(entityData.getUpdatedUid());
            dataEntity.setBackgroundUrl(entityData.getBackgroundUrl());
            dataEntity.setType(entityData.getType());
            dataEntity.setRemain_day(entityData.getRemainDay());
        }
        return dataEntity;
    }

    /**
     * Copies a narrower set of fields than the detail overload: the deletion flag, creation and
     * update timestamps and updater id are not set and keep the defaults of a new AnniversaryData.
     */
    public static AnniversaryData transform(AnniversaryEntity entity) {
        AnniversaryData data = null;
        if (entity != null) {
            data = new AnniversaryData();
            data.setId(entity.getId());
            data.setType(entity.getType());
            data.setRemindTs(entity.getRemindTs());
            data.setContent(entity.getContent());
            data.setCalendarType(entity.getCalendarType());
            data.setRepeatType(entity.getRepeatType());
            data.setBackgroundUrl(entity.getBackgroundUrl());
            data.setType(entity.getType());
            data.setRemain_day(entity.getRemainDay());
        }
        return data;
    }

    /**
     * Keeps only the url, width and height of a background image; null in gives null out.
     */
    public static ImageData transform(BackgroundResponseEntity.DataEntity.BackgroundImageEntity entity) {
        ImageData data = null;
        if (entity != null) {
            data = new ImageData();
            data.setUrl(entity.getUrl());
            data.setWidth(entity.getWidth());
            data.setHeight(entity.getHeight());
        }
        return data;
    }
}
