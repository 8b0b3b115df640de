// Stand-in for the speech SDK's native offline keyword recognizer (libword and its keyword model): no model here, so no keyword is ever recognised.
package com.xiaoju.didispeech.jni;

public class WordJni {

    /** The keyword the audio held, or null: always null without a model. */
    public static String recognize(byte[] data, int len, boolean end) {
        return null;
    }

    public static void reset() {
    }

    public static void release() {
    }
}
