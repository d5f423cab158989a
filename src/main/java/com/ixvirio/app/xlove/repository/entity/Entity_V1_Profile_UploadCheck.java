/*
 * Reply to an upload check that carries a single is_allow flag.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Profile_UploadCheck {
    public boolean is_allow;
}
