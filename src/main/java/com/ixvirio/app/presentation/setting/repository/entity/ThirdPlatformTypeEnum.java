/*
 * Names the numeric platform codes used by the binding screens; XIAO_MI has code 5, which the
 * presenter's getThirdType never produces.
 */
package com.ixvirio.app.presentation.setting.repository.entity;

public enum ThirdPlatformTypeEnum {

    WEI_BO(4), WE_CHAT(2), QQ(3), EMAIL(1), XIAO_MI(5), UNKNOWN(-1);

    private int type;

    ThirdPlatformTypeEnum(int type) {
        this.type = type;
    }

    /**
     * Linear scan; any unmatched code, e.g. 7, gives UNKNOWN, never null.
     */
    public static ThirdPlatformTypeEnum findByType(int type) {
        ThirdPlatformTypeEnum[] values = ThirdPlatformTypeEnum.values();
        for (ThirdPlatformTypeEnum typeEnum : values) {
            if (typeEnum.type == type) {
                return typeEnum;
            }
        }
        return UNKNOWN;
    }
}
