/*
 * Drives the visitors screen against the Standin server. A freshly registered account is logged in
 * and the screen is opened. The test waits for the empty view once the server's answer is handled,
 * then taps the open-visit button and waits for the offers list to exist.
 */
package com.ixvirio.app.xlove.visit;

import android.view.View;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;

/**
 * The visitors screen asks the server whether visits are open and, with no visitor yet, shows its empty view; opening
 * visits shows the offers dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialVisitActivityTest {

    @After
    public void stopServer() throws InterruptedException {
        // Stops the server that the test body started, then calls settle() before the next test
        // starts its own.
        Standin.stop();
        settle();
    }

    @Test
    public void noVisitorsShowsTheEmptyViewAndOpeningShowsTheOffers() throws Exception {
        AccountManager.login(register(Standin.start(), "13900000061", "Ann"));

        SocialVisitActivity activity = XLoveTestSupport.open(SocialVisitActivity.class, Router.Wucai.createSocialVisitActivityStation());

        View empty = activity.findViewById(R.id.ll_no_data);
        // Polls rather than asserting at once, because the empty view only turns visible after the
        // server's reply is handled.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.tv_open_visit).performClick();
        // The offers dialog counts as shown once its product list can be found from the activity.
        waitFor(() -> activity.findViewById(R.id.rlv_visit_products) != null);
    }
}
