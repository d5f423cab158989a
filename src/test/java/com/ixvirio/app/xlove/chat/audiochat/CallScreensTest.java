package com.ixvirio.app.xlove.chat.audiochat;

import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one calls: the caller's voice and video screens open through their stations, ask the server to ring the
 * other user and start the call service.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    private Store store;
    private Account bob;

    @Before
    public void registerCallerAndCallee() throws Exception {
        store = Standin.start();
        bob = register("13900000032", "Bob");
        AccountManager.login(register("13900000031", "Ann"));
        // the ring tone comes from res/raw
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() {
        Standin.stop();
    }

    @Test
    public void voiceCallRingsTheOtherUserAndStartsTheCallService() throws Exception {
        XLoveTestSupport.open(WCVoiceChatActivity.class, Router.Wucai.createWCVoiceChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        Intent service = nextService();
        assertEquals(WCVoiceChatService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("isSender", false));
    }

    @Test
    public void videoCallRingsTheOtherUserAndStartsTheCallService() throws Exception {
        XLoveTestSupport.open(WCVideoChatActivity.class, Router.Wucai.createWCVideoChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        assertEquals(WCVideoChatService.class.getName(), nextService().getComponent().getClassName());
    }

    private static Intent nextService() throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            return started.get() != null;
        });
        return started.get();
    }

    private Account register(String phone, String nickname) throws Exception {
        AccountApi api = new AccountApi();
        await(api.getVerifyCode(phone, 210, true));
        String checked = await(api.checkVerifyCode(phone, 210, store.lastCode(phone), 0));
        RegisterEntity entity = new RegisterEntity();
        entity.setPhone(phone);
        entity.setSid(new JSONObject(checked).getString("sid"));
        entity.setNickname(nickname);
        return await(api.register(entity));
    }

    /** Subscribes and runs the main looper (where the app delivers results) until the request answers. */
    private static <T> T await(Observable<T> observable) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        observable.subscribe(v -> result.compareAndSet(null, new Object[]{v, null}),
                e -> result.compareAndSet(null, new Object[]{null, e}));
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (result.get() == null || result.get()[1] != null) {
            throw new AssertionError("request failed", result.get() == null ? null : (Throwable) result.get()[1]);
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get()[0];
        return value;
    }
}
