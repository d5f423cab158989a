/*
 * Callback that tells a listener the user's profile has changed, with no data attached.
 */
package com.ixvirio.app.presentation.home.view;

public interface ProfileChangedListener {
    /**
     * 更新用户信息
     */
    void onProfileUpdate();
}
