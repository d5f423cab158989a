/*
 * Drives the album's photo screens through the app as a signed-in user, tapping real views: the
 * recycle bin's VIP gate, restoring and permanently deleting one photo at a time, the post
 * screen's story-length check and saved upload, and the picker preview's returned index. Each test
 * logs in with as() and reads results back from dialogs, grids, user preferences, the album API or
 * the activity result. The recycle-bin test depends on its order: the gate is checked first, then
 * the membership is granted and the user logs in again.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.data.net.apps.AlbumApi;
import com.ixvirio.app.data.net.apps.AlbumApiTest;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoRestoreActivity;
import com.ixvirio.app.feature.photoalbum.view.activity.PostPhotoActivity;
import com.dorrotro.common.event.ImagePreviewEvent;
import com.ixvirio.app.feature.photopreview.view.impl.ImageViewPager;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.ui.dialog.VipDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.ixvirio.app.feature.forum.ForumImagesTest.photo;
import static com.ixvirio.app.feature.forum.ForumImagesTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album's photos: posting picked photos with their story, previewing picked photos, and the recycle bin's one-by-one restore and delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends ForumUsers {

    /** The month's photos (the header row above them holds an empty grid of the same id). */
    private static GridView grid(androidx.recyclerview.widget.RecyclerView list) {
        // Only the list's attached children are scanned, so the row must already be laid out. The
        // first grid that has an adapter is returned, which passes over the header's grid because
        // it has no adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            GridView grid = list.getChildAt(i).findViewById(R.id.item_album_list_gridview);
            if (grid != null && grid.getAdapter() != null) {
                return grid;
            }
        }
        // On failure the message prints the list's texts, so it shows what the bin held instead.
        throw new AssertionError("no photos in " + texts(list));
    }

    @Test
    public void theRecycleBinRestoresForAVipAndDeletesOnePhotoAtATime() throws Exception {
        as(ann);
        ConfigCenter.getConfig(RuntimeEnvironment.getApplication()); // what a login loads (once an hour a process)
        AlbumApi album = AlbumApiTest.album();
        // Three photos go into one group. Deleting that group by its id below moves all three into
        // the bin, which is why the grid then has three children.
        long group = await(album.addPhotoToAlbum("beach", "[{\"url\":\"k1\"},{\"url\":\"k2\"},{\"url\":\"k3\"}]")).getGroupId();
        await(album.delPhoto("", String.valueOf(group)));
        Router.createStationWithUri("ixvirio://ixvirio.album.restore").start(RuntimeEnvironment.getApplication());
        PhotoRestoreActivity bin = (PhotoRestoreActivity) next();
        GridView photos = grid(bin.findViewById(R.id.album_list_recyclerview));
        assertEquals(3, photos.getChildCount());

        // she has not paid: restoring all, or one, offers the VIP with the number of its privileges
        tap(bin.findViewById(R.id.diarydelete_restore_text));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(tip(), tip().contains("等10大特权"));
        // a card 280dp wide (the dialog's window wraps its content): 立即开通 on one line
        View open = ShadowDialog.getLatestDialog().findViewById(R.id.rl_open);
        // The button must span at least 100dp in pixels: at a density of 2.0 that means 200px or
        // more.
        assertTrue(open.getWidth() + "px", open.getWidth() >= 100 * open.getResources().getDisplayMetrics().density);
        ShadowDialog.getLatestDialog().dismiss();
        // Restoring a single photo goes through the tapped photo's sheet and meets the same gate.
        tap(photos.getChildAt(0));
        sheet("恢复这张照片");
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // a membership bought elsewhere (set by the test alone), which the app learns at her next login
        store.byUid(ann.getUid()).vipEndTs = System.currentTimeMillis() / 1000 + 86400;
        as(ann);
        // Lets the login's pending work finish before the bin is tapped again.
        settle();
        tap(photos.getChildAt(0));
        sheet("恢复这张照片");
        // The restored photo leaves the bin's grid, so three becomes two. It then shows up as the
        // only image in the album's first timeline.
        assertEquals(2, photos.getChildCount());
        assertEquals(1, await(album.getAlbum("1", "10")).getTimeLines().get(0).getAlbumImageEntity().size());
        tap(photos.getChildAt(0));
        sheet("彻底删除");
        // A permanent delete also removes the photo from the grid, so two becomes one.
        assertEquals(1, photos.getChildCount());

        // The bin belongs to its user, so another user who deleted nothing gets the empty layout.
        as(bob);
        Router.createStationWithUri("ixvirio://ixvirio.album.restore").start(RuntimeEnvironment.getApplication());
        bin = (PhotoRestoreActivity) next();
        assertEquals(View.VISIBLE, bin.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void picturesPostedToTheAlbumWaitWithTheirStoryAndATooLongStoryIsRefused() throws Exception {
        File sea = photo("sea.png", 0x3366CC);
        File sand = photo("sand.png", 0xEEDD99);
        as(ann);
        PostPhotoActivity post = open(PostPhotoActivity.class, Router.Album.createPostPhotoStation()
                .setSelectedImageUrl(new ArrayList<>(Arrays.asList(sea.getPath(), sand.getPath())))
                .setImageUrlOrigin(new ArrayList<>(Arrays.asList(0, 1))));
        // The grid's adapter counts one cell more than the two picked photos.
        assertEquals(3, ((GridView) post.findViewById(R.id.postactivity_gridview)).getAdapter().getCount());
        // 141 characters is one past the limit the counter shows: 140 minus 141 gives -1.
        char[] story = new char[141];
        Arrays.fill(story, '海');
        type(post, R.id.et_describe, new String(story));
        assertEquals("-1|", texts(post.findViewById(R.id.text_lenth)));
        tap(post.findViewById(R.id.ui_topbar_item_rgiht));
        // The refusal is a tip and the screen stays open; only the shorter story below lets it
        // finish.
        assertEquals("✕|描述太长了|", tip());

        type(post, R.id.et_describe, "Our day at the sea");
        tap(post.findViewById(R.id.ui_topbar_item_rgiht));
        assertTrue(post.isFinishing());
        // The post waits as JSON in the user's preferences. The story is stored under feeling, and
        // the picked paths are joined by a semicolon in the order they were picked.
        JSONObject upload = new JSONObject(SPTools.getUserSP().getString("photo_album_upload_data", ""));
        assertEquals("Our day at the sea", upload.getString("feeling"));
        assertEquals(sea.getPath() + ";" + sand.getPath(), upload.getString("upload_images"));
    }

    @Test
    public void thePickersPreviewShowsThePickedPhotosAndSendsTheOneShown() throws Exception {
        File sea = photo("sea.png", 0x3366CC);
        File sand = photo("sand.png", 0xEEDD99);
        as(ann);
        // as the picker's grid starts it: the photos by event, the one tapped by position
        EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(Arrays.asList(sea.getPath(), sand.getPath()));
        // position 1 opens on the second photo. show_origin brings in the option that is checked
        // in the send bar below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPager.class).putExtra("position", 1)
                .putExtra("show_origin", true);
        ImageViewPager preview = Robolectric.buildActivity(ImageViewPager.class, intent).setup().get();
        settle();
        ViewPager pages = preview.findViewById(R.id.image_pager);
        // Both photos are pages, and the tapped one is the current page.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(texts(preview.findViewById(R.id.album_photo_send_btn_layout)).contains("原图"));
        tap(preview.findViewById(R.id.preview_send_btn));
        // Sending returns the shown page's index, 1, under image_url_index.
        assertEquals(1, shadowOf(preview).getResultIntent().getIntExtra("image_url_index", -1));
    }
}
