/*
 * Uploads an image by passing the file path and base64 flag straight to the upload API and
 * returning its result stream unchanged, with no caching or local fallback.
 */
package com.ixvirio.app.data.repository.datasource.image;

import com.ixvirio.app.data.entity.ImageResultEntity;
import com.ixvirio.app.data.net.UploadBaseApi;

import rx.Observable;

public class CloudImageDataStore implements ImageDataStore {
    private final UploadBaseApi mUploadBaseApi;

    public CloudImageDataStore(UploadBaseApi uploadBaseApi) {
        this.mUploadBaseApi = uploadBaseApi;
    }

    @Override
    public Observable<ImageResultEntity> upload(String fileZpath, boolean base64) {
        return mUploadBaseApi.uploadImage(fileZpath, base64);
    }
}
