/*
 * Serializable call record holding person info, a room id, status, a user id, push and pull stream
 * addresses, a session id, and integer timing settings in ConfigDTO. Both nested classes are
 * static and Serializable, and every other field is a String or Integer, so the whole object graph
 * can be serialized.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

public class VoiceCallEntity implements Serializable {

    public PersonInfoDTO person_info;
    public String room_id;  //房间名字
    /**
     * status and user_id are boxed, so either may be null, and unboxing a null throws.
     */
    public Integer status;
    public Integer user_id; //用户ID
    public String push_stream;   //自己的推流地址
    public String pull_stream;   //远端拉流地址
    public String session_id;
    public ConfigDTO config;
    public static class PersonInfoDTO implements Serializable {
        public String avatar;
        public String nickname;
        public String age;

        @Override
        public String toString() {
            return "PersonInfoDTO{" +
                    "avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", age='" + age + '\'' +
                    '}';
        }
    }

    public static class ConfigDTO implements Serializable {
        /**
         * Plain ints, so any setting left unset reads as 0.
         */
        public int call_interval;
        public int call_timeout;
        public int connect_timeout;
        public int net_tips_time;
        public int net_timeout;
        public int logic_check_interval;
        public int sync_interval;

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

    /**
     * Leaves config out; person_info prints through PersonInfoDTO's toString, or as null.
     */
    @Override
    public String toString() {
        return "VoiceCallEntity{" +
                "person_info=" + person_info +
                ", room_id='" + room_id + '\'' +
                ", status=" + status +
                ", user_id=" + user_id +
                ", push_stream='" + push_stream + '\'' +
                ", pull_stream='" + pull_stream + '\'' +
                ", session_id='" + session_id + '\'' +
                '}';
    }
}
