package vf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ye.CameraConfig;

@RunWith(RobolectricTestRunner.class)
public class EncoderTest {

    /**
     * Frames are encoded at the scaled size (even sides, bitrate from the size) into an MP4; the
     * start and the stop are reported and the listener hears the stop.
     */
    @Test
    public void encodesFramesIntoTheOutputFile() {
        int frame = 640 * 480 * 3 / 2;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in)));
        List<String> reports = new ArrayList<>();
        List<Boolean> stopped = new ArrayList<>();
        Encoder encoder = new Encoder(new Encoder.Size(1281, 961), () -> stopped.add(true),
                new CameraConfig(0.5f, true, 0), (key, value) -> reports.add(key + "=" + value));
        assertEquals(640, encoder.scaledWidth);
        assertEquals(480, encoder.scaledHeight);
        assertEquals((int) (0.14f * 25 * 640 * 480), encoder.computeBitrate());

        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4");
        encoder.setOutputPath(out.getPath());
        encoder.start();
        for (int i = 0; i < 3; i++) {
            encoder.encodeFrame(new byte[frame]);
        }
        encoder.stopEncoding();

        assertEquals(List.of("Camera2=0", "Camera2=1"), reports);
        assertEquals(List.of(true), stopped);
        assertTrue(out.exists());
    }
}
