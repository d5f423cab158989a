/*
 * Holds one upload API and builds a new cloud image store around it on every creator() call, so no
 * store instance is reused.
 */
package com.ixvirio.app.data.repository.datasource.image;

import com.ixvirio.app.data.net.UploadBaseApi;

public class ImageDataStoreFactory {
    private final UploadBaseApi mUploadBaseApi;

    public ImageDataStoreFactory(UploadBaseApi uploadBaseApi) {
        this.mUploadBaseApi = uploadBaseApi;
    }

    public CloudImageDataStore creator(){
        return new CloudImageDataStore(mUploadBaseApi);
    }
}
