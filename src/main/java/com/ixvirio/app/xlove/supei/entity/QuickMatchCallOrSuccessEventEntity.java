/*
 * Describes the matched peer for a call or success event: identity, profile, room id, push and
 * pull stream strings, and a nested ConfigDTO of timing values. Both it and ConfigDTO are
 * Serializable, and because config is a non-transient field, ConfigDTO must stay Serializable for
 * the outer object to serialize.
 */
package com.ixvirio.app.xlove.supei.entity;

import java.io.Serializable;

public class QuickMatchCallOrSuccessEventEntity implements Serializable {

    /**
     * Boxed, so it can be null when absent, and unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer user_id;
    public String avatar;
    public String nickname;
    public String age;
    /**
     * A primitive, so it reads 0 when never set.
     */
    public int sex;
    public String room_id;
    public String push_stream;
    public String pull_stream;
    public ConfigDTO config;

    @Override
    public String toString() {
        return "QuickMatchCallOrSuccessEventEntity{" +
                "user_id=" + user_id +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", age='" + age + '\'' +
                ", sex=" + sex +
                ", room_id='" + room_id + '\'' +
                ", push_stream='" + push_stream + '\'' +
                ", pull_stream='" + pull_stream + '\'' +
                ", config=" + config +
                '}';
    }

    public static class ConfigDTO implements Serializable {

        /**
         * Every timing value is a boxed Integer and may be null, and no unit is fixed here.
         */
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
