// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo), not served by a reachable registry:
// a watermark image, where it goes (fractions of the frame) and its alpha.
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {

    private int resourceId;
    private float x;
    private float y;
    private int alpha = 255;

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
