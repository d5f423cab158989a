/*
 * Contract for uploading an image from a path, optionally as base64.
 */
package com.ixvirio.app.data.repository.datasource.image;

import com.ixvirio.app.data.entity.ImageResultEntity;

import rx.Observable;

public interface ImageDataStore {
    Observable<ImageResultEntity> upload(String fileZpath, boolean base64);
}
