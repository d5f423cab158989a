/*
 * Holds a single url string from an upload response, null when the key is missing.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Auth_UploadCertify {
    public String url;
}
