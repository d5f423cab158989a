// Stand-in for ZEGO's KTV pitch view library (im.zego.pitchview): one note of a song's standard pitch line.
package im.zego.pitchview.model;

public class MusicPitch {
    public long begin_time;
    public long duration;
    public int value;

    public MusicPitch() {
    }

    public MusicPitch(long beginTime, long duration, int value) {
        this.begin_time = beginTime;
        this.duration = duration;
        this.value = value;
    }
}
