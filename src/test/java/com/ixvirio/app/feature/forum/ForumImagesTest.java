/*
 * Follows photos from the post screen to the other member's device. The album picker's answer is
 * simulated by handing the post screen a result intent with two PNG files made by photo(). One
 * photo is removed in ForumImagePreviewActivity, and the topic is posted with the other. Bob then
 * opens the topic, long-presses the image in SavePreviewPager and taps the save action in the
 * bottom sheet, found with sheet() and find().
 */
package com.ixvirio.app.feature.forum;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.tools.FileExplorerHelper;
import com.ixvirio.app.feature.forum.view.activity.ForumImagePreviewActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity;
import com.ixvirio.app.feature.photopreview.view.impl.SavePreviewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic with photos: picked on the post screen, one taken out again in its preview, uploaded, and saved by the other member. */
@RunWith(RobolectricTestRunner.class)
public class ForumImagesTest extends ForumUsers {

    /**
     * Writes a solid-colour 60 by 40 PNG into the app's cache directory under the given name and
     * returns the file, so the picker result can carry real file paths.
     */
    static File photo(String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The action of the bottom sheet shown last that reads the text. */
    static void sheet(String text) throws InterruptedException {
        // The last of the shown dialogs is taken as the sheet that was just opened.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        tap(find(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), text));
    }

    /**
     * Searches the view tree depth-first, children in index order, for the first TextView whose
     * text equals text; returns null when nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void photosPickedForATopicArePreviewedUploadedAndSavedByTheOther() throws Exception {
        // Storage and camera permissions are granted up front so the permission checks on these
        // flows pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File sea = photo("sea.png", 0x3366CC);
        File sand = photo("sand.png", 0xEEDD99);
        as(ann);
        join("AnnF");
        plusMenu(forumHome(), R.id.cl_new_post);
        ForumPostActivity post = (ForumPostActivity) next();
        RecyclerView grid = post.findViewById(R.id.gv_images);
        // Cell 0 is the tile that opens the sheet for adding photos.
        tap(grid.getChildAt(0).findViewById(R.id.iv_photo));
        sheet("从相册选择");
        // the local album picker hands back the two photos the user picked
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // KEY_ORIGINAL_IMAGES carries one entry per picked path, matching the two paths given.
        Intent picked = new Intent().putExtra(FileExplorerHelper.KEY_SELECTED_IMG, new String[]{sea.getPath(), sand.getPath()})
                .putExtra(FileExplorerHelper.KEY_ORIGINAL_IMAGES, new int[]{1, 1});
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
        // 3 cells: the two picked photos plus the adding tile.
        assertEquals(3, grid.getAdapter().getItemCount());

        tap(grid.getChildAt(1).findViewById(R.id.iv_photo));
        Activity preview = next();
        assertTrue(preview instanceof ForumImagePreviewActivity);
        tap(preview.findViewById(R.id.ui_topbar_item_rgiht));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        tap(preview.findViewById(R.id.ui_topbar_item_left_back));
        // The preview was started for a result, and that result is delivered back by hand; after
        // it the grid must hold 2 cells, one photo and the tile.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        settle();
        assertEquals(2, grid.getAdapter().getItemCount());

        type(post, R.id.etv_title, "The sea");
        // The content is left empty, so the topic goes up with only its title and photo.
        type(post, R.id.etv_content, "");
        tap(post.findViewById(R.id.ui_topbar_item_rgiht));

        as(bob);
        join("BobF");
        tap(row(tabList(forumHome(), 1), "The sea"));
        Activity topic = next();
        ViewGroup pictures = topic.findViewById(R.id.ll_item_detail_pic_container);
        // Only one picture reaches bob; the one deleted in the preview is not part of the topic.
        assertEquals(1, pictures.getChildCount());
        tap(pictures.getChildAt(0).findViewById(R.id.id_key_1));
        Activity pager = next();
        assertTrue(pager instanceof SavePreviewPager);
        View page = pager.findViewById(R.id.image_pager);
        ((ViewGroup) page).getChildAt(0).findViewById(R.id.imageViewPagerImage).performLongClick();
        sheet("已保存到手机");
        settle();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
