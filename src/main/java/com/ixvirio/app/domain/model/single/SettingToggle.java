/*
 * Holds display-filter and notification preferences with built-in defaults, so a fresh instance
 * reads distance 70, ages 18 to 50, showSex 0, contact shielding off, notifications and their
 * details on, and no-disturb off. Setters store values as given.
 */
package com.ixvirio.app.domain.model.single;

public class SettingToggle {
    private int showDistance=70;
    /**
     * Nothing here keeps showAgeLow at or below showAgeHigh; setting the low bound to 60 while the
     * high bound stays 50 stores an empty range unchanged.
     */
    private int showAgeLow=18;
    private int showAgeHigh=50;
    private int showSex=0;
    private boolean isShieldContact=false;
    private boolean isReceiveNotification=true;
    private boolean isShowNotificationDetail=true;
    private boolean isNoDisturbing=false;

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
     * The boolean accessors repeat the prefix as isIs because each field name already starts with
     * is, so code that looks these accessors up by name must use that spelling.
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
