/*
 * Response bundle for a user's toggle settings under the "data" key. DataEntity carries the actual
 * values, and each field has a default set in its declaration. Getters and setters store and
 * return the values with no checks.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class SettingToggleEntity extends BaseEntity {
    @SerializedName("data")
    private DataEntity data;

    /**
     * Null when the response has no data key; the defaults below apply only once a DataEntity
     * exists.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested class with an implicit no-arg constructor, so Gson runs the field initializers
     * first, and any key missing from the JSON keeps its default here.
     */
    public static class DataEntity {
        /**
         * The default is 70; no unit is stated in the code.
         */
        @SerializedName("show_distance")
        private int showDistance = 70;
        /**
         * The defaults form an age window of 18 to 50. The setters accept any int, so nothing
         * keeps the low bound at or below the high bound.
         */
        @SerializedName("show_age_low")
        private int showAgeLow = 18;
        @SerializedName("show_age_high")
        private int showAgeHigh = 50;
        /**
         * Defaults to 0; the code gives no mapping from this number to a meaning.
         */
        @SerializedName("show_sex")
        private int showSex = 0;
        /**
         * Shield-contact and no-disturbing default to false, while the two notification flags
         * default to true.
         */
        @SerializedName("is_shield_contact")
        private boolean isShieldContact = false;
        @SerializedName("is_receive_notification")
        private boolean isReceiveNotification = true;
        @SerializedName("is_show_notification_detail")
        private boolean isShowNotificationDetail = true;
        @SerializedName("is_no_disturbing")
        private boolean isNoDisturbing = false;

        public int getShowDistance() {
            return showDistance;
        }

        public void setShowDistance(int showDistance) {
            this.showDistance = showDistance;
        }

        public int getShowAgeLow() {
            return showAgeLow;
        }

        public void setShowAgeLow(int showAgeLow) {
            this.showAgeLow = showAgeLow;
        }

        public int getShowAgeHigh() {
            return showAgeHigh;
        }

        public void setShowAgeHigh(int showAgeHigh) {
            this.showAgeHigh = showAgeHigh;
        }

        public int getShowSex() {
            return showSex;
        }

        public void setShowSex(int showSex) {
            this.showSex = showSex;
        }

        /**
         * Boolean getters keep the is prefix from the field names, which gives names such as
         * isIsShieldContact.
         */
        public boolean isIsShieldContact() {
            return isShieldContact;
        }

        public void setIsShieldContact(boolean isShieldContact) {
            this.isShieldContact = isShieldContact;
        }

        public boolean isIsReceiveNotification() {
            return isReceiveNotification;
        }

        public void setIsReceiveNotification(boolean isReceiveNotification) {
            this.isReceiveNotification = isReceiveNotification;
        }

        public boolean isIsShowNotificationDetail() {
            return isShowNotificationDetail;
        }

        public void setIsShowNotificationDetail(boolean isShowNotificationDetail) {
            this.isShowNotificationDetail = isShowNotificationDetail;
        }

        public boolean isIsNoDisturbing() {
            return isNoDisturbing;
        }

        public void setIsNoDisturbing(boolean isNoDisturbing) {
            this.isNoDisturbing = isNoDisturbing;
        }
    }
}
