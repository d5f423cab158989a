/*
 * Holds download progress as an int percent and two long sizes, downloadSize and totalSize, plus
 * the resulting File. percent is set on its own and is not derived here from the two sizes.
 */
package com.ixvirio.app.domain.model;

import java.io.File;

public class DownloadResult {

    private int percent;
    private long downloadSize;
    private long totalSize;
    private File resultFile;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public File getResultFile() {
        return resultFile;
    }

    public void setResultFile(File resultFile) {
        this.resultFile = resultFile;
    }
}
