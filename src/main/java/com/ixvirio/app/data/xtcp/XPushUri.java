/*
 * Holds string constants for push paths, with a source-retained @StringDef so lint can flag a
 * @PushUri String that is not one of the five constants; the annotation is dropped at compile
 * time, so nothing is checked at run time.
 */
package com.ixvirio.app.data.xtcp;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class XPushUri {

    @StringDef(value = {
            MULTI_LOGON,
            SINGLE_CHAT_NEW,
            SINGLE_CHAT_RECALL,
            LOGIN,
            LOGIC_IM_READ_SEQ
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushUri {
    }

    public static final String MULTI_LOGON = "/multi_logon";

    public static final String SINGLE_CHAT_NEW = "/chat/new";

    public static final String SINGLE_CHAT_RECALL = "/chat/recall";

    public static final String LOGIN = "/xtcp_auth/user";

    public static final String LOGIC_IM_READ_SEQ = "/logic/im/read_seq";
}
