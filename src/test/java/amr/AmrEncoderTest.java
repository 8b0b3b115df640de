package amr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.ByteArrayOutputStream;

/** 8 kHz PCM frames queued on the AMR encoder come out as AMR frames on its worker thread. */
@RunWith(RobolectricTestRunner.class)
public class AmrEncoderTest {

    @After
    public void clearCodecs() {
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodecList.reset();
    }

    private static int omegaLines(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            if (item.type == Log.INFO && item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    private static String dump() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            b.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return b.toString();
    }

    private static void waitFor(ByteArrayOutputStream out, int size) throws InterruptedException {
        for (int i = 0; i < 300 && out.size() < size; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void encodesQueuedFramesAndTracksStartOnce() throws Exception {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("test.amrnb.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true).build())
                .build());
        // Each 320-byte PCM frame becomes a 32-byte AMR frame whose first byte is the 12.2k header.
        ShadowMediaCodec.addEncoder("test.amrnb.encoder",
                new ShadowMediaCodec.CodecConfig(320, 32, (in, o) -> {
                    in.position(in.limit());
                    byte[] frame = new byte[32];
                    frame[0] = 0x3c;
                    o.put(frame);
                }));
        AmrEncoder encoder = (AmrEncoder) new AmrEncoderFactory().create();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.setListener((data, length) -> out.write(data, 0, length));
        encoder.start();
        // The worker clears frames left from an earlier session when it starts.
        Thread.sleep(200);
        for (int i = 0; i < 5; i++) {
            encoder.onPcm8kFeed(new byte[320], 320);
        }
        waitFor(out, 5 * 32);
        encoder.stop();
        byte[] amr = out.toByteArray();
        assertTrue(amr.length >= 4 * 32);
        assertEquals(0, amr.length % 32);
        for (int i = 0; i < amr.length; i += 32) {
            assertEquals(0x3c, amr[i]);
        }
        assertEquals(dump(), 1, omegaLines("amr_nb"));
    }

    @Test
    public void withoutACodecTheFirstFailureIsReportedOnce() throws Exception {
        AmrEncoder encoder = (AmrEncoder) new AmrEncoderFactory().create();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.setListener((data, length) -> out.write(data, 0, length));
        encoder.start();
        // The worker clears frames left from an earlier session when it starts.
        Thread.sleep(200);
        for (int i = 0; i < 3; i++) {
            encoder.onPcm8kFeed(new byte[320], 320);
        }
        for (int i = 0; i < 300 && omegaLines("illegal_encoded_length") == 0; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        encoder.stop();
        assertEquals(0, out.size());
        assertEquals(dump(), 1, omegaLines("illegal_encoded_length"));
    }
}
