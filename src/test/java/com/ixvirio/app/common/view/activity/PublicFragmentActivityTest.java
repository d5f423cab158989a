package com.ixvirio.app.common.view.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.SharedTestSupport;
import com.ixvirio.app.common.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The screen that hosts any fragment by name, with the app's Dagger graph reaching the fragment. */
@RunWith(RobolectricTestRunner.class)
public class PublicFragmentActivityTest {

    @Test
    public void stationOpensTheNamedFragmentWithTheAppGraph() {
        PublicFragmentActivity activity = SharedTestSupport.openHost("hello");

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof SharedTestSupport.LabelFragment);
        assertEquals("hello", ((TextView) fragment.getView()).getText().toString());
        assertSame(fragment, ((SharedTestSupport.LabelFragment) fragment).getComponent().fragment());
        assertSame(activity, activity.getComponent().activity());
        assertNotNull(BaseApplication.getApplicationComponent().threadExecutor());
        assertSame(BaseApplication.getApplicationComponent().threadExecutor(), activity.getComponent().threadExecutor());
        assertSame(BaseApplication.getApplicationComponent().classicFaceFactory(), activity.getComponent().classicFaceFactory());

        activity.back();
        assertTrue(activity.isFinishing());
    }
}
