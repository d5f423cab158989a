/*
 * Broadcasts every ApplicationEvent callback to the listeners held in registers. Each registration
 * gets one runnable, passed to Util.post together with the listener and the isPostMainThread flag.
 * Every method repeats the same steps: it does nothing when registers is null, captures the
 * arguments as final locals, and calls the listener inside the runnable only while its
 * registration reports isRegister(). Registers are raw, so each getEvent() result is cast to
 * ApplicationEvent. Runnables are posted in the iteration order of registers.values().
 */
package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.common.base.BaseApplication;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ApplicationEventProxy extends EventProxy<ApplicationEvent> implements ApplicationEvent {
    @Override
    public void onMainProcessCreate(final BaseApplication application) {
        if (registers != null) {
            // The BaseApplication is captured by the runnable, so each listener receives the same
            // instance no matter when its runnable executes.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checking isRegister() here rather than before posting means a
                        // registration switched off between posting and running gets no callback.
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onMainProcessCreate(application);
                        }
                    }
                };
                // The listener is given to Util.post along with the runnable and the
                // isPostMainThread flag, and that call decides where and when the runnable runs.
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onMainProcessAsyncCreate(final BaseApplication application) {
        if (registers != null) {
            // The thread this callback reaches listeners on is set by isPostMainThread and
            // Util.post, not by this method.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onMainProcessAsyncCreate(application);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onPushProcessCreate(final BaseApplication application) {
        if (registers != null) {
            // Push-process startup callback, dispatched with the same null check and
            // per-registration runnable as the other create callbacks.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onPushProcessCreate(application);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onGameProcessCreate(final BaseApplication application) {
        if (registers != null) {
            // Game-process startup callback; a registration whose isRegister() is false when its
            // runnable runs is passed over without any call.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onGameProcessCreate(application);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onFirstPageCreate(final Activity activity) {
        if (registers != null) {
            // The Activity reference lives in the runnable until the runnable runs, so a listener
            // reached late still gets the activity passed at call time, even if that activity's
            // state has changed by then.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onFirstPageCreate(activity);
                        }
                    }
                };
                // Posting happens even for registrations that already report false; the filter
                // runs only inside the runnable.
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onLauncherShow(final Activity activity) {
        if (registers != null) {
            // Launcher callback; every registration gets its own runnable, so each invocation
            // posts once per listener.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onLauncherShow(activity);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onHomePageShow(final Activity activity) {
        if (registers != null) {
            // Home-page callback; calling it twice posts two runnables per listener, since nothing
            // here filters out duplicates.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onHomePageShow(activity);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onExit() {
        if (registers != null) {
            // There are no arguments to capture; each runnable only checks isRegister() and calls
            // onExit on its listener.
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The cast to ApplicationEvent relies on every registration in this proxy
                        // holding an ApplicationEvent; any other type fails with
                        // ClassCastException at run time.
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onExit();
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    /**
     * The int named env here fills the interface's checkedId parameter and reaches each listener
     * unchanged: for example, 2 in gives 2 to every listener.
     */
    @Override
    public void onEnvironmentChange(final int env) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onEnvironmentChange(env);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onApplicationUpdateCheck() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // Argument-free update-check broadcast, built the same way as onExit.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onApplicationUpdateCheck();
                        }
                    }
                };
                // Register is raw, so the compiler does not check the listener type behind these
                // casts.
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onPreLoad() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // Preload broadcast; with an empty registers map the loop body never runs and
                // nothing is posted.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onPreLoad();
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onDataUpload() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // Data-upload broadcast; this method returns once every runnable has been handed
                // to Util.post, and when listeners do their work depends on when Util.post runs
                // them.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onDataUpload();
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onAgreementCheck(final Activity activity) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // The agreement check is raised with the Activity, which each listener receives
                // directly inside its runnable.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onAgreementCheck(activity);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onVersionUpgradeCheck(final Activity activity) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // The upgrade check follows the same per-registration runnable pattern and passes
                // the Activity through unchanged.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onVersionUpgradeCheck(activity);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onInstallApk(final int msg) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // The int msg is forwarded as is; this proxy reads no meaning into it.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onInstallApk(msg);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void setPushToken() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // setPushToken takes no value; it only triggers each listener's own setPushToken.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).setPushToken();
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }

    @Override
    public void onGlobalNoticeCheck(final Activity activity) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                // The global notice check passes the Activity to every registered listener and
                // skips those whose isRegister() is false at run time.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ApplicationEvent) (register.getEvent())).onGlobalNoticeCheck(activity);
                        }
                    }
                };
                Util.post((ApplicationEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
