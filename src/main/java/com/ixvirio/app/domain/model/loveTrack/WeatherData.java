/*
 * Pairs two weather snapshots, one for the lover and one for the user. Each is a nested record of
 * city, temperature and text strings. The temperature is a String, so numeric use needs parsing.
 */
package com.ixvirio.app.domain.model.loveTrack;

public class WeatherData {

    /**
     * Null until set, and either side may be absent independently of the other.
     */
    private LoverEntity lover;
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

    /**
     * LoverEntity and UserEntity have identical fields but are distinct static types, so one
     * cannot be passed where the other is expected without copying field by field.
     */
    public static class LoverEntity {
        private String city;
        private String temp;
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
        private String city;
        private String temp;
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
