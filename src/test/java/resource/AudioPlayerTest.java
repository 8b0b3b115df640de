package resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** A raw sound plays once and its player is released at the end; stop releases one still playing. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @After
    public void tearDown() {
        AudioPlayer.setPlayer(null);
    }

    @Test
    public void playsARawSoundAndReleasesThePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer.play(RuntimeEnvironment.getApplication(), R.raw.onesdk_audio_face_tip);
        MediaPlayer first = AudioPlayer.getPlayer();
        assertTrue(first.isPlaying());
        assertEquals(R.raw.onesdk_audio_face_tip, shadowOf(first).getSourceResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(AudioPlayer.getPlayer());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        AudioPlayer.play(RuntimeEnvironment.getApplication(), R.raw.onesdk_audio_read_aloud);
        MediaPlayer second = AudioPlayer.getPlayer();
        AudioPlayer.stop();
        assertNull(AudioPlayer.getPlayer());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /** A sound played over an unfinished one releases the first and plays on to its own end. */
    @Test
    public void secondSoundReleasesTheFirstAndPlaysOn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer.play(RuntimeEnvironment.getApplication(), R.raw.onesdk_audio_face_tip);
        MediaPlayer first = AudioPlayer.getPlayer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AudioPlayer.play(RuntimeEnvironment.getApplication(), R.raw.onesdk_audio_read_aloud);
        MediaPlayer second = AudioPlayer.getPlayer();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(second.isPlaying());
        assertEquals(second, AudioPlayer.getPlayer());
        AudioPlayer.stop();
    }
}
