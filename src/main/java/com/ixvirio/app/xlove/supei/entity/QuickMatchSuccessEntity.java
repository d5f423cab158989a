/*
 * Serializable description of a quick-match success: peer id, avatar, nickname, room id, push and
 * pull streams, and a ConfigDTO of timing values. It has no age or sex fields, and its ConfigDTO
 * is its own nested type, so a config from QuickMatchCallOrSuccessEventEntity cannot be assigned
 * here even though the fields match.
 */
package com.ixvirio.app.xlove.supei.entity;

import java.io.Serializable;

public class QuickMatchSuccessEntity implements Serializable {

    public Integer user_id;
    public String avatar;
    public String nickname;
    public String room_id;
    public String push_stream;
    public String pull_stream;
    /**
     * Printed through ConfigDTO.toString, and a null config prints as config=null.
     */
    public ConfigDTO config;

    @Override
    public String toString() {
        return "QuickMatchSuccessEntity{" +
                "user_id=" + user_id +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", room_id='" + room_id + '\'' +
                ", push_stream='" + push_stream + '\'' +
                ", pull_stream='" + pull_stream + '\'' +
                ", config=" + config +
                '}';
    }

    /**
     * Must stay Serializable because the outer class serializes config along with itself.
     */
    public static class ConfigDTO implements Serializable {

        public Integer call_interval;
        public Integer call_timeout;
        public Integer connect_timeout;
        public Integer net_tips_time;
        public Integer net_timeout;
        public Integer logic_check_interval;
        public Integer sync_interval;

        @Override
        public String toString() {
            return "ConfigDTO{" +
                    "call_interval=" + call_interval +
                    ", call_timeout=" + call_timeout +
                    ", connect_timeout=" + connect_timeout +
                    ", net_tips_time=" + net_tips_time +
                    ", net_timeout=" + net_timeout +
                    ", logic_check_interval=" + logic_check_interval +
                    ", sync_interval=" + sync_interval +
                    '}';
        }
    }
}
