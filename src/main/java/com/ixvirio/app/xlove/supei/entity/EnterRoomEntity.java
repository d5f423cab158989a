package com.ixvirio.app.xlove.supei.entity;

/**
 * Answer to entering (or declining, action 2) a mini-game room: the room and the game.
 */
public class EnterRoomEntity {
    private String room_id;
    private long mg_id;

    public String getRoom_id() {
        return room_id;
    }

    public long getMg_id() {
        return mg_id;
    }

    @Override
    public String toString() {
        return "EnterRoomEntity{" +
                "room_id='" + room_id + '\'' +
                ", mg_id=" + mg_id +
                '}';
    }
}
