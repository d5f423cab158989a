package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public class ZegoAudioFrameParam {
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_UNKNOWN;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
}
