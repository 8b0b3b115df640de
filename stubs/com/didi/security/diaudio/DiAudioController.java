// Stand-in for the face-voice SDK's controller: the recording stage it is in and the guide's face data settings.
package com.didi.security.diaudio;

import com.didi.security.diaudio.model.DiAudioGuideResult;

public class DiAudioController {
    private final DiAudioGuideResult.Steady steady;
    private volatile AUDIO_PROCESS process = AUDIO_PROCESS.PRE_AUDIO;

    public DiAudioController(DiAudioGuideResult.Steady steady) {
        this.steady = steady;
    }

    public DiAudioGuideResult.Steady getSteady() {
        return steady;
    }

    public AUDIO_PROCESS getProcess() {
        return process;
    }

    public void setProcess(AUDIO_PROCESS process) {
        this.process = process;
    }
}
