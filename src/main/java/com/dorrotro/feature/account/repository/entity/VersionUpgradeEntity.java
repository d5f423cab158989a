/*
 * Public fields for an update check: content, a string code, new_ver, url, an update flag and
 * force.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 功能:版本升级实体
 *
 */
public class VersionUpgradeEntity {

    public String content;
    public String code;
    public String new_ver;
    public String url;
    public boolean is_update;
    public int force;  // 是否强制升级

}
