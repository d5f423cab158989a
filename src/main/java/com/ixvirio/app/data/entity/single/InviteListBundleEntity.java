/*
 * Response bundle for a list of binding requests nested under data.requests_list.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

import java.util.List;

public class InviteListBundleEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;

    /**
     * Never returns null: when data is missing it returns a new empty Data, whose list is null.
     * That object is not stored, so changes made to it are lost.
     */
    public Data getData() {
        return data == null ? new Data() : data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner holder that maps the "requests_list" key to a list of binding-spouse entities.
     */
    public static class Data {
        @SerializedName("requests_list")
        private List<BindingSpouseEntity> bindingSpouses;

        public List<BindingSpouseEntity> getBindingSpouses() {
            return bindingSpouses;
        }

        public void setBindingSpouses(List<BindingSpouseEntity> bindingSpouses) {
            this.bindingSpouses = bindingSpouses;
        }
    }
}
