/*
 * Checks the floating room bubble that party home shows for a room left without leaving it. Ann
 * enters Bob's room and backs out, the running room service is recorded through Robolectric's
 * ActivityManager shadow, and opening party home brings up the bubble from PartyFloatingManager.
 * The test checks the bubble's name and layout, then sends raw touch events through the bubble
 * with tap at points that middle computes, so the bubble's own touch handling decides what a tap
 * hits. tearDown stops the room service, removes the bubble, destroys the engine and stops the
 * server, then settles.
 */
package com.ixvirio.app.xlove.party.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.activity.HomePartyActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.valletro.floatingview.PartyFloatingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.enterRoom;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.party.PartyTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating room window: the room a user left the screen of, shown on other screens until the user leaves it. */
@RunWith(RobolectricTestRunner.class)
public class PartyFloatingWindowTest {

    @After
    public void tearDown() throws InterruptedException {
        PartyTestSupport.stopRoomService();
        PartyFloatingUtils.removeFloatingView();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    /** A tap, as the finger lands and lifts at once, at (x, y) inside the view. */
    private static void tap(View view, float x, float y) {
        // Down and up share one time, so the gesture has no duration and no movement and reads as
        // a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Where the child's middle lies in the view's own coordinates. */
    private static float[] middle(View view, View child) {
        // Starts at the child's centre and adds each view's left and top on the way up; a 40 px
        // icon at left 10 in a pill at left 6 gives x = 20 + 10 + 6 = 36. Scroll and translation
        // are ignored, and child must lie inside view or the climb leaves the tree and fails.
        float x = child.getWidth() / 2f;
        float y = child.getHeight() / 2f;
        for (View v = child; v != view; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new float[]{x, y};
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void theRoomLeftOpenShowsAsASmallBubbleThatLeadsBackAndWhoseCornerMarkLeavesTheRoom() throws Exception {
        Store store = Standin.start();
        AccountManager.login(register(store, "13900000041", "Bob"));
        int rid = await(new PartyMixerApi().createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        Account ann = register(store, "13900000042", "Ann");
        AccountManager.login(ann);
        PartyRoomActivity room = enterRoom(rid);
        // The back button finishes the room's screen.
        room.findViewById(R.id.iv_back).performClick();
        assertTrue(room.isFinishing());

        // the room service goes on running (the host keeps no record of running services: set here)
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        // Names the room service, so the app finds it among the running services it checks.
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), PartyRoomService.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // Opening party home is what brings up the bubble.
        XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        View bubble = PartyFloatingManager.get().getView();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("Sun room", ((TextView) bubble.findViewById(R.id.tv_roomName)).getText().toString());
        // the bubble is as wide as its pill (icon and name), with the leave mark on the pill's top right corner
        View pill = (View) bubble.findViewById(R.id.iv_roomIcon).getParent();
        View leave = bubble.findViewById(R.id.rl_logout);
        Rect pillAt = onScreen(pill);
        Rect leaveAt = onScreen(leave);
        // The bubble is narrower than pill and mark side by side, so the mark overlaps the pill.
        assertTrue(bubble.getWidth() < pill.getWidth() + leave.getWidth());
        // The mark's rectangle must cover the pill's top right corner and lie wholly inside the
        // bubble.
        assertTrue(leaveAt.contains(pillAt.right, pillAt.top) && onScreen(bubble).contains(leaveAt));

        // a tap on the room's icon goes back to the room
        float[] icon = middle(bubble, bubble.findViewById(R.id.iv_roomIcon));
        // The room started by the tap is read from its intent, and its rid must be Bob's room.
        tap(bubble, icon[0], icon[1]);
        assertEquals(rid, Router.Party.getPartyRoomActivityStation(started(PartyRoomActivity.class, false)).getRid());

        // the mark in the corner asks first, then leaves the room
        float[] mark = middle(bubble, leave);
        tap(bubble, mark[0], mark[1]);
        // A second of main looper time lets the confirmation dialog show.
        idleFor(1000);
        // The dialog is found from the bubble's root view, in the same window as the bubble.
        View content = bubble.getRootView();
        assertEquals("确定退出房间吗？", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        content.findViewById(R.id.tv_ensure).performClick();
        // Confirming hides the bubble; the server's list of the room's online users must then
        // become empty.
        assertEquals(View.GONE, bubble.getVisibility());
        waitFor(server(() -> await(new PartyMixerApi().getRoomOnlineUser(rid)).getList().isEmpty()));
    }
}
