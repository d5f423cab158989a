/*
 * Activity-scoped holder of one PrivacyDownloadApi, from which it builds CloudDownloadDataStore
 * objects on demand.
 */
package com.ixvirio.app.data.repository.datasource.download;

import com.ixvirio.app.data.net.download.PrivacyDownloadApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

/**
 * 隐私云文件下载DataFactory
 */
@PerActivity
public class DownloadDataFactory {

    private final PrivacyDownloadApi mPrivacyDownloadApi;

    @Inject
    public DownloadDataFactory(PrivacyDownloadApi mPrivacyDownloadApi) {
        this.mPrivacyDownloadApi = mPrivacyDownloadApi;
    }

    /**
     * Each call returns a new store, but every store from one factory shares the same API
     * instance.
     */
    public CloudDownloadDataStore creator() {
        return new CloudDownloadDataStore(mPrivacyDownloadApi);
    }
}
