package com.didi.trackupload.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

/**
 * The "tracksdk" logger passes info, warnings and errors on (tag first), drops debug and verbose
 * lines and everything while disabled; with the logging SDK present a log directory changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackLoggerTest {

    public final Logger original = TrackLogger.logger;

    @After
    public void tearDown() {
        TrackLogger.logger = original;
        TrackLogger.setEnabled(true);
    }

    @Test
    public void levelsEnabledSwitchAndLogDirectory() {
        List<String> lines = new CopyOnWriteArrayList<>();
        TrackLogger.logger = new Logger("test") {
            @Override
            public void info(String msg) {
                lines.add("I " + msg);
            }

            @Override
            public void error(String msg, Throwable t) {
                lines.add("E " + msg + " / " + t.getMessage());
            }
        };

        TrackLogger.i("upload", "sent 3 points");
        TrackLogger.d("upload", "debug line");
        TrackLogger.v("upload", "verbose line");
        TrackLogger.error("upload", new IllegalStateException("no network"), "failed");
        TrackLogger.setEnabled(false);
        TrackLogger.i("upload", "while off");
        assertEquals(List.of("I upload sent 3 points", "E upload failed / no network"), lines);

        Logger current = TrackLogger.logger;
        TrackLogger.setLogDirectory(RuntimeEnvironment.getApplication().getFilesDir());
        assertSame(current, TrackLogger.logger);
    }
}
