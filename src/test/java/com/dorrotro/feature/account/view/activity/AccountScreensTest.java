/*
 * Robolectric tests that drive the account screens other than login: password and nickname input
 * rules, reset by email, completing old account info, tag selection, the welcome and one-click
 * fallbacks, and logoff. Each screen is opened from its router station and checked through its
 * views, toasts, dialogs and the intent it starts next. Tests that need a server start one with
 * Standin.start(), register accounts on the returned Store and edit its records directly. They
 * then log in again with the profile fetched from it, so the app sees the edited account. Every
 * such test logs out, stops the server and settles in finally, so the next test begins logged out
 * with no server running.
 */
package com.dorrotro.feature.account.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.feature.account.view.fragment.LogoffCheckFragment;
import com.dorrotro.feature.account.view.fragment.LogoffFailureFragment;
import com.dorrotro.feature.account.view.fragment.LogoffSelectReasonFragment;
import com.dorrotro.feature.account.view.fragment.PhoneVerifyFragment;
import com.dorrotro.feature.launcher.view.activity.LauncherActivity;
import com.dorrotro.feature.account.view.fragment.OneLoginActivity;
import com.ixvirio.app.classes.settings.account.SettingAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Standin;
import standin.server.Store;

import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static com.dorrotro.feature.account.AccountTestSupport.started;
import static com.dorrotro.feature.account.AccountTestSupport.open;
import static com.dorrotro.feature.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account screens other than the login screen, each opened through its router station or the row that opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Five characters leave the check button disabled and six enable it, which puts the minimum
     * length at six.
     */
    @Test
    public void checkPasswdNeedsSixCharacters() {
        CheckPasswdActivity activity = open(CheckPasswdActivity.class, Router.Account.createCheckPasswdStation());
        EditText passwd = activity.findViewById(R.id.edit_passwd);
        Button check = activity.findViewById(R.id.btn_check);

        passwd.setText("12345");
        assertFalse(check.isEnabled());
        passwd.setText("123456");
        assertTrue(check.isEnabled());
    }

    @Test
    public void resetPasswdRejectsDifferentNewPasswords() {
        ResetPasswdActivity activity = open(ResetPasswdActivity.class,
                Router.Account.createResetPasswdStation().setResetPasswd(true));
        ((EditText) activity.findViewById(R.id.edit_passwd_old)).setText("old123");
        ((EditText) activity.findViewById(R.id.edit_passwd_1)).setText("new123");
        ((EditText) activity.findViewById(R.id.edit_passwd_2)).setText("new124");
        // With all three fields filled the button is already enabled, so the mismatch between the
        // two new passwords is only caught once commit is tapped.
        Button commit = activity.findViewById(R.id.btn_commit);
        assertTrue(commit.isEnabled());

        commit.performClick();
        idle();

        assertEquals(activity.getString(R.string.account_reset_passwd_diff), ShadowToast.getTextOfLatestToast());
        // The progress view stays GONE after the click, so the mismatch is reported without the
        // commit progress ever showing.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_commit).getVisibility());
    }

    /**
     * Three addresses are tried in order: a malformed one, one no account has, and the address
     * just given to the registered account. Only the last may produce mail, and that mail must
     * carry the account's phone number.
     */
    @Test
    public void resetMailGoesOnlyToAnAddressAnAccountHas() throws Exception {
        Store server = Standin.start();
        try {
            Account account = register(server, "13800138041", "Mia");
            server.byUid(account.getUid()).email = "mia@example.com"; // an older account, given an address
            RestByEmailActivity activity = open(RestByEmailActivity.class, Router.Account.createResetByEmailStation());

            assertTrue(answers(activity, "not-an-email", activity.getString(R.string.account_reset_by_email_enter_correct_email)));
            // For an address no account has, the dialog's text is matched as a literal string
            // rather than a string resource.
            assertTrue(answers(activity, "nobody@example.com", "该邮箱未绑定账号"));
            // A null lastMail shows that nothing was sent to the unbound address before the valid
            // one is tried.
            assertNull(server.lastMail("nobody@example.com"));
            assertTrue(answers(activity, "mia@example.com", activity.getString(R.string.account_reset_by_email_success)));
            assertTrue(server.lastMail("mia@example.com").contains("13800138041"));
        } finally {
            // Logging out, stopping the server and settling run even when an assertion fails, so
            // later tests do not inherit this account or server.
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    /** Types the address and taps find: whether the dialog that then shows says this. */
    private static boolean answers(RestByEmailActivity activity, String email, String says) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        Thread.sleep(800); // the button takes one tap in 800 ms
        // The dialog count is taken before the tap, so waitFor can tell the dialog this tap opens
        // from ones that earlier calls left showing.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.btn_find).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        // find searches the new dialog's whole view tree for the text, and a non-null match means
        // the dialog says it.
        return CommonTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), says) != null;
    }

    @Test
    public void nicknameOfBlanksCannotBeSaved() {
        UpdateNicknameActivity activity = open(UpdateNicknameActivity.class, Router.Account.createUpdateNicknameStation());
        EditText nickname = activity.findViewById(R.id.edit_nickname);
        Button save = activity.findViewById(R.id.btn_save);

        // A nickname made only of spaces keeps save disabled, while a real name enables it.
        nickname.setText("   ");
        assertFalse(save.isEnabled());
        nickname.setText("Ann");
        assertTrue(save.isEnabled());
    }

    @Test
    public void completeInfoShowsOnlyTheMissingFields() {
        // The station flags decide which rows show: with the sex flag false and the birthday flag
        // true, the sex row is hidden and the birthday row shown.
        OldUserInfoActivity activity = open(OldUserInfoActivity.class,
                Router.Account.createCompleteInfoStation().setIsSetSex(false).setIsSetBir(true));

        assertEquals(View.GONE, activity.findViewById(R.id.ll_sex).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_birthday).getVisibility());
    }

    @Test
    public void anOldAccountWithoutASexIsAskedForItAtStartAndKeepsTheChosenOne() throws Exception {
        Store server = Standin.start();
        try {
            // The saved sex is read back from the server's record: the male button stores 1 and
            // the female button stores 0. Each run uses its own phone number, so the two accounts
            // stay apart.
            assertEquals(1, chooseSexAtStart(server, "13800138011", R.id.btn_male));
            assertEquals(0, chooseSexAtStart(server, "13800138012", R.id.btn_female));
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    /** An account that never chose its sex starts the app, picks one on the page the launcher opens and saves: the sex kept. */
    private static int chooseSexAtStart(Store server, String phone, int button) throws Exception {
        Account account = register(server, phone, "Old");
        Store.User user = server.byUid(account.getUid());
        // Only the server's record is changed here. The local account sees sex -1 after the second
        // login below replaces it with the profile fetched from the server.
        user.sex = -1; // an account from before the sex was asked
        // The birthday is set so that only the sex is missing. That is why the birthday row must
        // be GONE while the sex row is VISIBLE.
        user.birthday = 631152000;
        AccountManager.login(account);
        AccountManager.login(await(new AccountApi().getProfile()));
        // The launcher only yields the intent it started. The activity is built from that intent
        // so the test can tap its buttons.
        Intent next = launch(OldUserInfoActivity.class);
        OldUserInfoActivity activity = Robolectric.buildActivity(OldUserInfoActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sex).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.re_birthday).getVisibility());

        activity.findViewById(button).performClick();
        activity.findViewById(R.id.btn_save).performClick();

        // Saving moves on to SelectTagActivity. user is the same Store.User object read before, so
        // its sex field now holds what the save sent.
        assertTrue(waitFor(() -> started(SelectTagActivity.class) != null));
        return user.sex;
    }

    /** Starts the app from its launcher: the screen of this type it goes on to. */
    private static Intent launch(Class<?> type) throws InterruptedException {
        // The launcher is given window focus after setup, as in the launcher test, before the
        // intent it started for the given type is looked up.
        Robolectric.buildActivity(LauncherActivity.class).setup().windowFocusChanged(true);
        return CommonTestSupport.started(type, false);
    }

    @Test
    public void soulTagsComeFromTheServerAndOnceSavedTheAppStartsAtHome() throws Exception {
        Store server = Standin.start();
        try {
            AccountManager.login(register(server, "13800138021", "Tag"));
            UserBaseEntity birthday = new UserBaseEntity();
            birthday.setBirthday(631152000);
            // The birthday is sent through update and the profile is reloaded, so the launched
            // account has a birthday when the launcher routes it to SelectTagActivity.
            await(new AccountApi().update(birthday));
            AccountManager.login(await(new AccountApi().getProfile()));
            SelectTagActivity activity = Robolectric.buildActivity(SelectTagActivity.class, launch(SelectTagActivity.class)).setup().get();
            ViewGroup tags = activity.findViewById(R.id.fl_tag);
            // The tags come from the server asynchronously, so waitFor polls until all eight are
            // in the layout before any is read.
            assertTrue(waitFor(() -> tags.getChildCount() == 8));
            assertEquals("吃货", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

            // Tapping positions 0, 3 and 7 selects three tags, so the counter reads "3". With this
            // server's data the saved labels are [1,4,8], each position plus one.
            for (int i : new int[]{0, 3, 7}) {
                tags.getChildAt(i).findViewById(R.id.tv_title).performClick();
            }
            assertEquals("3", ((TextView) activity.findViewById(R.id.tv_selectNum)).getText().toString());
            activity.findViewById(R.id.tv_finish).performClick();

            // The home class name is taken from the router's home station, so the test compares
            // against whatever class that station targets.
            String home = Router.Wucai.createHomeStation().createIntent(activity).getComponent().getClassName();
            assertTrue(waitFor(() -> home.equals(CommonTestSupport.nextStarted())));
            assertEquals("[1,4,8]", server.byUid(AccountManager.getAccount().getUid()).profile.get("labels"));
            // the next start, with the account as the server has it, goes straight home
            AccountManager.login(await(new AccountApi().getProfile()));
            // Class.forName turns the name back into the type launch looks for. The launcher's
            // next screen must then be home itself.
            assertEquals(home, launch(Class.forName(home)).getComponent().getClassName());
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    @Test
    public void welcomeGoFallsBackToPhoneLoginWithoutOneClickLogin() {
        // With no one-click login available, tapping go must start the phone login screen,
        // AccountActivity.
        WelcomeActivity activity = open(WelcomeActivity.class, Router.Home.createWelcomeStation());

        activity.findViewById(R.id.tv_go).performClick();
        idle();

        assertNotNull(started(AccountActivity.class));
    }

    @Test
    public void oneLoginFallsBackToPhoneLogin() {
        // No tap is needed: opening OneLoginActivity alone is enough for it to start
        // AccountActivity.
        open(OneLoginActivity.class, Router.Account.createOneLoginStation());

        assertNotNull(started(AccountActivity.class));
    }

    /** On a phone the failure and reason pages show their back buttons whole under the status bar. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void logoffIsRefusedInACoupleAndOtherwiseRemovesTheUserProvedByHisPhonesCode() throws Exception {
        // Tom is coupled with Amy, so his logoff is refused with the couple reason listed. Ann is
        // not coupled, so she goes on through reasons and phone verification and is removed.
        Store server = Standin.start();
        try {
            Account tom = register(server, "13800138031", "Tom");
            server.couple(tom.getUid(), register(server, "13800138032", "Amy").getUid());
            AccountManager.login(tom);
            LogoffActivity refused = pressLogoff();
            assertTrue(waitFor(() -> refused.currentFragment() instanceof LogoffFailureFragment));
            CommonTestSupport.idleFor(100); // a frame lays the list out
            RecyclerView problems = refused.findViewById(R.id.rv_failure_reason);
            assertEquals("情侣关系未解除", ((TextView) problems.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
            // onScreen gives the back button's rectangle on the screen. At xxhdpi one dp is 3 px,
            // so a height over 100 px means more than about 33 dp is visible.
            assertTrue(onScreen(refused.currentFragment().getView().findViewById(R.id.ui_topbar_item_left_back)).height() > 100);

            Account ann = register(server, "13800138033", "Ann");
            // Logging in as Ann replaces Tom locally. His server record stays, and that is checked
            // after the removal.
            AccountManager.login(ann);
            LogoffActivity activity = pressLogoff();
            assertTrue(waitFor(() -> activity.currentFragment() instanceof LogoffSelectReasonFragment));
            CommonTestSupport.idleFor(100);
            RecyclerView reasons = activity.findViewById(R.id.rv_reason);
            assertEquals(4, reasons.getChildCount());
            assertTrue(onScreen(activity.currentFragment().getView().findViewById(R.id.ui_topbar_item_left_back)).height() > 100);
            // The second of the four reasons is read and then tapped, which moves on to
            // PhoneVerifyFragment.
            assertEquals("不想用了", ((TextView) reasons.getChildAt(1).findViewById(R.id.tv_reason)).getText().toString());
            reasons.getChildAt(1).performClick();
            assertTrue(waitFor(() -> activity.currentFragment() instanceof PhoneVerifyFragment));
            // The code is issued after the verify page shows, so the test waits for the server to
            // hold one before reading it.
            assertTrue(waitFor(() -> server.lastCode("13800138033") != null));
            String code = server.lastCode("13800138033");
            int[] boxes = {R.id.edit_code1, R.id.edit_code2, R.id.edit_code3, R.id.edit_code4};
            // Each character goes into its own box through substring(i, i + 1), so the four boxes
            // take a four-character code. No tap follows the last box, and the test only waits for
            // the removal.
            for (int i = 0; i < boxes.length; i++) {
                ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
            }

            // the result: the account is gone, and confirming it logs out to the login screen
            assertTrue(waitFor(() -> server.byUid(ann.getUid()) == null));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && CommonTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已完成帐号注销") != null));
            // Confirming the dialog must log the account out and open the login screen. Both are
            // waited for or checked below.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertTrue(waitFor(() -> !AccountManager.isLogin()));
            // Tom's record still exists, so only the account that verified its code was removed.
            assertNotNull(server.byUid(tom.getUid()));
            assertNotNull(started(AccountActivity.class));
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    /**
     * Opens the logoff screen from the account settings' row (its address comes with the settings the app loads after
     * a login), waits out the tips' countdown and taps logoff.
     */
    private static LogoffActivity pressLogoff() throws InterruptedException {
        // The empty-string default lets isEmpty tell an unset logoff url from a loaded one.
        assertTrue(waitFor(() -> !SPTools.getAppSP().getString("logoff_url", "").isEmpty()));
        ViewGroup rows = open(SettingAccountActivity.class, Router.Settings.createSettingAccountStation())
                .findViewById(com.ixvirio.app.R.id.glv_settings);
        ((View) CommonTestSupport.find(rows, "注销账号").getParent()).performClick(); // the row, not its label
        Intent page = started(LogoffActivity.class);
        assertNotNull(page);
        // started only returns the intent. Building it makes a live LogoffActivity whose fragments
        // the caller can check.
        LogoffActivity activity = Robolectric.buildActivity(LogoffActivity.class, page).setup().get();
        idle();
        assertTrue(activity.currentFragment() instanceof LogoffCheckFragment);
        TextView title = activity.findViewById(R.id.tv_title);
        assertTrue(waitFor(() -> "注销账号前请确认".equals(title.getText().toString())));
        Button logoff = activity.findViewById(R.id.btn_logoff);
        // Eight seconds of main-looper time are run before the logoff button is expected to be
        // enabled.
        CommonTestSupport.idleFor(8000);
        assertTrue(logoff.isEnabled());
        logoff.performClick();
        return activity;
    }

    @Test
    public void authClosesAndLogoutOpens() {
        // AuthActivity is finishing right after it opens, while LogoutActivity stays open. The
        // dialog and bridge tests use LogoutActivity as their host page.
        assertTrue(open(AuthActivity.class, Router.Account.createAuthStation()).isFinishing());
        assertFalse(open(LogoutActivity.class, Router.Account.createLogoutStation()).isFinishing());
    }
}
