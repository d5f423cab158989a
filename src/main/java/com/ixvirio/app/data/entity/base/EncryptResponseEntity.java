package com.ixvirio.app.data.entity.base;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose "data" is the encrypted payload, turned back into JSON and decrypted by BaseApi.
 */
public class EncryptResponseEntity extends BaseEntity {

    @SerializedName("data")
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
