package logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.sdk.logging.LoggerConfigProvider;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.WriteBytesAction;
import com.didi.sdk.logging.logger2.action.WriteFormatAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentLinkedQueue;

@RunWith(RobolectricTestRunner.class)
public class LogWorkerTest {

    private final LoggerConfig config = LoggerConfigProvider.getConfig();
    private LogWorker worker;

    @Before
    public void setUp() {
        AppHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (worker != null) {
            worker.stop();
        }
        config.consoleEnabled = null;
        config.fileEnabled = null;
        config.consoleLevel = Level.INFO;
    }

    private static LoggerAction flush() {
        return new LoggerAction(LoggerAction.Action.FLUSH, null, null, null);
    }

    /** Runs the actions on the worker's thread and returns what its daily file holds after the flush. */
    private String run(LoggerAction... actions) throws Exception {
        ConcurrentLinkedQueue<LoggerAction> queue = new ConcurrentLinkedQueue<>();
        worker = new LogWorker(queue);
        for (LoggerAction a : actions) {
            queue.add(a);
        }
        queue.add(flush());
        worker.wake();
        long end = System.currentTimeMillis() + 5000;
        while ((!queue.isEmpty() || worker.waiting) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        File file = dailyFile(worker.processName);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    private static File dailyFile(String processName) {
        return new File(new TypedLogFileManager(com.didi.sdk.logging.Type.LOGBACK, processName).getFilePath());
    }

    /** The app's log lines (static facade and SDK loggers) reach the day's file under files/logs. */
    @Test
    public void appLinesReachTheDailyFile() throws Exception {
        logging.Logger.info("Order", "grabbed 42");
        com.didi.sdk.logging.LoggerFactory.<com.didi.sdk.logging.LoggerFactory.SdkLogger>getLogger("Net")
                .warn("timeout after %d s", 3);
        String name = LoggerContext.getInstance().getProcessName();
        File file = dailyFile(name == null || name.isEmpty() ? "main" : name);
        assertTrue(file.getPath().startsWith(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs").getPath()));
        String text = "";
        for (int i = 0; i < 250 && !text.contains("timeout after 3 s"); i++) {
            Thread.sleep(20);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("INFO") && text.contains("Order: grabbed 42"));
        assertTrue(text, text.contains("WARN") && text.contains("Net: timeout after 3 s"));
    }

    /** Plain contents and bytes (Base64) are written as they come. */
    @Test
    public void writesContentsAndBytes() throws Exception {
        String text = run(new LoggerAction(LoggerAction.Action.WRITE_CONTENT, Level.WARN, "Net", "timeout"),
                new WriteBytesAction("trace", new byte[]{1, 2, 3}));
        assertTrue(text, text.contains("timeout\n"));
        assertTrue(text, text.contains("[trace] AQID"));
    }

    /** Lines below the level are dropped; setting only the file flag turns the record writer off. */
    @Test
    public void levelAndFlagsDecideWhatIsWritten() throws Exception {
        config.consoleLevel = Level.WARN;
        String text = run(new WriteFormatAction(Level.INFO, "A", "quiet"),
                new WriteFormatAction(Level.ERROR, "A", "loud"));
        assertFalse(text.contains("quiet"));
        assertTrue(text.contains("loud"));
        worker.stop();

        config.fileEnabled = true;
        text = run(new WriteFormatAction(Level.ERROR, "B", "not written"));
        assertFalse(worker.consoleEnabled);
        assertFalse(text.contains("not written"));
    }
}
