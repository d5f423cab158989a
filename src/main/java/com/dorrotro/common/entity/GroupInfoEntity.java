package com.dorrotro.common.entity;

import java.io.Serializable;

/**
 * The "/logic/update/group_info" push: the chat group whose info changed.
 */
public class GroupInfoEntity implements Serializable {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
