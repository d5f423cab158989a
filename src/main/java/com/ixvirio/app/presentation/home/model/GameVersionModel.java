/*
 * Holds a boolean is_ok flag, which is false until set, together with a tip string; the flag's
 * getter is named isIs_ok.
 */
package com.ixvirio.app.presentation.home.model;

public class GameVersionModel {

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
