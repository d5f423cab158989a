/*
 * Fans a showTopRightBtn call out to every register held by the proxy, posting each delivery
 * through Util.post with the proxy's isPostMainThread flag.
 */
package com.ixvirio.app.classes.common.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class WebViewEventProxy extends EventProxy<WebViewEvent> implements WebViewEvent {
    @Override
    public void showTopRightBtn(String title, String url) {
        if (registers != null) {
            for (final Register register : registers.values())
                Util.post((IEvent) register.getEvent(), isPostMainThread, new Runnable() {
                    @Override
                    public void run() {
                        // Registration is checked again when the runnable runs, because a receiver
                        // may unregister between posting and delivery.
                        if (register.isRegister())
                            ((WebViewEvent) register.getEvent()).showTopRightBtn(title, url);
                    }
                });
        }
    }
}
