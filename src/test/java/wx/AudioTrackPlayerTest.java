package wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;
import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PCM playback: the track's buffer floor, play/pause/stop states, release, and rebuilding on new attributes. */
@RunWith(RobolectricTestRunner.class)
public class AudioTrackPlayerTest {

    @Test
    public void playsWritesAndReleasesTheTrack() {
        AudioTrackPlayer player = new AudioTrackPlayer(AudioManager.STREAM_MUSIC);
        // the buffer is at least twice the 6240-byte floor
        assertTrue(player.bufferSize >= 2 * 6240);
        assertEquals(16000, player.audioTrack.getSampleRate());

        player.play();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, player.audioTrack.getPlayState());
        assertEquals(320, player.write(new byte[320]));
        player.pause();
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, player.audioTrack.getPlayState());
        player.play();
        player.stop();
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, player.audioTrack.getPlayState());

        // new attributes replace the track, keeping the sample rate
        AudioTrack old = player.audioTrack;
        player.applyDefaultAttributes();
        assertNotSame(old, player.audioTrack);
        assertEquals(16000, player.audioTrack.getSampleRate());

        // after release nothing is written and play does nothing
        player.release();
        assertNull(player.audioTrack);
        assertEquals(0, player.write(new byte[320]));
        player.play();
        player.stop();
    }
}
