/*
 * Checks voice message playback against Robolectric's shadow media player. Each test builds a
 * fresh manager with the listener registered, makes clips from temporary files that the shadow
 * player is told to treat as recordings of a given length, plays them, and compares the manager's
 * status and the listener's ordered log. Only the first test advances the main looper, so only
 * there does playback reach its end.
 */
package com.ixvirio.app.xlove.chat.manager;

import android.net.Uri;
import android.os.Looper;

import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.xlove.chat.model.Voice;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice messages of the chat screen: a recorded clip plays to its end or stops; one without a file fails. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageManagerTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * Logs each callback as its name and the message id, so a test can compare the whole order as
     * one string.
     */
    private final VoiceMessageManager.SimpleVoiceMessageListener listener = new VoiceMessageManager.SimpleVoiceMessageListener() {
        @Override
        public void onPlayStart(WCMessageObject data, Uri uri) {
            heard.add("start " + data.getId());
        }

        @Override
        public void onPlayFinished(WCMessageObject data, Uri uri) {
            heard.add("finished " + data.getId());
        }

        @Override
        public void onPlayCancel(WCMessageObject data, Uri uri) {
            heard.add("cancel " + data.getId());
        }

        @Override
        public void onDownloadError(WCMessageObject data, String path, Exception e) {
            heard.add("download error " + data.getId());
        }
    };

    @Test
    public void recordedClipPlaysToItsEnd() throws Exception {
        VoiceMessageManager manager = manager();
        WCMessageObject clip = clip(1, recording(2000));

        // With no preparation delay the clip counts as playing, status 4, right after play; idling
        // the main looper 3 seconds then runs past its 2000 ms and lets completion fire, leaving
        // status 6.
        manager.play(clip);
        assertTrue(manager.isPlayingMessage(clip));
        assertEquals(4, manager.getStatus(clip));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(manager.isPlaying());
        assertEquals(6, manager.getStatus(clip));
        assertEquals("[start 1, finished 1]", heard.toString());
    }

    @Test
    public void playingAnotherClipCancelsTheFirst() throws Exception {
        VoiceMessageManager manager = manager();
        WCMessageObject first = clip(1, recording(5000));
        WCMessageObject second = clip(2, recording(5000));

        manager.play(first);
        // Starting the second clip cancels the first before the second starts; the first is left
        // with status 5.
        manager.play(second);

        assertEquals(5, manager.getStatus(first));
        assertTrue(manager.isPlayingMessage(second));
        assertEquals("[start 1, cancel 1, start 2]", heard.toString());
    }

    @Test
    public void clipWithoutFileOrAddressFails() {
        VoiceMessageManager manager = manager();
        WCMessageObject clip = clip(3, null);

        // With neither a source path nor an address the manager reports a download error and
        // status 3, and never starts.
        manager.play(clip);

        assertFalse(manager.isPlaying());
        assertEquals(3, manager.getStatus(clip));
        assertEquals("[download error 3]", heard.toString());
    }

    private VoiceMessageManager manager() {
        VoiceMessageManager manager = new VoiceMessageManager(RuntimeEnvironment.getApplication(), new UserConfigRepository());
        manager.registerPlayListener(listener);
        return manager;
    }

    /**
     * Builds a voice message in group "1024_2048" whose voice length is 2 whatever the file's real
     * length; a null path leaves it without a file.
     */
    private static WCMessageObject clip(long id, String path) {
        return WCMessageObject.newBuilder("1024_2048", 2048, 3).id(id)
                .media(WCMessageMedia.newBuilder().voice(Voice.newBuilder().length(2).build()).build())
                .srcPath(path).build();
    }

    /** A recorded file, known to the media player as a clip of the given length. */
    private static String recording(int millis) throws Exception {
        File file = File.createTempFile("voice", ".amr", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Sixteen zero bytes suffice: the shadow player plays what addMediaInfo registered for
            // this path, a clip of millis ms with no preparation delay.
            out.write(new byte[16]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file.getAbsolutePath();
    }
}
