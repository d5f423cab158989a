/*
 * Maps a stored forum settings entity onto a domain ForumProfile by copying three values: the
 * night theme flag, the Wi-Fi-only image loading flag and the reply order.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import com.ixvirio.app.data.entity.forum.ForumSettingEntity;
import com.ixvirio.app.domain.model.forum.ForumProfile;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumSettingEntityDataMapper {

    @Inject
    public ForumSettingEntityDataMapper() {
    }


    /**
     * A null settingEntity throws NullPointerException at the first getter.
     */
    public ForumProfile transform(ForumSettingEntity settingEntity) {

        ForumProfile profile = new ForumProfile();
        profile.setNightTheme(settingEntity.isNightTheme());
        profile.setOnlyWifiLoadImage(settingEntity.isOnlyWifiLoadImage());
        profile.setReplyOrder(settingEntity.getOrder());
        return profile;
    }
}
