/*
 * Response bundle whose "data" key holds one invite-code entity.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class InviteCodeBundleEntity extends BaseEntity {

    /**
     * Null until it is set or filled.
     */
    @SerializedName("data")
    private InviteCodeEntity inviteCode;

    public InviteCodeEntity getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(InviteCodeEntity inviteCode) {
        this.inviteCode = inviteCode;
    }
}
