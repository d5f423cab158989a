/*
 * Carries an initial reply text, two animation int values and a boolean flag to the target screen.
 * Values arrive through the chained setters, a bundle, or URI parameters, and leave through
 * saveDataToBundle under the same four keys. Each read path calls the base class first, then falls
 * back to the current field value whenever a key is absent.
 */
package com.dorrotro.common.router.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ChatStation extends BaseStation {
    //默认回复内容
    public static final String PARAM_STRING_DEFALUT_TEXT = "defalut_text";
    public static final String PARAM_INT_CLOSE_ENTER_ANIM = "close_enter_anim";
    public static final String PARAM_INT_CLOSE_EXIT_ANIM = "close_exit_anim";
    public static final String PARAM_BOOLEAN_IS_ENTER_ANSWER = "is_enter_answer";


    private String defalut_text;
    /**
     * Both animation ints start at 0 and the flag starts at false. Unless set, they are saved and
     * restored as 0 and false.
     */
    private int close_enter_anim;
    private int close_exit_anim;
    private boolean is_enter_answer;

    public ChatStation() {
    }

    /**
     * The name is spelled as it stands and matches the key "defalut_text". Renaming either side
     * alone breaks the link between writer and reader.
     */
    public ChatStation setDefalutText(String defalut_text) {
        this.defalut_text = defalut_text;
        return this;
    }

    public String getDefalutText() {
        return defalut_text;
    }


    public ChatStation setCloseEnterAnim(int close_enter_anim) {
        this.close_enter_anim = close_enter_anim;
        return this;
    }

    public int getCloseEnterAnim() {
        return close_enter_anim;
    }

    public ChatStation setCloseExitAnim(int close_exit_anim) {
        this.close_exit_anim = close_exit_anim;
        return this;
    }

    public int getCloseExitAnim() {
        return close_exit_anim;
    }

    public ChatStation setIsEnterAnswer(boolean is_enter_answer) {
        this.is_enter_answer = is_enter_answer;
        return this;
    }

    public boolean getIsEnterAnswer() {
        return is_enter_answer;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ChatStation>() {
        @Override
        public ChatStation createFromParcel(Parcel in) {
            ChatStation result = new ChatStation();
            result.setDataFromParcel(in);
            return result;
        }

        @Override
        public ChatStation[] newArray(int size) {
            return new ChatStation[size];
        }
    };

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // A missing key keeps the current value. For example, with close_enter_anim already 7 and
        // no such key in the bundle, it stays 7.
        defalut_text = bundle.getString(PARAM_STRING_DEFALUT_TEXT, defalut_text);
        close_enter_anim = bundle.getInt(PARAM_INT_CLOSE_ENTER_ANIM, close_enter_anim);
        close_exit_anim = bundle.getInt(PARAM_INT_CLOSE_EXIT_ANIM, close_exit_anim);
        is_enter_answer = bundle.getBoolean(PARAM_BOOLEAN_IS_ENTER_ANSWER,is_enter_answer);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParser) {
        super.setDataFromUri(uri, uriParser);
        defalut_text = uriParser.optString(PARAM_STRING_DEFALUT_TEXT, defalut_text);
        // URI parameters are read with the same keys and the same current-value fallbacks as the
        // bundle path, so both entry routes behave alike.
        close_enter_anim = uriParser.optInt(PARAM_INT_CLOSE_ENTER_ANIM, close_enter_anim);
        close_exit_anim = uriParser.optInt(PARAM_INT_CLOSE_EXIT_ANIM, close_exit_anim);
        is_enter_answer = uriParser.optBoolean(PARAM_BOOLEAN_IS_ENTER_ANSWER,is_enter_answer);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Writes all four keys, including defaults, so every value round-trips through
        // setDataFromBundle.
        bundle.putString(PARAM_STRING_DEFALUT_TEXT, defalut_text);
        bundle.putInt(PARAM_INT_CLOSE_ENTER_ANIM, close_enter_anim);
        bundle.putInt(PARAM_INT_CLOSE_EXIT_ANIM, close_exit_anim);
        bundle.putBoolean(PARAM_BOOLEAN_IS_ENTER_ANSWER,is_enter_answer);
    }

}
