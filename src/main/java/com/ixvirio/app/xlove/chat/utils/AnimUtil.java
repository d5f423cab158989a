package com.ixvirio.app.xlove.chat.utils;

/**
 * Animation helper of the chat screen; the screen creates one and holds it.
 */
public class AnimUtil {
}
