package format;

/** Sample rate types of the recorder: 1 is 8 kHz speech (AMR), 2 is 16 kHz (kept as PCM). */
public final class SampleRate {

    public static final int TYPE_8K = 1;
    public static final int TYPE_16K = 2;

    private SampleRate() {
    }

    public static int toType(int sampleRate) {
        return sampleRate >= 16000 ? TYPE_16K : TYPE_8K;
    }
}
