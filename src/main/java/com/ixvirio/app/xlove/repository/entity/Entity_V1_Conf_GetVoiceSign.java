/*
 * Holds a title string and a content string, both null when absent.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Conf_GetVoiceSign {
    public String title;
    public String content;
}
