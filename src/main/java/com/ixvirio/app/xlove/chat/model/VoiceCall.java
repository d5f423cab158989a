/*
 * Records the result of one voice call as a duration and an action code, which Gson reads from the
 * keys second and action. It has no public constructor and no setters, so values are fixed once
 * built. A changed copy goes through newBuilder(copy).
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceCall implements Serializable{

    /**
     * By their names, codes 1 and 2 cover the other side cancelling or refusing, 4 and 5 the local
     * user doing so, 6 a finished call and 7 no answer. 3 is not defined, and action is never
     * checked against this set.
     */
    public static final int HE_CANCEL_VOICE_CHAT = 1;
    public static final int HE_REFUSE_VOICE_CHAT = 2;
    public static final int I_CANCEL_VOICE_CHAT = 4;
    public static final int I_REFUSE_VOICE_CHAT = 5;
    public static final int FINISH_VOICE_CHAT = 6;
    public static final int NO_ANSWER_VOICE_CHAT = 7;
    @SerializedName("second")
    private long second;
    @SerializedName("action")
    private int action;

    private VoiceCall(Builder builder) {
        second = builder.second;
        action = builder.action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(VoiceCall copy) {
        Builder builder = new Builder();
        builder.second = copy.getSecond();
        builder.action = copy.getAction();
        return builder;
    }

    public long getSecond() {
        return second;
    }

    public int getAction(){
        return action;
    }

    public static final class Builder {
        private long second;
        private int action;

        private Builder() {
        }

        public Builder second(long val) {
            second = val;
            return this;
        }

        public Builder action(int val){
            action=val;
            return this;
        }

        public VoiceCall build() {
            return new VoiceCall(this);
        }
    }
}
