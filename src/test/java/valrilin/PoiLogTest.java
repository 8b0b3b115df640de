package valrilin;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The POI log into a directory: info and above reach the file, debug does not, nothing while switched off. */
@RunWith(RobolectricTestRunner.class)
public class PoiLogTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void infoAndAboveGoToTheLogFile() throws Exception {
        PoiLog.setLogDirectory(dir.getRoot());
        PoiLogger.setEnabled(true);
        PoiLog.infoMaybe("Sug", "search mall", false);
        PoiLog.debug("Sug", "not kept");
        PoiLog.error("Sug", "no network");
        PoiLogger.setEnabled(false);
        PoiLog.infoMaybe("Sug", "switched off", false);

        List<String> lines = Files.readAllLines(new File(dir.getRoot(), FileLogger.FILE_NAME).toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        assertEquals("I Sug search mall", lines.get(0));
        assertEquals("E Sug no network", lines.get(1));
    }
}
