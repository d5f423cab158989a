/*
 * Gson fills this class from one JSON object, binding each key named in @SerializedName to its
 * field and parsing the nested "box" object into Box. Keys missing from the JSON leave strings and
 * the Box reference null and ints 0, so callers must check for null before using them.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

public class PublicScreenMsgEntity {
    @SerializedName("detail")
    private String detail;
    @SerializedName("box")
    private Box box;
    /**
     * seq, sender and ts are int, so Gson fails the whole parse with a JsonSyntaxException if any
     * of them holds a fraction, a non-numeric string or a number outside the int range.
     */
    @SerializedName("seq")
    private int seq;
    @SerializedName("sender")
    private int sender;
    @SerializedName("nickname")
    private String nickname;
    /**
     * content and detail come from separate keys, and nothing here falls back from one to the
     * other, so either can be null on its own.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("ts")
    private int ts;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Box getBox() {
        return box;
    }

    public void setBox(Box box) {
        this.box = box;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    /**
     * Box holds five plain string keys. When the message JSON has no "box" key, or "box" is JSON
     * null, getBox() returns null rather than an empty Box.
     */
    public static class Box {

        @SerializedName("bg")
        private String bg;
        @SerializedName("lt")
        private String lt;
        @SerializedName("rt")
        private String rt;
        @SerializedName("ld")
        private String ld;
        @SerializedName("rd")
        private String rd;

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public String getLt() {
            return lt;
        }

        public void setLt(String lt) {
            this.lt = lt;
        }

        public String getRt() {
            return rt;
        }

        public void setRt(String rt) {
            this.rt = rt;
        }

        public String getLd() {
            return ld;
        }

        public void setLd(String ld) {
            this.ld = ld;
        }

        public String getRd() {
            return rd;
        }

        public void setRd(String rd) {
            this.rd = rd;
        }
    }
}
