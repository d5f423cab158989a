/*
 * Upload error whose message is never empty: blank text or a null cause becomes the fixed text
 * "detail = null".
 */
package com.dorrotro.lib.uploader;

import com.dorrotro.lib.utils.StringUtils;

/**
 * upload 异常
 */
public class UploadException extends Exception {

    public UploadException() {
    }

    public UploadException(String detailMessage) {
        super(StringUtils.isEmpty(detailMessage) ? "detail = null" : detailMessage);
    }

    /**
     * Only the cause's message is kept here; the throwable itself is not passed on as the cause.
     */
    public UploadException(Throwable throwable) {
        super(throwable == null ? "detail = null" : throwable.getMessage());
    }
}
