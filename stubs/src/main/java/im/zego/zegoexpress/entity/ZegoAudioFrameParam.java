package im.zego.zegoexpress.entity;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoAudioFrameParam {
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_UNKNOWN;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
}
