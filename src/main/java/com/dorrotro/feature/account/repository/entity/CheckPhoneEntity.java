/*
 * Holds a long forbid_ts value and a username as public fields.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 功能:手机号基础信息
 *
 */
public class CheckPhoneEntity {

    public long forbid_ts;
    public String username;

}
