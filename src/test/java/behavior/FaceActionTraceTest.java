package behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.DiAudioController;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import q50.CipherUtils;

@RunWith(RobolectricTestRunner.class)
public class FaceActionTraceTest {

    static DiFaceResultBean face(int flag, float quality) {
        DiFaceResultBean r = new DiFaceResultBean();
        r.face_flag = flag;
        r.quality_score = quality;
        return r;
    }

    /**
     * Before the voice prompt a frame only tells whether a face is there; while recording, a face
     * flag is stable after frameSkip more frames of it, an action flag is passed on at once, a
     * usable frame competes for the best frame, and the trace carries each frame's hash.
     */
    @Test
    public void countsFlagsKeepsTheBestFrameAndTracesFrames() {
        DiAudioGuideResult.Steady steady = new DiAudioGuideResult.Steady();
        steady.isFaceBehaviorData = "1";
        steady.isFaceBufferData = "1";
        steady.isFaceKeyPointsInterval = "5";
        steady.isFaceKeyBufferInterval = "2";
        DiAudioController audio = new DiAudioController(steady);
        List<String> heard = new ArrayList<>();
        FaceActionTrace trace = new FaceActionTrace.Builder(audio).setFps(10).setFrameSkip(2)
                .setListener(new FaceActionTrace.FaceCallback() {
                    public void onFlagStable(int flag) { heard.add("stable" + flag); }
                    public void onFlagChanged(int flag) { heard.add("changed" + flag); }
                    public void onFrameReset() { heard.add("reset"); }
                    public void onCountdown(int seconds) { }
                    public void onFaceStatus(int flag) { }
                }).build();

        trace.onFrame(face(0, 0f), new byte[]{1}, 1, 1);
        assertTrue(trace.isFaceFound());
        assertTrue(heard.isEmpty());

        audio.setProcess(AUDIO_PROCESS.AUDIO);
        trace.onFrame(face(1, 0f), new byte[]{1}, 1, 1);
        trace.onFrame(face(1, 0f), new byte[]{2}, 1, 1);
        assertTrue(heard.isEmpty());
        trace.onFrame(face(1, 0f), new byte[]{3}, 1, 1);
        trace.onFrame(face(5, 0f), new byte[]{4}, 1, 1);
        trace.onFrame(face(-1, 0.7f), new byte[]{5}, 2, 2);
        trace.onFrame(face(-1, 0.4f), new byte[]{6}, 2, 2);
        assertEquals(List.of("stable1", "changed5", "reset", "reset"), heard);
        assertEquals(5, trace.getCurrentFrame().rgba[0]);
        assertEquals(3, trace.getFaceFlagCounts()[1]);

        shadowOf(trace.behaviorThread.getLooper()).idle();
        BehaviorTraceData data = trace.buildTraceData();
        assertEquals(List.of(CipherUtils.md5Hex(new byte[]{5}), CipherUtils.md5Hex(new byte[]{6})), data.m3);
        assertFalse(data.m5.totalConsumeTime.isEmpty());
    }
}
