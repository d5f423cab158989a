/*
 * Models a message payload that Gson parses into a numeric type plus a list of Msg entries, each
 * pairing a sending user, a phrase number and a Text object of per-locale strings. Data only flows
 * from JSON into these nested objects; none of the classes transforms or validates it. The nested
 * classes are static, so Gson can build them without an outer instance.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamePublicMessageEntity {

    /**
     * type is a primitive int, so an absent key reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("type")
    private int type;
    /**
     * msg is null when the key is absent and may also be empty; check both before iterating.
     */
    @SerializedName("msg")
    private List<Msg> msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the list itself, so changes the caller makes to it are seen by this entity.
     */
    public List<Msg> getMsg() {
        return msg;
    }

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }

    /**
     * One entry of the msg list; its fields are set only by Gson or the setters, with no defaults.
     */
    public static class Msg {

        @SerializedName("user")
        private User user;
        /**
         * phrase is a bare int with no mapping in this class; a missing key yields 0.
         */
        @SerializedName("phrase")
        private int phrase;
        /**
         * text holds the same content in many locales; choosing which one to show is left to the
         * caller.
         */
        @SerializedName("text")
        private Text text;

        public int getPhrase() {
            return phrase;
        }

        public void setPhrase(int phrase) {
            this.phrase = phrase;
        }

        public Text getText() {
            return text;
        }

        public void setText(Text text) {
            this.text = text;
        }


        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * uid and color are kept as strings exactly as sent; nothing here checks that color is a
         * valid color value or that uid is numeric.
         */
        public static class User {

            @SerializedName("uid")
            private String uid;
            @SerializedName("color")
            private String color;
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * There is one field per locale key. Gson matches hyphenated keys such as zh-CN through
         * SerializedName, since a hyphen cannot appear in a Java field name. Any locale absent
         * from the JSON stays null, so a caller choosing a locale must handle null, for example by
         * falling back to getDefaultX.
         */
        public static class Text {
            @SerializedName("zh-CN")
            private String zhCN;
            @SerializedName("zh-SG")
            private String zhSG;
            @SerializedName("zh-HK")
            private String zhHK;
            @SerializedName("zh-MO")
            private String zhMO;
            @SerializedName("zh-TW")
            private String zhTW;
            @SerializedName("en-US")
            private String enUS;
            @SerializedName("en-GB")
            private String enGB;
            @SerializedName("ms-BN")
            private String msBN;
            @SerializedName("ms-MY")
            private String msMY;
            @SerializedName("vi-VN")
            private String viVN;
            @SerializedName("th-TH")
            private String thTH;
            @SerializedName("ko-KR")
            private String koKR;
            @SerializedName("ja-JP")
            private String jaJP;
            @SerializedName("es-ES")
            private String esES;
            @SerializedName("id-ID")
            private String idID;
            @SerializedName("ar-SA")
            private String arSA;
            @SerializedName("ur-PK")
            private String urPK;
            @SerializedName("tr-TR")
            private String trTR;
            /**
             * The JSON key default is a Java keyword, which is why the field is named defaultX;
             * without the SerializedName this value would stop being read.
             */
            @SerializedName("default")
            private String defaultX;

            /**
             * Each getter returns null for a locale the payload did not include; adding a locale
             * needs both a field and a matching SerializedName key.
             */
            public String getZhCN() {
                return zhCN;
            }

            public void setZhCN(String zhCN) {
                this.zhCN = zhCN;
            }

            public String getZhSG() {
                return zhSG;
            }

            public void setZhSG(String zhSG) {
                this.zhSG = zhSG;
            }

            public String getZhHK() {
                return zhHK;
            }

            public void setZhHK(String zhHK) {
                this.zhHK = zhHK;
            }

            public String getZhMO() {
                return zhMO;
            }

            public void setZhMO(String zhMO) {
                this.zhMO = zhMO;
            }

            public String getZhTW() {
                return zhTW;
            }

            public void setZhTW(String zhTW) {
                this.zhTW = zhTW;
            }

            public String getEnUS() {
                return enUS;
            }

            public void setEnUS(String enUS) {
                this.enUS = enUS;
            }

            public String getEnGB() {
                return enGB;
            }

            public void setEnGB(String enGB) {
                this.enGB = enGB;
            }

            public String getMsBN() {
                return msBN;
            }

            public void setMsBN(String msBN) {
                this.msBN = msBN;
            }

            public String getMsMY() {
                return msMY;
            }

            public void setMsMY(String msMY) {
                this.msMY = msMY;
            }

            public String getViVN() {
                return viVN;
            }

            public void setViVN(String viVN) {
                this.viVN = viVN;
            }

            public String getThTH() {
                return thTH;
            }

            public void setThTH(String thTH) {
                this.thTH = thTH;
            }

            public String getKoKR() {
                return koKR;
            }

            public void setKoKR(String koKR) {
                this.koKR = koKR;
            }

            public String getJaJP() {
                return jaJP;
            }

            public void setJaJP(String jaJP) {
                this.jaJP = jaJP;
            }

            public String getEsES() {
                return esES;
            }

            public void setEsES(String esES) {
                this.esES = esES;
            }

            public String getIdID() {
                return idID;
            }

            public void setIdID(String idID) {
                this.idID = idID;
            }

            public String getArSA() {
                return arSA;
            }

            public void setArSA(String arSA) {
                this.arSA = arSA;
            }

            public String getUrPK() {
                return urPK;
            }

            public void setUrPK(String urPK) {
                this.urPK = urPK;
            }

            public String getTrTR() {
                return trTR;
            }

            public void setTrTR(String trTR) {
                this.trTR = trTR;
            }

            /**
             * Returns the value of the default key, or null when it is absent.
             */
            public String getDefaultX() {
                return defaultX;
            }

            public void setDefaultX(String defaultX) {
                this.defaultX = defaultX;
            }
        }
    }
}
