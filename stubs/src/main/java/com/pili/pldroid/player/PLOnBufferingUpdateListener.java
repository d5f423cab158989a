// Stand-in for the PLDroidPlayer video player (com.pili.pldroid.player), not served by a reachable registry.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
