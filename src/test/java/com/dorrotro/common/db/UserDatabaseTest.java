/*
 * Writes and reads through UserDatabase's DAOs on a single background thread, blocking on each
 * future so results come back in order to the test thread. After each test the database is cleared
 * through UserDatabase.clear and the executor is shut down.
 */
package com.dorrotro.common.db;

import com.dorrotro.common.db.entity.AlbumData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The user's own database, used off the main thread as the app does. */
@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {
    /**
     * One thread, so the insert and the query inside a callable run in order on the same thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows any failure wrapped in ExecutionException.
        return io.submit(work).get();
    }

    @After
    public void close() {
        UserDatabase.clear();
        io.shutdown();
    }

    private static AlbumData album(long id, long createdTs) {
        AlbumData album = new AlbumData();
        album.setId(id);
        album.setUrl("http://127.0.0.1:18080/photo/" + id);
        album.setCreatedTs(createdTs);
        return album;
    }

    @Test
    public void albumsComeBackNewestFirst() throws Exception {
        List<AlbumData> albums = onIo(() -> {
            // Ids 1, 2, 3 get created times 100, 300, 200. The expected order 2, 3, 1 can
            // therefore only come from query sorting by created time, newest first.
            UserDatabase.getInstance().albumDao().insert(Arrays.asList(album(1, 100), album(2, 300), album(3, 200)));
            return UserDatabase.getInstance().albumDao().query();
        });

        assertEquals(3, albums.size());
        assertEquals(2, albums.get(0).getId());
        assertEquals(3, albums.get(1).getId());
        assertEquals("http://127.0.0.1:18080/photo/1", albums.get(2).getUrl());
    }

    @Test
    public void replyKeepsAnUnknownOwnerAsNull() throws Exception {
        LoveTrackReplyData reply = new LoveTrackReplyData();
        reply.setReplyId(9);
        reply.setTrackId(4);
        reply.setContent("hi");
        LoveTrackReplyData read = onIo(() -> {
            UserDatabase.getInstance().loveTrackDao().insertReply(reply);
            return UserDatabase.getInstance().loveTrackDao().queryReply(9);
        });

        assertEquals("hi", read.getContent());
        assertEquals(4, read.getTrackId());
        // mine was never set and reads back as null rather than a default value.
        assertNull(read.getMine());
    }
}
