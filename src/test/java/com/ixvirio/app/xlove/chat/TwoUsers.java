package com.ixvirio.app.xlove.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.router.Station;
import com.google.gson.JsonObject;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.R;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.DataInputStream;
import java.lang.reflect.Constructor;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;
import standin.server.ImFrame;
import standin.server.ImServer;
import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two registered users over the server stand-ins: the app's user through the app's IM client and screens, the other
 * ("the peer") on a plain connection to the IM server.
 */
public abstract class TwoUsers {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final BlockingQueue<ImFrame> atPeer = new LinkedBlockingQueue<>();
    protected Store store;
    protected Account ann;
    protected Account bob;
    protected Socket peer;
    /** The app's screens this test opened, in order. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void registerTwoUsers() throws Exception {
        store = Standin.start();
        ann = register(store, "13900000031", "Ann");
        bob = register(store, "13900000032", "Bob");
        // the ring tone comes from res/raw
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopServer() throws Exception {
        if (peer != null) {
            peer.close();
        }
        Standin.stop();
        settle();
    }

    protected void peerSends(String group, String text) throws IOException {
        peerSends(group, text, "/chat/new");
    }

    /** The peer's text message, with the target (the push's path and its link) the receiving app reads. */
    protected void peerSends(String group, String text, String target) throws IOException {
        JsonObject msg = new JsonObject();
        msg.addProperty("group_id", group);
        msg.addProperty("content", text);
        msg.addProperty("type", 1);
        msg.addProperty("target_uri", target);
        new ImFrame(ImFrame.PULL, "/lchat/v1/msg/send", ImFrame.CODEC_JSON, msg.toString()).write(new DataOutputStream(peer.getOutputStream()));
    }

    /** The chat of the two users ("uidA_uidB"). */
    protected String group() {
        return chatOf(ann, bob);
    }

    /** The chat of two users ("uidA_uidB"). */
    protected static String chatOf(Account a, Account b) {
        return Math.min(a.getUid(), b.getUid()) + "_" + Math.max(a.getUid(), b.getUid());
    }

    /**
     * Ann, logged in, opens her chat with Bob from the home screen (which loads her profile) once her app is connected
     * and has taken in what the chat already holds, as a user sees it arrive; Bob is online.
     */
    protected XLoveChatActivity annChatsWithBob() throws Exception {
        AccountManager.login(ann);
        show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        if (peer == null) {
            connectPeer(bob);
        }
        waitFor(() -> Standin.online(ann.getUid()) && WCProfileDataHelper.getProfileData() != null && XTcpManager.getXtcpConnectionState() == 2
                && (store.group(group()).messages.isEmpty() || contact() != null));
        return openChat();
    }

    /** The logged-in user's app's kept contact for the chat of the two, or null. */
    protected ContactDBEntity contact() {
        return ((Ixvirio) app).getComponent().databaseFactory().getUserDaoSession().getContactDBEntityDao().queryBuilder()
                .where(ContactDBEntityDao.Properties.GroupId.eq(group())).unique();
    }

    /** Ann's chat with Bob, opened as the home's lists open it. */
    protected XLoveChatActivity openChat() {
        return show(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(group()).setUserId(bob.getUid()).setUserName("Bob"));
    }

    /** A screen of the app opened through its station (as XLoveTestSupport.open does), kept until the user leaves the app. */
    protected <T extends Activity> T show(Class<T> type, Station station) {
        ActivityController<T> screen = Robolectric.buildActivity(type, station.createIntent(app)).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** The user leaves the app (the home key): the screens opened with show stop; the app is in the background. */
    protected void leaveApp() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop();
            }
        }
        screens.clear();
    }

    /**
     * The user holds the chat's talk button for about three seconds while the host's microphone hears a 440 Hz tone in
     * real time: the chat records, encodes and sends a voice message.
     */
    protected static void recordsAVoiceMessage(XLoveChatActivity chat) throws Exception {
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long played;

            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, played++) {
                    samples[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * played / 22050));
                }
                try {
                    Thread.sleep(size * 1000L / 22050);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        chat.findViewById(R.id.voiceBtn).performClick();
        idleFor(100);
        View speech = chat.findViewById(R.id.speechBtn);
        speech.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int second = 0; second < 3; second++) {
            Thread.sleep(1000);
            idleFor(1000);
        }
        speech.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A request of the other user's app to the server, as "a=1&b=2"; its answer. */
    protected String peerAsks(Account who, String path, String query) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Standin.httpPort() + path
                + "?access_token_=" + who.getAccessToken() + "&" + query).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The other user's phone publishing its stream in a media room: a second engine of the real-time stand-in, which keeps
     * one per app (one per process here), in the same rooms.
     */
    protected static ZegoExpressEngine peerPublishes(Account who, String room, String stream) throws Exception {
        Constructor<ZegoExpressEngine> phone = ZegoExpressEngine.class.getDeclaredConstructor(ZegoEngineProfile.class, IZegoEventHandler.class);
        phone.setAccessible(true);
        ZegoExpressEngine engine = phone.newInstance(new ZegoEngineProfile(), new IZegoEventHandler() {
        });
        engine.loginRoom(room, new ZegoUser(String.valueOf(who.getUid())));
        engine.startPublishingStream(stream);
        return engine;
    }

    /** Bob, on a plain connection, writes to Ann; back once the server keeps it: the two have a chat. */
    protected void bobWritesToAnn(String text) throws Exception {
        connectPeer(bob);
        String chat = group();
        peerSends(chat, text);
        waitFor(() -> !store.group(chat).messages.isEmpty());
    }

    /** The other user, logged in on a plain connection whose frames are collected. */
    protected void connectPeer(Account who) throws Exception {
        peer = new Socket(ImServer.host(), ImServer.port());
        DataInputStream in = new DataInputStream(peer.getInputStream());
        new ImFrame(ImFrame.PULL, ImFrame.LOGIN_URI, ImFrame.CODEC_JSON, "{\"uid\":" + who.getUid() + ",\"token\":\""
                + who.getAccessToken() + "\"}").write(new DataOutputStream(peer.getOutputStream()));
        assertEquals("", ImFrame.read(in).meta);
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    atPeer.add(ImFrame.read(in));
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** The next push to the peer whose uri or body holds the given text, running the app's main looper meanwhile. */
    protected ImFrame nextAtPeer(String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ImFrame push = atPeer.poll(10, TimeUnit.MILLISECONDS);
            if (push != null && push.type == ImFrame.PUSH && (push.uri + push.bodyText()).contains(text)) {
                return push;
            }
        }
        throw new AssertionError("no push with " + text);
    }
}
