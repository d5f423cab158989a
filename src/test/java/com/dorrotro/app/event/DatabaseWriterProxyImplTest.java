/*
 * Writes log lines through DatabaseWriterProxyImpl and reads back the log database to check that
 * lines are stored only in batches of five and that the stored text is not the plain message.
 */
package com.dorrotro.app.event;

import com.dorrotro.common.db.LogDatabase;
import com.dorrotro.common.db.entity.LogData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log lines are kept encrypted in the log database, five at a time. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseWriterProxyImplTest {

    @Test
    public void everyFifthLineStoresTheBatchEncrypted() throws Exception {
        // Every write and every query runs on this one worker thread, off the test thread. Each
        // get() waits for the step to finish and rethrows any failure.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            DatabaseWriterProxyImpl writer = new DatabaseWriterProxyImpl();
            List<LogData> afterFour = worker.submit(() -> {
                for (int i = 0; i < 4; i++) {
                    writer.write(3, "line " + i);
                }
                return LogDatabase.getInstance().logDao().query(10);
            }).get();
            // After four lines nothing has been stored yet.
            assertTrue(afterFour.isEmpty());

            List<LogData> afterFive = worker.submit(() -> {
                writer.write(6, "line 4");
                return LogDatabase.getInstance().logDao().query(10);
            }).get();
            // The fifth line stores all five rows.
            assertEquals(5, afterFive.size());
            // The first row returned carries level 6, the level of the fifth line.
            assertEquals(6, afterFive.get(0).getLevel());
            // The stored message does not contain the plain text of the line.
            assertFalse(afterFive.get(0).getMessage().contains("line 4"));
        } finally {
            worker.shutdown();
        }
    }
}
