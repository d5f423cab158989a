/*
 * Models a response whose data is a JSON array; each element becomes a DataEntity carrying one
 * reply_id.
 */
package com.ixvirio.app.data.entity.loveTrack;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import java.util.List;

public class LoveTrackOptResponseEntity extends BaseEntity {

    /**
     * Here data is a list, not an object, so the JSON must hold an array under data or Gson fails
     * to parse the response.
     */
    @SerializedName("data")
    private List<DataEntity> dataEntityList;

    public List<DataEntity> getDataEntityList() {
        return dataEntityList;
    }

    public void setDataEntityList(List<DataEntity> dataEntityList) {
        this.dataEntityList = dataEntityList;
    }

    public static class DataEntity {
        @SerializedName("reply_id")
        private long replyId;

        public long getReplyId() {
            return replyId;
        }

        public void setReplyId(long replyId) {
            this.replyId = replyId;
        }

    }
}
