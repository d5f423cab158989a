/*
 * Holds editable user profile data, with Gson keys for apns_token, is_com and update_fields. The
 * avatar, nickname and apns token getters go through StringUtils.null2Length0, while birthday and
 * sex come back raw.
 */
package com.dorrotro.feature.account.repository.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserBaseEntity {
    private String avatar;
    private String nickname;
    /**
     * Both start at -1, so an instance whose fields were never set can be told apart from one
     * given 0.
     */
    private long birthday = -1L;
    private int sex = -1;

    @SerializedName("apns_token")
    private String apnsToken;
    /**
     * 是否回调，0表示否，1表示是
     */
    @SerializedName("is_com")
    private int isCom = 0;

    @SerializedName("update_fields")
    private List<?> updateFields;

    public String getAvatar() {
        return StringUtils.null2Length0(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return StringUtils.null2Length0(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getApnsToken() {
        return StringUtils.null2Length0(apnsToken);
    }

    public void setApnsToken(String apnsToken) {
        this.apnsToken = apnsToken;
    }

    public int getIsCom() {
        return isCom;
    }

    public void setIsCom(int isCom) {
        this.isCom = isCom;
    }

    /**
     * When the field is null, the first call creates and stores an empty ArrayList, so callers
     * always get a non-null list and later calls return that same list. Through List<?> only null
     * can be added.
     */
    public List<?> getUpdateFields() {
        if (updateFields == null){
            updateFields = new ArrayList<>();
        }
        return updateFields;
    }

    public void setUpdateFields(List<?> updateFields) {
        this.updateFields = updateFields;
    }
}
