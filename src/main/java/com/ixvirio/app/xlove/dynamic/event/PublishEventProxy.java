package com.ixvirio.app.xlove.dynamic.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;

import java.util.List;

/**
 * Every method fans out the same way: one posted task per registered receiver, skipped if that
 * receiver unregistered before the task runs.
 */
public class PublishEventProxy extends EventProxy<PublishEvent> implements PublishEvent {

    @Override
    public void jumpDynamicList(final PublishBody body, final int index, final List<String> imgList) {
        if (registers != null) {
            for (final Register<PublishEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().jumpDynamicList(body, index, imgList);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }


    }

    @Override
    public void PublishDynamic(final PublishBody body, final int defaultTabId, final List<String> imgList) {
        if (registers != null) {
            for (final Register<PublishEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().PublishDynamic(body, defaultTabId, imgList);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }


    }

    @Override
    public void jumpToHomePublishDynamic(final boolean isNeedToClose) {
        if (registers != null) {
            for (final Register<PublishEvent> register : registers.values()) {
                final Runnable o = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().jumpToHomePublishDynamic(isNeedToClose);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, o);
            }
        }
    }
}
