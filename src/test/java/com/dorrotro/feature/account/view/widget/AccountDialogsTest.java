/*
 * Robolectric tests for two dialogs shown over an opened LogoutActivity: the history-login dialog
 * and the invite dialog. Each test sets a nickname and a listener that appends the name of each
 * callback it receives to a list. It then shows and idles the dialog, checks that the nickname
 * view shows the name given, taps one button and checks that exactly that callback ran.
 */
package com.dorrotro.feature.account.view.widget;

import android.app.Dialog;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.view.activity.LogoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static com.dorrotro.feature.account.AccountTestSupport.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {

    @Test
    public void historyLoginDialogShowsNicknameAndReportsLogin() {
        LogoutActivity host = open(LogoutActivity.class, Router.Account.createLogoutStation());
        // clicks records callback names in order. Its toString of "[login]" proves login ran once
        // and cancel never ran.
        List<String> clicks = new ArrayList<>();
        HistoryLoginDialog dialog = new HistoryLoginDialog(host);
        dialog.setNickname("Ann");
        dialog.setClickListener(new HistoryLoginDialog.OnClickListener() {
            @Override
            public void onLogin(Dialog d) {
                clicks.add("login");
            }

            @Override
            public void onCancel(Dialog d) {
                clicks.add("cancel");
            }
        });
        dialog.show();
        idle();

        // The nickname set before show appears in the dialog's nickname view once the dialog is
        // up.
        assertEquals("Ann", ((TextView) dialog.findViewById(R.id.tv_nikename)).getText().toString());
        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals("[login]", clicks.toString());
    }

    @Test
    public void inviteDialogShowsInviterAndReportsAnswer() {
        LogoutActivity host = open(LogoutActivity.class, Router.Account.createLogoutStation());
        List<String> clicks = new ArrayList<>();
        InviteDialog dialog = new InviteDialog(host);
        dialog.setNickname("Bob");
        dialog.setClickListener(new InviteDialog.OnClickListener() {
            @Override
            public void onAccept(Dialog d) {
                clicks.add("accept");
            }

            @Override
            public void onRefuse(Dialog d) {
                clicks.add("refuse");
            }
        });
        dialog.show();
        idle();

        assertEquals("Bob", ((TextView) dialog.findViewById(R.id.tv_nikename)).getText().toString());
        dialog.findViewById(R.id.tv_refuse).performClick();
        // Only the refuse callback ran, once; accept was not called by the refuse tap.
        assertEquals("[refuse]", clicks.toString());
    }
}
