package com.didi.sdk.foundation.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.didi.sdk.business.api.LogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerFacadeTest {

    private static ShadowLog.LogItem last(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        assertTrue("nothing logged under " + tag, !items.isEmpty());
        return items.get(items.size() - 1);
    }

    @Test
    public void facadePassesLevelTagAndThrowableToItsSlave() {
        LoggerFacade facade = LoggerFacade.getInstance();
        IllegalStateException boom = new IllegalStateException("engine stopped");

        facade.logError("OrderTag", "grab failed", boom);
        ShadowLog.LogItem error = last("OrderTag");
        assertEquals(Log.ERROR, error.type);
        assertTrue(error.msg.startsWith("grab failed"));
        assertTrue(error.msg.contains("engine stopped"));

        facade.logWarn("low battery");
        ShadowLog.LogItem warn = last(LoggerConstantsKt_DEFAULT_TAG);
        assertEquals(Log.WARN, warn.type);
        assertEquals("low battery", warn.msg);

        facade.logDebugTag("Nav", "rerouted");
        assertEquals(Log.DEBUG, last("Nav").type);
        facade.logFatalTag("Nav", "gone");
        assertEquals(Log.ASSERT, last("Nav").type);
    }

    @Test
    public void configuredLoggerAppendsToDefaultMainFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoggerFacade facade = new LoggerFacade();
        facade.initWithConfig(new LogConfig(app));
        facade.logInfo("Start", "app started", null);

        File file = new File(new File(app.getFilesDir(), "logs"), "default_main.log");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Start: app started"));
    }

    @Test
    public void initWithoutContextIsRefused() {
        LoggerFacade facade = new LoggerFacade();
        NullPointerException e = assertThrows(NullPointerException.class, () -> facade.initWithConfig(new LogConfig(null)));
        assertEquals("The context of logger shouldn't be null.", e.getMessage());
    }

    /** LoggerConstants' DEFAULT_LOG_TAG is internal to the module, so its value stands here. */
    private static final String LoggerConstantsKt_DEFAULT_TAG = "default";
}
