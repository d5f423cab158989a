/*
 * Holds a show flag, a gender code and a start and end timestamp pair as a value object; equals
 * and hashCode cover all four fields, so two instances with the same values count as one in sets
 * and maps.
 */
package com.ixvirio.app.domain.model.single;

public class GameGrayControlModel {
    private boolean isShow;
    private int gender;
    /**
     * Nothing ties this value to redHitEndingTs; the setters accept a start that is later than the
     * end.
     */
    private long redHitStaringTs;
    private long redHitEndingTs;


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getRedHitStaringTs() {
        return redHitStaringTs;
    }

    public void setRedHitStaringTs(long redHitStaringTs) {
        this.redHitStaringTs = redHitStaringTs;
    }

    public long getRedHitEndingTs() {
        return redHitEndingTs;
    }

    public void setRedHitEndingTs(long redHitEndingTs) {
        this.redHitEndingTs = redHitEndingTs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GameGrayControlModel that = (GameGrayControlModel) o;

        if (isShow != that.isShow) return false;
        if (gender != that.gender) return false;
        if (redHitStaringTs != that.redHitStaringTs) return false;
        return redHitEndingTs == that.redHitEndingTs;

    }

    /**
     * Combines the fields with the usual multiply-by-31 chain, folding each long by an XOR of its
     * halves; isShow true, gender 1 and both timestamps 0 give 1, then 32, then 992, then 30752.
     */
    @Override
    public int hashCode() {
        int result = (isShow ? 1 : 0);
        result = 31 * result + gender;
        result = 31 * result + (int) (redHitStaringTs ^ (redHitStaringTs >>> 32));
        result = 31 * result + (int) (redHitEndingTs ^ (redHitEndingTs >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "GameGrayControlModel{" +
                "isShow=" + isShow +
                ", gender=" + gender +
                ", redHitStaringTs=" + redHitStaringTs +
                ", redHitEndingTs=" + redHitEndingTs +
                '}';
    }
}
