/*
 * Callback reporting a mark change: its type, whether to show it, and the node key it belongs to.
 */
package com.ixvirio.app.presentation.home.view;

public interface MarkChangeListener {

    void update(int markType, boolean isShow, String nodeKey);
}
