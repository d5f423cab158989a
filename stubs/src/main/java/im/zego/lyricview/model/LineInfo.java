// Stand-in for ZEGO's KTV lyric view library (im.zego.lyricview): one line of the shown lyric.
package im.zego.lyricview.model;

public class LineInfo {
    public long beginTime;
    public long endTime;
    public String content;

    public LineInfo(long beginTime, long endTime, String content) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.content = content;
    }
}
