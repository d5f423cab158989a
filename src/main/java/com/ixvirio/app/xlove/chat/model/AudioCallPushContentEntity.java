/*
 * Holds the fields of one audio call push as public mutable fields that callers read and write
 * directly, with no checks. It is Serializable so the whole object can be passed along, and
 * toString puts every field on one line.
 */
package com.ixvirio.app.xlove.chat.model;

import java.io.Serializable;

public class AudioCallPushContentEntity implements Serializable {
    public String call_type;
    public int caller_uid;
    public int status;
    public String session_id;
    public String times;
    public String target_ava;
    public boolean is_update;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the numbers and booleans are not, so a
        // null session_id prints as 'null' inside quotes.
        return "AudioCallPushContentEntity{" +
                "call_type='" + call_type + '\'' +
                ", caller_uid=" + caller_uid +
                ", status=" + status +
                ", session_id='" + session_id + '\'' +
                ", times='" + times + '\'' +
                ", target_ava='" + target_ava + '\'' +
                ", is_update=" + is_update +
                '}';
    }
}
