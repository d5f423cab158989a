/*
 * Uploads report through a callback rather than an Observable: progress carries an id and a
 * percent, success an ImageResult, and error a Throwable.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.ImageResult;

public interface UploadRepository {
    void uploadChatImage(String filePath, UploadFileCallback callback);

    interface UploadFileCallback {
        void success(ImageResult imageResult);

        void progress(String id, int percent);

        void error(Throwable e);
    }
}
