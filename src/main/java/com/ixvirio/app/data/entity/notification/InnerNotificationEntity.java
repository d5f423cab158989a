/*
 * Notification record whose fields Gson fills from the JSON keys named in the annotations. The
 * params field has no annotation, so Gson uses its field name as the key, and it stays a generic
 * Object tree. getParams turns that tree back into a JSON string and setParams parses one, so
 * callers handle params only as text.
 */
package com.ixvirio.app.data.entity.notification;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;

public class InnerNotificationEntity {

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 内容
     */
    @SerializedName("content")
    private String content;

    /**
     * 分组
     */
    @SerializedName("group")
    private String group;

    /**
     * 模块
     */
    @SerializedName("module")
    private String module;

    /**
     * 数量
     */
    @SerializedName("count")
    private int count;

    /**
     * 最后一次更新时间
     */
    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * 模块参数
     */
    private Object params;

    @SerializedName("icon")
    private String icon;

    public InnerNotificationEntity() {
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getGroup() {
        return group;
    }

    public String getModule() {
        return module;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }


    /**
     * Re-serializes the parsed params with the shared Gson instance, so the result is a JSON
     * string that may differ in spacing or key order from the text given to setParams.
     */
    public String getParams() {
        if (params != null) {
            return AppTools.getGson().toJson(params);
        }
        // Gives an empty string rather than null when no params are present.
        return "";
    }

    public void setParams(String paramsStr) {
        // A null or empty string is ignored, so an earlier params value is kept rather than
        // cleared.
        if (!StringUtils.isEmpty(paramsStr)) {
            // Parsing into Object.class lets Gson pick a generic form, such as a map for a JSON
            // object or a list for an array; malformed JSON makes Gson throw.
            this.params = AppTools.getGson().fromJson(paramsStr, Object.class);
        }
    }


    public String getIcon() {
        return icon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }


}
