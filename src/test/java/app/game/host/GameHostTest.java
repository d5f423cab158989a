/*
 * Drives whole game loads through LorraDor.loadMG against a TestPlatform and checks the GameHost's
 * loading view, its downloads and its dialogs. Each test gets a fresh server in setUp, and
 * tearDown stops it so its port is freed.
 */
package app.game.host;

import android.app.Activity;
import android.view.View;

import com.dorrotro.common.CommonTestSupport;

import org.egret.wx.ui.ShowModalPromise;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.game.TestPlatform;
import app.game.loading.GameLoadingView;
import app.game.wx.WxGameHost;
import tech.sud.mgp.core.LorraDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameHostTest {
    private TestPlatform platform;

    @Before
    public void setUp() throws Exception {
        platform = new TestPlatform();
    }

    @After
    public void tearDown() {
        platform.server.stop(0);
    }

    @Test
    public void aGameIsDownloadedLoadedThroughItsStagesAndStartsAndASecondLoadReusesIt() throws Exception {
        Activity activity = platform.initSdk();
        // Game id 7 and the TestPlatform listener are the same in every load, so a second load
        // asks for the same core and package.
        GameHost host = (GameHost) LorraDor.loadMG(activity, "u1", "r1", "code", 7, "zh-CN", platform);
        // The loading view is captured before the game starts so the test can later check that it
        // has been taken off the screen.
        View loading = host.loadingView;
        CommonTestSupport.waitFor(() -> platform.started);
        GameLoadingView view = (GameLoadingView) host.loadingHost;
        // Once the game has started, the tip shows 99% rather than a finished value.
        assertEquals("游戏加载中 (99%)", view.loadingTipResult.getText().toString());
        CommonTestSupport.waitFor(() -> view.bigLoadingPic.getDrawable() != null);
        // The core and the package were each fetched once.
        assertEquals(2, platform.downloads());
        // The test waits five seconds of scheduler time for the loading view to be removed, which
        // leaves only the game's view in the container.
        CommonTestSupport.idleFor(5000);
        assertNull(loading.getParent());
        assertEquals(1, host.container.getChildCount());

        assertTrue(host.destroyMG());
        platform.started = false;
        // started is reset first so that waitFor waits for this second load. An unchanged download
        // count shows that the core and the package were reused.
        LorraDor.loadMG(activity, "u1", "r1", "code", 7, "zh-CN", platform);
        CommonTestSupport.waitFor(() -> platform.started);
        assertEquals(2, platform.downloads());
    }

    @Test
    public void aModalWithoutCancelClosedByBackAnswersTheGame() throws Exception {
        Activity activity = platform.initSdk();
        GameHost host = (GameHost) LorraDor.loadMG(activity, "u1", "r1", "code", 7, "zh-CN", platform);
        CommonTestSupport.waitFor(() -> platform.started);
        // No cancel text is set, so the dialog has only a confirm button.
        ShowModalPromise modal = new ShowModalPromise();
        modal.title = "提示";
        modal.content = "再来一局？";
        modal.confirmText = "好";
        ((WxGameHost) host.innerGame).wxGame.uiListener.onShowModal(modal);

        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        CommonTestSupport.idle();
        // Closing the dialog with back gives confirmed a value of false rather than leaving it
        // null, so the game still gets an answer.
        assertEquals(Boolean.FALSE, modal.confirmed);
    }

    @Test
    public void aFailedCoreDownloadShowsTheFailureAndRetryLoadsAgain() throws Exception {
        platform.coreServed = false;
        Activity activity = platform.initSdk();
        GameHost host = (GameHost) LorraDor.loadMG(activity, "u1", "r1", "code", 7, "zh-CN", platform);
        GameLoadingView view = (GameLoadingView) host.loadingHost;
        CommonTestSupport.waitFor(() -> view.reloadButton.getVisibility() == View.VISIBLE);
        // The core stage fails with the tip at 20% and code -1, and the loader stops at index 1.
        assertEquals("游戏加载失败 (20%) -1", view.loadingTipResult.getText().toString());
        assertEquals(1, host.loader.currentIndex);

        platform.coreServed = true;
        view.reloadButton.performClick();
        CommonTestSupport.waitFor(() -> platform.started);
        // A retry brings in a new loading view instead of reusing the failed one.
        assertNotSame(view, host.loadingHost);
    }
}
