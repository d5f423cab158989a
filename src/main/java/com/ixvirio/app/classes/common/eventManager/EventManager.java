/*
 * Keeps one listener per numeric event id in a static map and hands a MessageEvent to it. post
 * delivers once and then drops the registration, while postWithoutRemove keeps it for later posts.
 * getInstance must run before any other method because it creates the map. Registering an id again
 * replaces the earlier listener.
 */
package com.ixvirio.app.classes.common.eventManager;

import java.util.HashMap;
import java.util.Map;

public class EventManager {

    private static EventManager eventManager;
    private static Object lock = new Object();

    private static Map<Long, OnEventListener> listenerMap;

    private EventManager() {
    }

    public static EventManager getInstance() {
        synchronized (lock) {
            if (eventManager == null) {
                eventManager = new EventManager();
                listenerMap = new HashMap<>();
            }
            return eventManager;
        }
    }

    public void register(long eventId, OnEventListener listener) {
        synchronized (EventManager.class){
            listenerMap.put(eventId, listener);
        }
    }

    public void post(long eventId, MessageEvent event) {
        synchronized (EventManager.class){
            OnEventListener listener = listenerMap.get(eventId);
            if (listener != null) {
                // The listener runs while the class lock is held, so other register, post or clear
                // calls wait until it returns.
                listener.onEvent(event);
            }
            // The id is removed even when no listener was found.
            listenerMap.remove(eventId);
        }
    }

    public void postWithoutRemove(long eventId, MessageEvent event) {
        synchronized (EventManager.class){
            OnEventListener listener = listenerMap.get(eventId);
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }

    public void clearEvent(long eventId){
        synchronized (EventManager.class){
            listenerMap.remove(eventId);
        }
    }
}
