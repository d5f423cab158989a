package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumIsFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ShareTopicCheckUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.view.ForumTopicView;
import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.common.SharedTestSupport.answering;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two registered users, Ann and Bob, who became a couple through the app's relation calls (Bob's invite code, Ann's
 * invite, Bob's accept), as the forum wants its members; and the forum's screens, opened and tapped as a user does.
 */
@Config(qualifiers = "w400dp-h1400dp")  // a tall phone: a topic's or event's rows below its head stay on screen
public abstract class ForumUsers {
    /** The forum lets members post five days after they registered: the accounts are made older by the test alone. */
    static final long SIX_DAYS = 6 * 86400;
    protected Store store;
    protected Account ann;
    protected Account bob;
    /** The names of the calls a presenter made by presenter() gives its screen. */
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void registerACouple() throws Exception {
        store = Standin.start();
        ann = register(store, "13900000301", "Ann");
        bob = register(store, "13900000302", "Bob");
        couple(ann, bob);
        store.byUid(ann.getUid()).registTs -= SIX_DAYS;
        store.byUid(bob.getUid()).registTs -= SIX_DAYS;
    }

    @After
    public void stopServer() throws InterruptedException {
        Standin.stop();
        CommonTestSupport.settle();
    }

    /** b hands a its invite code, a invites b, b accepts. */
    protected void couple(Account a, Account b) throws Exception {
        AccountApi api = new AccountApi();
        AccountManager.login(b);
        String code = new JSONObject(await(api.getInviteCode())).getString("invite_code");
        AccountManager.login(a);
        await(api.invite(code));
        AccountManager.login(b);
        await(api.inviteAccept((int) a.getUid()));
    }

    /** The user's app, logged in with the account as the server has it now (its partner included). */
    protected void as(Account who) throws Exception {
        AccountManager.login(who);
        AccountManager.update(await(new AccountApi().getProfile()));
        idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Station station) throws InterruptedException {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen the app started last (the host hands the most recent first; the ones before it are passed over), opened. */
    protected static Activity next() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        forgetStarted();
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        settle();
        return activity;
    }

    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** Lets the requests and the screen's timers run. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            idleFor(100);
            Thread.sleep(30);
        }
    }

    /** A tap as a user makes it: the app's click listeners let one tap through every 800 ms. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts the view shows, in order, joined with "|". */
    protected static String texts(View view) {
        StringBuilder joined = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            joined.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                joined.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return joined.toString();
    }

    /** Waits until the view shows all the words (the screen's requests answered); its texts. */
    protected static String shows(View view, String... words) throws InterruptedException {
        try {
            waitFor(() -> {
                for (String w : words) {
                    if (!texts(view).contains(w)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(java.util.Arrays.toString(words) + " not in " + texts(view) + (view instanceof RecyclerView ? " items " + ((RecyclerView) view).getAdapter().getItemCount() + " children " + ((RecyclerView) view).getChildCount() + " h " + view.getHeight() : ""));
        }
        return texts(view);
    }

    /** Whether the two views show side by side on the screen, the first on the left, their heights overlapping. */
    protected static void beside(View left, View right) {
        Rect leftBox = onScreen(left);
        Rect rightBox = onScreen(right);
        assertTrue(leftBox + " beside " + rightBox, leftBox.right <= rightBox.left && leftBox.top < rightBox.bottom && rightBox.top < leftBox.bottom);
    }

    protected static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** The current user joins the forum on its register screen: nickname, sex from the wheel, save. */
    protected static ForumRegisterActivity join(String nickname) throws Exception {
        ForumRegisterActivity screen = open(ForumRegisterActivity.class, Router.Forum.createForumRegisterStation());
        type(screen, R.id.cet_nickname, nickname);
        tap(screen.findViewById(R.id.tv_sex));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        tap(dialogs.get(dialogs.size() - 1).findViewById(R.id.WheelViewDialogButtonOk));
        tap(screen.findViewById(R.id.btn_save));
        return screen;
    }

    /** Posts from the hot tab's "+" menu. */
    protected static void post(String title, String content) throws Exception {
        ForumActivity home = forumHome();
        plusMenu(home, R.id.cl_new_post);
        Activity screen = next();
        assertTrue(screen instanceof ForumPostActivity);
        type(screen, R.id.etv_title, title);
        type(screen, R.id.etv_content, content);
        tap(screen.findViewById(R.id.ui_topbar_item_rgiht));
    }

    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Ann joins the forum and posts two topics, the second one newest. */
    protected void annPostsTwoTopics() throws Exception {
        as(ann);
        join("AnnF");
        post("First date", "We went to the sea and watched the sunset together.");
        post("Our cat", "Our cat learned to open the fridge door this week.");
    }

    /** The forum home, opened by its router link. */
    protected static ForumActivity forumHome() throws InterruptedException {
        return open(ForumActivity.class, Router.Forum.createForumStation());
    }

    /** The list of the home's tab page (0 hot, 1 fresh, 2 events, 3 attention). */
    protected static RecyclerView tabList(ForumActivity home, int tab) throws InterruptedException {
        ViewPager pager = home.findViewById(R.id.vp_forum);
        pager.setCurrentItem(tab);
        settle();
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** One of the rows the "+" button of the hot tab offers (post, notices, mine, events, review). */
    protected static void plusMenu(ForumActivity home, int row) throws InterruptedException {
        Fragment hot = ((FragmentPagerItemAdapter) ((ViewPager) home.findViewById(R.id.vp_forum)).getAdapter()).getPage(0);
        tap(hot.getView().findViewById(R.id.re_add));
        forgetStarted();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row));
    }

    /**
     * A topic screen's presenter (ForumTopicPresenterImpl or ForumReviewPresenterImpl): its forum repository answers
     * every call with the server's stream, its user-replies and reply use cases with theirs, and its screen records
     * the names of the calls it gets in calls.
     */
    protected <P> P presenter(Class<P> type, Observable<?> server, UseCase userReplies, UseCase reply) throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        UseCase idle = answering(Observable.never());
        P presenter = type.cast(type.getConstructors()[0].newInstance(
                Proxy.newProxyInstance(loader, new Class[]{ForumRepository.class}, (proxy, method, args) -> server),
                idle, idle, idle, idle, idle, idle, userReplies, reply, new ForumIsFollowUserUseCase(null, null, null),
                new ForumFollowUserUseCase(null, null, null), new ShareTopicCheckUseCase(null, null, null),
                new TopicModelMapper(), new ForumReplyModelMapper(),
                ((BaseApplication) RuntimeEnvironment.getApplication()).getComponent().forumSettingRepository()));
        type.getMethod("setView", ForumTopicView.class).invoke(presenter, Proxy.newProxyInstance(loader,
                new Class[]{ForumTopicView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        return presenter;
    }
}
