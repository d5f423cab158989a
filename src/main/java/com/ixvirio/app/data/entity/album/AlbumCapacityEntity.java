/*
 * Holds an album's capacity as Gson maps it from JSON: max_capacity and used fill two ints, which
 * stay 0 when a key is absent.
 */
package com.ixvirio.app.data.entity.album;

import com.google.gson.annotations.SerializedName;

public class AlbumCapacityEntity {
    @SerializedName("max_capacity")
    private int maxCapacity;

    @SerializedName("used")
    private int used;

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
