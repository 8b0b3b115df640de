package t0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A release build writes each entry encrypted to the log file; decrypting the logs gives the entries
     * back in plain text under the file's header; a file over its size limit takes no more entries.
     */
    @Test
    public void entriesAreWrittenEncryptedAndDecryptBack() throws Exception {
        File log = new File(tmp.getRoot(), "logs/app.log");
        File decrypted = new File(tmp.getRoot(), "out/decrypted.log");
        long[] maxSize = {0};
        LogManager manager = new LogManager();
        manager.init(new LogManager.LogConfig2() {
            public String getKey() { return "secret-key"; }
            public String encrypt(String src) { return decrypted.getPath(); }
            public String getLogPath() { return log.getPath(); }
            public long getMaxFileSize() { return maxSize[0]; }
            public void setTempPath(String path) { }
            public void setDecryptResult(String path) { }
        });

        manager.log("Order", "accepted order 42");
        manager.log("Order", "arrived at pick-up");
        String written = waitForText(log, 2);
        assertFalse(written.contains("accepted order 42"));
        assertTrue(written.startsWith(LogManager.SEPARATOR));

        String out = manager.decryptLogs(Collections.singletonList(new LogManager.LogItem(log.getPath(), "[day1] ")));
        assertEquals(decrypted.getPath(), out);
        String plain = new String(Files.readAllBytes(decrypted.toPath()), StandardCharsets.UTF_8);
        assertTrue(plain.contains(log.getAbsolutePath()));
        assertTrue(plain.contains("TAG:Order\nMESSAGE:accepted order 42"));
        assertTrue(plain.contains("[day1] "));
        assertTrue(plain.contains("MESSAGE:arrived at pick-up"));

        // Over the limit: the entry is dropped, the file stays as it was.
        maxSize[0] = 1;
        long before = log.length();
        manager.log("Order", "dropped entry");
        Thread.sleep(300);
        assertEquals(before, log.length());
    }

    private static String waitForText(File file, int entries) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        String text = "";
        while (System.currentTimeMillis() < end) {
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
            if (text.split(LogManager.SEPARATOR, -1).length > entries) {
                return text;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("log not written: " + text);
    }
}
