// Stand-in for the offline speech synthesizer's listener: what it reports of one synthesis and playback.
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer synthesizer);

    void onSpeechStart(SpeechSynthesizer synthesizer);

    void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean end);

    void onSpeechProgressChanged(SpeechSynthesizer synthesizer, byte[] data, int len);

    void onSynthesizeFinish(SpeechSynthesizer synthesizer);

    void onSpeechPause(SpeechSynthesizer synthesizer);

    void onSpeechResume(SpeechSynthesizer synthesizer);

    void onSpeechFinish(SpeechSynthesizer synthesizer);

    void onCancel(SpeechSynthesizer synthesizer);

    void onError(SpeechSynthesizer synthesizer, SpeechError error);
}
