/*
 * Holds the reply of the visitor enter check: a nickname, an open flag, three counters and a list
 * of avatar strings, each with a getter and setter. It is the response type
 * SocialVisitApi.visitEnterCheck asks for, and it reaches the view through
 * SocialVisitPresenter.visitEnterCheck.
 */
package com.ixvirio.app.xlove.visit.entity;

import java.io.Serializable;
import java.util.List;

public class VisitEnterCheckEntity implements Serializable {
    private String nickname;
    /**
     * The accessors keep the snake_case field name, giving isIs_open and setIs_open.
     */
    private boolean is_open;
    private int total;
    private int lately_cnt;
    private int rec_cnt;
    /**
     * Stays null until set, so readers should not assume an empty list.
     */
    private List<String> avatars;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLately_cnt() {
        return lately_cnt;
    }

    public void setLately_cnt(int lately_cnt) {
        this.lately_cnt = lately_cnt;
    }

    public int getRec_cnt() {
        return rec_cnt;
    }

    public void setRec_cnt(int rec_cnt) {
        this.rec_cnt = rec_cnt;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }
}
