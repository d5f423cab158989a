/*
 * Read-only Gson mapping with no setters. charge_id and charge stay null and complete stays 0 when
 * their keys are absent.
 */
package com.ixvirio.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class ChargeEntity {

    @SerializedName("charge_id")
    private String chargeId;

    @SerializedName("charge")
    private String charge;

    @SerializedName("complete")
    private int complete;

    public String getChargeId() {
        return chargeId;
    }

    public String getCharge() {
        return charge;
    }

    public int getComplete() {
        return complete;
    }
}
