/*
 * Plays songs through the StarrySky player, with media durations registered on Robolectric's
 * ShadowMediaPlayer. A listener added before each test logs the player's events as short strings.
 * Each test then checks that log and the player's state. A song with a URL plays, pauses and
 * resumes. A song marked as a locked lesson is skipped to the next one. A song with no URL that
 * needs no lookup ends in an error.
 */
package com.ixvirio.app.presentation.home.music;

import android.os.Looper;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music player as the app start (Ixvirio.initMusic) sets it up, with RequestSongInfoValid asked before each song. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * The event log for one test; JUnit builds a fresh instance for each test, so the log always
     * starts empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test adds its own listener to the player's shared instance.
        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override public void onMusicSwitch(SongInfo songInfo) { events.add("switch " + songInfo.getSongId()); }
            @Override public void onPlayerStart() { events.add("start"); }
            @Override public void onPlayerPause() { events.add("pause"); }
            @Override public void onPlayerStop() { events.add("stop"); }
            @Override public void onPlayCompletion(SongInfo songInfo) { events.add("completion " + songInfo.getSongId()); }
            @Override public void onBuffering() { events.add("buffering"); }
            @Override public void onError(int errorCode, String errorMsg) { events.add("error"); }
        });
    }

    private static SongInfo song(String id, String url, int favorites) {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(id);
        songInfo.setSongUrl(url);
        songInfo.setFavorites(favorites);
        return songInfo;
    }

    /**
     * Runs the work queued on the main looper, so pending player work and callbacks run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void songWithUrlPlaysPausesAndResumes() {
        String url = "https://music.example.invalid/1.mp3";
        // Registers the URL with the shadow media player as 60000 ms long with no preparation
        // delay, so preparing completes once the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        StarrySky.with().playMusic(Arrays.asList(song("1", url, 0)), 0);
        idle();

        assertTrue(StarrySky.with().isCurrMusicIsPlaying("1"));
        // The reported duration is the 60000 registered above.
        assertEquals(60000, StarrySky.with().getDuration());
        StarrySky.with().pauseMusic();
        assertTrue(StarrySky.with().isCurrMusicIsPaused("1"));
        StarrySky.with().restoreMusic();
        // Resuming fires a second start; buffering comes between the switch and the first start.
        assertEquals(Arrays.asList("switch 1", "buffering", "start", "pause", "start"), events);
    }

    @Test
    public void newLessonIsSkippedToTheNextSong() {
        String url = "https://music.example.invalid/2.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));

        // favorites 1 marks a locked new lesson: the interceptor skips it
        StarrySky.with().playMusic(Arrays.asList(song("10", "", 1), song("11", url, 0)), 0);
        idle();

        // Song 10 is switched to and then skipped; song 11, with its registered URL, is the one
        // playing.
        assertEquals("11", StarrySky.with().getNowPlayingSongId());
        assertTrue(StarrySky.with().isPlaying());
        assertEquals("switch 10", events.get(0));
        assertEquals("switch 11", events.get(1));
    }

    @Test
    public void songWithoutUrlThatNeedsNoLookupFails() {
        StarrySky.with().playMusic(Arrays.asList(song("20", "", 0)), 0);
        idle();

        // The empty-URL song is switched to and then fails, with no buffering or start in between.
        assertEquals(Arrays.asList("switch 20", "error"), events);
        assertTrue(!StarrySky.with().isPlaying());
    }
}
