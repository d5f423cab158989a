/*
 * Holds a group_id and a _Gift whose intimate and coin values arrive as strings, along with a name
 * and an icon.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Heart_Do_Resp {
    public String group_id;
    public _Gift gift;

    public class _Gift {
        public String intimate; // 亲密度
        public String coin; // 代币
        public String name;
        public String icon;
    }
}
