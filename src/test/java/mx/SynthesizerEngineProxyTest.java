package mx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.peltelin.driver.app.StartUp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SynthesizerEngineProxyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The proxy routes init, params, synthesis and release to the embedded engine; text goes as gbk. */
    @Test
    public void proxyRunsTheEmbeddedEngine() throws Exception {
        SynthesizerEngine engine = SynthesizerEngineProxy.getInstance();
        File text = model("text_hts_didi.dat");
        File speech = model("speech_chn_didi");
        long[] handle = new long[1];

        assertEquals(0, engine.initEngine(text.getPath(), speech.getPath(), "chn", handle, "tts_hts"));
        assertEquals("tts_hts", engine.getModelType());
        assertEquals(0, engine.setParam(handle[0], 1, 5L));
        List<Integer> pieces = new ArrayList<>();
        engine.setOnNewDataListener((data, status) -> {
            pieces.add(status == 0 ? data.length : -1);
            return 0;
        });
        assertEquals(0, engine.synthesis(handle[0], "前方左转", 0));
        assertEquals(List.of(4 * 3200, -1), pieces);
        assertEquals(0, engine.engineUninit(handle[0]));
        assertNotEquals(0, engine.synthesis(handle[0], "again", 0));
    }

    /** Missing model files refuse the init, as the engine's own check says. */
    @Test
    public void missingModelRefusesInit() throws Exception {
        long[] handle = new long[1];
        int code = SynthesizerEngineProxy.getInstance().initEngine(
                new File(folder.getRoot(), "none").getPath(), model("speech").getPath(), "chn", handle, "tts_hts");
        assertTrue(code != 0);
        assertEquals(0, handle[0]);
    }

    /** With the bad-case toggle on, listed texts are spoken in their replacement form. */
    @Test
    public void badCasesAreReplacedWhileTheToggleIsOn() throws Exception {
        StartUp.await();
        ApolloImpl store = (ApolloImpl) Apollo.apollo;
        java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped = store.toggles;
        try {
            assertEquals("去长沙", EmbeddedEngine.filterBadCase("去长沙"));
            store.toggles = ApolloImpl.parse("{\"Android_tts_badcase_171115_share_toggle\": {\"allow\": 1, \"params\": "
                    + "{\"mandarinBadCaseList\": \"{\\\"长沙\\\":\\\"Changsha\\\"}\"}}}");
            assertEquals("去Changsha", EmbeddedEngine.filterBadCase("去长沙"));
        } finally {
            store.toggles = shipped;
        }
    }

    private File model(String name) throws Exception {
        File f = folder.newFile(name);
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        return f;
    }
}
