package com.dorrotro.lib.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A page's bridge call (scheme://host/path?...) reaches the api registered under host/path. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeCenterTest {

    /**
     * Every uri handled by an EchoApi or InternalApi, in order; static because the apis are
     * registered by class and the test never holds an instance.
     */
    static final List<String> CALLS = new ArrayList<>();

    public static class EchoApi extends JsBridgeApi {
        @Override
        public String apiName() {
            return "test/echo";
        }

        @Override
        public boolean action(Context context, String uri, JsBridgeCallback callback, SparseArray<Object> params) {
            CALLS.add(uri);
            // Answers with the uri prefixed by echo:, which is the value the first test compares.
            callback.result(context, "echo:" + uri);
            return true;
        }
    }

    /**
     * Keeps the echo behaviour, but isInternal returns true, which makes the center refuse the
     * call unless the page's hook allows it.
     */
    public static class InternalApi extends EchoApi {
        @Override
        public boolean isInternal() {
            return true;
        }
    }

    @Test
    public void callReachesTheRegisteredApiAndAnswersTheRegisteredPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridgeCenter center = JsBridgeCenter.getInstance();
        center.registerApi("test/echo", EchoApi.class);
        center.registeContext(page);
        List<String> answers = new ArrayList<>();
        JsBridgeCallback callback = new JsBridgeCallback() {
            @Override
            public void onResult(String data) {
                answers.add(data);
            }
        };

        assertTrue(center.action(page, "ixvirio://test/echo?x=1", callback, null));
        assertEquals("echo:ixvirio://test/echo?x=1", answers.get(0));
        // No api is registered under test/unknown, so action returns false.
        assertFalse(center.action(page, "ixvirio://test/unknown", callback, null));

        // The api stays callable after the page is unregistered: action still returns true, while
        // answers keeps its single entry.
        center.unRegisteContext(page);
        assertTrue(center.action(page, "ixvirio://test/echo", callback, null));
        assertEquals("a page no longer registered gets no answer", 1, answers.size());
    }

    @Test
    public void internalApiRunsOnlyWhenThePagesHookAllowsIt() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsBridgeCenter center = JsBridgeCenter.getInstance();
        center.registerApi("test/internal", InternalApi.class);
        CALLS.clear();
        JsBridgeCallback callback = new JsBridgeCallback() {
            @Override
            public void onResult(String data) {
            }
        };

        // With no hook registered for this page, the internal api is refused.
        assertFalse(center.action(page, "ixvirio://test/internal", callback, null));
        // Hook keyed by the activity's simple class name; it allows a call only when the uri
        // contains allowed, so of the two calls below only the second runs, leaving one entry in
        // CALLS.
        center.addApiHookInterface(page.getClass().getSimpleName(), (context, api, uri, cb, params) -> uri.contains("allowed"));
        assertFalse(center.action(page, "ixvirio://test/internal?denied", callback, null));
        assertTrue(center.action(page, "ixvirio://test/internal?allowed", callback, null));
        assertEquals(1, CALLS.size());
        center.removeApiHookInterface(page.getClass().getSimpleName());
    }
}
