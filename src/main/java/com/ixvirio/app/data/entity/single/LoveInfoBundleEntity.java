/*
 * Bundle that holds the love info read from the "user_info" key.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.account.LoveInfoEntity;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class LoveInfoBundleEntity extends BaseEntity {

    @SerializedName("user_info")
    private LoveInfoEntity loveInfo;

    /**
     * Marks the bundle successful at construction. Gson calls a no-arg constructor when one
     * exists, so a parsed response reads as successful unless its own success value overrides
     * this.
     */
    public LoveInfoBundleEntity() {
        setSuccess(true);
    }

    public LoveInfoEntity getLoveInfo() {
        return loveInfo;
    }

    public void setLoveInfo(LoveInfoEntity loveInfo) {
        this.loveInfo = loveInfo;
    }
}
