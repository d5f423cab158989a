/*
 * Listener contract for reporting ad show, click, download, install and video-play actions plus
 * two custom statistics events, each carrying a Context.
 */
package com.dorrotro.common.event;

import android.content.Context;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface AdReportEvent extends IEvent {
    void onAdShowAction(Context context, AdEntity entity);

    void onAdClickAction(Context context, AdEntity entity);

    /**
     * The download and install callbacks carry an isDownload flag and the video callback an int
     * action; the proxy passes all of them through unchanged.
     */
    void onAdDownloadAction(Context context, AdEntity entity, boolean isDownload);

    void onAdInstallAction(Context context, AdEntity entity, boolean isDownload);

    void onAdPlayVideoAction(Context context, AdEntity entity, int action);

    //自定义友盟统计事件
    void onUmengReport(Context context, AdEntity entity, String action);

    //自定义友盟统计事件
    void onUmengReport(Context context, String scene, int position, String action);
}
