/*
 * Drives AccountActivity through its router station, moving between its phone, code, register and
 * password pages by typing and clicking. Each test checks toasts, dialogs, started intents and
 * AccountManager's login state. Tests that need a server start Standin, whose Store keeps the
 * codes it sent and the accounts it holds. In finally they stop it, log out and settle, so the
 * next test starts logged out with no request in flight. Requests answer on other threads, so
 * waitFor polls the main looper until the screen reaches the expected state.
 */
package com.dorrotro.feature.account.view.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.view.fragment.LoginFragment;
import com.dorrotro.feature.account.view.fragment.PhoneFragment;
import com.dorrotro.feature.account.view.fragment.PhoneVerifyFragment;
import com.dorrotro.feature.account.view.fragment.SubmitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Standin;
import standin.server.Store;

import java.util.Arrays;
import java.util.Collections;

import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static com.dorrotro.feature.account.AccountTestSupport.open;
import static com.dorrotro.feature.account.AccountTestSupport.settle;
import static com.dorrotro.feature.account.AccountTestSupport.started;
import static com.dorrotro.feature.account.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (AccountActivity) and its phone and password pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * Every screen opened here uses verify type 410; the action picks the first page, and args may
     * be null.
     */
    private static AccountActivity openAccount(String action, Bundle args) {
        return open(AccountActivity.class, Router.Account.createAccountStation()
                .setAction(action).setVerifyType(410).setArgs(args));
    }

    @Test
    public void phonePageEnablesContinueOnlyForElevenDigits() {
        // The phone page is the first page for the phone action.
        AccountActivity activity = openAccount("phone", null);
        assertTrue(activity.currentFragment() instanceof PhoneFragment);
        EditText phone = activity.findViewById(R.id.edit_phone);
        Button next = activity.findViewById(R.id.bt_login);

        // Ten and twelve digits leave the button disabled; only eleven enable it.
        phone.setText("1380013800");
        assertFalse(next.isEnabled());
        phone.setText("13800138000");
        assertTrue(next.isEnabled());
        phone.setText("138001380001");
        assertFalse(next.isEnabled());
    }

    @Test
    public void continueWithoutAgreementOnlyWarns() {
        AccountActivity activity = openAccount("phone", null);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800138000");

        // The agreement box is never checked in this test, so the tap only shows a toast, no
        // progress appears and the page stays.
        activity.findViewById(R.id.bt_login).performClick();
        idle();

        assertEquals("请勾选同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_continue).getVisibility());
        assertTrue(activity.currentFragment() instanceof PhoneFragment);
    }

    /** Types the phone on the phone page and goes on, then types the code the server sent on the code page. */
    private static void phoneAndCode(AccountActivity activity, Store server, String phone) throws Exception {
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        // The agreement box is checked above, so this tap sends the code request instead of
        // warning.
        activity.findViewById(R.id.bt_login).performClick();
        // The code request answers on another thread, so the code page appears only after polling.
        assertTrue(waitFor(() -> activity.currentFragment() instanceof PhoneVerifyFragment));
        settle(); // the code page asks again when it finds no recent request
        // The code page shows the number typed on the phone page.
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        // Reads the code the server recorded for this phone, the one a real SMS would have
        // carried.
        String code = server.lastCode(phone);
        int[] boxes = {R.id.edit_code1, R.id.edit_code2, R.id.edit_code3, R.id.edit_code4};
        // One character goes into each of the four boxes, taken from the first four characters of
        // the code.
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void newPhoneRegistersWithTheServersDefaultsAndLogsInLaterWithTheTypedPassword() throws Exception {
        // start returns the Store, which later calls read codes from.
        Store server = Standin.start();
        try {
            AccountActivity activity = openAccount("phone", null);
            phoneAndCode(activity, server, "13800138000");
            // The number is new to the server, so the code page leads to the register page.
            assertTrue(waitFor(() -> activity.currentFragment() instanceof SubmitFragment));

            // the register page fills in one of the server's nicknames for men, with its default avatar
            activity.findViewById(R.id.btn_male).performClick();
            EditText nickname = activity.findViewById(R.id.edit_nikename);
            // The nickname is filled in after a request, so the test polls until it is one of
            // these four.
            assertTrue(waitFor(() -> java.util.Arrays.asList("阿树", "远山", "星河", "少年").contains(nickname.getText().toString())));
            ((TextView) activity.findViewById(R.id.tv_bir)).setText("1995-3-7"); // as the birthday picker writes it
            ((EditText) activity.findViewById(R.id.edit_password)).setText("secret88");
            // Submitting registers the account and logs it in.
            activity.findViewById(R.id.bt_next).performClick();

            assertTrue(waitFor(AccountManager::isLogin));
            // Right after registering, the screen for picking tags is started.
            assertNotNull(started(SelectTagActivity.class));
            Account registered = AccountManager.getAccount();
            assertEquals(nickname.getText().toString(), registered.getNickname());
            assertTrue(registered.getAvatar().endsWith("/files/avatar-1.png"));
            // The male button is recorded as sex 1.
            assertEquals(1, registered.getMeta().getSex());
            AccountManager.logout();

            // the password typed on the register page logs in; another one does not
            AccountActivity login = openAccount("login", null);
            ((EditText) login.findViewById(R.id.edit_username)).setText("13800138000");
            ((EditText) login.findViewById(R.id.edit_passwd)).setText("secret99");
            login.findViewById(R.id.bt_login).performClick();
            // The progress hides when the failed login answers, so the wrong password has been
            // tried before the check that nobody is logged in.
            assertTrue(waitFor(() -> login.findViewById(R.id.progress_login).getVisibility() == View.GONE));
            assertFalse(AccountManager.isLogin());
            ((EditText) login.findViewById(R.id.edit_passwd)).setText("secret88");
            Thread.sleep(800); // the button takes one tap in 800 ms
            login.findViewById(R.id.bt_login).performClick();
            assertTrue(waitFor(AccountManager::isLogin));
            // The second login reaches the same account the register page created.
            assertEquals(registered.getUid(), AccountManager.getAccount().getUid());
        } finally {
            // Runs even when an assertion fails, so a login or a running server never leaks into
            // the next test.
            AccountManager.logout();
            Standin.stop();
            CommonTestSupport.settle();
        }
    }

    @Test
    public void knownPhoneGetsTheLoginCodeAndLogsIn() throws Exception {
        Store server = Standin.start();
        try {
            // The account is created on the server directly with a nickname and no birthday.
            Account known = CommonTestSupport.register(server, "13800138001", "Ann");
            AccountActivity activity = openAccount("phone", null);
            // The number is known, so the code logs in instead of opening the register page.
            phoneAndCode(activity, server, "13800138001");

            assertTrue(waitFor(AccountManager::isLogin));
            assertEquals(known.getUid(), AccountManager.getAccount().getUid());
            assertEquals("Ann", AccountManager.getAccount().getNickname());
            // registered without a birthday: he is asked to complete it
            assertNotNull(started(OldUserInfoActivity.class));
        } finally {
            AccountManager.logout();
            Standin.stop();
            CommonTestSupport.settle();
        }
    }

    @Test
    public void bindStatusShowsBindTitleWithoutThirdPartyLogin() {
        Bundle args = new Bundle();
        // With phone_status 17 in the args, the phone page takes the bind title and hides the
        // third-party row and the tips.
        args.putInt("phone_status", 17);
        AccountActivity activity = openAccount("phone", args);

        assertEquals("绑定手机号码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.le_third).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tips).getVisibility());
    }

    @Test
    public void wechatLoginWithoutWechatShowsItsMessage() {
        AccountActivity activity = openAccount("phone", null);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);

        // No WeChat client is installed here, so the tap shows the unavailable message and no
        // progress.
        activity.findViewById(R.id.iv_wechat).performClick();
        idle();

        assertEquals(activity.getString(R.string.ssdk_wechat_client_inavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_continue).getVisibility());
    }

    @Test
    public void loginActionOpensPasswordLoginNeedingBothFields() {
        AccountActivity activity = openAccount("login", null);
        assertTrue(activity.currentFragment() instanceof LoginFragment);
        EditText user = activity.findViewById(R.id.edit_username);
        EditText passwd = activity.findViewById(R.id.edit_passwd);
        Button login = activity.findViewById(R.id.bt_login);

        // An empty username disables login even when a password is typed; both fields are needed.
        user.setText("");
        passwd.setText("secret1");
        assertFalse(login.isEnabled());
        user.setText("13800138000");
        assertTrue(login.isEnabled());
    }

    @Test
    public void passwordLoginOfUnknownPhoneOffersToRegisterIt() throws Exception {
        Standin.start();
        try {
            AccountActivity activity = openAccount("login", null);
            ((EditText) activity.findViewById(R.id.edit_username)).setText("13900000009");
            ((EditText) activity.findViewById(R.id.edit_passwd)).setText("secret1");

            // The server does not know this number, so the answer is a dialog offering to register
            // it.
            activity.findViewById(R.id.bt_login).performClick();

            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog offer = ShadowDialog.getLatestDialog();
            TextView confirm = offer.findViewById(R.id.tv_confirm);
            assertEquals(activity.getString(R.string.account_login_to_regist), confirm.getText().toString());
            // Confirming moves to the phone page with the number prefilled.
            confirm.performClick();
            idle();

            assertTrue(activity.currentFragment() instanceof PhoneFragment);
            // The phone field shows the number in groups of 3, 4 and 4.
            assertEquals("139 0000 0009", ((EditText) activity.findViewById(R.id.edit_phone)).getText().toString());
        } finally {
            Standin.stop();
            CommonTestSupport.settle();
        }
    }

    @Test
    public void registerPageAsksForTheAvatarFirst() {
        Bundle args = new Bundle();
        args.putString("phone", "13800138000");
        // The submit_register action with verify type 210 and a phone opens the register page
        // directly, skipping phone and code.
        AccountActivity activity = open(AccountActivity.class, Router.Account.createAccountStation()
                .setAction("submit_register").setVerifyType(210).setArgs(args));
        assertTrue(activity.currentFragment() instanceof SubmitFragment);

        // No avatar has been chosen, so submitting shows a note asking for it instead of
        // registering.
        activity.findViewById(R.id.bt_next).performClick();
        idle();

        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertEquals(activity.getString(R.string.account_avatar_upload),
                ((TextView) note.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void verifyTypeAfterTheCodePageDecidesWhereToGo() {
        AccountActivity reset = openAccount("phone", null);
        // Type 310 starts ResetPasswdActivity, returns no fragment and finishes the screen.
        assertNull(reset.onNextFragmentCreate(new PhoneVerifyFragment(), verifyType(310)));
        assertNotNull(started(ResetPasswdActivity.class));
        assertTrue(reset.isFinishing());

        AccountActivity bind = openAccount("phone", null);
        // Type 110 sets RESULT_OK for the caller and finishes, also with no fragment.
        assertNull(bind.onNextFragmentCreate(new PhoneVerifyFragment(), verifyType(110)));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());

        AccountActivity register = openAccount("phone", null);
        // Type 210 goes on to the register page inside the same screen.
        assertTrue(register.onNextFragmentCreate(new PhoneVerifyFragment(), verifyType(210)) instanceof SubmitFragment);
        assertFalse(register.isFinishing());
    }

    private static Bundle verifyType(int type) {
        Bundle args = new Bundle();
        // The key is spelled as the screen reads it.
        args.putInt("verity_type", type);
        return args;
    }

    @Test
    public void reentryFromItselfWhileLoggedOutUnwindsToThePhonePage() {
        AccountActivity activity = openAccount("login", null);
        assertTrue(activity.currentFragment() instanceof LoginFragment);

        // A new intent that names AccountActivity itself as its source, while logged out, replaces
        // the password page with the phone page.
        activity.onNewIntent(Router.Account.createAccountStation().setAction("phone")
                .setFrom(AccountActivity.class.getName()).createIntent(activity));
        idle();

        assertTrue(activity.currentFragment() instanceof PhoneFragment);
    }

    @Test
    public void goingBehindAnotherAppWarnsAndLeavesNoThreadRunning() throws Exception {
        // Set to false for this test only; finally removes it so other tests see it unset.
        SPTools.getAppSP().put("privacy_protocol_show", false);
        try {
            ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other.app", 1, new String[] {"other.app"});
            other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            // Another process is reported in the foreground, so the app counts as behind another
            // app once the screen is paused and stopped.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(other));
            Robolectric.buildActivity(AccountActivity.class, Router.Account.createAccountStation().setAction("phone")
                    .createIntent(RuntimeEnvironment.getApplication())).setup().pause().stop();

            // The warning comes from background work, so the toast is polled for.
            assertTrue(waitFor(() -> "小恩爱社交版APP已切换至后台运行！！！".equals(ShadowToast.getTextOfLatestToast())));
            // Waits until no thread runs code of an inner class of AccountActivity, so the
            // background check has ended.
            assertTrue(waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                    .noneMatch(f -> f.getClassName().startsWith(AccountActivity.class.getName() + "$"))));
        } finally {
            SPTools.getAppSP().remove("privacy_protocol_show");
        }
    }

    @Test
    public void bindConfirmSendsTheArgsOfTheLatestCall() throws Exception {
        Standin.start();
        try {
            AccountActivity activity = openAccount("phone", null);
            ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800138002");
            PhoneFragment page = (PhoneFragment) activity.currentFragment();
            Bundle qq = new Bundle();
            qq.putInt("third_type", 1);
            // The first dialog is dismissed without confirming, so only the second call's args may
            // reach the code page.
            page.showBindThird("13800138002", qq);
            ShadowDialog.getLatestDialog().dismiss();
            Bundle wechat = new Bundle();
            wechat.putInt("third_type", 2);
            page.showBindThird("13800138002", wechat);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

            assertTrue(waitFor(() -> activity.currentFragment() instanceof PhoneVerifyFragment));
            // The code page gets third_type 2 from the latest call, not 1 from the first.
            assertEquals(2, activity.currentFragment().getArguments().getInt("third_type"));
        } finally {
            Standin.stop();
            CommonTestSupport.settle();
        }
    }

    @Test
    public void unknownActionFallsBackToPhonePage() {
        // With no action the screen falls back to the phone page.
        assertTrue(openAccount(null, null).currentFragment() instanceof PhoneFragment);
    }
}
