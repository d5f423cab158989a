/*
 * Gson binds a flat JSON object of five keys to these fields. There is no nested object, and
 * absent keys leave the strings null and the ints 0.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

public class SeatPushMsgEntity {

    /**
     * index : 2
     * svga : http://aa
     * png : http://bb
     * result_ts : 1567482241
     * play : 1
     */

    @SerializedName("index")
    private int index;
    @SerializedName("svga")
    private String svga;
    @SerializedName("png")
    private String png;
    /**
     * result_ts is an int, so a value above 2147483647 makes Gson fail. The sample value shown
     * above fits within that range.
     */
    @SerializedName("result_ts")
    private int resultTs;
    @SerializedName("play")
    private int play;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getPng() {
        return png;
    }

    public void setPng(String png) {
        this.png = png;
    }

    public int getResultTs() {
        return resultTs;
    }

    public void setResultTs(int resultTs) {
        this.resultTs = resultTs;
    }

    public int getPlay() {
        return play;
    }

    public void setPlay(int play) {
        this.play = play;
    }
}
