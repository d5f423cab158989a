/*
 * Carries one is_valid flag, which is false by default when the key is missing.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Like_Do {
    public boolean is_valid;
}
