package im.zego.zegoexpress.entity;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public class ZegoCDNConfig {
    public String url;
}
