/*
 * Response bundle whose "data" payload is a single binding-spouse record.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class ApplyBindingBundleEntity extends BaseEntity {

    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private BindingSpouseEntity bindingSpouse;

    public BindingSpouseEntity getBindingSpouse() {
        return bindingSpouse;
    }

    public void setBindingSpouse(BindingSpouseEntity bindingSpouse) {
        this.bindingSpouse = bindingSpouse;
    }
}
