/*
 * Holds a decoded game-answer push as a Serializable bean, so it can be put into an Intent or
 * Bundle.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

/**
 * The "/logic/game/answer" push: the invitee's answer (action 1 accepts) and, when accepted,
 * the game room to enter.
 */
public class GameAnswerEntity implements Serializable {
    private int action;
    /**
     * Matched to JSON keys by exact field name; when action is not 1, mg_id and room_id stay 0 and
     * null unless the push sends them anyway.
     */
    private long mg_id;
    private String room_id;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getMg_id() {
        return mg_id;
    }

    public void setMg_id(long mg_id) {
        this.mg_id = mg_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    @Override
    public String toString() {
        return "GameAnswerEntity{" + "action=" + action + ", " + "mg_id=" + mg_id + ", " + "room_id=" + room_id + '}';
    }
}
