/*
 * Result of a permission check: the boolean is_pass, plus status, type, title, sub_title and
 * jump_url strings. Only getters exist, and the strings are null until filled.
 */
package com.ixvirio.app.xlove.view.model;

public class UserPermissionBean {
    private boolean is_pass;
    private String jump_url;
    private String status;
    private String sub_title;
    private String title;
    private String type;

    public boolean isIs_pass() {
        return is_pass;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getStatus() {
        return status;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
