package com.dorrotro.common;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.dorrotro.lib.http.BizException;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import standin.server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hosts the common module's jobs on a screen of the app, opened through its router station. */
public final class CommonTestSupport {
    private CommonTestSupport() {
    }

    /** A plain screen of the app (a BaseCompatActivity), opened the way the app opens it. */
    public static LogoutActivity openHost() {
        Intent intent = Router.Account.createLogoutStation().createIntent(RuntimeEnvironment.getApplication());
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on, so delayed work (popup animations) finishes. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * After the servers stop: waits for the app's requests still out (on its network executor) to end, and hands their
     * errors to its screens while this test's app is there, not to the next test's start; again for the requests
     * that handing them on sends.
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor network = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 250 && (network.getActiveCount() + network.getQueue().size() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * Waits for work the app does on its background executors and hands back to the main thread: up to about ten
     * seconds, as a loaded machine needs.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The class name of the next activity the app started, or null. */
    public static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Waits for the app to start a service or screen of this type, passing over the others it starts. */
    public static Intent started(Class<?> type, boolean service) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = service ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static Intent nextStartedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static boolean isShown(Activity activity, android.view.View view) {
        return view.isAttachedToWindow() && view.getRootView() == activity.getWindow().getDecorView();
    }
    /** The shown view under root with the text, or null (popups lay out after a delay: the clock runs a frame on first). */
    public static View find(View root, String text) {
        idleFor(50);
        return shownWith(root, text);
    }

    private static View shownWith(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shownWith(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    /** The words of the tip the app shows last (TipDialogTools: its icon, then its text). */
    public static String tip() {
        ViewGroup tip = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) tip.getChildAt(tip.getChildCount() - 1)).getText().toString();
    }

    /** Registers a new user as the phone pages do: asks for a code, reads it from the server's "SMS", checks it. */
    public static Account register(Store store, String phone, String nickname) throws Exception {
        return register(store, phone, nickname, 0);
    }

    /** The same with a birthday in seconds, as the register page sends the date picked on its wheel. */
    public static Account register(Store store, String phone, String nickname, long birthday) throws Exception {
        AccountApi api = new AccountApi();
        await(api.getVerifyCode(phone, 210, true));
        String checked = await(api.checkVerifyCode(phone, 210, store.lastCode(phone), 0));
        RegisterEntity entity = new RegisterEntity();
        entity.setPhone(phone);
        entity.setSid(new JSONObject(checked).getString("sid"));
        entity.setNickname(nickname);
        entity.setBirthday(birthday);
        return await(api.register(entity));
    }

    /** The first value of a request, failing the test if it fails. */
    public static <T> T await(Observable<T> observable) throws Exception {
        Object[] box = run(observable);
        if (box[1] != null) {
            throw new AssertionError("request failed", (Throwable) box[1]);
        }
        @SuppressWarnings("unchecked")
        T value = (T) box[0];
        return value;
    }

    /** The server's refusal of a request. */
    public static BizException refusal(Observable<?> observable) throws Exception {
        Object[] box = run(observable);
        if (!(box[1] instanceof BizException)) {
            throw new AssertionError("expected a refusal, got " + box[0] + " / " + box[1]);
        }
        return (BizException) box[1];
    }

    /** Subscribes and runs the main looper (where the app delivers results) until the call ends: {value, error}. */
    public static Object[] run(Observable<?> observable) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        observable.subscribe(v -> result.compareAndSet(null, new Object[]{v, null}),
                e -> result.compareAndSet(null, new Object[]{null, e}),
                () -> result.compareAndSet(null, new Object[]{null, null}));
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        if (result.get() == null) {
            throw new AssertionError("no answer within 20 s");
        }
        return result.get();
    }
}
