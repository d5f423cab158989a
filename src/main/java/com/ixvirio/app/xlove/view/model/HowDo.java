package com.ixvirio.app.xlove.view.model;

/**
 * Direction of a relation list: ME_DO lists what the user did to others, DO_ME what others did
 * to the user. value travels in the "me_do" argument bundle.
 */
public enum HowDo {
    ME_DO(0),
    DO_ME(1);

    public final int value;

    HowDo(int value) {
        this.value = value;
    }

    public static HowDo findBy(int value) {
        for (HowDo howDo : values()) {
            if (howDo.value == value) {
                return howDo;
            }
        }
        return ME_DO;
    }
}
