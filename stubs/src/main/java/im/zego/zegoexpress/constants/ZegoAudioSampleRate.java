package im.zego.zegoexpress.constants;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_UNKNOWN, ZEGO_AUDIO_SAMPLE_RATE_8K, ZEGO_AUDIO_SAMPLE_RATE_16K, ZEGO_AUDIO_SAMPLE_RATE_22K, ZEGO_AUDIO_SAMPLE_RATE_24K, ZEGO_AUDIO_SAMPLE_RATE_32K, ZEGO_AUDIO_SAMPLE_RATE_44K, ZEGO_AUDIO_SAMPLE_RATE_48K
}
