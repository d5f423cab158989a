/*
 * Drives TeenagerModeEditActivity in two logics, chosen by the route: verify, which closes the
 * mode when the saved password is entered, and affirm, which saves the password passed in the
 * intent only when the entry matches it. enter types one digit into each of the four boxes, idles,
 * taps the submit button and idles again; each test then reads back the saved password and whether
 * the activity is finishing. tearDown closes the mode so the next test starts with no password
 * saved.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.content.Intent;
import android.widget.EditText;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Teenager mode is closed only with its password. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeEditActivityTest {

    @After
    public void tearDown() {
        TeenagerMode.closeTeenagerMode();
    }

    private static TeenagerModeEditActivity openVerify() {
        // The verify logic needs a password saved beforehand, so callers save one before opening.
        return open(Router.Party.createTeenagerModeEditActivityStation()
                .setLogic(TeenagerMode.TEENAGER_LOGIC_VERIFY_PWD)
                .createIntent(RuntimeEnvironment.getApplication()));
    }

    private static TeenagerModeEditActivity open(Intent intent) {
        TeenagerModeEditActivity activity = Robolectric.buildActivity(TeenagerModeEditActivity.class, intent).setup().get();
        // Lets work posted during setup finish before the boxes are read or filled.
        idle();
        return activity;
    }

    private static void enter(TeenagerModeEditActivity activity, String pwd) {
        // Boxes in screen order; pwd needs at least four characters or substring throws, and any
        // beyond four are ignored.
        int[] ids = {R.id.edit_pwd1, R.id.edit_pwd2, R.id.edit_pwd3, R.id.edit_pwd4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(pwd.substring(i, i + 1));
        }
        // Lets the activity react to the typed digits before the button is tapped.
        idle();
        activity.findViewById(R.id.btn_passwordBtn).performClick();
        // Lets the result of the submit, such as saving or finishing, take effect before the
        // asserts.
        idle();
    }

    /** On a phone the page reads top down: what to do, the four boxes in one row, the button, 忘记密码？. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void wrongPasswordKeepsTheModeAndTheRightOneClosesIt() {
        TeenagerMode.saveTeenagerModePwd("1234");
        TeenagerModeEditActivity activity = openVerify();
        // All four boxes must share this top, so they sit in one row.
        int top = onScreen(activity.findViewById(R.id.edit_pwd1)).top;
        for (int id : new int[]{R.id.edit_pwd2, R.id.edit_pwd3, R.id.edit_pwd4}) {
            assertEquals(top, onScreen(activity.findViewById(id)).top);
        }
        // The title ends at or above the boxes and the button starts below them.
        assertTrue(onScreen(activity.findViewById(R.id.tv_passwordTitle)).bottom <= top);
        assertTrue(onScreen(activity.findViewById(R.id.btn_passwordBtn)).top > top);
        // At xxhdpi, 100 px is about 33 dp, so the forgot-password line must be at least that
        // tall.
        assertTrue(onScreen(activity.findViewById(R.id.tv_forgetPassword)).height() > 100);

        // A wrong entry keeps the saved password and leaves the screen open.
        enter(activity, "0000");
        assertEquals("1234", TeenagerMode.getTeenagerModePwd());
        assertFalse(activity.isFinishing());

        // The right entry clears the password to "" and finishes the activity.
        enter(activity, "1234");
        assertEquals("", TeenagerMode.getTeenagerModePwd());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeOpensOnlyWhenTheConfirmationMatches() {
        TeenagerModeEditActivity activity = open(Router.Party.createTeenagerModeEditActivityStation()
                .setLogic(TeenagerMode.TEENAGER_LOGIC_AFFIRM_PWD).setPassword("1234")
                .createIntent(RuntimeEnvironment.getApplication()));

        // 1235 does not match the 1234 in the intent, so nothing is saved.
        enter(activity, "1235");
        assertEquals("", TeenagerMode.getTeenagerModePwd());

        enter(activity, "1234");
        assertEquals("1234", TeenagerMode.getTeenagerModePwd());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incompletePasswordCannotBeSubmitted() {
        TeenagerMode.saveTeenagerModePwd("1234");
        TeenagerModeEditActivity activity = openVerify();

        ((EditText) activity.findViewById(R.id.edit_pwd1)).setText("1");
        idle();

        assertFalse(activity.findViewById(R.id.btn_passwordBtn).isEnabled());
    }
}
