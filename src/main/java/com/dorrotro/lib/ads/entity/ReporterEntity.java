/*
 * Groups the tracking URL lists for one ad: click and impression URLs, nested sets for install,
 * download and video-play events, and a click upload toggle. Each list is kept as Gson builds it,
 * so it is null when its key is absent and may hold several URLs. The nested classes are inner,
 * not static, so each instance belongs to an enclosing ReporterEntity.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 广告数据-上报数据实体
 */
public class ReporterEntity implements Serializable {

    /**
     * 点击信息
     */
    @SerializedName("click_url")
    private List<String> clickUrl;

    /**
     * 广告展示曝光URL（可多个）
     */
    @SerializedName("report_url")
    private List<String> reportUrl;

    /**
     * 安装地址上报
     */
    @SerializedName("install_report")
    private InstallEntity installEntity;

    /**
     * 下载地址上报
     */
    @SerializedName("down_report")
    private DownloadEntity downloadEntity;

    /**
     * 视频地址上报
     */
    @SerializedName("video_report")
    private PlayVideoEntity playVideoEntity;

    /**
     * 点击上报开关
     */
    @SerializedName("click_upload_toggle")
    private int clickUploadToggle;

    public List<String> getClickUrl() {
        return clickUrl;
    }

    public List<String> getReportUrl() {
        return reportUrl;
    }

    public InstallEntity getInstallEntity() {
        return installEntity;
    }

    public DownloadEntity getDownloadEntity() {
        return downloadEntity;
    }

    public PlayVideoEntity getPlayVideoEntity() {
        return playVideoEntity;
    }

    /**
     * Read by AdEntity.isReportClick, where 0 (also the default when the key is missing) lets a
     * recorded click count and any other value makes it return false.
     */
    public int getClickUploadToggle() {
        return clickUploadToggle;
    }

    public class InstallEntity implements Serializable {

        /**
         * 开始安装上报
         */
        @SerializedName("install_start")
        private List<String> startUrl;

        /**
         * 安装成功后上报
         */
        @SerializedName("install_succ")
        private List<String> successUrl;

        /**
         * Start and success URLs here come from install_start and install_succ; DownloadEntity
         * uses the same getter names for down_start and down_succ.
         */
        public List<String> getStartUrl() {
            return startUrl;
        }

        public List<String> getSuccessUrl() {
            return successUrl;
        }
    }

    public class DownloadEntity implements Serializable {

        /**
         * 开始下载上报
         */
        @SerializedName("down_start")
        private List<String> startUrl;

        /**
         * 下载完成后上报
         */
        @SerializedName("down_succ")
        private List<String> successUrl;

        public List<String> getStartUrl() {
            return startUrl;
        }

        public List<String> getSuccessUrl() {
            return successUrl;
        }
    }

    public class PlayVideoEntity implements Serializable {

        /**
         * 视频开始播放时上报
         */
        @SerializedName("start_url")
        private List<String> startUrl;

        /**
         * 播放结束后上报
         */
        @SerializedName("end_url")
        private List<String> successUrl;

        /**
         * 播放中断后上报
         */
        @SerializedName("break_url")
        private List<String> breakUrl;

        public List<String> getBreakUrl() {
            return breakUrl;
        }

        public List<String> getStartUrl() {
            return startUrl;
        }

        /**
         * Returns the URLs from the end_url key; break_url is kept separately for interrupted
         * playback.
         */
        public List<String> getSuccessUrl() {
            return successUrl;
        }
    }

}
