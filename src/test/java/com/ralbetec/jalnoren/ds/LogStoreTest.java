/*
 * Writes three entries into the debug system's log table through its DAO — an ad log, an analysis
 * log and a launch log. It checks that findAll counts them, that findByType finds each under its
 * kind, and that deleteAll empties the table. It deletes all rows first so rows from other tests
 * cannot change the counts.
 */
package com.ralbetec.jalnoren.ds;

import static org.junit.Assert.assertEquals;

import com.ralbetec.jalnoren.ds.database.DatabaseHolder;
import com.ralbetec.jalnoren.ds.database.dao.LogDao;
import com.ralbetec.jalnoren.ds.database.data.LogEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The debug system's log table: logs kept by kind, found again by kind.
 */
@RunWith(RobolectricTestRunner.class)
public class LogStoreTest {

    @Test
    public void logsAreKeptByKindAndFoundAgain() {
        LogDao dao = DatabaseHolder.INSTANCE.database().logDao();
        dao.deleteAll();
        // The "AD" tag is expected to file this entry under AD_TITLE.
        dao.insert(LogEntry.createLog("App", Arrays.asList("AD"), new Object[]{"banner shown"}));
        // With a null first argument and the "ANALYSIS" tag, this entry is expected under
        // STATS_TITLE.
        dao.insert(LogEntry.createLog(null, Arrays.asList("ANALYSIS"), new Object[]{"event", 2}));
        dao.insert(LogEntry.createLaunchLog(3, 1000L));

        assertEquals(3, dao.findAll().size());
        List<LogEntry> ads = dao.findByType(LogEntry.LogType.AD_TITLE);
        assertEquals(1, ads.size());
        // The messages are stored as JSON array text, not as the raw string.
        assertEquals("[\"banner shown\"]", ads.get(0).getMsgs());
        assertEquals(1, dao.findByType(LogEntry.LogType.STATS_TITLE).size());
        assertEquals(1, dao.findByType(LogEntry.LogType.LAUNCH_TITLE).size());
        dao.deleteAll();
        assertEquals(0, dao.findAll().size());
    }
}
