/*
 * Callback contract delivering a user's info to its implementer.
 */
package com.ixvirio.app.xlove.party.view;

import com.ixvirio.app.xlove.party.entity.UserInfo;

public interface UserInfoView {
    void showUserInfo(UserInfo userInfoEntity);
}
