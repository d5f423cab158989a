/*
 * Holds the state codes that AdApi.reportPlayVideo switches on to pick the start, break or success
 * video-report URLs.
 */
package com.dorrotro.lib.ads;

public final class AdConstant {

    //-----><-----视频上报标志位：开始---暂停---完成---><

    /**
     * 视频播放开始
     */
    public static final int REPORT_START = 0;

    /**
     * 视频播放暂停
     */
    public static final int REPORT_BREAK = 1;
    /**
     * 视频播放完成
     */
    public static final int REPORT_END = 2;

    //-----><-----视频上报标志位：结束---暂停---完成---><
}
