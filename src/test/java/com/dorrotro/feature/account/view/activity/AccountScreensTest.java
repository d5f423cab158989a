package com.dorrotro.feature.account.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.view.fragment.LogoffCheckFragment;
import com.dorrotro.feature.account.view.fragment.OneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static com.dorrotro.feature.account.AccountTestSupport.started;
import static com.dorrotro.feature.account.AccountTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account screens other than the login screen, each opened through its router station. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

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
        Button commit = activity.findViewById(R.id.btn_commit);
        assertTrue(commit.isEnabled());

        commit.performClick();
        idle();

        assertEquals(activity.getString(R.string.account_reset_passwd_diff), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_commit).getVisibility());
    }

    @Test
    public void resetByEmailRejectsMalformedAddress() {
        RestByEmailActivity activity = open(RestByEmailActivity.class, Router.Account.createResetByEmailStation());
        ((EditText) activity.findViewById(R.id.edit_email)).setText("not-an-email");

        activity.findViewById(R.id.btn_find).performClick();
        idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_continue).getVisibility());
    }

    @Test
    public void nicknameOfBlanksCannotBeSaved() {
        UpdateNicknameActivity activity = open(UpdateNicknameActivity.class, Router.Account.createUpdateNicknameStation());
        EditText nickname = activity.findViewById(R.id.edit_nickname);
        Button save = activity.findViewById(R.id.btn_save);

        nickname.setText("   ");
        assertFalse(save.isEnabled());
        nickname.setText("Ann");
        assertTrue(save.isEnabled());
    }

    @Test
    public void completeInfoShowsOnlyTheMissingFields() {
        OldUserInfoActivity activity = open(OldUserInfoActivity.class,
                Router.Account.createCompleteInfoStation().setIsSetSex(false).setIsSetBir(true));

        assertEquals(View.GONE, activity.findViewById(R.id.ll_sex).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_birthday).getVisibility());
    }

    @Test
    public void selectTagNeedsThreeTags() {
        SelectTagActivity activity = open(SelectTagActivity.class, Router.Account.createSelectTagStation());

        activity.findViewById(R.id.tv_finish).performClick();
        idle();

        assertEquals("至少选3个灵魂标签", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welcomeGoFallsBackToPhoneLoginWithoutOneClickLogin() {
        WelcomeActivity activity = open(WelcomeActivity.class, Router.Home.createWelcomeStation());

        activity.findViewById(R.id.tv_go).performClick();
        idle();

        assertNotNull(started(AccountActivity.class));
    }

    @Test
    public void oneLoginFallsBackToPhoneLogin() {
        open(OneLoginActivity.class, Router.Account.createOneLoginStation());

        assertNotNull(started(AccountActivity.class));
    }

    @Test
    public void logoffStartsWithTheCheckPage() {
        LogoffActivity activity = open(LogoffActivity.class, Router.Account.createLogoffStation());

        assertTrue(activity.currentFragment() instanceof LogoffCheckFragment);
        assertNotNull(activity.findViewById(R.id.btn_logoff));
    }

    @Test
    public void authClosesAndLogoutOpens() {
        assertTrue(open(AuthActivity.class, Router.Account.createAuthStation()).isFinishing());
        assertFalse(open(LogoutActivity.class, Router.Account.createLogoutStation()).isFinishing());
    }
}
