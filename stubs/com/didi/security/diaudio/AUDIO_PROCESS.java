// Stand-in for the face-voice SDK's recording stages: before the voice prompt, while recording, after it.
package com.didi.security.diaudio;

public enum AUDIO_PROCESS {
    PRE_AUDIO,
    AUDIO,
    AFT_AUDIO
}
