package im.zego.zegoexpress.constants;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public enum ZegoVideoConfigPreset {
    PRESET_180P, PRESET_270P, PRESET_360P, PRESET_540P, PRESET_720P, PRESET_1080P
}
