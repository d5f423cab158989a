/*
 * A plain mutable holder for one notification row, paired with InnerDBNotificationEntityDao, which
 * reads and writes each field as a column of INNER_DBNOTIFICATION_ENTITY. A null id marks an
 * object not yet inserted, and the DAO stores the new row id back into it after insert. The fields
 * have no checks, so any value set here is written as is.
 */
package com.ixvirio.app.database.bean;

public class InnerDBNotificationEntity {

    /**
     * Boxed so it can be null before the first insert, which leaves SQLite to choose the key.
     */
    private Long id;
    private String title;
    private String content;
    private String moduleId;
    private String groupId;
    /**
     * Primitive int, so an unset value is 0 and is stored as 0, not NULL.
     */
    private int count;
    private String params;
    /**
     * Primitive long, stored in a NOT NULL column, so an unset value is written as 0.
     */
    private long updateAt;
    private String icon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
