package lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import vx.SynthesisWorker;

@RunWith(RobolectricTestRunner.class)
public class TextSpeakerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> statuses = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    /** In auto-play the text's synthesized chunks are kept in order and served by nextChunk until the end. */
    @Test
    public void textIsSynthesizedIntoOrderedChunks() throws Exception {
        SynthesizerConfig config = new SynthesizerConfig();
        config.getParams().put(SynthesisWorker.TEXT_MODEL, model("text").getPath());
        config.getParams().put(SynthesisWorker.SPEECH_MODEL, model("speech").getPath());
        TextSpeaker speaker = speaker(config);

        speaker.speak("前方左转");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // the end is told before the last chunk is stored
        for (int i = 0; i < 500 && chunkCount(speaker) < 2; i++) {
            Thread.sleep(10);
        }

        assertEquals(List.of("0"), statuses);
        AudioChunk first = speaker.nextChunk();
        assertEquals(1, first.index);
        assertEquals(4 * 3200, first.audioData.length);
        AudioChunk last = speaker.nextChunk();
        assertEquals(-2, last.index);
        assertTrue(speaker.isAtEnd());
        assertNull(speaker.nextChunk());
    }

    /** Without the engine's model files the listener hears of the error and no chunk comes. */
    @Test
    public void missingModelReportsAnError() throws Exception {
        SynthesizerConfig config = new SynthesizerConfig();
        config.getParams().put(SynthesisWorker.TEXT_MODEL, new File(folder.getRoot(), "none").getPath());
        TextSpeaker speaker = speaker(config);

        speaker.speak("前方左转");
        assertTrue(done.await(5, TimeUnit.SECONDS));

        assertFalse(statuses.contains("0"));
        assertFalse(speaker.hasNextChunk());
    }

    private TextSpeaker speaker(SynthesizerConfig config) {
        TextSpeaker speaker = new TextSpeaker(RuntimeEnvironment.getApplication(), config);
        speaker.setAutoPlay(true);
        speaker.setHandler(new Handler(Looper.getMainLooper()));
        speaker.setListener(new SynthesisListener() {
            @Override
            public void onStatus(BaseSynthesizer synthesizer, int status, String msg) {
                statuses.add(String.valueOf(status));
                done.countDown();
            }

            @Override
            public void onAudioData(BaseSynthesizer synthesizer, byte[] audioData, boolean finished, int index) {
            }

            @Override
            public void onProgress(BaseSynthesizer synthesizer, int progress) {
            }
        });
        return speaker;
    }

    private static int chunkCount(TextSpeaker speaker) {
        synchronized (speaker.chunks) {
            return speaker.chunks.size();
        }
    }

    private File model(String name) throws Exception {
        File f = folder.newFile(name);
        Files.write(f.toPath(), new byte[] {1});
        return f;
    }
}
