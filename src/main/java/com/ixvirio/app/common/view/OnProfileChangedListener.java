/*
 * Callback interface whose single method signals that a profile was updated.
 */
package com.ixvirio.app.common.view;

public interface OnProfileChangedListener {
    void onProfileUpdate();
}
