package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A room broadcast or custom command: its target uri and its JSON data.
 */
public class PartyRoomBroadcastEntity implements Serializable {
    @SerializedName("target_uri")
    private String targetUri;
    private String data;

    public String getTargetUri() {
        return targetUri;
    }

    public String getData() {
        return data;
    }
}
