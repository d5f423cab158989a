/*
 * Checks the home page's teenager mode prompt. Each prompt() call opens a new home activity on its
 * main tab and returns the first TeenagerModeDialog among the content view's direct children that
 * reports isShow, or null. @Before logs a user in, and @After clears the stored mode info so tests
 * do not see each other's mode or prompt state.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.view.ViewGroup;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.ixvirio.app.xlove.XLoveTestSupport.login;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home page's teenager mode prompt: once a day, never while the mode is on, and it leads to the mode screen. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeDialogTest {

    @Before
    public void logIn() {
        login();
    }

    @After
    public void tearDown() {
        TeenagerMode.clearTeenagerModeInfo();
    }

    private static TeenagerModeDialog prompt() {
        // A new home activity on each call, so a second call tells whether the prompt would show
        // again the same day.
        ViewGroup root = open(XLoveMainActivity.class, Router.Wucai.createHomeStation().setTab("main")).findViewById(android.R.id.content);
        // Only direct children of the content view are searched; a dialog nested deeper would not
        // be found.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TeenagerModeDialog && ((TeenagerModeDialog) root.getChildAt(i)).isShow()) {
                return (TeenagerModeDialog) root.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theHomePromptsOnceADayAndLeadsToTheTeenagerModeScreen() {
        TeenagerModeDialog prompt = prompt();
        assertNotNull(prompt);
        prompt.findViewById(R.id.tv_teenager_mode_jump).performClick();

        String started;
        // Drains the record of started activities until the teenager mode screen comes up or none
        // is left, skipping other screens the home page started.
        do {
            started = nextStarted();
        } while (started != null && !started.equals(TeenagerModeActivity.class.getName()));
        assertEquals(TeenagerModeActivity.class.getName(), started);
        // A second home page on the same day shows no prompt.
        assertNull(prompt());
    }

    @Test
    public void noPromptWhileTheModeIsOn() {
        // A saved password means the mode is on, so the home page must not prompt.
        TeenagerMode.saveTeenagerModePwd("1234");

        assertNull(prompt());
    }
}
