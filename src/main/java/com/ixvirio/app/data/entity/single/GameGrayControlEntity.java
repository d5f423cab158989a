/*
 * Gray-control settings that Gson fills from snake-case keys. The class defines value equality
 * over all four fields, with a matching hash code.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;

public class GameGrayControlEntity {

    @SerializedName("is_show")
    public boolean isShow;

    @SerializedName("gender")
    public int gender;

    @SerializedName("red_hit_et")
    public long redHitEndingTs;

    @SerializedName("red_hit_bt")
    public long redHitStaringTs;

    /**
     * Two instances are equal only if they share the same runtime class and all four fields are
     * equal; the order of the checks does not change the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GameGrayControlEntity that = (GameGrayControlEntity) o;

        if (isShow != that.isShow) {
            return false;
        }
        if (gender != that.gender) {
            return false;
        }
        if (redHitStaringTs != that.redHitStaringTs) {
            return false;
        }
        return redHitEndingTs == that.redHitEndingTs;
    }

    /**
     * Combines the fields with multiplier 31 and folds each long into an int with v ^ (v >>> 32).
     * For example, isShow true and gender 2 give 1*31+2 = 33 before the timestamps are added. The
     * fields are public and mutable, so changing one after an object goes into a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = (isShow ? 1 : 0);
        result = 31 * result + gender;
        result = 31 * result + (int) (redHitStaringTs ^ (redHitStaringTs >>> 32));
        result = 31 * result + (int) (redHitEndingTs ^ (redHitEndingTs >>> 32));
        return result;
    }
}
