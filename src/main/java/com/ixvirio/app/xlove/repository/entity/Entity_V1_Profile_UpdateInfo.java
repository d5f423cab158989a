/*
 * Request body that names one profile field and its new value, both as strings.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Profile_UpdateInfo {
    public String update_field;
    public String value;
}
