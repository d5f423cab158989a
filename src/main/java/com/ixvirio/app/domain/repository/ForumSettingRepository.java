/*
 * Declares synchronous reads and updates of the forum profile settings: reply order, WIFI download
 * mode, night theme, plus evictAll.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.forum.ForumProfile;

public interface ForumSettingRepository {
    ForumProfile getForumProfile();

    void updateReplyOrder(int order);

    void updateWIFIFlag(boolean isWIFIDownloadMode);

    void updateNightTheme(boolean isNightTheme);

    void evictAll();
}
