/*
 * Opens PublicFragmentActivity through SharedTestSupport.openHost, whose station names
 * LabelFragment and carries the label as an extra. The first test checks that the fragment in
 * android.R.id.content shows the label, and that the fragment's and the activity's Dagger
 * components hand back the same objects as the application component. The face tests poll, idling
 * the main looper between tries, until the face lists loaded at app start turn face tags into
 * EmojiconSpans. They cover ClassicFaceFactory, PartyClassicFaceFactory and
 * DynamicClassicFaceFactory.
 */
package com.ixvirio.app.common.view.activity;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvirio.app.common.R;
import com.ixvirio.app.common.SharedTestSupport;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.EmojiPickerView;
import com.ixvirio.app.common.view.partyemoji.PartyClassicFaceFactory;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The screen that hosts any fragment by name, with the app's Dagger graph and faces reaching the fragment. */
@RunWith(RobolectricTestRunner.class)
public class PublicFragmentActivityTest {

    @Test
    public void stationOpensTheNamedFragmentWithTheAppGraph() {
        PublicFragmentActivity activity = SharedTestSupport.openHost("hello");

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof SharedTestSupport.LabelFragment);
        assertEquals("hello", ((TextView) fragment.getView()).getText().toString());
        // fragment() returning this very instance shows the fragment's component was built for it.
        assertSame(fragment, ((SharedTestSupport.LabelFragment) fragment).getComponent().fragment());
        assertSame(activity, activity.getComponent().activity());
        assertNotNull(BaseApplication.getApplicationComponent().threadExecutor());
        // assertSame shows the activity component hands out the application's executor rather than
        // one of its own.
        assertSame(BaseApplication.getApplicationComponent().threadExecutor(), activity.getComponent().threadExecutor());
        assertSame(BaseApplication.getApplicationComponent().classicFaceFactory(), activity.getComponent().classicFaceFactory());

        activity.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appStartLoadsTheFacesForTextAndPicker() throws InterruptedException {
        PublicFragmentActivity activity = SharedTestSupport.openHost("faces");
        SpannableStringBuilder text = null;
        SpannableStringBuilder party = null;
        SpannableStringBuilder feed = null;
        // At most 200 tries 50 ms apart, about 10 s. The loop continues while any result is still
        // missing or any count is zero, since a single zero makes the product zero.
        for (int i = 0; i < 200 && (text == null || faces(text) * faces(party) * faces(feed) == 0); i++) {
            Thread.sleep(50);
            SharedTestSupport.idle();
            text = ClassicFaceFactory.txtToImg("hi {1f600} [x]", activity, 20);
            party = PartyClassicFaceFactory.txtToImg("hi [face01]", activity, 20);
            feed = DynamicClassicFaceFactory.txtToImg("[face02]!", activity, 20);
        }

        EmojiconSpan[] faces = text.getSpans(0, text.length(), EmojiconSpan.class);
        assertEquals(1, faces.length);
        // In "hi {1f600} [x]" the brace tag starts at index 3, after "hi ". The bracket tag [x]
        // gets no span, so there is exactly one.
        assertEquals(3, text.getSpanStart(faces[0]));
        assertNotNull(faces[0].getDrawable());
        ViewPager pages = new EmojiPickerView(activity).findViewById(R.id.vp_face);
        // A picker built after the faces have loaded shows a single page.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(1, faces(party));
        assertEquals(1, faces(feed));
    }

    @Test
    public void facesAfterAMentionOrAnUnknownTagStillShow() throws InterruptedException {
        PublicFragmentActivity activity = SharedTestSupport.openHost("faces");
        SpannableStringBuilder chat = null;
        SpannableStringBuilder feed = null;
        for (int i = 0; i < 200 && (chat == null || faces(chat) * faces(feed) == 0); i++) {
            Thread.sleep(50);
            SharedTestSupport.idle();
            chat = ClassicFaceFactory.txtToImg("[@Ann] hi {1f600}", activity, 20);
            feed = DynamicClassicFaceFactory.txtToImg("[x] [face02]", activity, 20);
        }

        // The mention tag loses its brackets, so the text is two characters shorter than the
        // input.
        assertEquals("@Ann hi {1f600}", chat.toString());
        EmojiconSpan[] faces = chat.getSpans(0, chat.length(), EmojiconSpan.class);
        assertEquals(1, faces.length);
        // With the brackets gone, the mention and " hi " take 8 characters, so the face starts at
        // index 8 instead of 10.
        assertEquals(8, chat.getSpanStart(faces[0]));
        assertEquals(1, faces(feed));
    }

    /**
     * Counts the EmojiconSpans across the whole text.
     */
    private static int faces(SpannableStringBuilder text) {
        return text.getSpans(0, text.length(), EmojiconSpan.class).length;
    }
}
