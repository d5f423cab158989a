/*
 * Declares listing, adding and deleting face collection entries; an add takes one guid, while a
 * delete takes a list of URL strings.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.face.FaceCollectionData;

import java.util.List;

import rx.Observable;

public interface FaceCollectionRepository {
    Observable<List<FaceCollectionData>> getFaceCollectionList();

    Observable<Boolean> addFaceCollection(String faceGuid);

    Observable<Boolean> deleteFaceCollection(List<String> urlList);
}
