package tg;

import ig.AudioCallbacks;

public interface TtsService extends AudioCallbacks.PcmFeed {

    int TTS_FRAME_SIZE = 640;
    /**
     * This is a shared all-zero reference frame. Callers must not write into it, because every
     * silent read returns this same array.
     */
    byte[] EMPTY_TTS_FRAME = new byte[TTS_FRAME_SIZE];

    void setEventListener(rg.TtsEventListener eventListener);

    void connect(String uri);

    void setDataListener(ig.TtsEvents.DataListener dataListener);

    void onPcm8kFeed(byte[] data, int size);

}
