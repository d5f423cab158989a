// Stand-in for com.lzx.starrysky.notification.NotificationConfig of the StarrySky music player (not
// served by any registry): icon of the player notification and the screen (by class name) it opens.
package com.lzx.starrysky.notification;

public class NotificationConfig {
    private int smallIconRes;
    private String targetClass;

    public int getSmallIconRes() { return smallIconRes; }
    public void setSmallIconRes(int smallIconRes) { this.smallIconRes = smallIconRes; }
    public String getTargetClass() { return targetClass; }
    public void setTargetClass(String targetClass) { this.targetClass = targetClass; }
}
