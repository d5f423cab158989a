/*
 * Declares two downloads that each emit a DownloadResult; only the privacy variant takes an extra
 * type string.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.DownloadResult;

import rx.Observable;

public interface DownloadRepository {
    Observable<DownloadResult> downloadPrivacy(String url, String fileName, String type);
    Observable<DownloadResult> downloadPublic(String url, String fileName);
}
