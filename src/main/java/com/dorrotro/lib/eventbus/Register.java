/*
 * Wraps one listener with a volatile flag that EventBus clears on unregister, so queued deliveries
 * check it at run time and skip listeners that are gone.
 */
package com.dorrotro.lib.eventbus;

/**
 * 一个监听者的登记：isRegister 在注销时变为 false，已投递但尚未执行的调用据此跳过
 */
public class Register<T extends IEvent> {
    private final T event;
    private volatile boolean register = true;

    public Register(T event) {
        this.event = event;
    }

    public T getEvent() {
        return event;
    }

    public boolean isRegister() {
        return register;
    }

    void unregister() {
        register = false;
    }
}
