/*
 * Host callbacks for a home page: more actions on a profile, profile data updates, and
 * unregistering.
 */
package com.ixvirio.app.xlove.view.activity;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;

public interface MyHomePageActivityCallback {
    void onMoreAction(Entity_V1_Profile_GetInfoByUid userBean);

    void onUpdateHomePageData(Entity_V1_Profile_GetInfoByUid data);

    void onUnRegister();
}
