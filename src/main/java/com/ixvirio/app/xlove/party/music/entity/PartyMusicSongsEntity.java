/*
 * Models a page of songs as a list of SongsList entries. The list has a setter and each entry's
 * is_collect has one, so code can replace the page or flip a collect flag after parsing; the other
 * fields stay as received.
 */
package com.ixvirio.app.xlove.party.music.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a page of songs.
 */
public class PartyMusicSongsEntity implements Serializable {
    private List<SongsList> list;

    public List<SongsList> getList() {
        return list;
    }

    /**
     * Replaces the reference, not the contents; passing null makes getList return null.
     */
    public void setList(List<SongsList> list) {
        this.list = list;
    }

    public static class SongsList implements Serializable {
        private String song_id;
        private String song_name;
        private String singer_name;
        private String avatar;
        private int user_id;
        private boolean channel;
        private boolean is_collect;

        public String getSong_id() {
            return song_id;
        }

        public String getSong_name() {
            return song_name;
        }

        public String getSinger_name() {
            return singer_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUser_id() {
            return user_id;
        }

        public boolean isChannel() {
            return channel;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        /**
         * Changes this entry only; any list holding it sees the change because it is the same
         * object.
         */
        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }
    }
}
