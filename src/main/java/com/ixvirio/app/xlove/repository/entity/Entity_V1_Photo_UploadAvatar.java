/*
 * Holds one is_reward flag, which reads false when the key is absent.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Photo_UploadAvatar {

    /**
     * 头像是否被选为头像，从而有奖励
     */
    public boolean is_reward;
}
