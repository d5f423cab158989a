package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;

/**
 * An entrance animation waiting to be shown: the user's nickname and the animation.
 */
public class EnterSvgaBean implements Serializable {
    private String nickname;
    private String dynamic;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }
}
