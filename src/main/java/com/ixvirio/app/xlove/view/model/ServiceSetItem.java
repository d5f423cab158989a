package com.ixvirio.app.xlove.view.model;

import android.webkit.ValueCallback;

import java.util.List;

/**
 * One service cell of the "me" page: icon, title, optional rolling tips, the red dot (with its
 * count) and what a tap does (call, given null).
 */
public class ServiceSetItem {
    public String icon_url;
    public String jumpUrl;
    public String module;
    public String moduleId;
    public String title;
    public List<RollTip> rollTips;
    public boolean isRed;
    public int redValue;
    public ValueCallback<Object> call;

    public ServiceSetItem(String icon_url, String jumpUrl, String module, String moduleId, String title,
                          List<RollTip> rollTips, boolean isRed, int redValue, ValueCallback<Object> call) {
        this.icon_url = icon_url;
        this.jumpUrl = jumpUrl;
        this.module = module;
        this.moduleId = moduleId;
        this.title = title;
        this.rollTips = rollTips;
        this.isRed = isRed;
        this.redValue = redValue;
        this.call = call;
    }

    /**
     * A rolling line of a service cell (server field "roll"): its text, colour and icon.
     */
    public static class RollTip {
        public String content;
        public String color;
        public String icon;

        public RollTip(String content, String icon) {
            this.content = content;
            this.icon = icon;
        }
    }
}
