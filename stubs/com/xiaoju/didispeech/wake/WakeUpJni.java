// Stand-in for the speech SDK's native wake-word engine (libwakeup and its model): no model here, so no audio ever holds the wake word.
package com.xiaoju.didispeech.wake;

public class WakeUpJni {

    private static volatile boolean started;

    public static int start() {
        started = true;
        return 0;
    }

    /** How many wake words the audio held: 0 without a model; -1 when not started. */
    public static int process(byte[] data, int len) {
        return started ? 0 : -1;
    }

    public static void reset() {
    }

    public static void release() {
        started = false;
    }
}
