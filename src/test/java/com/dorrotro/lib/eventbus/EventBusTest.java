/*
 * Exercises the event bus by registering lambdas or anonymous classes that implement an event
 * interface, calling the proxy returned by postMain, postAsync or postSticky, and checking what
 * each listener recorded. Main-thread delivery is observed by idling Robolectric's paused main
 * looper, so an assertion made before the idle proves the delivery was deferred. Every listener
 * added through the register helper is unregistered after each test, and the sticky
 * ImagePreviewEvent is dropped, so bus state does not carry into the next test.
 */
package com.dorrotro.lib.eventbus;

import android.content.Context;
import android.os.Looper;

import com.dorrotro.common.event.CacheEvent;
import com.dorrotro.common.event.FuncSwitchEvent;
import com.dorrotro.common.event.ImagePreviewEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting an event interface reaches its registered implementers, as the app's ~600 call sites use it. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Listeners added by the current test; tearDown walks this list so none of them is still
     * registered when the next test posts.
     */
    private final List<Object> registered = new ArrayList<>();

    /**
     * Registers and records the listener, then returns it with its own type, so a lambda cast to
     * the event interface can be kept for a later unregister.
     */
    private <T> T register(T listener) {
        EventBus.register(listener);
        registered.add(listener);
        return listener;
    }

    @After
    public void tearDown() {
        for (Object listener : registered) {
            EventBus.unregister(listener);
        }
        // Drops any sticky ImagePreviewEvent call stored by the sticky test, so a later
        // registerSticky cannot replay it.
        EventBus.unregisterSticky(ImagePreviewEvent.class);
    }

    @Test
    public void postMainRunsLaterOnTheMainLooperForEveryRegisteredImplementerUntilUnregistered() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Each method reference implements onRecvImages by appending the posted list, so each list
        // records every delivery in order.
        ImagePreviewEvent a = register((ImagePreviewEvent) first::addAll);
        register((ImagePreviewEvent) second::addAll);

        EventBus.postMain(ImagePreviewEvent.class).onRecvImages(Arrays.asList("x", "y"));
        // Still empty because postMain only queues the call; the paused main looper has not run it
        // yet.
        assertTrue(first.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("x", "y"), first);
        assertEquals(Arrays.asList("x", "y"), second);

        // After a is unregistered, only second receives z: first keeps [x, y] and second becomes
        // [x, y, z].
        EventBus.unregister(a);
        EventBus.postMain(ImagePreviewEvent.class).onRecvImages(Collections.singletonList("z"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("x", "y"), first);
        assertEquals(Arrays.asList("x", "y", "z"), second);
    }

    @Test
    public void postFromBackgroundRunsOnTheMainLooper() throws Exception {
        List<Thread> threads = new ArrayList<>();
        // Records the thread each delivery runs on rather than its payload.
        register((ImagePreviewEvent) list -> threads.add(Thread.currentThread()));

        Thread poster = new Thread(() -> EventBus.postMain(ImagePreviewEvent.class).onRecvImages(Collections.emptyList()));
        poster.start();
        poster.join();
        // The poster thread has already finished, yet nothing has run, so the call was queued for
        // the main looper rather than made on the posting thread.
        assertTrue(threads.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
    }

    @Test
    public void postAsyncRunsOffTheMainThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // One-element array, so the anonymous class can store the delivering thread for the test
        // thread to read.
        Thread[] ran = new Thread[1];
        register(new CacheEvent() {
            @Override
            public void onClearMemory(Context context) {
            }

            @Override
            public void onClearDisk(Context context) {
                ran[0] = Thread.currentThread();
                done.countDown();
            }
        });

        EventBus.postAsync(CacheEvent.class).onClearDisk(RuntimeEnvironment.getApplication());
        // Waits up to five seconds for onClearDisk; the test never idles the main looper here, so
        // the call has to arrive on another thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), ran[0]);
    }

    @Test
    public void stickyPostIsDeliveredToLaterRegistrantsUntilDropped() {
        // Posted before any listener exists; the bus keeps this call so that registerSticky can
        // replay it.
        EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(Arrays.asList("a.jpg", "b.jpg"));

        List<String> received = new ArrayList<>();
        EventBus.registerSticky((ImagePreviewEvent) received::addAll);
        // The stored call is replayed during registerSticky itself, with no looper idle needed.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), received);

        EventBus.unregisterSticky(ImagePreviewEvent.class);
        List<String> late = new ArrayList<>();
        EventBus.registerSticky((ImagePreviewEvent) late::addAll);
        // Nothing is replayed after unregisterSticky dropped the stored call.
        assertTrue(late.isEmpty());
        EventBus.postMain(ImagePreviewEvent.class).onRecvImages(Collections.singletonList("c.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        // The later postMain does not reach received, which still holds only a.jpg and b.jpg.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), received);
    }

    @Test
    public void eventWithoutGeneratedProxyIsStillDelivered() {
        int[] calls = {0};
        // The cast lambda takes no arguments, so updateBottomTab is FuncSwitchEvent's single
        // abstract method; the counter shows exactly one delivery.
        register((FuncSwitchEvent) () -> calls[0]++);

        EventBus.postMain(FuncSwitchEvent.class).updateBottomTab();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }
}
