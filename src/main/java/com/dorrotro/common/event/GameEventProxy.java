/*
 * Fans each GameEvent call out to every registered receiver. All seven methods share one shape. A
 * null registers value stops the call. Otherwise each receiver gets its own runnable, which
 * Util.post receives with that receiver and the isPostMainThread flag. The runnable re-checks
 * registration before it calls the receiver.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class GameEventProxy extends EventProxy<GameEvent> implements GameEvent {
    @Override
    public void gameInvite(final GameInviteEntity entity) {
        // With no registers there are no receivers, so the invite is dropped.
        if (registers == null) {
            return;
        }
        // One runnable is built per receiver. For example, three registered receivers give three
        // runnables and three Util.post calls for a single invite.
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The check happens when the runnable runs, not when it is posted, so a
                    // receiver removed in between does not see the invite.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().gameInvite(entity);
                }
            };
            // The receiver itself is passed to Util.post alongside the runnable and the
            // isPostMainThread flag.
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void gameAnswer(final GameAnswerEntity entity) {
        // The answer path uses the same null guard and per-receiver posting.
        if (registers == null) {
            return;
        }
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    // The same entity reference is delivered to every receiver, so a change made
                    // by one receiver is visible to the others.
                    register.getEvent().gameAnswer(entity);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void gameLogout(final GameLogoutEntity entity) {
        // The logout path has the same guard; without registers the logout entity reaches no one.
        if (registers == null) {
            return;
        }
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().gameLogout(entity);
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void showFrag() {
        // The argument-free UI calls below repeat the pattern; the only difference is which
        // receiver method the runnable calls.
        if (registers == null) {
            return;
        }
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().showFrag();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void hideFrag() {
        if (registers == null) {
            return;
        }
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A receiver that unregisters before this runnable runs is not asked to hide.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().hideFrag();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void removeFrag() {
        if (registers == null) {
            return;
        }
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The same late registration check guards the remove call.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().removeFrag();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }

    @Override
    public void videoGameFragFinish() {
        if (registers == null) {
            return;
        }
        for (final Register<GameEvent> register : registers.values()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A receiver that has already unregistered is skipped before
                    // videoGameFragFinish is called.
                    if (!register.isRegister()) {
                        return;
                    }
                    register.getEvent().videoGameFragFinish();
                }
            };
            Util.post(register.getEvent(), isPostMainThread, runnable);
        }
    }
}
