/*
 * Response bundle that carries the love info returned when a binding is accepted.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.account.LoveInfoEntity;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class AcceptBindingBundle extends BaseEntity {
    /**
     * The JSON key "data" fills this field, so the payload is read under a different name.
     */
    @SerializedName("data")
    private LoveInfoEntity loveInfo;

    public LoveInfoEntity getLoveInfo() {
        return loveInfo;
    }

    public void setLoveInfo(LoveInfoEntity loveInfo) {
        this.loveInfo = loveInfo;
    }
}
