// Stand-in for ZEGO's KTV pitch view library (im.zego.pitchview): the pitch view's colours.
package im.zego.pitchview;

public class ZegoPitchViewUIConfig {
    private int standardPitchColor = 0xCCFFFFFF;
    private int hitPitchColor = 0xFFFD5068;
    private int staffColor = 0x4DFFFFFF;

    public int getStandardPitchColor() {
        return standardPitchColor;
    }

    public void setStandardPitchColor(int standardPitchColor) {
        this.standardPitchColor = standardPitchColor;
    }

    public int getHitPitchColor() {
        return hitPitchColor;
    }

    public void setHitPitchColor(int hitPitchColor) {
        this.hitPitchColor = hitPitchColor;
    }

    public int getStaffColor() {
        return staffColor;
    }

    public void setStaffColor(int staffColor) {
        this.staffColor = staffColor;
    }
}
