package l1;

import java.util.Random;

public class RandomSampler {
    private static final int SAMPLE_TOTAL_COUNT = 1000;

    public static final Random random = new Random();

    /**
     * sampleCount is out of 1000: 1000 or more always passes, 0 or less never does, and 250 passes
     * about a quarter of the time.
     */
    public static boolean shouldSample(int sampleCount) {
        if (sampleCount >= SAMPLE_TOTAL_COUNT) {
            return true;
        }
        if (sampleCount <= 0) {
            return false;
        }

        int r = random.nextInt(SAMPLE_TOTAL_COUNT);
        if (r < sampleCount) {
            return true;
        }

        return false;
    }

}
