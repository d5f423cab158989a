/*
 * Handles event/sendMessage. Gson maps the JSON params onto JsChatMessage, whose type string picks
 * a JsChatMessageType that decides the reply. Only type "0" (TEXT) with non-empty content gets
 * success. Unknown types, empty content, empty params and any thrown exception get an error JSON.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.utils.StringUtils;

public class JsSendMessageApi extends BaseJsBridgeApi {
    /**
     * Field names match the JSON keys type and content, which Gson fills by name; absent keys stay
     * null.
     */
    static class JsChatMessage {
        public String type;
        public String content;
    }

    /**
     * Maps the type strings sent by the page to message kinds, with UNKNOWN as the fallback.
     */
    enum JsChatMessageType {
        TEXT("0"),
        UNKNOWN("-1");

        JsChatMessageType(String value) {
            this.value = value;
        }

        String value;

        /**
         * Linear search over values(); "0" gives TEXT, while "1" or a null type gives UNKNOWN,
         * since equals(null) is false.
         */
        public static JsChatMessageType findTypeByValue(String value) {
            for (JsChatMessageType type : JsChatMessageType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing())
            return false;

        try {
            if (!StringUtils.isEmpty(params)) {
                JsChatMessage chatMessage = AppTools.getGson().fromJson(params, JsChatMessage.class);
                // findTypeByValue never returns null, so this switch always hits one of the two
                // cases.
                switch (JsChatMessageType.findTypeByValue(chatMessage.type)) {
                    case TEXT:
                        if (!StringUtils.isEmpty(chatMessage.content)) {
                            jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
                        } else {
                            jsBridgeCallback.onResult(createCallbackData(createErrorJson("content is empty")));
                        }
                        break;
                    case UNKNOWN:
                        jsBridgeCallback.onResult(createCallbackData(createErrorJson("type error")));
                        break;
                }

            } else {
                jsBridgeCallback.onResult(createCallbackData(createErrorJson("params is empty")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // For example, malformed JSON from Gson lands here and its message is sent to the
            // page.
            jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        return true;
    }

    @Override
    public String apiName() {
        return "event/sendMessage";
    }


}
