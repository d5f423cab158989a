/*
 * Models a weather response with two sides: data holds a lover entry and a user entry, each with
 * city, temp and text strings. LoverEntity and UserEntity have the same fields but are separate
 * classes, so each is read through its own type; Gson fills whichever of them is present and
 * leaves the other null.
 */
package com.ixvirio.app.data.entity.loveTrack;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class WeatherEntity extends BaseEntity {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        @SerializedName("lover")
        private LoverEntity lover;
        /**
         * Null when the user key is missing; check both lover and user before reading their
         * fields.
         */
        @SerializedName("user")
        private UserEntity user;

        public LoverEntity getLover() {
            return lover;
        }

        public void setLover(LoverEntity lover) {
            this.lover = lover;
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public static class LoverEntity {
            @SerializedName("city")
            private String city;
            /**
             * temp is kept as a string, so it stays exactly as sent and must be parsed before any
             * arithmetic; it is null if absent.
             */
            @SerializedName("temp")
            private String temp;
            @SerializedName("text")
            private String text;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

        }

        public static class UserEntity {
            @SerializedName("city")
            private String city;
            /**
             * Same string form as LoverEntity.temp, with the same need to parse before use.
             */
            @SerializedName("temp")
            private String temp;
            @SerializedName("text")
            private String text;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

        }

    }
}
