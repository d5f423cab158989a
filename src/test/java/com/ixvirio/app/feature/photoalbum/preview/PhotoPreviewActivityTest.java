/*
 * Opens PhotoPreviewActivity as the post screen does, with the picked paths and a start position,
 * and checks the result it hands back after deletes. That result is RESULT_OK with the deleted
 * photos' indexes, and the activity finishes at once when no photo is left.
 */
package com.ixvirio.app.feature.photoalbum.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The preview of the photos picked for the album, which deletes picked photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    /**
     * Runs the activity through setup, so it is created, started and resumed before a test touches
     * it.
     */
    private static PhotoPreviewActivity preview(int position, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class);
        intent.putExtra("mImageUrls", urls);
        intent.putExtra("position", position);
        intent.putExtra(PhotoPreviewActivity.KEY_FROM, PhotoPreviewActivity.FROM_POST);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, so the pages are in place before
        // deletePhoto is called.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void deletedPhotosComeBackByTheirFirstIndex() {
        PhotoPreviewActivity activity = preview(1, "/a.jpg", "/b.jpg", "/c.jpg");
        activity.deletePhoto();
        activity.back();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Deleting the photo at position 1 of three reports index 1, counted in the original list.
        assertArrayEquals(new int[]{1}, shadow.getResultIntent().getIntArrayExtra(PhotoPreviewActivity.KEY_DELETE_PHOTO));
    }

    @Test
    public void deletingTheLastPhotoClosesThePreview() {
        PhotoPreviewActivity activity = preview(0, "/only.jpg");
        activity.deletePhoto();
        // With only one photo, the delete alone finishes the activity and sets the result; no
        // back() call is needed.
        assertEquals(true, activity.isFinishing());
        assertArrayEquals(new int[]{0}, shadowOf(activity).getResultIntent().getIntArrayExtra(PhotoPreviewActivity.KEY_DELETE_PHOTO));
    }
}
