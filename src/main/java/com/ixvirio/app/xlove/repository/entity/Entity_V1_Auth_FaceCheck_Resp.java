/*
 * Holds a face-check result made of a status code and two image strings, and implements
 * Serializable so Java serialization can write it.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.io.Serializable;

public class Entity_V1_Auth_FaceCheck_Resp implements Serializable {
    public int status;
    public String avatar;
    public String photo;

    /**
     * Both strings are wrapped in quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Entity_V1_Auth_FaceCheck_Resp{" +
                "status=" + status +
                ", avatar='" + avatar + '\'' +
                ", photo='" + photo + '\'' +
                '}';
    }
}
