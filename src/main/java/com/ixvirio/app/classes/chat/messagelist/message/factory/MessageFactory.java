/*
 * Builds a Message from a type string, reading the content only for "status" to choose between
 * three status subclasses. createMessage switches on the type, and the two content checks it uses
 * run beforehand. Unknown types fall back to UnsupportMessage. The content is never set on the
 * returned object; it is only inspected here.
 */
package com.ixvirio.app.classes.chat.messagelist.message.factory;

import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.classes.chat.messagelist.message.model.DisposablePhotoMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.FaceMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.FreeCallStatusMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.GameMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.LinkMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.LocationStatusMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.PhotoMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.ShortVideoMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.StatusMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.TextMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.UnsupportMessage;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFactory {

    /**
     * The type must be non-null: switching on a null String throws NullPointerException, even
     * though isDistance itself tolerates null.
     */
    public static Message createMessage(String type, String content) {
        // Both checks run for every type, before the switch, although their results are read only
        // in the "status" case.
        boolean isDistance = isDistance(type, content);
        boolean isFreeCallMessage = FreeCallStatusMessage.isFreeCallMessage(type, content);
        Message msg = null;
        switch (type) {
            case "text":
                msg = new TextMessage();
                break;
            case "emotion":
                msg = new FaceMessage();
                break;
            case "image":
                msg = new PhotoMessage();
                break;
            case "disposable_image":
                msg = new DisposablePhotoMessage();
                break;
            case "short_video":
                msg = new ShortVideoMessage();
                break;
            case "voice":
                msg = new VoiceMessage();
                break;
            case "status":
                // Distance takes priority, so a status whose content also passes the free-call
                // check still becomes a LocationStatusMessage.
                if (isDistance) {
                    msg = new LocationStatusMessage();
                } else if (isFreeCallMessage) {
                    msg = new FreeCallStatusMessage();
                } else {
                    msg = new StatusMessage();
                }
                break;
            case "card":
                msg = new GameMessage();
                break;
            case "link":
                msg = new LinkMessage();
                break;

            default:
                // Only this fallback stores the raw type string on the object it builds.
                UnsupportMessage message = new UnsupportMessage();
                message.setType(type);
                msg = message;
                break;
        }

        return msg;
    }

    /**
     * Returns true only when type is "status" and content parses as a JSON object with a top-level
     * "distance" key. For example, {"distance":350} gives true, while {"text":"hi"} or non-JSON
     * text gives false; a parse error is printed rather than thrown.
     */
    public static boolean isDistance(String type, String content) {
        boolean isDistance = false;
        if ((type != null) && type.equals("status")) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                isDistance = jsonObject.has("distance");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isDistance;
    }

}
