/*
 * Converts domain face collection records into presentation models, copying only the URL of each.
 */
package com.ixvirio.app.presentation.face.model.mapper;

import com.ixvirio.app.domain.model.face.FaceCollectionData;
import com.ixvirio.app.presentation.face.model.FaceCollectionModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FaceModelMapper {

    @Inject
    public FaceModelMapper() {

    }

    /**
     * Never returns null, since a null or empty input gives an empty list. Null elements stay as
     * null entries, so three inputs with a null second item give a list of size three with null at
     * index 1.
     */
    public List<FaceCollectionModel> transformFaceModelList(List<FaceCollectionData> list) {
        List<FaceCollectionModel> faceCollectionModels = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (FaceCollectionData data : list) {
                faceCollectionModels.add(transformItem(data));
            }
        }
        return faceCollectionModels;
    }

    public FaceCollectionModel transformItem(FaceCollectionData data) {
        FaceCollectionModel faceCollectionModel = null;
        if (data != null) {
            faceCollectionModel = new FaceCollectionModel();
            faceCollectionModel.setUrl(data.getUrl());
        }
        return faceCollectionModel;
    }
}
