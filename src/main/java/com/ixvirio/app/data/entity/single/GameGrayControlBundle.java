/*
 * Response bundle whose "data" key holds the game gray-control settings.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class GameGrayControlBundle extends BaseEntity {

    @SerializedName("data")
    private GameGrayControlEntity data;

    public GameGrayControlEntity getData() {
        return data;
    }

    public void setData(GameGrayControlEntity data) {
        this.data = data;
    }
}
