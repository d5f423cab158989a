/*
 * Checks the red-dot registry that RedDotManager keeps as static state. Each type maps to one
 * shared RedDot instance, and a group of several types reports their summed count and whether any
 * member has a dot. Because that state outlives a test, the first test sets its group's two types
 * back to zero and false at the end.
 */
package com.ixvirio.redpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The red point badges: one dot per type shared by all, groups that add their dots up. */
@RunWith(RobolectricTestRunner.class)
public class RedDotTest {

    @Test
    public void groupSumsItsDotsAndHearsOnlyRealChanges() {
        List<Integer> heard = new ArrayList<>();
        // The group listener records the group's total each time it is told of a change.
        RedDotGroup group = RedDotManager.registerGroup(g -> heard.add(g.getNewCount()),
                new int[]{RedDotManager.TYPE_COUPLE_NEW_TRACK, RedDotManager.TYPE_FORUM_REPLY});

        RedDotManager.getRedDotInstance(RedDotManager.TYPE_COUPLE_NEW_TRACK).setNewCount(2);
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setNewCount(3);
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setNewCount(3);
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_EVENT).setNewCount(9);

        // Only real changes are heard: 2, then 2 plus 3 is 5. Setting 3 again is no change, and
        // TYPE_EVENT is not in the group.
        assertEquals("[2, 5]", heard.toString());
        assertEquals(5, group.getNewCount());
        // A count above zero does not by itself give the group a dot; that follows the members'
        // hasNew flags.
        assertFalse(group.isHasDot());
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setHasNew(true);
        assertTrue(group.isHasDot());

        RedDotManager.unRegisterGroup(group);
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_COUPLE_NEW_TRACK).setNewCount(0);
        // The hasNew change was the third notification; once unregistered, the group hears nothing
        // more, so the size stays 3.
        assertEquals(3, heard.size());
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setHasNew(false);
        RedDotManager.getRedDotInstance(RedDotManager.TYPE_FORUM_REPLY).setNewCount(0);
    }

    @Test
    public void aTypeHasOneDotAndAListenerIsKeptOnce() {
        List<RedDot> heard = new ArrayList<>();
        RedDotDataObserver observer = heard::add;
        RedDot dot = RedDotManager.register(observer, RedDotManager.TYPE_BIND_PHONE);
        // Registering the same observer twice keeps it once: one change gives exactly one call.
        RedDotManager.register(observer, RedDotManager.TYPE_BIND_PHONE);

        assertSame(dot, RedDotManager.getRedDotInstance(RedDotManager.TYPE_BIND_PHONE));
        dot.setHasNew(true);
        assertEquals(1, heard.size());

        RedDotManager.unRegister(observer, RedDotManager.TYPE_BIND_PHONE);
        dot.setHasNew(false);
        assertEquals(1, heard.size());
    }
}
