/*
 * Copies a download entity's result file, byte counts and percent into a DownloadResult domain
 * object.
 */
package com.ixvirio.app.data.entity.mapper;

import com.ixvirio.app.data.entity.DownloadResultEntity;
import com.ixvirio.app.domain.model.DownloadResult;

import javax.inject.Inject;

public class DownloadResultDataMapper {

    @Inject
    public DownloadResultDataMapper() {

    }

    /**
     * A null entity yields null, not an empty result, so callers must check the return value;
     * otherwise all four fields are copied unchanged.
     */
    public DownloadResult transform(DownloadResultEntity downloadResultEntity) {
        DownloadResult downloadResult = null;
        if (downloadResultEntity != null) {
            downloadResult = new DownloadResult();
            downloadResult.setResultFile(downloadResultEntity.getResultFile());
            downloadResult.setDownloadSize(downloadResultEntity.getDownloadSize());
            downloadResult.setTotalSize(downloadResultEntity.getTotalSize());
            downloadResult.setPercent(downloadResultEntity.getPercent());
        }
        return downloadResult;
    }
}
