/*
 * Profile data held as public fields: avatar, phone, labels and forbid_ts at the top level, with
 * voice, basic details, extra details, tasks and adore counts grouped in nested classes. The
 * nested classes are non-static inner classes, so building one with new needs an enclosing
 * Entity_V1_Profile_GetInfo instance. Nothing is computed here; the toString methods only
 * concatenate fields.
 */
package com.dorrotro.common.entity;

import java.util.ArrayList;

public class Entity_V1_Profile_GetInfo {

    public class _Basic {
        public String nickname;
        public int sex;  //1 女士，2 男士
        public String birthday;
        public String location;
        public String height;
        public String emotion;
        public String education;
        public String income;
        public String occupation;
        public String introduce;

        @Override
        public String toString() {
            return "_Basic{" +
                    "nickname='" + nickname + '\'' +
                    ", sex=" + sex +
                    ", birthday='" + birthday + '\'' +
                    ", location='" + location + '\'' +
                    ", height='" + height + '\'' +
                    ", emotion='" + emotion + '\'' +
                    ", education='" + education + '\'' +
                    ", income='" + income + '\'' +
                    ", occupation='" + occupation + '\'' +
                    ", introduce='" + introduce + '\'' +
                    '}';
        }
    }

    /**
     * Mirrors the sex codes noted on _Basic.sex, GIRL 1 and BOY 2. Nothing converts between the
     * two, so callers compare basic.sex with a constant's value.
     */
    public enum _SEX {
        GIRL(1),
        BOY(2);
        public int value;

        _SEX(int value) {
            this.value = value;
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
     * _Adore has no toString of its own.
     */
    public class _Adore {
        public int be_adore;
        public int friend;
        public int self_adore;
    }

    public class _Voice {
        public String url;
        public int status;
        /**
         * status and time are ints, so they read as 0 unless set.
         */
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

    public String avatar;
    public _Voice voice;
    public _Basic basic;
    public _More more;
    /**
     * labels and tasks stay null until they are assigned, and toString then prints null.
     */
    public ArrayList<String> labels;
    public String phone;
    public ArrayList<_Tasks> tasks;
    public _Adore adore;
    /**
     * forbid_ts is an int, so it defaults to 0 when never set.
     */
    public int forbid_ts;

    /**
     * Omits adore and forbid_ts; nested parts print through their own toString, and null parts
     * print as null.
     */
    @Override
    public String toString() {
        return "Entity_V1_Profile_GetInfo{" +
                "avatar='" + avatar + '\'' +
                ", voice=" + voice +
                ", basic=" + basic +
                ", more=" + more +
                ", labels=" + labels +
                ", phone='" + phone + '\'' +
                ", tasks=" + tasks +
                '}';
    }
}
