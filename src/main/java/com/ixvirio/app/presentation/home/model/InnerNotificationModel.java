/*
 * A plain UI holder for one in-app notification: eight fields, each with a getter and a setter,
 * and no other logic.
 */
package com.ixvirio.app.presentation.home.model;

/**
 * 站内通知（界面模型）：与 InnerNotification 字段一一对应。
 */
public class InnerNotificationModel {
    private String title;
    private String content;
    private String module;
    private String group;
    /**
     * 0 when it has never been set.
     */
    private int count;
    /**
     * Held as one string; any structure inside it is left to whoever reads it.
     */
    private String params;
    /**
     * A long whose unit is not fixed here; 0 when it has never been set.
     */
    private long updatedAt;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
