package i6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One system focus request serves the assistant and the TTS: while an assistant flag is held,
 * further requests only add their flag.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusUtilTest {

    @Test
    public void assistantFocusCoversLaterRequests() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        AudioFocusUtil focus = new AudioFocusUtil(app);
        List<Integer> results = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        focus.setRequestCallback(results::add);
        focus.setCallback(changes::add);

        focus.requestFocus(AudioFocusUtil.AUDIO_FOCUS_TYPE_BLOCK, AudioFocusUtil.FLAG_ASSISTANT_CARD);
        ShadowAudioManager.AudioFocusRequest first = audio.getLastAudioFocusRequest();
        assertNotNull(first);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, first.durationHint);

        // Normal TTS while the card holds focus: its flag is kept, no new system request.
        focus.requestFocus(AudioFocusUtil.AUDIO_FOCUS_TYPE_REDUCE, AudioFocusUtil.FLAG_NORMAL_TTS);
        assertEquals(first, audio.getLastAudioFocusRequest());
        assertEquals(AudioFocusUtil.FLAG_ASSISTANT_CARD | AudioFocusUtil.FLAG_NORMAL_TTS, focus.focusFlags);
        assertEquals(1, results.size());
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, (int) results.get(0));

        // A none-focus request does nothing; a ducking request alone asks the system anew.
        focus.requestFocus(AudioFocusUtil.AUDIO_FOCUS_TYPE_NONE_FOCUS, AudioFocusUtil.FLAG_ASSISTANT_TTS);
        assertEquals(1, results.size());
        AudioFocusUtil tts = new AudioFocusUtil(app);
        tts.requestFocus(AudioFocusUtil.AUDIO_FOCUS_TYPE_REDUCE, AudioFocusUtil.FLAG_NORMAL_TTS);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().durationHint);

        // System changes reach the callback; release abandons the stored request.
        first.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(List.of(AudioManager.AUDIOFOCUS_LOSS), changes);
        focus.releaseAudioFocus(AudioFocusUtil.AUDIO_FOCUS_TYPE_BLOCK);
        assertNull(focus.audioFocusRequest);
        assertNotNull(audio.getLastAbandonedAudioFocusRequest());
    }
}
