package app.audiolevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didiglobal.audiokit.AudioKit;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Playback focus: asked for as media gain, given back with the same request, once. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusManagerTest {

    @Test
    public void requestThenReleaseUsesTheSameRequestOnce() {
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadow = shadowOf(am);
        AudioFocusManager focus = new AudioFocusManager();

        focus.release(); // nothing asked yet: nothing given back
        assertNull(shadow.getLastAbandonedAudioFocusRequest());

        shadow.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        focus.requestFocus();
        ShadowAudioManager.AudioFocusRequest asked = shadow.getLastAudioFocusRequest();
        assertNotNull(asked);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, asked.durationHint);
        assertEquals(AudioAttributes.USAGE_MEDIA, asked.audioFocusRequest.getAudioAttributes().getUsage());

        // Even a refused request is given back, with the very request object.
        focus.release();
        assertSame(asked.audioFocusRequest, shadow.getLastAbandonedAudioFocusRequest());

        focus.requestFocus();
        ShadowAudioManager.AudioFocusRequest second = shadow.getLastAudioFocusRequest();
        focus.release();
        assertSame(second.audioFocusRequest, shadow.getLastAbandonedAudioFocusRequest());
        focus.release(); // already released: no second abandon of another request
        assertSame(second.audioFocusRequest, shadow.getLastAbandonedAudioFocusRequest());
    }

    /** A focus request that fails is tracked as an audio-kit error, keyed by the step. */
    @Test
    public void failedRequestIsTrackedAsAudioKitError() {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager failing = new AudioManager(app) {
            @Override
            public int requestAudioFocus(AudioFocusRequest request) {
                throw new IllegalStateException("no focus");
            }
        };
        AudioKit.setContext(new ContextWrapper(app) {
            @Override public Context getApplicationContext() { return this; }
            @Override public Object getSystemService(String name) { return AUDIO_SERVICE.equals(name) ? failing : super.getSystemService(name); }
        });
        try {
            new AudioFocusManager().requestFocus();
        } finally {
            AudioKit.setContext(null);
        }
        boolean tracked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            tracked |= item.msg.contains("tech_audio_kit_other_error") && item.msg.contains("焦点申请失败")
                    && item.msg.contains("IllegalStateException: no focus");
        }
        assertTrue(tracked);
    }
}
