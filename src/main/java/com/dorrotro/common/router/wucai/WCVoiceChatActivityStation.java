/*
 * Carries the parameters for the voice chat screen: the isBackGround and isSender flags and the
 * pushData, taId, taNickname and taAvatar strings. Callers fill it with chained setters, and the
 * receiving side reads the values back from a Bundle, from URI values through UriParamsParser, or
 * from a Parcel through CREATOR. Each field has one PARAM_ key, and the same key is used to write
 * in saveDataToBundle and to read in both setDataFromBundle and setDataFromUri, so renaming the
 * key on one side alone breaks the round trip. Every read passes the field's current value as its
 * default.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 语音聊天
 */
public class WCVoiceChatActivityStation extends BaseStation{

    private boolean isBackGround;
    private String pushData;
    private String taId;
    private String taNickname;
    private String taAvatar;
    private boolean isSender;

    /**
     * Each setter returns this so several calls can be chained; nothing is checked, so null
     * strings are stored as given.
     */
    public WCVoiceChatActivityStation setIsBackGround(boolean isBackGround) {
        this.isBackGround = isBackGround;
        return this;
    }

    public boolean getIsBackGround(){
        return isBackGround;
    }
    public static final String PARAM_BOOLEAN_IS_BACK_GROUND = "isBackGround";

    public WCVoiceChatActivityStation setPushData(String pushData) {
        this.pushData = pushData;
        return this;
    }

    public String getPushData(){
        return pushData;
    }
    public static final String PARAM_STRING_PUSH_DATA = "pushData";

    public WCVoiceChatActivityStation setTaId(String taId) {
        this.taId = taId;
        return this;
    }

    public String getTaId(){
        return taId;
    }
    public static final String PARAM_STRING_TA_ID = "taId";

    public WCVoiceChatActivityStation setTaNickname(String taNickname) {
        this.taNickname = taNickname;
        return this;
    }

    public String getTaNickname(){
        return taNickname;
    }
    public static final String PARAM_STRING_TA_NICKNAME = "taNickname";

    public WCVoiceChatActivityStation setTaAvatar(String taAvatar) {
        this.taAvatar = taAvatar;
        return this;
    }

    public String getTaAvatar(){
        return taAvatar;
    }
    public static final String PARAM_STRING_TA_AVATAR = "taAvatar";

    public WCVoiceChatActivityStation setIsSender(boolean isSender) {
        this.isSender = isSender;
        return this;
    }

    public boolean getIsSender(){
        return isSender;
    }
    public static final String PARAM_BOOLEAN_IS_SENDER = "isSender";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        // The base class loads its own state first; @CallSuper makes any subclass override call
        // this method too, or these six fields stay unread.
        super.setDataFromBundle(bundle);
        // Bundle.getBoolean and getString return the given default when the key is absent, so a
        // partial bundle leaves the missing fields as they were; getString also returns the
        // default when the key maps to null.
        this.isBackGround = bundle.getBoolean(PARAM_BOOLEAN_IS_BACK_GROUND, isBackGround);
        this.pushData = bundle.getString(PARAM_STRING_PUSH_DATA, pushData);
        this.taId = bundle.getString(PARAM_STRING_TA_ID, taId);
        this.taNickname = bundle.getString(PARAM_STRING_TA_NICKNAME, taNickname);
        this.taAvatar = bundle.getString(PARAM_STRING_TA_AVATAR, taAvatar);
        this.isSender = bundle.getBoolean(PARAM_BOOLEAN_IS_SENDER, isSender);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // Booleans go through optBoolean and strings through optString, one key per field, with
        // the same names saveDataToBundle writes.
        this.isBackGround = parser.optBoolean(PARAM_BOOLEAN_IS_BACK_GROUND, isBackGround);
        this.pushData = parser.optString(PARAM_STRING_PUSH_DATA, pushData);
        this.taId = parser.optString(PARAM_STRING_TA_ID, taId);
        this.taNickname = parser.optString(PARAM_STRING_TA_NICKNAME, taNickname);
        this.taAvatar = parser.optString(PARAM_STRING_TA_AVATAR, taAvatar);
        this.isSender = parser.optBoolean(PARAM_BOOLEAN_IS_SENDER, isSender);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Every field is written, even when false or null; a null string becomes a null mapping,
        // and reading it back with getString(key, default) yields that default rather than null.
        bundle.putBoolean(PARAM_BOOLEAN_IS_BACK_GROUND, isBackGround);
        bundle.putString(PARAM_STRING_PUSH_DATA, pushData);
        bundle.putString(PARAM_STRING_TA_ID, taId);
        bundle.putString(PARAM_STRING_TA_NICKNAME, taNickname);
        bundle.putString(PARAM_STRING_TA_AVATAR, taAvatar);
        bundle.putBoolean(PARAM_BOOLEAN_IS_SENDER, isSender);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WCVoiceChatActivityStation>() {
        @Override
        public WCVoiceChatActivityStation createFromParcel(Parcel source) {
            // The new instance starts with false and null fields, and the inherited
            // setDataFromParcel then fills them from the source.
            WCVoiceChatActivityStation station = new WCVoiceChatActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WCVoiceChatActivityStation[] newArray(int size) {
            return new WCVoiceChatActivityStation[size];
        }
    };
}
