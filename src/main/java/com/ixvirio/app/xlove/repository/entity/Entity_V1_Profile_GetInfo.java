/*
 * Maps a user profile response: a username and avatar; nested _Voice, _Basic and _More blocks; a
 * labels list; a phone; a _Tasks list; an _Adore block of three counts; a forbid_ts value; and two
 * flags. Every nested class except _Adore overrides toString, and the outer toString joins them
 * all by string concatenation, so logging one instance prints the whole tree. _SEX names the two
 * codes used by _Basic.sex.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Profile_GetInfo {
    public String username;
    public String avatar;
    public _Voice voice;
    public _Basic basic;
    public _More more;
    public ArrayList<String> labels;
    public String phone;
    public ArrayList<_Tasks> tasks;
    public _Adore adore;
    public int forbid_ts;
    public boolean is_cert;
    public boolean open_vocal;

    /**
     * An explicit no-arg constructor that does nothing, so fields keep their 0, false or null
     * defaults until they are set.
     */
    public Entity_V1_Profile_GetInfo() {
    }

    /**
     * Concatenation calls String.valueOf on each nested object. A null block prints as null, and a
     * null string field prints as 'null' in quotes. Labels and tasks print in ArrayList's
     * bracketed form, and adore, which has no toString of its own, prints as its class name plus a
     * hash code.
     */
    @Override
    public String toString() {
        return "Entity_V1_Profile_GetInfo{" +
                "username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", voice=" + voice +
                ", basic=" + basic +
                ", more=" + more +
                ", labels=" + labels +
                ", phone='" + phone + '\'' +
                ", tasks=" + tasks +
                ", adore=" + adore +
                ", forbid_ts=" + forbid_ts +
                ", is_cert=" + is_cert +
                ", open_vocal=" + open_vocal +
                '}';
    }

    /**
     * These nested classes are not static, so code that builds one directly must go through an
     * outer instance, as in outer.new _Voice().
     */
    public class _Voice {
        public String url;//语音url
        public int status;//1未审核，2审核通过，3审核不通过
        public int time;

        @Override
        public String toString() {
            return "_Voice{" +
                    "url='" + url + '\'' +
                    ", status=" + status +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * Every field is a String except sex, so even the emotion code listed below arrives as text,
     * for example "2".
     */
    public class _Basic {
        public String nickname;
        /**
         * 性别，0 女，1男
         */
        public int sex;
        public String birthday;
        public String star_sign;
        public String location;
        public String height;
        /**
         * 0 没选择，1 暧昧，2 单身，3 热恋，4 已婚
         */
        public String emotion;
        public String education;
        public String income;
        public String occupation;
        public String signature;

        @Override
        public String toString() {
            return "_Basic{" +
                    "nickname='" + nickname + '\'' +
                    ", sex=" + sex +
                    ", birthday='" + birthday + '\'' +
                    ", star_sign='" + star_sign + '\'' +
                    ", location='" + location + '\'' +
                    ", height='" + height + '\'' +
                    ", emotion='" + emotion + '\'' +
                    ", education='" + education + '\'' +
                    ", income='" + income + '\'' +
                    ", occupation='" + occupation + '\'' +
                    ", signature='" + signature + '\'' +
                    '}';
        }
    }

    public class _More {
        public String graduation;
        public String weight;
        public String hometown;
        public String live_condition;
        public String home_purchase;
        public String car_purchase;

        @Override
        public String toString() {
            return "_More{" +
                    "graduation='" + graduation + '\'' +
                    ", weight='" + weight + '\'' +
                    ", hometown='" + hometown + '\'' +
                    ", live_condition='" + live_condition + '\'' +
                    ", home_purchase='" + home_purchase + '\'' +
                    ", car_purchase='" + car_purchase + '\'' +
                    '}';
        }
    }

    public class _Tasks {
        public long tid;
        public String reward;

        @Override
        public String toString() {
            return "_Tasks{" +
                    "tid=" + tid +
                    ", reward='" + reward + '\'' +
                    '}';
        }
    }

    /**
     * The only nested class without a toString, so its three counts never appear in the outer
     * toString output.
     */
    public class _Adore {
        public int be_adore;
        public int self_adore;
        public int friend;
    }

    /**
     * Each constant stores its code in the public value field; for example, BOY.value is 1, for
     * comparing against _Basic.sex.
     */
    public enum _SEX {
        GIRL(0),
        BOY(1);

        public int value;

        _SEX(int value) {
            this.value = value;
        }
    }
}
