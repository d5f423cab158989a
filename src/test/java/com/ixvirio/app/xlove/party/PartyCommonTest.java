/*
 * Checks PartyCommon's recent-songs cache and its count shortener without any server. Songs are
 * built from JSON through the app's Gson and saved with dealSaveLatelySongs. They are read back
 * through getLatelySongsCache, so all tests share one persisted cache that the teardown empties.
 */
package com.ixvirio.app.xlove.party;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room's shared rules: the recent-songs list and the shortened counts. */
@RunWith(RobolectricTestRunner.class)
public class PartyCommonTest {

    @After
    public void tearDown() {
        // Empties the shared cache after each test, so songs saved by one test do not change the
        // order or count seen by the next.
        PartyCommon.saveLatelySongsCache("");
    }

    private static PartyMusicSongsEntity.SongsList song(String id) {
        // Only song_id and song_name are set, so every other field keeps its default; isIs_collect
        // starts false, which the collect test relies on.
        return AppTools.getGson().fromJson("{\"song_id\":\"" + id + "\",\"song_name\":\"n" + id + "\"}",
                PartyMusicSongsEntity.SongsList.class);
    }

    private static String ids() {
        StringBuilder sb = new StringBuilder();
        // Joins the cached ids in list order (newest first) with spaces, e.g. "b a".
        for (PartyMusicSongsEntity.SongsList s : PartyCommon.getLatelySongsCache().getList()) {
            sb.append(s.getSong_id()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void recentSongsAreNewestFirstWithoutRepeatsAndAtMostTwenty() {
        PartyCommon.dealSaveLatelySongs(song("a"));
        PartyCommon.dealSaveLatelySongs(song("b"));
        // Saving "a" again leaves the list at "b a": the repeat is neither added twice nor moved
        // to the front.
        PartyCommon.dealSaveLatelySongs(song("a"));
        assertEquals("b a", ids());

        // 25 new ids on top of b and a make 27 songs, newest first s24…s0, b, a; the cap of 20
        // keeps s24 through s5.
        for (int i = 0; i < 25; i++) {
            PartyCommon.dealSaveLatelySongs(song("s" + i));
        }
        List<PartyMusicSongsEntity.SongsList> list = PartyCommon.getLatelySongsCache().getList();
        assertEquals(20, list.size());
        assertEquals("s24", list.get(0).getSong_id());
        assertEquals("s5", list.get(19).getSong_id());
    }

    @Test
    public void collectingARecentSongMarksItInPlace() {
        PartyCommon.dealSaveLatelySongs(song("a"));
        PartyCommon.dealSaveLatelySongs(song("b"));

        // Marks the song with id "a" as collected where it stands; the order stays "b a".
        PartyCommon.dealLatelySongsCollect("a", true);

        List<PartyMusicSongsEntity.SongsList> list = PartyCommon.getLatelySongsCache().getList();
        assertEquals("b a", ids());
        assertFalse(list.get(0).isIs_collect());
        assertTrue(list.get(1).isIs_collect());
    }

    @Test
    public void countsAreShortenedByCuttingOneDecimal() {
        // Below 10000 a count is shown as is; 12345 gives 1.2345 and is cut to "1.2W", and 19999
        // gives "1.9W", not "2.0W". With null, 10500 shows "1W". With true, 1000 shows "999+"
        // while 999 stays "999".
        assertEquals("9999", PartyCommon.formatNum(9999, false));
        assertEquals("1.2W", PartyCommon.formatNum(12345, false));
        assertEquals("1.9W", PartyCommon.formatNum(19999, false));
        assertEquals("1W", PartyCommon.formatNum(10500, null));
        assertEquals("999+", PartyCommon.formatNum(1000, true));
        assertEquals("999", PartyCommon.formatNum(999, true));
    }
}
