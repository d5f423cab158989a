/*
 * Implements each ToggleDrawerEvent method the same way. When the inherited registers map is
 * non-null, every Register gets its own Runnable, which is handed to Util.post with that
 * listener's event and the isPostMainThread flag. Arguments are captured when the call is posted.
 * Nothing here orders or merges calls, so each call reaches each listener separately.
 */
package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class ToggleDrawerEventProxy extends EventProxy<ToggleDrawerEvent> implements ToggleDrawerEvent {
  @Override
  public void toggleDrawer(int drawer) {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Registration is checked when the Runnable runs, so a listener removed
                        // after posting receives nothing.
                        if (register.isRegister()) {
                            ((ToggleDrawerEvent)register.getEvent()).toggleDrawer(drawer);
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
  /**
   * Same fan-out as toggleDrawer, with no argument to carry.
   */
  @Override
  public void disableRightDrawer() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ToggleDrawerEvent)register.getEvent()).disableRightDrawer();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
  /**
   * Also the same fan-out; this proxy keeps no drawer state of its own.
   */
  @Override
  public void unlockDrawer() {
        if (registers != null) {
            for (final Register register : registers.values()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (register.isRegister()) {
                            ((ToggleDrawerEvent)register.getEvent()).unlockDrawer();
                        }
                    }
                };
                Util.post((IEvent) register.getEvent(), isPostMainThread, runnable);
            }
        }
    }
}
