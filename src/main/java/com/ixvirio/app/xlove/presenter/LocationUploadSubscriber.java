/*
 * Handles the reply to a location upload by saving the server's update interval in app-wide
 * preferences, together with the moment the reply arrived.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Location_Upload_Resp;

class LocationUploadSubscriber extends DefaultSubscriber<Entity_V1_Location_Upload_Resp> {

    final XLProfilePresenter presenter;

    LocationUploadSubscriber(XLProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Entity_V1_Location_Upload_Resp response) {
        super.onNext(response);
        int time = response.getUpdate_interval();
        SPTools.getAppSP().put("location_update_interval",time);
        // Wall-clock epoch milliseconds taken when the reply arrives, not when the upload was
        // sent.
        SPTools.getAppSP().put("location_update_time",System.currentTimeMillis());
        LogUtil.d("ming LOCATION_UPDATE_INTERVAL:"+ time);
    }
}
