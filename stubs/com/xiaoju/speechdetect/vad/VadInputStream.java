// Stand-in for the speech-detect SDK's VAD stream (outside code): only its speech status kinds.
package com.xiaoju.speechdetect.vad;

public class VadInputStream {

    /** Where a chunk of audio stands relative to the detected speech. */
    public enum SpeechStatus {
        DEFAULT,
        READY,
        BEGIN,
        END
    }
}
