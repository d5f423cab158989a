/*
 * Registers and logs in an account on a fresh Standin server, then publishes a text-only post
 * through SquareApi. It then asks for the list of the first square tab and expects exactly that
 * post, with its content and the poster's public name.
 */
package standin.server;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.xlove.dynamic.entity.DynamicListEntity;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;

/** A logged-in user's post, sent through the app's SquareApi as the post screen's presenter sends it, shows in the home feed's list. */
@RunWith(RobolectricTestRunner.class)
public class FeedRoundTripTest {
    private Store store;

    @Before
    public void startServer() {
        store = Standin.start();
    }

    @After
    public void stopServer() throws InterruptedException {
        Standin.stop();
        // Stops the server after each test and calls settle() before the next test starts its own.
        settle();
    }

    @Test
    public void postedTopicShowsInTheFeedList() throws Exception {
        AccountManager.login(register(store, "13900000021", "Ann"));

        SquareApi square = new SquareApi();
        PublishBody body = new PublishBody();
        body.setType(DynamicListEntity.TYPE_WORD);
        body.setContent("first post");
        body.setVisible(1);
        await(square.publishDynamic(body));

        // The tabs are fetched first because the list request needs a tab id; the first tab's list
        // is the one read.
        DynamicListEntity list = await(square.getDynamicList(await(square.getSquareTabs()).getList().get(0).getTabId(), -1, 0, 0));
        // A fresh store holds only this post, so the list has exactly one entry.
        assertEquals(1, list.getList().size());
        assertEquals("first post", list.getList().get(0).getContent());
        assertEquals("Ann", list.getList().get(0).getPublicName());
    }
}
