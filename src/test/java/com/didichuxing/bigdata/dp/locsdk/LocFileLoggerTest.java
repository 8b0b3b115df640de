package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

/**
 * The location SDK's file logger appends level-tagged lines, in order, to the day's file named
 * after the app; a line it can't format is not written.
 */
@RunWith(RobolectricTestRunner.class)
public class LocFileLoggerTest {

    @Test
    public void linesGoToTheDaysFileInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocFileLogger logger = new LocFileLogger();
        logger.context = app;
        logger.handler = new Handler(Looper.getMainLooper());
        logger.logFile = new File(app.getFilesDir(), "locsdk-logs");

        logger.info("fix %d at %s", 3, "gps");
        logger.warn("weak signal");
        logger.error("bad %d", "not a number");
        logger.error("no permission");
        shadowOf(Looper.getMainLooper()).idle();

        File file = new File(logger.logFile, app.getPackageName() + "_locsdk_"
                + LocFileLogger.getDateFormat().format(new Date()) + ".txt");
        assertTrue(file.isFile());
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).endsWith(" I/fix 3 at gps"));
        assertTrue(lines.get(1).endsWith(" W/weak signal"));
        assertTrue(lines.get(2).endsWith(" E/no permission"));
        assertNull(LocFileLogger.formatLog(null, "x"));
    }
}
