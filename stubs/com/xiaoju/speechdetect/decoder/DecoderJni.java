// Stand-in for the speech-detect SDK's native keyword decoder (libdecoder and its model): no model here, so no detect result ever comes.
package com.xiaoju.speechdetect.decoder;

public class DecoderJni {

    public static void pushData(byte[] data, int length, boolean last) {
    }

    /** The decoder's result JSON ("off_asr": the words heard), or "": always "" without a model. */
    public static String getDetectResult() {
        return "";
    }

    public static void reset() {
    }

    public static void stopDecode() {
    }

    public static void release() {
    }
}
