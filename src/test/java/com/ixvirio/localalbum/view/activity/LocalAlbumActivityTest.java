/*
 * Exercises the photo picker through intents built by the router's pick-photo station: multi-pick
 * with a count limit, the preview page fed with the current selection, the avatar crop through
 * UCrop, and cancel. Each test opens the picker with open(), which idles the main looper after
 * setup, so posted work has run before any assertion. Results are read back from Robolectric's
 * ShadowActivity, which records the result code, the result intent and the activities started.
 */
package com.ixvirio.localalbum.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.view.manager.MultiPreviewManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.ixvirio.app.common.SharedTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking photos: several up to the limit and back to the caller, or one cropped avatar. */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumActivityTest {

    private static LocalAlbumActivity open(Intent intent) {
        // Creates, starts and resumes the activity with the given intent, then idles so that the
        // first layout and any posted tasks are done.
        LocalAlbumActivity activity = Robolectric.buildActivity(LocalAlbumActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void multiPickStopsAtTheLimitAndReturnsTheChosenPaths() {
        LocalAlbumActivity album = open(Router.LocalAlbum.createPickPhotoStation()
                .setImageCount(2)
                .createIntent(RuntimeEnvironment.getApplication()));
        TextView count = album.findViewById(R.id.tv_count);
        // With nothing selected, the enter button starts out disabled.
        assertFalse(album.findViewById(R.id.btn_enter).isEnabled());

        // setImageCount(2) lets the first two additions succeed; the third returns false and is
        // not counted.
        assertTrue(album.addSelectedImg("/sdcard/DCIM/a.jpg"));
        assertTrue(album.addSelectedImg("/sdcard/DCIM/b.jpg"));
        assertFalse(album.addSelectedImg("/sdcard/DCIM/c.jpg"));
        // Idles before reading the count label, so any update posted by the additions has run.
        idle();
        assertEquals("2", count.getText().toString());

        // Removing b takes the label from 2 to 1, read here without idling.
        album.removeSelectedImg("/sdcard/DCIM/b.jpg");
        assertEquals("1", count.getText().toString());
        album.findViewById(R.id.btn_enter).performClick();

        ShadowActivity shadow = shadowOf(album);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the chosen paths under "selected_img" and, under "original_images",
        // one int per path, here -1 for the single path a.jpg.
        assertArrayEquals(new String[]{"/sdcard/DCIM/a.jpg"}, shadow.getResultIntent().getStringArrayExtra("selected_img"));
        assertArrayEquals(new int[]{-1}, shadow.getResultIntent().getIntArrayExtra("original_images"));
        // Pressing enter both sets RESULT_OK and finishes the picker.
        assertTrue(album.isFinishing());
    }

    @Test
    public void previewShowsTheSelectedImages() {
        LocalAlbumActivity album = open(Router.LocalAlbum.createPickPhotoStation()
                .setImageCount(9)
                .createIntent(RuntimeEnvironment.getApplication()));
        album.addSelectedImg("/sdcard/DCIM/a.jpg");
        album.addSelectedImg("/sdcard/DCIM/b.jpg");
        album.findViewById(R.id.btn_preview).performClick();

        // The preview button starts ImagePreviewActivity, passing the MultiPreviewManager class as
        // a serializable extra under KEY_MANAGER; the test then builds that page from the same
        // intent.
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(MultiPreviewManager.class, preview.getSerializableExtra(ImagePreviewActivity.KEY_MANAGER));
        ImagePreviewActivity page = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        idle();
        ViewPager pager = page.findViewById(R.id.vp_img_preview);
        // Two selected paths give a pager with two pages.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void previewEnterButtonCountsTheSelectedImages() throws Exception {
        // Unlike the previous test, real one-byte files are written to the cache directory before
        // they are selected.
        File a = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        File b = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.jpg");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{1});
        LocalAlbumActivity album = open(Router.LocalAlbum.createPickPhotoStation()
                .setImageCount(9)
                .createIntent(RuntimeEnvironment.getApplication()));
        album.addSelectedImg(a.getPath());
        album.addSelectedImg(b.getPath());
        album.findViewById(R.id.btn_preview).performClick();

        ImagePreviewActivity page = Robolectric.buildActivity(ImagePreviewActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        idle();
        TextView enter = page.findViewById(R.id.btn_enter);
        // The enter label puts the selection count in parentheses, 2 for the two images added.
        assertEquals("确定(2)", enter.getText().toString());
        // the image on screen is unselected
        page.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        assertEquals("确定(1)", enter.getText().toString());
    }

    @Test
    public void avatarIsCroppedBeforeItIsReturned() {
        LocalAlbumActivity album = open(Router.LocalAlbum.createPickPhotoStation()
                .setCropAvatarModel(true)
                .createIntent(RuntimeEnvironment.getApplication()));
        // In crop-avatar mode the bottom bar is GONE, not just invisible.
        assertEquals(View.GONE, album.findViewById(R.id.rl_bottom_bar).getVisibility());

        // startCrop is called directly with a file URI instead of a tap in the grid; it must start
        // UCropActivity for a result with UCrop.REQUEST_CROP.
        album.startCrop(Uri.parse("file:///sdcard/DCIM/a.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Reads the output URI back from the crop request, so the result handed in below returns
        // that same URI.
        Uri output = UCrop.getOutput(crop.intent);

        // receiveResult delivers RESULT_OK with that output URI to the picker, as UCrop does after
        // a crop. The picker then returns the URI's path as one string under "selected_img", not
        // as an array as in multi-pick.
        shadowOf(album).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(output.getPath(), shadowOf(album).getResultIntent().getStringExtra("selected_img"));
    }

    @Test
    public void cancelClosesWithoutAResult() {
        LocalAlbumActivity album = open(Router.LocalAlbum.createPickPhotoStation()
                .setSingleMode(true)
                .createIntent(RuntimeEnvironment.getApplication()));
        // the top bar (wrap_content) takes its own height and leaves the rest to the photos; its buttons sit in one row
        View bar = album.findViewById(R.id.tl_topbar);
        View folders = album.findViewById(R.id.ui_topbar_item_left_back);
        View cancel = album.findViewById(R.id.ui_topbar_item_rgiht);
        // Checks real layout, not only visibility: the bar has a height and the photo grid is
        // taller than it.
        assertTrue(bar.getHeight() > 0 && album.findViewById(R.id.rv_img).getHeight() > bar.getHeight());
        assertEquals(folders.getTop(), cancel.getTop());
        assertTrue(folders.getRight() <= cancel.getLeft() && cancel.getBottom() <= bar.getHeight());

        cancel.performClick();
        assertTrue(album.isFinishing());
        // Cancel finishes the picker with RESULT_CANCELED, here in single mode.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
    }
}
