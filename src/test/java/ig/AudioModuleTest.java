package ig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import modules.AudioFileWriter;
import recorder.PcmPipeline;

@RunWith(RobolectricTestRunner.class)
public class AudioModuleTest {

    /**
     * A recorder module (here the file writer) starts once and stops once however often it is
     * asked; a start that fails reports its error and leaves the module stopped, so the next start
     * tries again.
     */
    @Test
    public void startAndStopRunOnceAndAFailedStartIsTriedAgain() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File notADir = new File(dir, "not_a_dir");
        assertTrue(notADir.createNewFile());
        List<String> events = new ArrayList<>();
        AudioFileWriter writer = new AudioFileWriter();
        writer.setErrorCodeListener(code -> events.add("error " + code));
        writer.setFileListener(new PcmPipeline.Output() {
            @Override public void onFileStart(File file) { events.add("open " + file.getName()); }
            @Override public void onFileEnd(File file) { events.add("close " + file.getName()); }
        });

        writer.setOutputFile(new File(notADir, "a.amr"));
        writer.start();
        assertFalse(writer.isStarted());
        writer.setOutputFile(new File(dir, "a.amr"));
        writer.start();
        writer.start();
        assertTrue(writer.isStarted());
        writer.stop();
        writer.stop();
        assertFalse(writer.isStarted());
        assertEquals(List.of("error 3", "open a.amr", "close a.amr"), events);
    }
}
