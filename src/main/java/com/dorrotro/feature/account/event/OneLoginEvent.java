/*
 * Event-bus callbacks for login choices: password login, phone login with a register flag, and
 * third-party registration from a Bundle.
 */
package com.dorrotro.feature.account.event;

import android.os.Bundle;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * @description 一键登陆
 */
@Event
public interface OneLoginEvent extends IEvent {
    void pwdLogin();
    void phoneLogin(boolean isRegister);
    void registerThird(Bundle bundle);
}
