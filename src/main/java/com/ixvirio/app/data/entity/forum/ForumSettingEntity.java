package com.ixvirio.app.data.entity.forum;

/**
 * Plain in-memory holder for forum preferences: loading images only on Wi-Fi, the night theme and
 * the reply order. A fresh instance starts at false or 0.
 */
public class ForumSettingEntity {

    //是否只在Wifi下加载图片
    private boolean isOnlyWifiLoadImage;
    //是否夜间主题
    private boolean isNightTheme;
    //论坛回复排序
    private int order;

    public ForumSettingEntity() {
    }

    public boolean isOnlyWifiLoadImage() {
        return isOnlyWifiLoadImage;
    }

    public boolean isNightTheme() {
        return isNightTheme;
    }

    public void setNightTheme(boolean nightTheme) {
        isNightTheme = nightTheme;
    }

    public void setOnlyWifiLoadImage(boolean onlyWifiLoadImage) {
        isOnlyWifiLoadImage = onlyWifiLoadImage;
    }


    /**
     * Writes the same field that getOrder reads, even though the names differ.
     */
    public void setReplyOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }
}
