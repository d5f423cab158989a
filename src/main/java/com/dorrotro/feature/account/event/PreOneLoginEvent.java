/*
 * Event-bus callbacks reporting the pre-login stage of one-tap login as loading, success or
 * failure.
 */
package com.dorrotro.feature.account.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * @description 一键登录预登录事件
 */
@Event
public interface PreOneLoginEvent extends IEvent {

    void onSuccess();

    void onFailed();

    void onLoading();
}
