/*
 * Holds per-user forum display preferences: a night theme flag, a flag that limits image loading
 * to Wi-Fi, and an integer reply order.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumProfile {

    private boolean isNightTheme;
    private boolean isOnlyWifiLoadImage;
    /**
     * Plain int with no range check; a profile that was never set reads 0.
     */
    private int replyOrder;

    public boolean isNightTheme() {
        return false;
    }

    /**
     * Defaults to false until setOnlyWifiLoadImage(true) is called.
     */
    public boolean isOnlyWifiLoadImage() {
        return isOnlyWifiLoadImage;
    }

    public void setNightTheme(boolean nightTheme) {
        isNightTheme = nightTheme;
    }

    public void setOnlyWifiLoadImage(boolean onlyWifiLoadImage) {
        isOnlyWifiLoadImage = onlyWifiLoadImage;
    }

    public int getReplyOrder() {
        return replyOrder;
    }

    public void setReplyOrder(int replyOrder) {
        this.replyOrder = replyOrder;
    }
}
