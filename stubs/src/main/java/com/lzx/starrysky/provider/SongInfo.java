// Stand-in for com.lzx.starrysky.provider.SongInfo of the StarrySky music player (not served by
// any registry): one song of the play list. Two songs are the same song when their ids match.
package com.lzx.starrysky.provider;

import android.text.TextUtils;

/**
 * Holds fewer fields than the library's SongInfo, which also carries the song name, artist and
 * duration, and a getter for the cover.
 */
public class SongInfo {
    private String songId = "";
    private String songUrl = "";
    private String downloadUrl = "";
    private String albumName = "";
    private String songCover = "";
    private int favorites;
    private int albumPlayCount;
    private int albumSongCount;

    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongUrl() { return songUrl; }
    public void setSongUrl(String songUrl) { this.songUrl = songUrl; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getAlbumName() { return albumName; }
    public void setAlbumName(String albumName) { this.albumName = albumName; }
    public void setSongCover(String songCover) { this.songCover = songCover; }
    public int getFavorites() { return favorites; }
    public void setFavorites(int favorites) { this.favorites = favorites; }
    public void setAlbumPlayCount(int albumPlayCount) { this.albumPlayCount = albumPlayCount; }
    public void setAlbumSongCount(int albumSongCount) { this.albumSongCount = albumSongCount; }

    @Override
    public boolean equals(Object o) {
        return o instanceof SongInfo && TextUtils.equals(songId, ((SongInfo) o).songId);
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }
}
