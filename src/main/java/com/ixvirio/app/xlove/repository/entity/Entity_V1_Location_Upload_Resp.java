/*
 * Keeps one private update_interval int behind a getter and setter; it reads 0 if the response
 * leaves it out.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Location_Upload_Resp {
    private int update_interval;

    public int getUpdate_interval() {
        return update_interval;
    }

    public void setUpdate_interval(int update_interval) {
        this.update_interval = update_interval;
    }
}
