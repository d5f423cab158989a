/*
 * Holds the playing song's state as a mutable bean: setters fill it on the sending side, and its
 * JSON is read back into one on the receiving side. clearData resets every field, so one instance
 * can be reused between songs without stale tokens or progress.
 */
package com.ixvirio.app.xlove.party.music.entity;

import java.io.Serializable;

/**
 * The playing song's state that the singer sends to the room as SEI (JSON) and the listeners read back.
 */
public class PartyMusicSeiData implements Serializable {
    private String songID;
    private String name;
    private String resourceID;
    private boolean original;
    private String krcToken;
    private String shareToken;
    /**
     * duration and progress are plain longs; nothing here keeps progress at or below duration.
     */
    private long duration;
    private long progress;

    public String getSongID() {
        return songID;
    }

    public void setSongID(String songID) {
        this.songID = songID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public String getKrcToken() {
        return krcToken;
    }

    public void setKrcToken(String krcToken) {
        this.krcToken = krcToken;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /**
     * Strings go to empty rather than null, so reading them after a clear needs no null check;
     * original goes back to true while every other field becomes empty or zero.
     */
    public void clearData() {
        songID = "";
        name = "";
        resourceID = "";
        original = true;
        krcToken = "";
        shareToken = "";
        duration = 0;
        progress = 0;
    }
}
