/*
 * Avatar and nickname of the inviting user; no accessors are declared.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 功能:绑定邀请的发起人
 */
public class InviteUserEntity {

    private String avatar;
    private String nickname;
}
