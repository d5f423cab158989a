/*
 * Declares fetching an upload token string for a named bucket.
 */
package com.ixvirio.app.domain.repository;

import rx.Observable;

public interface UploadTokenRepository {

    Observable<String> getUploadToken(String bucket);
}
