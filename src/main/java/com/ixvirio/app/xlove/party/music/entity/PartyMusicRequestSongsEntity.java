/*
 * Holds a room's requested songs as SongsList entries plus one top-level play_svga value. Each
 * entry names the song, singer and requesting user; is_collect is the only field with a setter, so
 * it can change after parsing while the rest stay as received.
 */
package com.ixvirio.app.xlove.party.music.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the requested songs of a room.
 */
public class PartyMusicRequestSongsEntity implements Serializable {
    private List<SongsList> list;
    private String play_svga;

    public List<SongsList> getList() {
        return list;
    }

    public String getPlay_svga() {
        return play_svga;
    }

    public static class SongsList implements Serializable {
        private String song_id;
        private String song_name;
        private String singer_name;
        private String avatar;
        private int user_id;
        /**
         * Unlike PartyMusicSongsEntity.SongsList this entry also carries a nickname; the two are
         * separate types and can't be used in place of each other.
         */
        private String nickname;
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

        public String getNickname() {
            return nickname;
        }

        public boolean isChannel() {
            return channel;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        /**
         * Updates only this in-memory object; nothing here sends the change anywhere.
         */
        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }
    }
}
