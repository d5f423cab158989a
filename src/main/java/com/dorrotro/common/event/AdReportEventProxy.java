/*
 * Implements every AdReportEvent callback by looping over registers and posting one runnable per
 * registration through Util.post with the proxy's isPostMainThread flag. All methods share the
 * same shape. They skip everything when registers is null, capture the arguments as finals, and
 * call the listener only if its registration still reports isRegister() when the runnable runs.
 * The two onUmengReport overloads are chosen at compile time by argument list: one takes an
 * AdEntity, the other a scene string and a position.
 */
package com.dorrotro.common.event;

import android.content.Context;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class AdReportEventProxy extends EventProxy<AdReportEvent> implements AdReportEvent {
    @Override
    public void onAdShowAction(final Context context, final AdEntity entity) {
        if (registers != null) {
            // Register is raw here, so getEvent() is cast to AdReportEvent in both places; the
            // later methods use Register<AdReportEvent> and need no cast.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((AdReportEvent) (register.getEvent())).onAdShowAction(context, entity);
                        }
                    }
                };
                // A runnable is posted for every registration, including inactive ones; the
                // isRegister() filter applies only inside the runnable.
                Util.post((AdReportEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onAdClickAction(final Context context, final AdEntity entity) {
        if (registers != null) {
            // Same dispatch as onAdShowAction; each runnable keeps a reference to context and
            // entity for as long as the runnable itself is reachable.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((AdReportEvent) (register.getEvent())).onAdClickAction(context, entity);
                        }
                    }
                };
                Util.post((AdReportEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onAdDownloadAction(final Context context, final AdEntity entity, final boolean isDownload) {
        if (registers != null) {
            // The typed Register<AdReportEvent> lets getEvent() be called without a cast;
            // isDownload is forwarded as given.
            for (final Register<AdReportEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().onAdDownloadAction(context, entity, isDownload);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onAdInstallAction(final Context context, final AdEntity entity, final boolean isDownload) {
        if (registers != null) {
            // Install reporting uses the same isDownload parameter name as the interface and
            // forwards the flag unchanged to each listener.
            for (final Register<AdReportEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().onAdInstallAction(context, entity, isDownload);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onAdPlayVideoAction(final Context context, final AdEntity entity, final int action) {
        if (registers != null) {
            // The int action is passed through as is; this proxy assigns no meaning to its value.
            for (final Register<AdReportEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().onAdPlayVideoAction(context, entity, action);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }


    @Override
    public void onUmengReport(final Context context, final AdEntity entity, final String umengKey) {
        if (registers != null) {
            // Overload keyed by an AdEntity; the third argument goes to the listener's
            // three-argument onUmengReport.
            for (final Register<AdReportEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            register.getEvent().onUmengReport(context, entity, umengKey);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    //自定义友盟统计事件
    @Override
    public void onUmengReport(final Context context, final String scene, final int position, final String umengKey) {
        if (registers != null) {
            // Scene-and-position overload; position is an int and cannot be null, so only scene
            // and the last string may arrive as null, and they are forwarded as they are.
            for (final Register<AdReportEvent> register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            // Calls the four-argument overload on the listener, so the listener's
                            // scene-and-position version receives the call.
                            register.getEvent().onUmengReport(context, scene, position, umengKey);
                        }
                    }
                };
                Util.post(register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
