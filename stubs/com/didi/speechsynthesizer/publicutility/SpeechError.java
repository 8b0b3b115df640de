// Stand-in for the offline speech synthesizer's error: a code and its description.
package com.didi.speechsynthesizer.publicutility;

public class SpeechError {
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError(" + code + ", " + description + ")";
    }
}
