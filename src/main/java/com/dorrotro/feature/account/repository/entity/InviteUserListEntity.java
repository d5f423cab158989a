/*
 * Wraps the InviteUserEntity list that Gson maps from the requests_list key; getRequestsList
 * returns the stored list itself, which stays null until set or filled.
 */
package com.dorrotro.feature.account.repository.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能: 被邀请人的状态列表
 *
 */
public class InviteUserListEntity {
    @SerializedName("requests_list")
    private List<InviteUserEntity> requestsList;

    public List<InviteUserEntity> getRequestsList() {
        return requestsList;
    }

    public void setRequestsList(List<InviteUserEntity> requestsList) {
        this.requestsList = requestsList;
    }
}
