/*
 * Runs file downloads through the downloader returned by DownloadDataFactory.creator() and maps
 * each emitted result to the domain DownloadResult with DownloadResultDataMapper. creator() is
 * called again for every download, so no downloader is held between calls.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.mapper.DownloadResultDataMapper;
import com.ixvirio.app.data.repository.datasource.download.DownloadDataFactory;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.DownloadResult;
import com.ixvirio.app.domain.repository.DownloadRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 下载管理类 Data Model 实现
 *
 */
@PerActivity
public class DownloadDataRepository implements DownloadRepository {

    private final DownloadDataFactory mDownloadDataFactory;
    private final DownloadResultDataMapper mDownloadResultMapper;

    @Inject
    public DownloadDataRepository(DownloadDataFactory downloadDataFactory, DownloadResultDataMapper downloadResultMapper) {
        this.mDownloadDataFactory = downloadDataFactory;
        this.mDownloadResultMapper = downloadResultMapper;
    }

    @Override
    public Observable<DownloadResult> downloadPrivacy(String url, String name, String filePath) {
        // This variant passes a name along with the url and path; every item the download emits is
        // mapped, not only the last one.
        return mDownloadDataFactory.creator()
                .download(url, name, filePath)
                .map(mDownloadResultMapper::transform);
    }

    @Override
    public Observable<DownloadResult> downloadPublic(String url, String filePath) {
        // Same pipeline, but through the two-argument download that takes no name.
        return mDownloadDataFactory.creator()
                .download(url, filePath)
                .map(mDownloadResultMapper::transform);
    }
}
