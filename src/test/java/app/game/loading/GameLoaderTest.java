/*
 * Checks how GameLoader behaves when loading fails at different stages or is cut short, and checks
 * GameLoadingView's failure text. setUp starts a server and runs initSdk before each test, and
 * load() starts game 7 with the same arguments every time.
 */
package app.game.loading;

import android.app.Activity;
import android.view.View;

import com.dorrotro.common.CommonTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.SudConfig;
import app.game.TestPlatform;
import app.game.host.GameHost;
import app.sdk.internal.global.SdkConfig;
import tech.sud.mgp.core.LorraDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class GameLoaderTest {
    private TestPlatform platform;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        platform = new TestPlatform();
        activity = platform.initSdk();
    }

    @After
    public void tearDown() {
        platform.server.stop(0);
    }

    private GameHost load() {
        return (GameHost) LorraDor.loadMG(activity, "u1", "r1", "code", 7, "zh-CN", platform);
    }

    @Test
    public void withoutEngineSettingsTheCoreStageFailsBeforeAnyDownload() throws Exception {
        // With the engine settings removed, the core stage fails at index 1 before any zip is
        // requested, so downloads() stays 0.
        SdkConfig.settingsHolder = null;
        GameHost host = load();
        GameLoadingView view = (GameLoadingView) host.loadingHost;
        CommonTestSupport.waitFor(() -> view.reloadButton.getVisibility() == View.VISIBLE);
        assertEquals(1, host.loader.currentIndex);
        assertEquals(0, platform.downloads());
    }

    @Test
    public void aFailedPackageDownloadFailsItsStageAndTheGameDoesNotStart() throws Exception {
        platform.packageServed = false;
        GameHost host = load();
        GameLoadingView view = (GameLoadingView) host.loadingHost;
        CommonTestSupport.waitFor(() -> view.reloadButton.getVisibility() == View.VISIBLE);
        // The package request gets a 404, so the loader stops at index 2 with the tip at 40% and
        // code -1, and the game never starts.
        assertEquals("游戏加载失败 (40%) -1", view.loadingTipResult.getText().toString());
        assertEquals(2, host.loader.currentIndex);
        assertFalse(platform.started);
    }

    @Test
    public void destroyingTheHostWhileTheGameInfoIsFetchedStopsLoading() throws Exception {
        // Clearing the cached game info makes load() fetch it, so destroyMG runs while that fetch
        // is still going.
        SudConfig.settings.gameInfos.clear();
        GameHost host = load();
        GameLoader loader = host.loader;
        host.destroyMG();
        // The test waits until the fetch stores game 7. The loader must still be at index 0 and
        // the loading view gone, which shows that a finished fetch does not resume a destroyed
        // load.
        CommonTestSupport.waitFor(() -> SudConfig.settings.gameInfos.containsKey(7L));
        assertEquals(0, loader.currentIndex);
        assertNull(host.loadingHost);
    }

    @Test
    public void anUnsupportedEngineAsksForAnUpgrade() {
        GameLoadingView view = new GameLoadingView(activity);
        // Code -10100 at the GetMGInfo stage gives an upgrade message at 0% and still offers a
        // reload.
        view.onStageFailed(LoadStage.GetMGInfo, -10100, new Throwable());
        assertEquals("加载失败，请升级 (0%) -10100", view.loadingTipResult.getText().toString());
        assertEquals(View.VISIBLE, view.reloadButton.getVisibility());
    }
}
