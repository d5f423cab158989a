/*
 * Contract for list items that carry a readable and settable integer type code.
 */
package com.ixvirio.app.feature.forum.model;

public interface ItemModel {
    int getType();

    void setType(int type);
}
