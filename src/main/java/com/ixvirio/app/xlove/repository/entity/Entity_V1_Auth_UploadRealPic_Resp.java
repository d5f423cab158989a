/*
 * Holds the single url string of an upload response, null when absent.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Auth_UploadRealPic_Resp {
    public String url;
}
