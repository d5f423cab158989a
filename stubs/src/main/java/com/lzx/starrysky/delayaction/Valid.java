// Stand-in for com.lzx.starrysky.delayaction.Valid of the StarrySky music player (not served by
// any registry): an interceptor the player asks before it plays a song. finishValid() hands on to
// the next interceptor (or plays when none is left); doActionDirect() plays at once; calling
// neither drops the play.
package com.lzx.starrysky.delayaction;

import com.lzx.starrysky.provider.SongInfo;

public interface Valid {
    void doValid(SongInfo songInfo, ValidCallback callback);

    interface ValidCallback {
        void finishValid();

        void doActionDirect();
    }
}
