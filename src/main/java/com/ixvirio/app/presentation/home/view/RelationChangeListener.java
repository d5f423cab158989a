/*
 * Callback that passes the UserModel whose relation has changed.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.presentation.home.model.UserModel;

public interface RelationChangeListener {
    void onRelationChange(UserModel user);
}
