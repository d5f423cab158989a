/*
 * Checks CacheDiskUtils on a directory under the app's cache dir, obtained with 1024 * 1024 and
 * 100 as its other arguments. An entry saved with a one-second lifetime is gone after 1.1 seconds,
 * while one saved without a lifetime stays until remove. cacheToDisc stores a file under a key
 * whose path, extension and bytes read back.
 */
package com.dorrotro.lib.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app cache keeps upload tokens for their lifetime and files (voice, pictures) by key. */
@RunWith(RobolectricTestRunner.class)
public class CacheDiskUtilsTest {

    private static CacheDiskUtils cache() {
        return CacheDiskUtils.getInstance(new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-cache"), 1024 * 1024, 100);
    }

    @Test
    public void entryExpiresAfterItsSaveTime() throws Exception {
        CacheDiskUtils cache = cache();
        // The third argument is the lifetime in seconds, as the 1.1-second sleep below that
        // expires it shows.
        cache.put("guest_upload_token", "tok", 1);
        cache.put("forever", "kept");

        assertEquals("tok", cache.getString("guest_upload_token", ""));
        Thread.sleep(1100);
        // Once the entry has expired, getString falls back to the default passed in.
        assertEquals("", cache.getString("guest_upload_token", ""));
        assertEquals("kept", cache.getString("forever", ""));

        cache.remove("forever");
        // Without a default, a missing entry reads as null.
        assertNull(cache.getString("forever"));
    }

    @Test
    public void fileCachedUnderAKeyIsFoundByThatKey() throws Exception {
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec.mp3");
        Files.write(recording.toPath(), "audio".getBytes(StandardCharsets.UTF_8));
        CacheDiskUtils cache = cache();

        String path = cache.cacheToDisc("voice_1.mp3", recording);

        assertEquals(path, cache.getPath("voice_1.mp3"));
        // The returned path keeps the key's .mp3 extension.
        assertTrue(path.endsWith(".mp3"));
        assertEquals("audio", new String(cache.getBytes("voice_1.mp3"), StandardCharsets.UTF_8));
        assertNull(cache.getPath("other.mp3"));
    }
}
