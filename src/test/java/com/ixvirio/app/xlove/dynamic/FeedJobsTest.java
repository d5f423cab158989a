/*
 * Runs the feed's user journeys end to end as the two accounts from TwoUsers, each switch being
 * just an AccountManager.login call, so later requests go out as that user. Screens are real
 * activities: home logs a user in and opens the square tab, open builds an activity through its
 * full start-up and records its controller, and opened picks up the screen the app last started.
 * Rows are read only after layout through shown and row, which poll until lists fill
 * asynchronously. Some content is seeded directly through SquareApi (post, reply, like), and
 * closeScreens destroys every recorded screen after each test.
 */
package com.ixvirio.app.xlove.dynamic;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.Md5Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.dynamic.activity.DynamicDetailsActivity;
import com.ixvirio.app.xlove.dynamic.activity.DynamicImagePreviewActivity;
import com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsNoticeActivity;
import com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity;
import com.ixvirio.app.xlove.dynamic.activity.DynamicVideoPreviewActivity;
import com.ixvirio.app.xlove.dynamic.activity.PublishImgDynamicActivity;
import com.ixvirio.app.xlove.dynamic.activity.PublishTextDynamicActivity;
import com.ixvirio.app.xlove.dynamic.activity.PublishVideoDynamicActivity;
import com.ixvirio.app.xlove.dynamic.activity.PublishVideoPreviewActivity;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicDetailOwnerActionDialog;
import com.ixvirio.app.xlove.dynamic.dialog.PublishCheckDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.fragment.DynamicFragment;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.fragment.SquareFragment;
import com.ixvirio.localalbum.view.activity.LocalAlbumActivity;
import com.lxj.xpopup.core.BasePopupView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.Standin;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.iconContrast;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed's jobs from the home screen's square tab, between two registered users: Bob posts, Ann reads, likes and
 * replies, Bob gets the notices. The screens lay themselves out on the test's phone-sized screen (320x470, or 360x740
 * where a test looks at what shows where), so the rows are the views the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends TwoUsers {
    /**
     * Controllers are kept newest first, so closeScreens tears down the latest screen before the
     * ones under it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void textPostFromThePublishButtonTopsTheListAndShowsToTheOtherUserWhoFollowsItsAuthor() throws Exception {
        XLoveMainActivity home = home(bob);
        PublishTextDynamicActivity publish = publishScreen(home, R.id.ll_text, PublishTextDynamicActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("今晚的月亮很圆");
        publish.findViewById(R.id.tv_publish).performClick();
        // A new post tops the feed at position 0, and its time reads 刚刚.
        View row = row(feed(home), 0, "今晚的月亮很圆");
        assertEquals("刚刚", text(row, R.id.tv_time));

        // A second post by Bob, sent through the API, pushes the one made on screen down to
        // position 1 of Ann's feed.
        post("早上好");
        RecyclerView feed = feed(home(ann));
        row = row(feed, 1, "今晚的月亮很圆");
        assertEquals("Bob", text(row, R.id.tv_name));
        assertEquals("关注", text(row, R.id.tv_action));
        // readable compares the button's text colour with the centre pixel of its background
        // bitmap.
        assertTrue(readable(row.findViewById(R.id.tv_action)));
        // Ann follows Bob from his row: both his rows turn to 私聊, and his post's page, asked afresh, knows it
        row.findViewById(R.id.tv_action).performClick();
        // The wait is on row 0, the other post, which proves the follow updates every row by Bob
        // and not only the tapped one.
        waitFor(() -> "私聊".equals(text(shown(feed, 0), R.id.tv_action)));
        row = row(feed, 1, "今晚的月亮很圆");
        assertEquals("私聊", text(row, R.id.tv_action));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_myAttention).getVisibility());
        row.performClick();
        DynamicDetailsActivity detail = opened(DynamicDetailsActivity.class);
        RecyclerView page = detail.findViewById(R.id.rv_topic_details);
        // Before any reply, the post itself is the page's only item.
        waitFor(() -> page.getAdapter().getItemCount() == 1);
        assertEquals("私聊", text(shown(page, 0), R.id.tv_action));
    }

    @Test
    public void likeAndReplyOnTheDetailPageAreKeptAndListTheLiker() throws Exception {
        // The topic id is kept so the like list can be asked of the API directly at the end.
        int topic = post("第一条");
        RecyclerView feed = feed(home(ann));
        row(feed, 0, "第一条").performClick();
        DynamicDetailsActivity detail = opened(DynamicDetailsActivity.class);
        RecyclerView page = detail.findViewById(R.id.rv_topic_details);
        waitFor(() -> page.getAdapter().getItemCount() == 1);
        shown(page, 0).findViewById(R.id.ll_good).performClick();
        // The like count shows 1 as soon as the tap is handled.
        assertEquals("1", text(shown(page, 0), R.id.tv_good));

        detail.findViewById(R.id.tv_reply_edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_partyChatInput)).setText("拍得真好");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_partyChatSendBtn).performClick();
        // The reply becomes the page's second item, and the header's reply label counts it.
        waitFor(() -> page.getAdapter().getItemCount() == 2);
        assertEquals("拍得真好", text(shown(page, 1), R.id.tv_content));
        assertEquals("评论 1", text(shown(page, 0), R.id.tv_reply_list));

        // The like-list tab replaces the second row with the likers; the wait lasts until that row
        // names Ann.
        shown(page, 0).findViewById(R.id.tv_like_list).performClick();
        waitFor(() -> page.getAdapter().getItemCount() == 2 && "Ann".equals(text(shown(page, 1), R.id.tv_like_name)));

        // taking the like back (action 1) is kept too
        shown(page, 0).findViewById(R.id.ll_good).performClick();
        // With no likes left, the label falls back to 赞 instead of a number.
        assertEquals("赞", text(shown(page, 0), R.id.tv_good));
        // Idling 300 ms lets the unlike request finish, so the empty like list fetched from the
        // API shows the change was stored.
        idleFor(300);
        assertTrue(await(new SquareApi().getTopicLikeUsers(topic, 0)).getList().isEmpty());
    }

    @Test
    public void replyToACommentFromItsRowAnswersThatComment() throws Exception {
        int topic = post("谁去爬山");
        // A first comment sent through the API gives the page a comment row at position 1, which
        // is tapped below.
        await(new SquareApi().reply(topic, 0, 0, "我想去"));
        row(feed(home(ann)), 0, "谁去爬山").performClick();
        RecyclerView page = opened(DynamicDetailsActivity.class).findViewById(R.id.rv_topic_details);
        waitFor(() -> page.getAdapter().getItemCount() == 2);
        // Tapping a comment's row aims the input at that comment, so the answer is shown prefixed
        // with 回复 and that comment's author, Bob.
        shown(page, 1).findViewById(R.id.cl_reply_list).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_partyChatInput)).setText("我也去");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_partyChatSendBtn).performClick();
        waitFor(() -> page.getAdapter().getItemCount() == 3);
        // findViewByPosition returns null for a row that is not laid out, so the list is scrolled
        // to make row 2 exist.
        page.scrollToPosition(2);
        assertEquals("回复 Bob：我也去", text(shown(page, 2), R.id.tv_content));
    }

    @Test
    public void theOtherUsersLikeAndReplyReachTheAuthorAsNotices() throws Exception {
        int topic = post("周末去爬山");
        // The like and reply calls below run as Ann.
        AccountManager.login(ann);
        SquareApi square = new SquareApi();
        await(square.doLike(1, 0, topic, 0));
        // The second argument 0 gives a like and 1 takes it back, so this like, unlike, like
        // sequence ends with one like.
        await(square.doLike(1, 1, topic, 0)); // taken back and given again: still one like, one notice
        await(square.doLike(1, 0, topic, 0));
        await(square.reply(topic, 0, 0, "带上我"));

        XLoveMainActivity home = home(bob);
        View square2 = squareTab(home).getView();
        // The badge reads 2, one like notice and one reply notice, even though the like endpoint
        // was called three times.
        assertEquals("2", ((TextView) square2.findViewById(R.id.tv_trends_unread)).getText().toString());
        square2.findViewById(R.id.rl_trends_msg).performClick();
        DynamicTrendsNoticeActivity notices = opened(DynamicTrendsNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_trends_notice);
        // Notices list newest first, so the reply sits at position 0 and the like at 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("赞了你的动态", text(shown(list, 1), R.id.tv_notice_content));
        View reply = shown(list, 0);
        assertEquals("Ann", text(reply, R.id.tv_nickname));
        assertEquals("带上我", text(reply, R.id.tv_notice_content));
        // For a text-only post, the cover slot shows the post's text.
        assertEquals("周末去爬山", text(reply, R.id.tv_topic_cover));

        reply.performClick();
        DynamicDetailsActivity detail = opened(DynamicDetailsActivity.class);
        RecyclerView page = detail.findViewById(R.id.rv_topic_details);
        waitFor(() -> page.getAdapter().getItemCount() == 2);
        assertEquals("带上我", text(shown(page, 1), R.id.tv_content));
        // After Bob has opened the notices and the replied post, the server reports no unread
        // notices.
        assertEquals(0, await(square.getUnreadCount()).getCount());
    }

    @Test
    public void authorDeletesFromTheDetailMenuAndTheOtherUserFindsThePostGone() throws Exception {
        // The topic id is kept so Ann can later open the deleted post by link.
        int topic = post("要删掉的");
        post("留着的");
        RecyclerView feed = feed(home(bob));
        // The post to delete was made first, so it is at position 1 under the newer one.
        row(feed, 1, "要删掉的").performClick();
        DynamicDetailsActivity detail = opened(DynamicDetailsActivity.class);
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_topic_details)).getAdapter().getItemCount() == 1);
        detail.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        // The owner menu is a popup attached to the screen. Option 2 is 删帖.
        RecyclerView options = popup(detail, DynamicDetailOwnerActionDialog.class).findViewById(R.id.rv_action_options);
        assertEquals("删帖", text(shown(options, 2), R.id.tv_title));
        shown(options, 2).performClick();
        // Idling 500 ms gives the confirm dialog time to appear before it is searched for.
        idleFor(500);
        popup(detail, CommonCenterDialog.class).findViewById(R.id.tv_ensure).performClick();
        waitFor(detail::isFinishing);
        // After the confirmed delete the detail screen finishes, and Bob's feed is down to one
        // row.
        assertEquals(1, feed.getAdapter().getItemCount());

        // a link to the post that Ann kept: the page says it is gone and closes
        AccountManager.login(ann);
        DynamicDetailsActivity gone = open(DynamicDetailsActivity.class,
                Router.Xlove.createDynamicDetailsActivityStation().setTopicId(topic).createIntent(app));
        waitFor(() -> gone.findViewById(R.id.ll_dynamic_gone).getVisibility() == View.VISIBLE);
        // After the gone notice has shown, two more seconds pass and the page is expected to have
        // closed itself.
        idleFor(2000);
        assertTrue(gone.isFinishing());
    }

    @Test
    public void postMadePrivateOnTheAuthorsPostsShowsToHimAlone() throws Exception {
        post("大家好");
        // The latest post, 只给自己看, is at position 0 of Bob's list and is the one made private.
        post("只给自己看");
        // This logs Bob in and opens his home screen before his own post list.
        home(bob);
        DynamicTrendsUserActivity mine = open(DynamicTrendsUserActivity.class,
                Router.Xlove.createDynamicTrendsUserActivityStation().setUid(bob.getUid()).createIntent(app));
        RecyclerView list = mine.findViewById(R.id.rv_trends_user);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = shown(list, 0);
        assertEquals("公开", text(row, R.id.tv_topic_visibility));
        row.findViewById(R.id.tv_topic_visibility).performClick();
        // Option 1 of the visibility menu makes the post private, and the label turns to 私密.
        shown(popup(mine, DynamicDetailOwnerActionDialog.class).findViewById(R.id.rv_action_options), 1).performClick();
        waitFor(() -> "私密".equals(text(shown(list, 0), R.id.tv_topic_visibility)));

        AccountManager.login(ann);
        DynamicTrendsUserActivity his = open(DynamicTrendsUserActivity.class,
                Router.Xlove.createDynamicTrendsUserActivityStation().setUid(bob.getUid()).createIntent(app));
        RecyclerView shown = his.findViewById(R.id.rv_trends_user);
        // Ann, viewing Bob's list, gets only the public post.
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assertEquals("大家好", text(shown(shown, 0), R.id.tv_content));
    }

    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void imagePostWithTwoPhotosUploadsBothAndOpensInThePreview() throws Exception {
        XLoveMainActivity home = home(bob);
        // The check is done at 360x740 because it compares on-screen positions.
        PublishCheckDialog choose = publishChoice(home);
        // the choice of 文字/图片/视频 sits centred across 发布
        Rect publishButton = onScreen(home.findViewById(R.id.fr_moment));
        // The choice popup's centre must be within 1 pixel of the publish button's centre on the x
        // axis.
        assertEquals(publishButton.centerX(), onScreen(choose.getChildAt(0)).centerX(), 1);
        choose.findViewById(R.id.ll_img).performClick();
        // The picker is started for a result. The test opens the album with that intent itself and
        // hands its result back through receiveResult, as Android would.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        LocalAlbumActivity album = open(LocalAlbumActivity.class, pick.intent);
        // Two blank PNGs of 60x40 and 30x50 are added as the selected images.
        album.addSelectedImg(png("a.png", 60, 40));
        album.addSelectedImg(png("b.png", 30, 50));
        album.findViewById(com.ixvirio.localalbum.R.id.btn_enter).performClick();
        shadowOf(home).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        PublishImgDynamicActivity publish = opened(PublishImgDynamicActivity.class);
        RecyclerView cells = publish.findViewById(R.id.rv_add);
        assertEquals(3, cells.getAdapter().getItemCount()); // two photos and the add cell
        // the first visit's tip leaves the photos and who may see the post on screen above it
        Rect tip = onScreen(publish.findViewById(R.id.iv_tips));
        assertTrue(onScreen(cells).bottom <= tip.top && onScreen(publish.findViewById(R.id.cl_see)).bottom <= tip.top);
        ((EditText) publish.findViewById(R.id.et_content)).setText("两张照片");
        publish.findViewById(R.id.tv_publish).performClick();

        GridView photos = row(feed(home), 0, "两张照片").findViewById(R.id.gv_photo);
        // Both uploaded photos come back in the feed row's grid.
        assertEquals(2, photos.getAdapter().getCount());
        // Ann is logged in before the tap, so the preview and Bob's page load as her.
        AccountManager.login(ann);
        // Tapping the second photo opens the preview on it, so the counter reads 2/2.
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        DynamicImagePreviewActivity preview = opened(DynamicImagePreviewActivity.class);
        idle();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_pageNum)).getText().toString());
        assertTrue(iconContrast(preview.findViewById(R.id.iv_back)) >= 3); // the back button shows on the black bar
        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(1); // swiped on: Bob's page
        TextView posts = preview.findViewById(R.id.tv_moment_num);
        // Bob has exactly one post here, so his page counts 1.
        waitFor(() -> "最新动态(1)".equals(posts.getText().toString()));
    }

    @Test
    public void pictureSentWithoutItsSizeStillShowsInTheFeed() throws Exception {
        AccountManager.login(bob);
        DynamicPicture picture = new DynamicPicture();
        picture.setUrl(png("c.png", 60, 40));
        List<DynamicPicture> pictures = new ArrayList<>();
        pictures.add(picture);
        PublishBody body = new PublishBody();
        // Type 2 marks a picture post, where post() uses 1 for text. The picture's URL is set but
        // its width and height never are.
        body.setType(2);
        body.setContent("没有尺寸的图");
        body.setImages(pictures);
        body.setVisible(1);
        await(new SquareApi().publishDynamic(body));
        // Even without a size, the single-image view must be visible.
        assertEquals(View.VISIBLE, row(feed(home(ann)), 0, "没有尺寸的图").findViewById(R.id.iv_single).getVisibility());
    }

    @Test
    public void videoPostUploadsCoverAndVideoAndPlaysInThePreview() throws Exception {
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // The file holds only an MP4 header for a 64x48, three-second clip.
        Files.write(clip.toPath(), mp4(64, 48, 3));
        // The path is set before the provider is registered, because every query returns it.
        Videos.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(Videos.class, "media");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // This name is built from the app's video cache path and the MD5 of the source path. The
        // same frame is registered under both names, so a cover frame can be read from either
        // file.
        String copy = AppTools.getVideoCachePath() + File.separator + Md5Utils.encrypt(Videos.path) + ".mp4";
        ShadowMediaMetadataRetriever.addFrame(Videos.path, 1, frame);
        ShadowMediaMetadataRetriever.addFrame(copy, 1, frame);
        // The metadata reports 64x48, matching the header's track size.
        ShadowMediaMetadataRetriever.addMetadata(Videos.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(Videos.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");

        XLoveMainActivity home = home(bob);
        publishChoice(home).findViewById(R.id.ll_video).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // This stands for the gallery returning row 1 of the Videos provider.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        opened(PublishVideoPreviewActivity.class).findViewById(R.id.tv_finish).performClick();
        PublishVideoDynamicActivity publish = opened(PublishVideoDynamicActivity.class);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.iv_cover).getVisibility());
        ((EditText) publish.findViewById(R.id.et_content)).setText("三秒的视频");
        publish.findViewById(R.id.tv_publish).performClick();

        View row = row(feed(home), 0, "三秒的视频");
        // The player view's width equals the video's 64-pixel width.
        assertEquals(64, row.findViewById(R.id.plVideoView).getLayoutParams().width);
        AccountManager.login(ann);
        row.findViewById(R.id.cl_pl).performClick();
        DynamicVideoPreviewActivity preview = opened(DynamicVideoPreviewActivity.class);
        // Ann likes the video from the preview, and the count reaches 1.
        preview.findViewById(R.id.ll_good).performClick();
        waitFor(() -> "1".equals(((TextView) preview.findViewById(R.id.tv_good)).getText().toString()));
    }

    @Test
    public void tapOnTheSquaresTopWhileItsTabsHaveNotComeIsIgnored() throws Exception {
        AccountManager.login(ann);
        Standin.stop();  // no network: the square's tabs don't come
        // Here the home screen opens on the find tab, while home() opens on main.
        XLoveMainActivity home = open(XLoveMainActivity.class, Router.Wucai.createHomeStation().setTab("find").createIntent(app));
        squareTab(home).getView().findViewById(R.id.ll_parent).performClick();
        idle();
        // The tap must throw nothing and leave the square tab showing.
        assertTrue(squareTab(home).isVisible());
    }

    // region how a user gets there, and what the screen shows

    /** The home screen of the given user, on the square tab. */
    private XLoveMainActivity home(Account who) {
        // The login comes first, so the screen's requests go out as this user.
        AccountManager.login(who);
        XLoveMainActivity home = open(XLoveMainActivity.class, Router.Wucai.createHomeStation().setTab("main").createIntent(app));
        // Tapping the square entry switches tabs. 500 ms of idling lets the tab's fragments
        // attach.
        home.findViewById(R.id.cl_square).performClick();
        idleFor(500);
        return home;
    }

    /**
     * The home screen's fragments are searched; an AssertionError is thrown when the square tab is
     * absent.
     */
    private static SquareFragment squareTab(XLoveMainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareFragment) {
                return (SquareFragment) f;
            }
        }
        throw new AssertionError("no square tab");
    }

    /** The square tab's feed list. */
    private static RecyclerView feed(XLoveMainActivity home) {
        // The feed list belongs to a DynamicFragment nested in the square tab's child fragment
        // manager.
        for (Fragment f : squareTab(home).getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return f.getView().findViewById(R.id.rv_dynamic);
            }
        }
        throw new AssertionError("no feed list");
    }

    /** The publish button's choice of text, picture or video post. */
    private static PublishCheckDialog publishChoice(XLoveMainActivity home) throws Exception {
        // Storage read and write are granted to the app before the publish button is tapped.
        shadowOf(home.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.fr_moment).performClick();
        // The popup is attached later than the click, so this waits until popup finds it and not
        // null.
        waitFor(() -> popup(home, PublishCheckDialog.class) != null);
        return popup(home, PublishCheckDialog.class);
    }

    private <T extends Activity> T publishScreen(XLoveMainActivity home, int option, Class<T> screen) throws Exception {
        publishChoice(home).findViewById(option).performClick();
        return opened(screen);
    }

    /** The screen the app started last of this type, created as Android would. */
    private <T extends Activity> T opened(Class<T> type) throws Exception {
        return open(type, started(type, false));
    }

    /** Opens a screen as Android would; its lists refresh themselves after a short while. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views are
        // attached before use.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // The controller goes to the front so closeScreens destroys newest first.
        screens.add(0, screen);
        // One second of the main looper runs, so lists refresh before the caller reads them.
        idleFor(1000);
        return screen.get();
    }

    /** The screens of a test leave the app's event bus as they would when closed, so the next test's events reach its own. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Each screen goes through pause, stop and destroy in order, as when a user closes it.
            screen.pause().stop().destroy();
        }
    }

    private static <T extends BasePopupView> T popup(Activity activity, Class<T> type) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Popups are children of the content view. Searching from the last child back finds the
        // topmost one of the type, and null is returned when there is none.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    /** The list's row at this place, as the screen lays it out. */
    private static View shown(RecyclerView list, int position) {
        // Pending layout is run first, since findViewByPosition returns null for positions not
        // laid out.
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The feed's row at this place, once it reads the given post. */
    private static View row(RecyclerView feed, int position, String content) throws Exception {
        // The feed loads asynchronously. This waits until the row exists and its content matches,
        // then looks the row up again, because the view held inside the lambda is not kept.
        waitFor(() -> {
            View row = feed.getLayoutManager().findViewByPosition(position);
            return row != null && content.equals(text(row, R.id.tv_content));
        });
        return feed.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View in, int id) {
        // It fails with an exception if the id is missing from the view or is not a TextView.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Whether the words stand out from the button's background art (a contrast of 3 or more). */
    private static boolean readable(TextView button) {
        // The background must be a BitmapDrawable. Only its centre pixel is sampled.
        Bitmap art = ((BitmapDrawable) button.getBackground()).getBitmap();
        double text = Color.luminance(button.getCurrentTextColor());
        double background = Color.luminance(art.getPixel(art.getWidth() / 2, art.getHeight() / 2));
        // The ratio is (lighter + 0.05) / (darker + 0.05). White text (1.0) on a background of
        // luminance 0.2 gives 1.05 / 0.25 = 4.2, which passes.
        return (Math.max(text, background) + 0.05) / (Math.min(text, background) + 0.05) >= 3;
    }
    // endregion

    // region what users put in

    /** Bob's post, sent through the app's own feed API; its id. */
    private int post(String content) throws Exception {
        // Logging Bob in makes the publish request go out as him, whoever was logged in before.
        AccountManager.login(bob);
        PublishBody body = new PublishBody();
        body.setType(1);
        body.setContent(content);
        body.setVisible(1);
        // The publish response is parsed as JSON, and its topic_id is returned.
        return new JSONObject(await(new SquareApi().publishDynamic(body))).getInt("topic_id");
    }

    private String png(String name, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // A new BufferedImage is all zero, so each file is a black PNG of the given size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** An MP4 file's header: a movie of the given length (seconds) with one picture track of the given size. */
    private static byte[] mp4(int width, int height, int seconds) {
        // mvhd's body is version and flags, creation time, modification time, a timescale of 1000,
        // then the duration in those units (3 seconds gives 3000). The rest of the 100 bytes stays
        // zero.
        ByteBuffer mvhd = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        // tkhd stores width and height at byte offsets 76 and 80 as 16.16 fixed point, hence the
        // shift: 64 << 16 is 4194304.
        ByteBuffer tkhd = ByteBuffer.allocate(84).putInt(76, width << 16).putInt(80, height << 16);
        return box("moov", box("mvhd", mvhd.array()), box("trak", box("tkhd", tkhd.array())));
    }

    private static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        // Each box is a 4-byte size that counts its own 8-byte header, the 4-byte type, then the
        // body. For example, an 84-byte tkhd body makes a 92-byte box.
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.getBytes()).put(body.toByteArray()).array();
    }

    /** The phone's video store, holding the one video the user picks. */
    public static class Videos extends ContentProvider {
        /**
         * This is static because Android creates the provider itself. The test sets it before
         * registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI or selection, returns one row: the path, a 3000 ms
            // duration and id 1.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "duration", "_id"});
            cursor.addRow(new Object[]{path, 3000, 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports video/mp4.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
    // endregion
}
