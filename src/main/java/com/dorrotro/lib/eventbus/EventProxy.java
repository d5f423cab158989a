package com.dorrotro.lib.eventbus;

import java.util.Map;

/**
 * 事件代理基类：子类实现事件接口，把每个调用分发给 registers 中的全部监听者。
 * registers 由 EventBus 整体替换（写时复制），遍历时不会被改动。
 */
public abstract class EventProxy<T extends IEvent> {
    protected volatile Map<Object, Register<T>> registers;
    protected boolean isPostMainThread;
}
