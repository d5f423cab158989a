/*
 * Exposes the emoji rendering helpers as instance methods on one lazily created object, so callers
 * can hold an instance while all the work stays in the static helper.
 */
package com.ixvirio.app.classes.chat.input.faces;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Singleton that forwards every call to the static method of the same name on
 * com.ixvirio.app.common.view.ClassicFaceFactory.
 */
public class ClassicFaceFactory {

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads from each building one.
     */
    public static ClassicFaceFactory getInstance() {
        if (instance == null) {
            synchronized (ClassicFaceFactory.class) {
                if (instance == null) {
                    instance = new ClassicFaceFactory();
                }
            }
        }
        return instance;
    }

    private static ClassicFaceFactory instance;

    private ClassicFaceFactory() {
    }

    public void renderChatEditTextView(TextView view){
        com.ixvirio.app.common.view.ClassicFaceFactory.renderChatEditTextView(view);
    }

    public void renderChatTextView(TextView view){
        com.ixvirio.app.common.view.ClassicFaceFactory.renderChatTextView(view);
    }

    public void render(TextView view){
        com.ixvirio.app.common.view.ClassicFaceFactory.render(view);
    }

    public void render(TextView tv, boolean isChatEditTv) {
        com.ixvirio.app.common.view.ClassicFaceFactory.render(tv, isChatEditTv);
    }

    /**
     * Passes the arguments to txtToImg in that method's order: text first, then context, then icon
     * height.
     */
    public SpannableStringBuilder getEmojiSpannableString(Context context, String text, int iconHeight) {
        return com.ixvirio.app.common.view.ClassicFaceFactory.txtToImg(text, context, iconHeight);
    }

    public Integer getEmoji(String key) {
        return com.ixvirio.app.common.view.ClassicFaceFactory.getEmoji(key);
    }

}
