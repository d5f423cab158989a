package im.zego.zegoexpress.constants;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public enum ZegoCopyrightedMusicType {
    ZEGO_COPYRIGHTED_MUSIC_SONG, ZEGO_COPYRIGHTED_MUSIC_SONG_HQ, ZEGO_COPYRIGHTED_MUSIC_SONG_SQ, ZEGO_COPYRIGHTED_MUSIC_ACCOMPANIMENT
}
