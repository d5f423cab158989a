/*
 * Carries two URL strings in snake_case fields, each exposed through a plain getter and setter;
 * either may be null when not set.
 */
package com.ixvirio.app.presentation.home.model;

public class GameUrlModel {

    private String lover_url;
    private String match_url;

    public String getLover_url() {
        return lover_url;
    }

    public void setLover_url(String lover_url) {
        this.lover_url = lover_url;
    }

    public String getMatch_url() {
        return match_url;
    }

    public void setMatch_url(String match_url) {
        this.match_url = match_url;
    }
}
