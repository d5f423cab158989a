// Stand-in for ZEGO's KTV pitch view library (im.zego.pitchview): a song's pitch data as the copyrighted-music service gives it in JSON.
package im.zego.pitchview.model;

import java.util.List;

public class ZGKTVPitch {
    public List<MusicPitch> pitch;
}
