/*
 * Reports a file download: the resulting file, the downloaded and total sizes, and a percentage,
 * each field tied to its JSON key for Gson.
 */
package com.ixvirio.app.data.entity;

import com.google.gson.annotations.SerializedName;
import java.io.File;

public class DownloadResultEntity {

    @SerializedName("result_file")
    private File resultFile;
    @SerializedName("download_size")
    private long downloadSize;
    @SerializedName("total_size")
    private long totalSize;
    /**
     * Set by whoever fills this object; nothing here derives it from the two sizes.
     */
    @SerializedName("percent")
    private int percent;

    public File getResultFile() {
        return resultFile;
    }

    public void setResultFile(File resultFile) {
        this.resultFile = resultFile;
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

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
