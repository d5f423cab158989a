package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixvirio.app.xlove.party.PartyTestSupport.iconContrast;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.supei.view.GamesInCallTest.contrast;
import static org.robolectric.Shadows.shadowOf;

/** The profile editors of a logged-in user, and what another registered user sees of the edits and of where the user is. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends TwoUsers {

    /** The screen a screen started for its result, built from the intent it started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started.intent).setup().get();
        idleFor(100);
        return activity;
    }

    /** Hands the result a screen finished with back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idleFor(100);
    }

    /**
     * The job editor from the task centre's job task: a job of the catalogue, then one in the user's own words; on a
     * phone, the liked user's list shows it in her row as another liker's row shows his, each with his own age.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jobChosenOrWrittenShowsInTheLikedUsersList() throws Exception {
        String born = java.time.LocalDate.now().minusYears(26).toString();
        AccountManager.login(register(store, "13900000033", "Cat", XLoveTestSupport.bornYearsAgo(26)));
        // registered with the register page's seconds: from the home screen (which loads his profile), 我的资料 shows
        // the day, and its wheel opens on it
        show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> WCProfileDataHelper.getProfileData() != null);
        MyProfileActivity mine = XLoveTestSupport.open(MyProfileActivity.class, Router.Wucai.createMyProfileStation());
        View birthday = XLoveTestSupport.row(mine.findViewById(R.id.rl_my_profile), born);
        shows(PartyTestSupport.drawn(mine.getWindow().getDecorView()), find(birthday, born));
        birthday.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertEquals(born, String.format("%d-%02d-%02d", 1941 + ((WheelView) wheel.findViewById(R.id.wv_year)).getCurrentItem(),
                ((WheelView) wheel.findViewById(R.id.wv_month)).getCurrentItem() + 1,
                ((WheelView) wheel.findViewById(R.id.wv_day)).getCurrentItem() + 1));
        await(new XLProfileApi().get_v1_profile_updateinfo("occupation", "Baker"));
        await(new WCHeartbeatApi().get_V1_Heart_Do(bob.getUid()));
        AccountManager.login(ann);
        await(new XLProfileApi().get_v1_profile_updateinfo("birthday", "1990-05-01"));
        await(new WCHeartbeatApi().get_V1_Heart_Do(bob.getUid()));
        MyTaskCenterActivity tasks = XLoveTestSupport.open(MyTaskCenterActivity.class, Router.Wucai.createMyTaskCenterStation());
        XLoveTestSupport.tapRow(tasks.findViewById(R.id.rv_new_task), "填写职业");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        idleFor(400);

        MyJobActivity jobs = next(profile, MyJobActivity.class);
        RecyclerView categories = jobs.findViewById(R.id.rl_my_job_left);
        XLoveTestSupport.tapRow(categories, "教育");
        XLoveTestSupport.tapRow(jobs.findViewById(R.id.rl_my_job_right), "教师");
        back(jobs, profile);
        waitFor(() -> "教师".equals(store.byUid(ann.getUid()).profile.get("occupation")));

        // the last category is the user's own words, checked before they are kept
        profile = Robolectric.buildActivity(MyProfileActivity.class, Router.Wucai.createMyProfileStation().setFrom("职业")
                .createIntent(app)).setup().get();
        idleFor(400);
        jobs = next(profile, MyJobActivity.class);
        XLoveTestSupport.tapRow(jobs.findViewById(R.id.rl_my_job_left), "自定义职业");
        AddJobActivity own = next(jobs, AddJobActivity.class);
        EditText name = own.findViewById(R.id.et_name);
        TextView counter = own.findViewById(R.id.tv_tip);
        assertEquals("0/10", counter.getText().toString());
        name.setText("加我微信123456");
        find(own.getWindow().getDecorView(), "保存").performClick();
        waitFor(() -> "您修改的职业涉嫌违规，请重新修改~".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("Pastrycook");  // ten letters, as many as the editor counts
        assertEquals("10/10", counter.getText().toString());
        find(own.getWindow().getDecorView(), "保存").performClick();
        waitFor(own::isFinishing);
        back(own, jobs);
        back(jobs, profile);
        waitFor(() -> "Pastrycook".equals(store.byUid(ann.getUid()).profile.get("occupation")));

        AccountManager.login(bob);
        MyHeartbeatActivity likes = XLoveTestSupport.open(MyHeartbeatActivity.class, Router.Wucai.createMyHeartbeatStation());
        View screen = likes.getWindow().getDecorView();
        waitFor(() -> find(screen, "Pastrycook") != null && find(screen, "Baker") != null);
        Bitmap shown = PartyTestSupport.drawn(screen);
        for (String[] job : new String[][]{{"Pastrycook", "1990-05-01"}, {"Baker", born}}) {
            View row = XLoveTestSupport.rowOf(screen, job[0]);
            assertEquals(XLoveTestSupport.age(job[1]), ((TextView) row.findViewById(R.id.tv_person)).getText().toString());
            for (int id : new int[]{R.id.imageView, R.id.tv_name, R.id.tv_person, R.id.tv_info, R.id.re_heart, R.id.tv_heart}) {
                shows(shown, row.findViewById(id));
            }
        }
    }

    /** 我的资料 opened from the height task before any screen kept the profile: the height wheel, then the sex row's wheel. */
    @Test
    public void profileOpenedFirstFromTheHeightTaskEditsHeightAndSex() throws Exception {
        AccountManager.login(ann);
        MyProfileActivity profile = XLoveTestSupport.open(MyProfileActivity.class, Router.Wucai.createMyProfileStation().setFrom("身高"));
        shownWheel().dismiss();
        XLoveTestSupport.row(profile.findViewById(R.id.rl_my_profile), "性别").performClick();
        assertNotNull(shownWheel());
    }

    private static Dialog shownWheel() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.wheelview) != null) {
                return d;
            }
        }
        return null;
    }

    /** The view shows whole on the screen under nothing drawn after it, its words against what lies beside them. */
    private static void shows(Bitmap shown, View view) {
        Rect at = onScreen(view);
        Rect visible = new Rect();
        assertTrue(view.getGlobalVisibleRect(visible) && visible.equals(at));
        for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                assertTrue(!over.isShown() || !over.getGlobalVisibleRect(visible) || !Rect.intersects(visible, at));
            }
        }
        if (view instanceof TextView) {
            assertTrue(contrast(((TextView) view).getCurrentTextColor(), shown.getPixel(at.left - 2, at.centerY())) >= 4.5);
        }
    }

    /**
     * Tags from the user's own home page: two of the catalogue and one in the user's words, shown on the page at once;
     * edited again, one more is added to them; another user sees them.
     */
    @Test
    public void tagsPickedOnTheHomePageShowToAnotherUser() throws Exception {
        AccountManager.login(bob);
        await(new XLProfileApi().get_v1_profile_updateinfo("labels", "[\"电影\"]"));
        AccountManager.login(ann);
        MyHomePageActivity page = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(ann.getUid()));
        waitFor(() -> find(page.getWindow().getDecorView(), "添加标签") != null);
        page.findViewById(R.id.ll_my_tag).performClick();
        MyTagActivity tags = next(page, MyTagActivity.class);
        waitFor(() -> find(tags.getWindow().getDecorView(), "旅行") != null);
        find(tags.getWindow().getDecorView(), "旅行").performClick();
        find(tags.getWindow().getDecorView(), "电影").performClick();
        tags.findViewById(R.id.ll_add).performClick();
        AddTagActivity own = next(tags, AddTagActivity.class);
        ((EditText) own.findViewById(R.id.et_name)).setText("爬山");
        find(own.getWindow().getDecorView(), "保存").performClick();
        waitFor(own::isFinishing);
        back(own, tags);
        assertNotNull(find(tags.getWindow().getDecorView(), "我的标签（3/10）"));
        tags.findViewById(R.id.ui_topbar_item_left_back).performClick();
        back(tags, page);
        waitFor(() -> store.byUid(ann.getUid()).profile.containsKey("labels"));
        Entity_V1_Profile_GetInfo kept = (Entity_V1_Profile_GetInfo) await(new XLProfileApi().get_v1_profile_getinfo());
        assertEquals(Arrays.asList("爬山", "旅行", "电影"), kept.labels);
        waitFor(() -> find(page.getWindow().getDecorView(), "爬山") != null);  // the page shows them at once
        assertNull(find(page.getWindow().getDecorView(), "添加标签"));

        // edited again: the editor opens with the saved tags ticked, so one more keeps all four
        page.findViewById(R.id.ll_my_tag).performClick();
        MyTagActivity again = next(page, MyTagActivity.class);
        waitFor(() -> find(again.getWindow().getDecorView(), "音乐") != null);
        assertNotNull(find(again.getWindow().getDecorView(), "我的标签（3/10）"));
        find(again.getWindow().getDecorView(), "音乐").performClick();
        again.findViewById(R.id.ui_topbar_item_left_back).performClick();
        back(again, page);
        waitFor(() -> store.byUid(ann.getUid()).profile.get("labels").contains("音乐"));
        kept = (Entity_V1_Profile_GetInfo) await(new XLProfileApi().get_v1_profile_getinfo());
        assertEquals(Arrays.asList("爬山", "旅行", "电影", "音乐"), kept.labels);

        AccountManager.login(bob);
        MyHomePageActivity seen = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(ann.getUid()));
        waitFor(() -> find(seen.getWindow().getDecorView(), "爬山") != null && find(seen.getWindow().getDecorView(), "电影") != null);
    }

    /** One's own page on a phone: 编辑资料, white on the title bar, reads over the banner's placeholder while the photo is not there. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownPageShowsEditOverItsPhoto() throws Exception {
        AccountManager.login(ann);
        await(new WCMyHomePageApi().get_v1_photo_edit(1, "http://127.0.0.1:" + Standin.httpPort() + "/none.jpg", 0, 1));
        MyHomePageActivity page = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(ann.getUid()));
        View screen = page.getWindow().getDecorView();
        Banner banner = page.findViewById(R.id.banner);
        waitFor(() -> find(screen, "Ann") != null && banner.getAdapter() != null);
        TextView edit = page.findViewById(R.id.tv_edit);
        Rect words = onScreen(edit);
        Bitmap shown = PartyTestSupport.drawn(screen);
        assertTrue(contrast(edit.getCurrentTextColor(), shown.getPixel(words.left - 2, words.centerY())) >= 4.5);
    }

    /** Another user's page opens on his photo under the clear title bar, the status bar's icons light over it. */
    @Test
    public void homePageOpensWithLightStatusBarIcons() throws Exception {
        AccountManager.login(ann);
        MyHomePageActivity page = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(bob.getUid()));
        View screen = page.getWindow().getDecorView();
        waitFor(() -> find(screen, "Bob") != null);
        assertEquals(0, screen.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Both users' pages on a phone: dragged up past 150 dp, the title bar turns white with the user's name; dragged back, it clears. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarShowsTheNameOnceThePageIsScrolled() throws Exception {
        AccountManager.login(ann);
        for (Account user : new Account[]{ann, bob}) {
            MyHomePageActivity page = XLoveTestSupport.open(MyHomePageActivity.class,
                    Router.Wucai.createMyHomePageStation().setTargetId(user.getUid()));
            View bar = page.findViewById(R.id.tl_topbar);
            TextView title = page.findViewById(R.id.tv_title);
            waitFor(() -> user.getNickname().equals(title.getText().toString()));
            drag(page, 450, 150);
            assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
            assertEquals(Color.BLACK, title.getCurrentTextColor());
            assertTrue(onScreen(bar).contains(onScreen(title)));
            assertTrue(iconContrast(page.findViewById(R.id.iv_back)) >= 3); // the back icon turns dark on the white bar
            assertTrue(user == ann || iconContrast(page.findViewById(R.id.iv_more)) >= 3); // so does a visitor's more icon
            drag(page, 150, 450);
            assertEquals(View.GONE, title.getVisibility());
            assertTrue(iconContrast(page.findViewById(R.id.iv_back)) >= 3); // and light again over the banner
            assertTrue(user == ann || iconContrast(page.findViewById(R.id.iv_more)) >= 3);
            assertTrue(Color.alpha(((ColorDrawable) bar.getBackground()).getColor()) < 255);
        }
    }

    /** A finger's drag over the page from one height to another, in dp from the screen's top. */
    private static void drag(Activity page, int fromDp, int toDp) {
        float dp = page.getResources().getDisplayMetrics().density, x = 180 * dp;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromDp * dp, 0));
        for (int i = 1; i <= 30; i++) {
            float y = (fromDp + (toDp - fromDp) * i / 30f) * dp;
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 30 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        idleFor(300);
    }

    /** The school search over the shipped list, two searches; the chosen school is kept with the profile. */
    @Test
    public void schoolSearchedAndChosenIsKept() throws Exception {
        AccountManager.login(ann);
        MySchoolActivity schools = XLoveTestSupport.open(MySchoolActivity.class, Router.Wucai.createMySchoolStation());
        RecyclerView found = schools.findViewById(R.id.recyclerView);
        EditText name = schools.findViewById(R.id.et_name);
        name.setText("大学");
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        name.setText("北京");
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        XLoveTestSupport.tapRow(found, "北京师范大学");
        assertEquals("北京师范大学", shadowOf(schools).getResultIntent().getStringExtra(MyProfileActivity.ARG_SCHOOL_NAME));

        MyProfileActivity profile = XLoveTestSupport.open(MyProfileActivity.class, Router.Wucai.createMyProfileStation());
        profile.onActivityResult(MyProfileActivity.REQUEST_CODE_SCHOOL_NAME, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        waitFor(() -> store.byUid(ann.getUid()).profile.containsKey("graduation"));
        Entity_V1_Profile_GetInfo kept = (Entity_V1_Profile_GetInfo) await(new XLProfileApi().get_v1_profile_getinfo());
        assertEquals("北京师范大学", kept.more.graduation);
    }

    /**
     * 好友 from the me tab's count, on a phone: Cat, who follows Ann back, under the assistant; not Bob, who follows Ann
     * and writes to her. Cat's row shows her age, her sex mark in another colour than the assistant's (a man's).
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void friendsAreTheUsersWhoFollowEachOtherAsTheMeTabCountsThem() throws Exception {
        Account cat = register(store, "13900000033", "Cat", XLoveTestSupport.bornYearsAgo(23));
        bobWritesToAnn("hi Ann");
        AccountManager.login(bob);
        await(new WCAdoreApi().get_V1_Adore_Do(ann.getUid(), 1));
        AccountManager.login(cat);
        await(new XLProfileApi().get_v1_profile_updateinfo("sex", "0"));
        await(new WCAdoreApi().get_V1_Adore_Do(ann.getUid(), 1));
        AccountManager.login(ann);
        await(new WCAdoreApi().get_V1_Adore_Do(cat.getUid(), 1));
        XLoveMainActivity home = show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        home.findViewById(R.id.cl_me).performClick();
        idleFor(100);
        TextView counted = home.findViewById(R.id.tv_friend);
        waitFor(() -> "1 好友".equals(counted.getText().toString()));
        counted.performClick();
        View page = Robolectric.buildActivity(MyFriendActivity.class, started(MyFriendActivity.class, false)).setup().get()
                .getWindow().getDecorView();
        View list = page.findViewById(R.id.indexableLayout);  // the 好友 tab's (关注 and 粉丝 beside it list Bob and Cat)
        View row = XLoveTestSupport.rowOf(list, "Cat"), assistant = XLoveTestSupport.rowOf(list, "小秘书");
        idleFor(1000);
        assertEquals(1, count(list, "Cat"));
        assertNull(find(list, "Bob"));
        TextView age = row.findViewById(R.id.tv_person);
        assertEquals("23", age.getText().toString());
        Bitmap shown = PartyTestSupport.drawn(page);
        shows(shown, age);
        View woman = row.findViewById(R.id.iv_sex), man = assistant.findViewById(R.id.iv_sex);
        assertTrue(iconContrast(woman) >= 3 && iconContrast(man) >= 3);
        Rect w = onScreen(woman), m = onScreen(man);
        assertNotEquals(shown.getPixel(w.centerX(), w.centerY()), shown.getPixel(m.centerX(), m.centerY()));
    }

    private static int count(View root, String text) {
        int n = root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += count(((ViewGroup) root).getChildAt(i), text);
        }
        return n;
    }

    /** Bob in a party room: his page shows him 派对中 with the way into his room, and so does his row in Ann's home list. */
    @Test
    public void aUserInAPartyRoomShowsAsPartyingOnHisPageAndInTheHomeList() throws Exception {
        AccountManager.login(bob);
        PartyMixerApi mixer = new PartyMixerApi();
        int rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        await(mixer.enterRoom(rid, ""));

        AccountManager.login(ann);
        MyHomePageActivity page = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(bob.getUid()));
        waitFor(() -> find(page.getWindow().getDecorView(), "派对中") != null);
        page.findViewById(R.id.tv_follow_room).performClick();
        Intent room = started(PartyRoomActivity.class, false);
        assertEquals(rid, room.getIntExtra("rid", 0));

        XLoveMainActivity home = XLoveTestSupport.open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        home.findViewById(R.id.cl_ixvirio).performClick();
        idleFor(100);
        RecyclerView list = home.findViewById(R.id.rv_main);
        waitFor(() -> {
            idleFor(100);
            PartyTestSupport.layout(list);
            return find(list, "派对中") != null;
        });
    }
}
