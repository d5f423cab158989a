/*
 * Server reply for a list of anniversaries: BaseEntity's success flag and error, plus a data
 * object holding the anniversary list and a background update timestamp.
 */
package com.ixvirio.app.data.entity.anniversary;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import java.util.List;

public class AnniversaryListResponseEntity extends BaseEntity {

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
         * The list is null, not empty, when the reply has no anniversary key.
         */
        @SerializedName("anniversary")
        private List<AnniversaryEntity> anniversary;
        @SerializedName("background_update_ts")
        private long backgroundUpdateTs;

        public List<AnniversaryEntity> getAnniversary() {
            return anniversary;
        }

        public void setAnniversary(List<AnniversaryEntity> anniversary) {
            this.anniversary = anniversary;
        }

        public long getBackgroundUpdateTs() {
            return backgroundUpdateTs;
        }

        public void setBackgroundUpdateTs(long backgroundUpdateTs) {
            this.backgroundUpdateTs = backgroundUpdateTs;
        }

    }
}
