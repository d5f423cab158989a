/*
 * Opens the share panel screen with a JSON share info in the SHARE_INFO extra and checks what it
 * does with the "platforms" list. Several names give a dialog of tiles, one name runs that share
 * straight away without a dialog, and a null list closes the screen. Copy outcomes are read back
 * from the clipboard. The last test drives ShareHelper directly and records the listener's
 * callbacks in order.
 */
package com.ixvirio.app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixvirio.app.common.SharedTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The share panel screen: the platforms asked for as tiles, or straight to the only one. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogActivityTest {

    /**
     * Idles the main looper after setup so a dialog, or a direct share, is done before the test
     * looks.
     */
    private static ShareDialogActivity open(String infoJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDialogActivity.class)
                .putExtra(ShareConstant.SHARE_INFO, infoJson);
        ShareDialogActivity activity = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void panelShowsATilePerKnownPlatformAndCopiesTheLink() {
        // Four names are asked for, but only three tiles are expected, with the copy link tile
        // last. One name therefore gets no tile, and the order of the others is kept.
        open("{\"shareUrl\":\"http://127.0.0.1:18080/s/1\",\"platforms\":[\"wxs\",\"qq\",\"chat\",\"copyURL\"]}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView tiles = dialog.findViewById(R.id.share_dialog_recyclerView);
        // Measuring and laying out the list makes the RecyclerView create its view holders;
        // without this, findViewHolderForAdapterPosition would return null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 600);

        assertEquals(3, tiles.getAdapter().getItemCount());
        RecyclerView.ViewHolder last = tiles.findViewHolderForAdapterPosition(2);
        assertEquals("复制链接", ((TextView) last.itemView.findViewById(R.id.shareText1)).getText().toString());
        last.itemView.performClick();
        idle();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18080/s/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aSinglePlatformIsSharedWithoutThePanel() {
        ShareDialogActivity activity = open("{\"shareUrl\":\"http://127.0.0.1:18080/s/2\",\"platforms\":[\"copyURL\"]}");

        // With only one platform no dialog is shown, and the link goes straight to the clipboard.
        assertNull(ShadowDialog.getLatestDialog());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18080/s/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the share is done, so the see-through screen gets out of the way
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWeiboShareWithoutAnImageEndsAndClosesTheScreen() {
        // A Weibo share with no image must still finish the screen.
        ShareDialogActivity activity = open("{\"shareUrl\":\"http://127.0.0.1:18080/s/4\",\"platforms\":[\"sinawb\"]}");

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPlatformListTheScreenClosesAtOnce() {
        ShareDialogActivity activity = open("{\"shareUrl\":\"http://127.0.0.1:18080/s/3\",\"platforms\":null}");

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyContentCopiesItsTextWhenThereIsNoLink() {
        // Without a shareUrl, copyContent puts its own text on the clipboard.
        open("{\"copyContent\":\"邀请码 123456\",\"platforms\":[\"copyContent\"]}");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aQqShareReportsItsOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareInfo info = new ShareInfo();
        info.setPlatform(ShareConstant.SHARE_PLATFORM_QQ);
        List<String> got = new ArrayList<>();
        // Each callback records its name and platform, so the assertion checks both which
        // callbacks fire and their order.
        new ShareHelper(activity, info, new PlatformShareActionListener() {
            @Override public void onShareStart(String platform) { got.add("start " + platform); }
            @Override public void onShareComplete(String platform) { got.add("complete " + platform); }
            @Override public void onShareError(String platform) { got.add("error " + platform); }
            @Override public void onShareCancel(String platform) { got.add("cancel " + platform); }
        }).share();
        idle();

        // QQ is not on this device: the share starts and then fails
        assertEquals(Arrays.asList("start qq", "error qq"), got);
    }
}
