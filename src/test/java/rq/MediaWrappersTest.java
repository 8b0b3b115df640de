package rq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.MediaFormat;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaWrappersTest {

    /** The format view reads the wrapped MediaFormat's keys. */
    @Test
    public void formatViewReadsTheFormat() {
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        MediaFormatView view = new MediaFormatWrapper(format);
        assertEquals("audio/mp4a-latm", view.getString(MediaFormat.KEY_MIME));
        assertEquals(44100, view.getInteger(MediaFormat.KEY_SAMPLE_RATE));
    }

    /**
     * Missing tracks and formats give fixed fallbacks instead of throwing: "und", type 0, no
     * format; a null format gives null/0; a null array stays null and positions are kept.
     */
    @Test
    public void missingTracksAndFormatsGiveFallbacks() {
        TrackInfoView none = new TrackInfoWrapper(null);
        assertEquals("und", none.getLanguage());
        assertEquals(0, none.getTrackType());
        assertNull(none.getFormat());
        assertEquals("TrackInfoWrapper{null}", none.toString());

        MediaFormatWrapper empty = new MediaFormatWrapper(null);
        assertNull(empty.getString(MediaFormat.KEY_MIME));
        assertEquals(0, empty.getInteger(MediaFormat.KEY_SAMPLE_RATE));

        assertNull(TrackInfoWrapper.wrapAll(null));
        TrackInfoWrapper[] wrapped = TrackInfoWrapper.wrapAll(new MediaPlayer.TrackInfo[2]);
        assertEquals(2, wrapped.length);
        assertEquals("und", wrapped[1].getLanguage());
    }
}
