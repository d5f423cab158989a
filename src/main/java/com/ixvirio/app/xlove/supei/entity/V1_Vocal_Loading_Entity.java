package com.ixvirio.app.xlove.supei.entity;

import java.util.List;

/**
 * Texts of the quick-match waiting screen (voice and video): the tip (HTML) and the lines that
 * turn in the bottom bar.
 */
public class V1_Vocal_Loading_Entity {
    private String tips;
    private List<String> bottom;

    public String getTips() {
        return tips;
    }

    public List<String> getBottom() {
        return bottom;
    }

    @Override
    public String toString() {
        return "V1_Vocal_Loading_Entity{" +
                "tips='" + tips + '\'' +
                ", bottom=" + bottom +
                '}';
    }
}
