/*
 * Holds the details of the song being run: the user's uid and avatar, the song id and name, the
 * singer, and three integer fields. It is the content carried by
 * PartyMusicSongDialogEvent.controlPlayActionByService.
 */
package com.ixvirio.app.xlove.party.music.entity;

public class PartyMusicRunSongInfoEntity {
    /**
     * Numeric fields start at 0 and text fields at null until set.
     */
    private int uid;
    private String user_ava;
    private String song_id;
    private String song_name;
    private String singer_name;
    private int is_sing;
    private int is_play;
    private int play_model;

    /**
     * Accessors only read and write their field, with no checks or conversion.
     */
    public int getUid() {
        return uid;
    }

    public void setUid( int uid ) {
        this.uid = uid;
    }

    public String getUser_ava() {
        return user_ava;
    }

    public void setUser_ava( String user_ava ) {
        this.user_ava = user_ava;
    }

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id( String song_id ) {
        this.song_id = song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name( String song_name ) {
        this.song_name = song_name;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name( String singer_name ) {
        this.singer_name = singer_name;
    }

    public int getIs_sing() {
        return is_sing;
    }

    public void setIs_sing( int is_sing ) {
        this.is_sing = is_sing;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play( int is_play ) {
        this.is_play = is_play;
    }

    public int getPlay_model() {
        return play_model;
    }

    public void setPlay_model( int play_model ) {
        this.play_model = play_model;
    }
}
