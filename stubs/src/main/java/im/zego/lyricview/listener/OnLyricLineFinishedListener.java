// Stand-in for ZEGO's KTV lyric view library (im.zego.lyricview): told when playback passes the end of a lyric line.
package im.zego.lyricview.listener;

import im.zego.lyricview.model.LineInfo;

public interface OnLyricLineFinishedListener {
    void onLyricLineFinished(int lineIndex, LineInfo lineInfo);
}
