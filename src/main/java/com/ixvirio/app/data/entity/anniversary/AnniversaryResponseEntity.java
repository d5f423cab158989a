/*
 * Server reply that carries only an id inside its data object, beside BaseEntity's success and
 * error.
 */
package com.ixvirio.app.data.entity.anniversary;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class AnniversaryResponseEntity extends BaseEntity {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * A primitive long, so a missing key reads as 0.
         */
        @SerializedName("id")
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

    }
}
