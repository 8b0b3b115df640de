package px;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import provider.NetHostConfig;
import tts.SynthesizerDb;

@RunWith(RobolectricTestRunner.class)
public class StatsUploaderTest {

    private LocalServer server;
    private Application app;
    private SynthesizerDb db;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        SynthesizerDb.release();
        db = SynthesizerDb.getInstance(app);
        db.init();
        SharePreferencesUtils.setLastUploadStatTime(app, System.currentTimeMillis() - 60 * 60 * 1000L);
    }

    @After
    public void tearDown() {
        db.close();
        SynthesizerDb.release();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** The day's synthesis records go to the statistics server; the sent rows are deleted and the mark moves. */
    @Test
    public void recordsOfTheDayAreUploadedAndDeleted() {
        long now = System.currentTimeMillis();
        db.insert(now - 2000, 0, "turn left");
        db.insert(now - 1000, 2, "bad text");

        assertTrue(StatsUploader.uploadStats(app, now));

        List<Map<String, Object>> days = server.state().table("tts_stats");
        assertEquals(1, days.size());
        assertEquals("2", days.get(0).get("pv"));
        assertEquals("1", days.get(0).get("errorNum"));
        assertEquals(app.getPackageName(), days.get(0).get("appName"));
        assertEquals(now, SharePreferencesUtils.getLastUploadStatTime(app));
        Cursor left = db.queryByTimeRange(0, now);
        assertEquals(0, left.getCount());
        left.close();
    }

    /** A mark a year or more old is moved to now, so the next upload sends again. */
    @Test
    public void yearOldMarkMovesSoLaterRecordsAreSent() {
        long now = System.currentTimeMillis();
        SharePreferencesUtils.setLastUploadStatTime(app, now - 400L * 24 * 60 * 60 * 1000);
        db.insert(now - 1000, 0, "old");
        assertTrue(StatsUploader.uploadStats(app, now));
        assertEquals(now, SharePreferencesUtils.getLastUploadStatTime(app));

        db.insert(now + 1000, 0, "new");
        assertTrue(StatsUploader.uploadStats(app, now + 2000));
        assertEquals(1, server.state().table("tts_stats").size());
    }

    /** A refused upload keeps the rows and the mark for the next try. */
    @Test
    public void refusedUploadKeepsTheRows() {
        long now = System.currentTimeMillis();
        db.insert(now - 1000, 1, "x");
        server.route("ttsrec", (req, state) -> java.util.Collections.singletonMap("err_no", "3"));

        assertFalse(StatsUploader.uploadStats(app, now));

        Cursor left = db.queryByTimeRange(0, now);
        assertEquals(1, left.getCount());
        left.close();
    }
}
