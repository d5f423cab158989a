/*
 * Forwards each download request to the injected PrivacyDownloadApi and returns that API's
 * Observable unchanged, with no retry, caching or mapping here.
 */
package com.ixvirio.app.data.repository.datasource.download;

import com.ixvirio.app.data.entity.DownloadResultEntity;
import com.ixvirio.app.data.net.download.PrivacyDownloadApi;

import rx.Observable;

/**
 * 隐私云文件下载
 */
public class CloudDownloadDataStore {

    private final PrivacyDownloadApi mPrivacyDownloadApi;

    public CloudDownloadDataStore(PrivacyDownloadApi mPrivacyDownloadApi) {
        this.mPrivacyDownloadApi = mPrivacyDownloadApi;
    }

    /**
     * This two-argument form passes no file name, so naming the saved file is left to the API.
     */
    public Observable<DownloadResultEntity> download(String url, String fileId) {
        return mPrivacyDownloadApi.download(url,fileId);
    }

    /**
     * saveFileName is forwarded as given; nothing here checks it for null or empty.
     */
    public Observable<DownloadResultEntity> download(String url, String fileId, String saveFileName) {
        return mPrivacyDownloadApi.download(url,fileId,saveFileName);
    }
}
