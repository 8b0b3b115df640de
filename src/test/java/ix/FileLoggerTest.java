package ix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        FileLogger.setLogPath(null);
        FileLogger.useRotatedFile = false;
    }

    /** Lines go to <path>.log; a full file switches the log to <path>_1.log, started empty. */
    @Test
    public void linesAreAppendedAndAFullFileRotates() throws Exception {
        String base = new File(folder.getRoot(), "speech").getPath();
        FileLogger.setLogPath(base);
        FileLogger.setMaxSizeMb(1);

        FileLogger.info("asr", "ready");
        String first = new String(Files.readAllBytes(new File(base + ".log").toPath()), StandardCharsets.UTF_8);
        assertTrue(first.endsWith("\tasr\tready\n"));

        Files.write(new File(base + ".log").toPath(), new byte[1024 * 1024]);
        Files.write(new File(base + "_1.log").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        FileLogger.warn("asr", "rotated");
        String second = new String(Files.readAllBytes(new File(base + "_1.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(second.endsWith("\tasr\trotated\n"));
        assertEquals(1, second.split("\n").length);
    }
}
