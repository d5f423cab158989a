package im.zego.zegoexpress.entity;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */

import im.zego.zegoexpress.constants.ZegoCopyrightedMusicBillingMode;

public class ZegoCopyrightedMusicRequestConfig {
    public String songID;
    public ZegoCopyrightedMusicBillingMode mode = ZegoCopyrightedMusicBillingMode.COUNT;
}
