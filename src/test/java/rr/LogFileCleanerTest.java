package rr;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.logging.LoggingSdk;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import zr.FileUtil;

/** Cleanup keeps the newest days' logs within the file-count and size limits and deletes the rest. */
@RunWith(RobolectricTestRunner.class)
public class LogFileCleanerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        LoggingSdk.setSettings(new LoggingSdk.Settings(7, 50L * 1024 * 1024));
    }

    private static Date daysAgo(Date now, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        c.add(Calendar.DAY_OF_YEAR, -days);
        return c.getTime();
    }

    private File log(File dir, Date day, String suffix, int bytes, long modified) throws Exception {
        File f = new File(dir, "main_" + FileUtil.dayOf(day) + suffix + ".log");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        f.setLastModified(modified);
        return f;
    }

    private static Set<String> names(File dir) {
        return new TreeSet<>(Arrays.asList(dir.list()));
    }

    @Test
    public void keepsRecentDaysWithinSize() throws Exception {
        LoggingSdk.setSettings(new LoggingSdk.Settings(3, 1000));
        File dir = tmp.newFolder("logs");
        Date now = new Date();
        File today = log(dir, now, "", 100, now.getTime());
        File yesterday = log(dir, daysAgo(now, 1), "", 100, now.getTime() - 1000);
        File twoDays = log(dir, daysAgo(now, 2), "", 100, now.getTime() - 2000);
        log(dir, daysAgo(now, 3), "", 100, now.getTime() - 3000);
        log(dir, daysAgo(now, 40), "", 100, now.getTime() - 4000);
        new File(dir, "stray.txt").createNewFile();

        LogFileCleaner cleaner = new LogFileCleaner(dir);
        cleaner.cleanup(now);
        assertEquals(new TreeSet<>(Arrays.asList(today.getName(), yesterday.getName(), twoDays.getName())), names(dir));

        // over the size limit the older files of a day go first
        LoggingSdk.setSettings(new LoggingSdk.Settings(3, 350));
        File newer = log(dir, now, "_2", 100, now.getTime() + 1000);
        LogFileCleaner small = new LogFileCleaner(dir);
        small.cleanup(now);
        assertEquals(new TreeSet<>(Arrays.asList(newer.getName(), today.getName(), yesterday.getName())), names(dir));
    }
}
