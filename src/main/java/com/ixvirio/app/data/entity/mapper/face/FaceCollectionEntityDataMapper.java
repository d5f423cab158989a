/*
 * Converts face collection items between three shapes, network entity, domain data and database
 * record, carrying only the URL across. Each direction has a list method that loops over an item
 * method. List methods return a new, possibly empty list and never null. Item methods return null
 * for null input, so a null element in an input list becomes a null element in the output. The
 * class holds no state and is scoped with PerActivity for injection.
 */
package com.ixvirio.app.data.entity.mapper.face;

import com.ixvirio.app.data.entity.face.FaceCollectionEntity;
import com.ixvirio.app.database.bean.FaceCollectionDBEntity;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.face.FaceCollectionData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class FaceCollectionEntityDataMapper {

    @Inject
    public FaceCollectionEntityDataMapper() {
    }

    /**
     * Null and empty input both give an empty list; otherwise the result has the same length and
     * order as the input.
     */
    public List<FaceCollectionData> transformListEntityToData(List<FaceCollectionEntity> entities)  {
        List<FaceCollectionData> list = new ArrayList<>();
        if(entities != null && !entities.isEmpty()) {
            for (FaceCollectionEntity entity : entities) {
                list.add(transformItemEntityToData(entity));
            }
        }
        return list;
    }

    public FaceCollectionData transformItemEntityToData(FaceCollectionEntity entity) {
        FaceCollectionData data = null;
        if(entity != null) {
            data = new FaceCollectionData();
            data.setUrl(entity.getUrl());
        }
        return data;
    }

    public List<FaceCollectionEntity> transformListDBEntityToEntity(List<FaceCollectionDBEntity> dbEntities) {
        List<FaceCollectionEntity> list = new ArrayList<>();
        if(dbEntities != null && !dbEntities.isEmpty()) {
            for (FaceCollectionDBEntity dbEntity : dbEntities) {
                list.add(transformItemDBEntityToEntity(dbEntity));
            }
        }
        return list;
    }

    /**
     * Database record to entity, the reverse of transformItemEntityToDBEntity; together they carry
     * the URL both ways.
     */
    public FaceCollectionEntity transformItemDBEntityToEntity(FaceCollectionDBEntity dbEntity) {
        FaceCollectionEntity entity = null;
        if(dbEntity != null) {
            entity = new FaceCollectionEntity();
            entity.setUrl(dbEntity.getUrl());
        }
        return entity;
    }

    public List<FaceCollectionDBEntity> transformListEntityToDBEntity(List<FaceCollectionEntity> entities) {
        List<FaceCollectionDBEntity> list = new ArrayList<>();
        if(entities != null && !entities.isEmpty()) {
            for (FaceCollectionEntity entity : entities) {
                list.add(transformItemEntityToDBEntity(entity));
            }
        }
        return list;
    }

    public FaceCollectionDBEntity transformItemEntityToDBEntity(FaceCollectionEntity entity) {
        FaceCollectionDBEntity dbEntity = null;
        if(entity != null) {
            dbEntity = new FaceCollectionDBEntity();
            dbEntity.setUrl(entity.getUrl());
        }
        return dbEntity;
    }
}
