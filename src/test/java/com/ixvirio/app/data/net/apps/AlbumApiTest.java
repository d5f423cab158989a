/*
 * Starts a Standin server before each test, then logs out, stops it and settles after, so each
 * test registers and logs in its own account. album() builds AlbumApi through its Dagger factory.
 * One AppSettingsRepository backs both the params processor and the settings provider, alongside
 * the app's Gson and an error proxy made with null. await blocks for a request's value, while run
 * hands back an array whose second entry holds the error. The tests cover adding then listing
 * photos, deleting then restoring them through PhotoApi, and a request made without login.
 */
package com.ixvirio.app.data.net.apps;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.data.entity.album.AlbumEntity;
import com.ixvirio.app.data.entity.album.AlbumGroupEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.database.ShadowEncryptedOpenHelper;
import com.ixvirio.app.database.ShadowSqlCipherDatabase;
import com.ixvirio.app.feature.photoalbum.api.PhotoApi;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.run;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The photo album's requests (AlbumApi as Dagger builds it) against the server stand-in, at the
 * address the setting names: photos added come back in the time line, and paging and capacity
 * follow the replies; deleted photos wait in the recycle bin (PhotoApi) until restored. Logging in opens the user's database, hence the SQLCipher stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSqlCipherDatabase.class, ShadowEncryptedOpenHelper.class},
        instrumentedPackages = {"net.sqlcipher.database", "org.greenrobot.greendao.database"})
public class AlbumApiTest {
    // Set in startServer; the tests register their accounts on it.
    private Store store;

    @Before
    public void startServer() {
        // Initialises Utils only when it has no app yet, as the data layer's tests do elsewhere.
        if (Utils.getApp() == null) {
            Utils.init(RuntimeEnvironment.getApplication());
        }
        store = Standin.start();
    }

    @After
    public void stopServer() throws InterruptedException {
        AccountManager.logout();
        Standin.stop();
        settle();
    }

    /** The album's requests as Dagger builds them (the album screen is absent from the tree). */
    public static AlbumApi album() {
        // One repository instance is shared by the params processor and the settings provider, so
        // both read the same address setting.
        AppSettingsRepository settings = new AppSettingsRepository();
        return AlbumApi_Factory.provideInstance(RuntimeEnvironment::getApplication,
                () -> new XeaHttpParamsProcessor(settings), () -> new HttpErrorProcessProxy(null),
                AppTools::getGson, () -> settings);
    }

    @Test
    public void addedPhotosComeBackInTheTimeLine() throws Exception {
        AccountManager.login(register(store, "13900000021", "Ann"));
        AlbumApi api = album();

        AlbumGroupEntity group = await(api.addPhotoToAlbum("happy",
                "[{\"url\":\"k1\",\"width\":10,\"height\":20,\"fsize\":3,\"is_origin\":0},{\"url\":\"k2\"}]"));
        assertEquals("happy", group.getFeeling());
        assertEquals(2, group.getAlbumImageEntity().size());

        AlbumEntity entity = await(api.getAlbum("1", "10"));
        assertEquals(1, entity.getTimeLines().size());
        assertEquals("k1", entity.getTimeLines().get(0).getAlbumImageEntity().get(0).getUrl());
        // After the page holding the two photos is read, both the used count and the data offset
        // are 2.
        assertEquals(2, api.getUsedCount());
        assertEquals(2, api.getDataOffset());

        // setDataOffset overwrites the paging position that getDataOffset reads back.
        api.setDataOffset(0);
        assertEquals(0, api.getDataOffset());
    }

    @Test
    public void deletedPhotosWaitInTheRecycleBinUntilRestored() throws Exception {
        AccountManager.login(register(store, "13900000022", "Ann"));
        AlbumApi api = album();
        long id = await(api.addPhotoToAlbum("sad", "[{\"url\":\"k1\"},{\"url\":\"k2\"}]")).getAlbumImageEntity().get(0).getId();
        // Deleting one of the two photos leaves a used count of 1.
        assertEquals(1, await(api.delPhoto(String.valueOf(id), "0")).getUsed());

        PhotoApi bin = new PhotoApi();
        PhotoRestoreData shown = await(bin.obtainPhotoRestoreList(1));
        assertEquals(id, shown.getTimelines().get(0).getImage_groups().get(0).getId());
        // The long id is narrowed to int because restorePhotoData takes an int array.
        await(bin.restorePhotoData(1, new int[]{(int) id}));
        assertTrue(await(bin.obtainPhotoRestoreList(1)).getTimelines().isEmpty());
        // Once restored, the photo is back in its group, which again holds both photos.
        assertEquals(2, await(api.getAlbum("1", "10")).getTimeLines().get(0).getAlbumImageEntity().size());
    }

    @Test
    public void withoutLoginTheAlbumIsRefusedAsAnExpiredLogin() throws Exception {
        Object[] result = run(album().getAlbum("1", "10"));
        // run gives back the error at index 1 instead of throwing. With no login it is a
        // BaseApiException whose HTTP error code is 10000.
        assertTrue(result[1] instanceof BaseApiException);
        assertEquals(10000, ((BaseApiException) result[1]).getHttpError().getCode());
    }
}
