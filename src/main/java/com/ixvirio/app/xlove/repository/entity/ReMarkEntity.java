/*
 * Holds one name string, null until filled from outside.
 */
package com.ixvirio.app.xlove.repository.entity;

public class ReMarkEntity {
    private String name;

    public String getName() {
        return name;
    }
}
