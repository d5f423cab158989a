package com.dorrotro.common.entity.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 充值凭据: the answer to the charge query of a pay task. Status 1 means the charge is ready;
 * charge is what the pay channel is started with.
 */
public class PayChargeEntity {
    @SerializedName("status")
    private int status;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("charge_id")
    private String chargeId;
    @SerializedName("charge")
    private String charge;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        return "PayChargeEntity{status=" + status + ", orderId='" + orderId + "', chargeId='" + chargeId + "'}";
    }
}
