package v30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.didi.safety.onesdk.BIZ_TYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Map;

import ag.VoiceResources;

@RunWith(RobolectricTestRunner.class)
public class AudioResourcesTest {

    /** Each liveness prompt name finds its bundled clip through the voice lookup; other names find none. */
    @Test
    public void promptNamesFindTheirBundledClips() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(10, AudioResources.RES_MAP.size());
        for (Map.Entry<String, Integer> e : AudioResources.RES_MAP.entrySet()) {
            int id = VoiceResources.getVoiceResId(BIZ_TYPE.TYPE_FACE, e.getKey());
            assertEquals(e.getKey(), res.getResourceEntryName(id) + ".mp3");
            try (InputStream in = res.openRawResource(id)) {
                assertTrue(e.getKey(), in.read() >= 0);
            }
        }
        assertEquals(-1, VoiceResources.getVoiceResId(BIZ_TYPE.TYPE_FACE, "safety_god_sound_step_upload.mp3"));
        assertEquals(-1, VoiceResources.getVoiceResId(BIZ_TYPE.TYPE_FACE, null));
    }
}
