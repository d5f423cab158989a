/*
 * Holds three lists of phrase strings that Gson fills from the love_phrase_call, love_phrase_reply
 * and love_phrase_ignore JSON fields. It is the response type of BankApi.getLovePhrase.
 */
package com.ixvirio.app.classes.chat.repository.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LovePhraseEntity {

    /**
     * A list missing from the response stays null rather than empty, so callers must check for
     * null before iterating.
     */
    @SerializedName("love_phrase_call")
    private List<String> lovePhraseCall;

    @SerializedName("love_phrase_reply")
    private List<String> lovePhraseReply;

    @SerializedName("love_phrase_ignore")
    private List<String> lovePhraseIgnore;

    public List<String> getLovePhraseCall() {
        return lovePhraseCall;
    }

    public void setLovePhraseCall(List<String> lovePhraseCall) {
        this.lovePhraseCall = lovePhraseCall;
    }

    public List<String> getLovePhraseReply() {
        return lovePhraseReply;
    }

    public void setLovePhraseReply(List<String> lovePhraseReply) {
        this.lovePhraseReply = lovePhraseReply;
    }

    public List<String> getLovePhraseIgnore() {
        return lovePhraseIgnore;
    }

    public void setLovePhraseIgnore(List<String> lovePhraseIgnore) {
        this.lovePhraseIgnore = lovePhraseIgnore;
    }
}
