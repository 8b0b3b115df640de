package maplog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.logging.NamedLoggerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DidiMapLoggerTest {

    @After
    public void tearDown() {
        TrackFileLogger.release();
        DidiMapLogger.logger = NamedLoggerFactory.getLogger(DidiMapLogger.TAG);
        DidiMapLogger.setEnabled(true);
    }

    private static List<String> awaitLines(File file, int count) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (file.exists()) {
                List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                if (lines.size() >= count) {
                    return lines;
                }
            }
            Thread.sleep(50);
        }
        return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of();
    }

    /**
     * With a log dir under the app's files dir, info/warn/error lines go to the day's file in call
     * order (debug is dropped, a throwable adds nothing); while disabled nothing is written.
     */
    @Test
    public void mapLinesGoToTheDailyFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "maplog");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        DidiMapLogger.setLogDir(dir);
        assertTrue(DidiMapLogger.logger instanceof TrackFileLogger);

        DidiMapLogger.debug("Nav", "dropped %d", 1);
        DidiMapLogger.info("Nav", "speed %d km/h", 42);
        DidiMapLogger.warn("Route", new IllegalStateException("boom"));
        DidiMapLogger.error("Gps", "lost after %s", "tunnel");
        DidiMapLogger.setEnabled(false);
        DidiMapLogger.error("Gps", "not written");

        File file = TrackFileLogger.getLogFile();
        assertEquals(dir, file.getParentFile());
        assertTrue(file.getName().matches("_poibase_\\d{8}\\.txt"));
        List<String> lines = awaitLines(file, 3);
        Thread.sleep(100);
        lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} I/Nav speed 42 km/h"));
        assertTrue(lines.get(1), lines.get(1).endsWith(" W/Route "));
        assertTrue(lines.get(2), lines.get(2).endsWith(" E/Gps lost after tunnel"));

        // a missing dir leaves the file logger in place
        DidiMapLogger.setLogDir(new File(dir, "none"));
        assertEquals(dir, TrackFileLogger.getLogFile().getParentFile());
    }
}
