package standin.server;

import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.account.Account;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.dorrotro.lib.tcp.DeviceInfo;
import com.dorrotro.lib.tcp.IClient;
import com.dorrotro.lib.tcp.IMPacket;
import com.dorrotro.lib.tcp.IMService;
import com.dorrotro.lib.tcp.IMUtils;
import com.dorrotro.lib.tcp.IMessageReceivedCallback;
import com.dorrotro.lib.tcp.ISendMessageCallback;
import com.dorrotro.lib.tcp.RegisterInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two users exchange a chat message: the first through the app's IMService (and the IM client behind
 * XClientApi), the second on a plain connection to the IM server stand-in, both logged in with the tokens the
 * HTTP stand-in issued at registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoundTripTest {
    private Store store;

    @Before
    public void startServer() {
        store = Standin.start();
    }

    @After
    public void stopServer() {
        Standin.stop();
    }

    @Test
    public void twoUsersExchangeAMessage() throws Exception {
        Account ann = register("13900000011", "Ann");
        Account bob = register("13900000012", "Bob");
        String group = Math.min(ann.getUid(), bob.getUid()) + "_" + Math.max(ann.getUid(), bob.getUid());

        // Bob: a plain connection
        Socket socket = new Socket(ImServer.host(), ImServer.port());
        DataOutputStream bobOut = new DataOutputStream(socket.getOutputStream());
        DataInputStream bobIn = new DataInputStream(socket.getInputStream());
        new ImFrame(ImFrame.PULL, ImFrame.LOGIN_URI, ImFrame.CODEC_JSON,
                "{\"uid\":" + bob.getUid() + ",\"token\":\"" + bob.getAccessToken() + "\"}").write(bobOut);
        assertEquals("", ImFrame.read(bobIn).meta);

        // Ann: the app's IM service
        IMService service = Robolectric.buildService(IMService.class).create().get();
        IClient client = IClient.Stub.asInterface(service.onBind(new Intent()));
        BlockingQueue<IMPacket> pushes = new LinkedBlockingQueue<>();
        BlockingQueue<IMPacket> logins = new LinkedBlockingQueue<>();
        RegisterInfo info = new RegisterInfo();
        info.setUid(ann.getUid());
        info.setToken(ann.getAccessToken());
        info.setAuthType("xl");
        client.register(info, new DeviceInfo(), false, new IMessageReceivedCallback.Stub() {
            @Override
            public void onReceiveRegisterMessage(IMPacket packet) {
                logins.add(packet);
            }

            @Override
            public void onReceiveMessage(IMPacket packet) {
                pushes.add(packet);
            }

            @Override
            public void onConnectionState(int state) {
            }

            @Override
            public void onNetworkDelay(long microSecond) {
            }
        });
        assertTrue(IMUtils.isSuccess(poll(logins)));

        IMPacket send = new IMPacket();
        send.setType(IMPacket.TYPE_PULL);
        send.setUri("/lchat/v1/msg/send?_rid_=1");
        send.setBodyCodecId(IMPacket.CODE_JSON);
        send.setBody(("{\"group_id\":\"" + group + "\",\"content\":\"hello Bob\",\"type\":1,\"target_uri\":\"/chat/new\"}")
                .getBytes(StandardCharsets.UTF_8));
        BlockingQueue<IMPacket> replies = new LinkedBlockingQueue<>();
        client.send(send, new ISendMessageCallback.Stub() {
            @Override
            public void onResponse(IMPacket packet) {
                replies.add(packet);
            }
        });
        IMPacket reply = poll(replies);
        assertTrue(IMUtils.isSuccess(reply));
        assertEquals(1, new JSONObject(new String(reply.getBody(), StandardCharsets.UTF_8)).getLong("msg_seq"));

        ImFrame atBob = ImFrame.read(bobIn);
        assertEquals(ImFrame.PUSH, atBob.type);
        assertEquals("hello Bob", new JSONObject(atBob.bodyText()).getString("content"));

        new ImFrame(ImFrame.PULL, "/lchat/v1/msg/send", ImFrame.CODEC_JSON,
                "{\"group_id\":\"" + group + "\",\"content\":\"hi Ann\",\"type\":1,\"target_uri\":\"/chat/new\"}").write(bobOut);
        IMPacket atAnn = poll(pushes);
        assertTrue(atAnn.getUri().startsWith("/chat/new?_recv_seq=1"));
        assertEquals("hi Ann", new JSONObject(new String(atAnn.getBody(), StandardCharsets.UTF_8)).getString("content"));
        socket.close();
    }

    private Account register(String phone, String nickname) throws Exception {
        AccountApi api = new AccountApi();
        AccountRoundTripTest.await(api.getVerifyCode(phone, 210, true));
        String checked = AccountRoundTripTest.await(api.checkVerifyCode(phone, 210, store.lastCode(phone), 0));
        RegisterEntity entity = new RegisterEntity();
        entity.setPhone(phone);
        entity.setSid(new JSONObject(checked).getString("sid"));
        entity.setNickname(nickname);
        return AccountRoundTripTest.await(api.register(entity));
    }

    /** Waits for a packet, running the main looper that IMService posts to. */
    private static IMPacket poll(BlockingQueue<IMPacket> queue) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        IMPacket p = null;
        while (p == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            p = queue.poll(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNotNull("no packet within 10 s", p);
        return p;
    }
}
