/*
 * Callback that EventManager invokes with the MessageEvent posted for its id.
 */
package com.ixvirio.app.classes.common.eventManager;

public interface OnEventListener {
	public void onEvent(MessageEvent event);
}
