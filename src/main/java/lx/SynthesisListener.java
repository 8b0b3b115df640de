package lx;

/**
 * Callbacks get the synthesizer that raised them as their first argument.
 */
public interface SynthesisListener {

    /**
     * TTS 状态回调
     */
    void onStatus(BaseSynthesizer synthesizer, int status, String msg);

    /**
     * TextSpeaker sets finished for the last chunk and always passes 0 for index.
     */
    void onAudioData(BaseSynthesizer synthesizer, byte[] audioData, boolean finished, int index);

    void onProgress(BaseSynthesizer synthesizer, int progress);

}
