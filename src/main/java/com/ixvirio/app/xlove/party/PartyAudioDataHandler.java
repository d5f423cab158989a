package com.ixvirio.app.xlove.party;

import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.party.event.PartyGameEvent;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import java.nio.ByteBuffer;

/**
 * Zego audio frame callbacks; only locally captured audio is used, the others defer to the base
 * class.
 */
public class PartyAudioDataHandler extends IZegoAudioDataHandler{
    @Override
    public void onCapturedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        super.onCapturedAudioData(data, dataLength, param);
        LogUtil.d("onCapturedAudioData dataLength:{}", dataLength);
        // Each captured frame goes unchanged, with its length, to the party game on the main
        // thread. The engine reuses its buffer once this returns, so the game gets a copy.
        ByteBuffer frame = ByteBuffer.allocateDirect(dataLength).order(data.order());
        frame.put((ByteBuffer) data.duplicate().limit(dataLength)).flip();
        EventBus.postMain(PartyGameEvent.class).pushAudio(frame, dataLength);
    }

    @Override
    public void onPlaybackAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        super.onPlaybackAudioData(data, dataLength, param);
    }

    @Override
    public void onMixedAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param) {
        super.onMixedAudioData(data, dataLength, param);
    }

    @Override
    public void onPlayerAudioData(ByteBuffer data, int dataLength, ZegoAudioFrameParam param, String streamID) {
        super.onPlayerAudioData(data, dataLength, param, streamID);
    }
}
