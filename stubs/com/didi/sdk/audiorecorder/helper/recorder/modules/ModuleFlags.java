// Stand-in for the audio recorder SDK's debug log switches of its modules (all off).
package com.didi.sdk.audiorecorder.helper.recorder.modules;

public final class ModuleFlags {

    /** Logs each 8 kHz PCM frame given to the AMR encoder. */
    public static boolean LOG_AMR_8K = false;

    private ModuleFlags() {
    }
}
