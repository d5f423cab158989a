/*
 * Declares no members, so an instance carries no data at all.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Auth_UploadVoice {
}
