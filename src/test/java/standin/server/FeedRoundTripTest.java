package standin.server;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.RegisterEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicListEntity;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static standin.server.AccountRoundTripTest.await;

/** A logged-in user's post, sent through the app's SquareApi as the post screen's presenter sends it, shows in the home feed's list. */
@RunWith(RobolectricTestRunner.class)
public class FeedRoundTripTest {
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
    public void postedTopicShowsInTheFeedList() throws Exception {
        AccountApi accounts = new AccountApi();
        String phone = "13900000021";
        await(accounts.getVerifyCode(phone, 210, true));
        String checked = await(accounts.checkVerifyCode(phone, 210, store.lastCode(phone), 0));
        RegisterEntity entity = new RegisterEntity();
        entity.setPhone(phone);
        entity.setSid(new JSONObject(checked).getString("sid"));
        entity.setNickname("Ann");
        AccountManager.login(await(accounts.register(entity)));

        SquareApi square = new SquareApi();
        PublishBody body = new PublishBody();
        body.setType(DynamicListEntity.TYPE_WORD);
        body.setContent("first post");
        body.setVisible(1);
        await(square.publishDynamic(body));

        DynamicListEntity list = await(square.getDynamicList(await(square.getSquareTabs()).getList().get(0).getTabId(), -1, 0, 0));
        assertEquals(1, list.getList().size());
        assertEquals("first post", list.getList().get(0).getContent());
        assertEquals("Ann", list.getList().get(0).getPublicName());
    }
}
