/*
 * Holds six on/off switches as private booleans with getters and setters. toJsonString writes them
 * back out as a JSON string built by hand.
 */
package com.ixvirio.app.xlove.repository.entity;

public class FunctionSwitchEntity {
    private boolean hide_profit;
    private boolean hide_media;
    private boolean hide_aspire;
    private boolean hide_gift;
    private boolean hide_visit;
    private boolean hide_party;

    public boolean isHide_profit() {
        return hide_profit;
    }

    public void setHide_profit(boolean hide_profit) {
        this.hide_profit = hide_profit;
    }

    public boolean isHide_media() {
        return hide_media;
    }

    public void setHide_media(boolean hide_media) {
        this.hide_media = hide_media;
    }

    public boolean isHide_aspire() {
        return hide_aspire;
    }

    public void setHide_aspire(boolean hide_aspire) {
        this.hide_aspire = hide_aspire;
    }

    public boolean isHide_gift() {
        return hide_gift;
    }

    public void setHide_gift(boolean hide_gift) {
        this.hide_gift = hide_gift;
    }

    public boolean isHide_party() {
        return hide_party;
    }

    public void setHide_party(boolean hide_party) {
        this.hide_party = hide_party;
    }

    public boolean isHide_visit() {
        return hide_visit;
    }

    public void setHide_visit(boolean hide_visit) {
        this.hide_visit = hide_visit;
    }

    /**
     * Builds the JSON by string concatenation in a fixed key order. Booleans print as true or
     * false, so no quoting or escaping is needed. If only hide_gift is set, the result is
     * {"hide_profit":false, "hide_media":false, "hide_aspire":false, "hide_gift":true,
     * "hide_visit":false, "hide_party":false}. A new field appears in the output only if it is
     * added here as well.
     */
    public String toJsonString() {
        return "{\"hide_profit\":" + hide_profit + ", " +
                "\"hide_media\":" + hide_media + ", " +
                "\"hide_aspire\":" + hide_aspire + ", " +
                "\"hide_gift\":" + hide_gift + ", " +
                "\"hide_visit\":" + hide_visit + ", " +
                "\"hide_party\":" + hide_party +
                "}";
    }
}
