// Stand-in for ZEGO's KTV pitch view library (im.zego.pitchview): turns pitch data into the view's note list.
package im.zego.pitchview;

import im.zego.pitchview.model.MusicPitch;
import im.zego.pitchview.model.ZGKTVPitch;

import java.util.ArrayList;
import java.util.List;

public class ZegoPitchViewHelper {
    public static List<MusicPitch> parsePitch(ZGKTVPitch ktvPitch) {
        List<MusicPitch> list = new ArrayList<>();
        if (ktvPitch == null || ktvPitch.pitch == null) {
            return list;
        }
        for (MusicPitch p : ktvPitch.pitch) {
            if (p != null) {
                list.add(new MusicPitch(p.begin_time, p.duration, p.value));
            }
        }
        return list;
    }
}
