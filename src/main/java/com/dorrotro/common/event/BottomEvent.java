/*
 * Declares a single callback whose boolean says whether the bottom should be shown.
 */
package com.dorrotro.common.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface BottomEvent extends IEvent{//事件接口
    void onShowBottom(boolean isShow);// 事件方法
}
