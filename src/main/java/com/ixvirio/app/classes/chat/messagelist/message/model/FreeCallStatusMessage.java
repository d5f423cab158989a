/*
 * Extends a status message by keeping a text_type number inside its JSON content and using it to
 * decide whether the display text gets a localized prefix. isFreeCallMessage tells whether a raw
 * type and content pair is a status message whose JSON type is "012" or "013".
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeCallStatusMessage extends StatusMessage {
    public static final int TEXT_TYPE_NOMAL = 0;
    public static final int TEXT_TYPE_PRE = 1;
    public static final int TEXT_TYPE_EXTRA = 2;

    private int textType = 0;

    /**
     * 获取内容
     */
    @Override
    public String getContentText(){
        // User type 1 always gets the plain text, whatever textType holds.
        if(1 == getUserType()){
            return super.getContentText();
        }

        // Only textType 1, TEXT_TYPE_PRE, adds the prefix. Values 0, 2 and any others fall through
        // to the plain text.
        if(1 == textType) {
            return Ixvirio.getInstance().getString(R.string.lover) + super.getContentText();
        }else{
            return super.getContentText();
        }
    }

    /**
     * Returns false for a null or non-"status" type, content that fails to parse, a missing "type"
     * key, or any other type code.
     */
    public static boolean isFreeCallMessage(String type, String content){
        if (type != null && type.equals("status")) {
            try {
                JSONObject jo = new JSONObject(content);
                if (jo.has("type")) {
                    String contentType = jo.getString("type");
                    if ("012".equals(contentType)
                            || "013".equals(contentType)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setContent(String value) {
        super.setContent(value);
        try {
            JSONObject jo = new JSONObject(value);
            if (jo.has("text_type")) {
                // getInt throws on a value that isn't numeric. The catch then leaves textType
                // unchanged, while the parent has already taken in the value.
                textType = jo.getInt("text_type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getContent() {
        JSONObject jo = null;
        try {
            // When nothing is stored yet, the JSON is built from the parent's _type and _content
            // fields.
            if(super.getContent() == null){
                jo = new JSONObject();
                if (_type != null) {
                    jo.put("type", _type);
                }
                if (_content != null) {
                    jo.put("content", _content);
                }
            }else {
                jo = new JSONObject(super.getContent());
            }
            // text_type is always written, including the default 0.
            jo.put("text_type", textType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jo == null) {
            return super.getContent();
        }
        // Passing the merged JSON back through setContent stores it with text_type included, so
        // each call also re-parses the content.
        setContent(jo.toString());
        return jo.toString();
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }
}
