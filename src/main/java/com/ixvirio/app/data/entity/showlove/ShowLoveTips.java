/*
 * Holds a timestamp and a list of rolling tip strings.
 */
package com.ixvirio.app.data.entity.showlove;

import java.util.List;

public class ShowLoveTips {
    private long next_ts;
    private List<String> roll_tip;

    public long getNext_ts() {
        return next_ts;
    }

    public void setNext_ts(long next_ts) {
        this.next_ts = next_ts;
    }

    /**
     * The accessor names say tip while the field is roll_tip, so only the field name holds the
     * underscore form.
     */
    public List<String> getTip() {
        return roll_tip;
    }

    public void setTip(List<String> roll_tip) {
        this.roll_tip = roll_tip;
    }
}
