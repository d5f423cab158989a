package com.ixvirio.app.xlove.supei.entity;

/**
 * Answer to inviting the other side to a mini game: the room, the game (name and icon) and the
 * seconds the invite waits.
 */
public class CreateRoomEntity {
    private String room_id;
    private long mg_id;
    private int timeout;
    private Info info;

    public String getRoom_id() {
        return room_id;
    }

    public long getMg_id() {
        return mg_id;
    }

    public int getTimeout() {
        return timeout;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    @Override
    public String toString() {
        return "CreateRoomEntity{" +
                "room_id='" + room_id + '\'' +
                ", mg_id=" + mg_id +
                ", timeout=" + timeout +
                '}';
    }
}
