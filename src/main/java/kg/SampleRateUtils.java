package kg;

/** The recorder's sample-rate codes (vg.RecordProcessTracker.SAMPLE_RATE_8K/16K) as rates in Hz. */
public final class SampleRateUtils {

    private SampleRateUtils() {
    }

    public static int toSampleRate(int code) {
        return code == 2 ? 16000 : 8000;
    }
}
