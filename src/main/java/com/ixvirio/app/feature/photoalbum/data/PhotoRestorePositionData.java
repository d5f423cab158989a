/*
 * Gson model of the response to a restore request, holding the action, the data type and a list of
 * outer ids.
 */
package com.ixvirio.app.feature.photoalbum.data;

import java.util.List;

public class PhotoRestorePositionData {

    private int action;
    private int data_type;
    /**
     * Declared with a wildcard, so Gson fills it with its default types and JSON numbers arrive as
     * Double.
     */
    private List<?> outer_ids;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public List<?> getOuter_ids() {
        return outer_ids;
    }

    public void setOuter_ids(List<?> outer_ids) {
        this.outer_ids = outer_ids;
    }
}
