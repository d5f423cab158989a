/*
 * Holds only a nullable Long row key for OPERATION_DBENTITY.
 */
package com.ixvirio.app.database.bean;

public class OperationDBEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
