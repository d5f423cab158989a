package com.dorrotro.lib.eventbus;

/**
 * 事件接口：每个事件都是继承它的接口，监听者实现该接口，EventBus 调用其方法
 */
public interface IEvent {
}
