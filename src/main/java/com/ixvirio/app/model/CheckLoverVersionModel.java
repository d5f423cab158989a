/*
 * Carries an ok flag and a tip message through plain getters and setters, with no logic of its
 * own.
 */
package com.ixvirio.app.model;

public class CheckLoverVersionModel {

    private boolean is_ok;
    private String tip;

    public boolean isIs_ok() {
        return is_ok;
    }

    public void setIs_ok(boolean is_ok) {
        this.is_ok = is_ok;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
