package vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The native logger bridge: init once with status callbacks, records written to the log file on flush, exported on request. */
public class CLoggerDelegateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesFlushesAndExportsRecords() throws Exception {
        List<String> statuses = new ArrayList<>();
        CLoggerDelegate logger = new CLoggerDelegate();
        // before init every call is a no-op
        logger.writeRecord("c", "t0", "f", "tag", "I", 1, "", "lost", 0);

        logger.setCallback((func, status) -> statuses.add(func + ":" + status));
        File logDir = new File(tmp.getRoot(), "logs");
        logger.init("driver", tmp.getRoot().getPath(), logDir.getPath(), "I", "none");
        logger.init("again", tmp.getRoot().getPath(), logDir.getPath(), "I", "none");
        assertTrue(statuses.contains(CLoggerStatus.CLOGGER_OPEN_STATUS + ":" + CLoggerStatus.CLOGGER_OPEN_SUCCESS));

        logger.writeRecord("c", "10:00:00", "onCreate", "Main", "I", 3, "", "started", 1);
        File file = new File(logDir, "driver.log");
        assertTrue(!file.exists() || file.length() == 0);
        logger.flush();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertEquals("10:00:00 I Main [3] onCreate: started\n", text);

        logger.setFlushSync(true);
        logger.writeRecord("c", "10:00:01", "pay", "Pay", "E", 4, "ENC", "secret", 1);
        File out = new File(tmp.getRoot(), "export.log");
        logger.exportLog("c", out.getPath(), 0);
        String exported = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(exported.endsWith("10:00:01 E Pay [4] pay: ENC\n"));
        assertTrue(!exported.contains("lost"));
        assertTrue(statuses.contains(CLoggerStatus.CLOGGER_WRITE_STATUS + ":" + CLoggerStatus.CLOGGER_WRITE_SUCCESS));
    }
}
