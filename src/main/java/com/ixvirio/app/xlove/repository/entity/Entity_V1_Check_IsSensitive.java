/*
 * Carries one flag, is_valid, which stays false when the key is absent.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Check_IsSensitive {
    public boolean is_valid;
}
