// Stand-in for the PLDroidPlayer video player (com.pili.pldroid.player), not served by a reachable registry.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
