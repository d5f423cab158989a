// Stand-in for the PLDroidPlayer video player (com.pili.pldroid.player), not served by a reachable registry.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra, Object extraData);
}
