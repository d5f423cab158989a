/*
 * Carries an update flag, an int code and text content as public fields; toString prints all
 * three, with content in quotes.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 功能：用户协议更新实体
 */
public class AgreementUpgradeEntity {

    public boolean is_update;
    public int code;
    public String content;

    @Override
    public String toString() {
        return "AgreementUpgradeEntity{" + "is_update=" + is_update + ", code=" + code + ", content='" + content + '\'' + '}';
    }
}
