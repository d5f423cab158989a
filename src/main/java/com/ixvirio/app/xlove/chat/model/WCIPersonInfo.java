/*
 * Declares only getters for one person's profile data, such as ids, names, photos, personal
 * details, tag and interest lists, statuses, location and activity time. It has no setters, so
 * code typed against it can read a profile but not change it.
 */
package com.ixvirio.app.xlove.chat.model;

import com.ixvirio.app.domain.ImageInfo;

import java.util.List;

/**
 * PersonInfo的公共接口
 */
public interface WCIPersonInfo {

    long getUserId();

    String getUsername();

    int getGrade();

    long getVipEndTime();

    /**
     * Photos are typed here as ImageInfo from the app domain package.
     */
    List<ImageInfo> getPhotoList();

    int getGender();

    String getNickname();

    long getBirthday();

    int getHeight();

    String getWorkArea();

    String getLocation();

    String getHaunt();

    String getIndustry();

    String getCompany();

    String getIntroduce();

    List<String> getLabel();

    List<String> getInterestSport();

    List<String> getInterestMusic();

    List<String> getInterestFood();

    List<String> getInterestMovie();

    List<String> getInterestTravel();

    List<String> getInterestBook();

    List<String> getChatTopic();

    int getDataIntegrity();

    String getAvatar();

    int getLoveNumber();

    int getAccountStatus();

    int getAvatarStatus();

    WCActiveLocation getGeo();

    long getActiveTime();
}
