package im.zego.zegoexpress.constants;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public enum ZegoVideoMirrorMode {
    ONLY_PREVIEW_MIRROR, BOTH_MIRROR, NO_MIRROR, ONLY_PUBLISH_MIRROR
}
