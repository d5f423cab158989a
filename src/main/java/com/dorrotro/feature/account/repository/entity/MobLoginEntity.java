/*
 * Read-only holder of the phone number and sid from one-tap login; no setters exist.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 功能:一键登录(秒验)换取的手机号和凭证
 */
public class MobLoginEntity {

    private String phone;
    private String sid;

    public String getPhone() {
        return phone;
    }

    public String getSid() {
        return sid;
    }
}
