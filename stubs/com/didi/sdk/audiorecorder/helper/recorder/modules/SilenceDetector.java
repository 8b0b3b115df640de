// Stand-in for the audio recorder SDK's silence detector: watches a PCM source and reports PCM that stays below a hearing threshold.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

import ig.AudioModule;

public class SilenceDetector extends AudioModule implements PcmRecorder.PcmListener {

    /** Error code given when the PCM has stayed silent for SILENT_MILLIS. */
    public static final int ERROR_SILENT_PCM = 17;
    /** Peak sample below which a buffer counts as silent. */
    static final int THRESHOLD = 100;
    static final long SILENT_MILLIS = 10_000L;

    private PcmRecorder source;
    private long silentBytes;
    private boolean reported;

    public void setPcmSource(PcmRecorder source) {
        this.source = source;
    }

    @Override
    public boolean performStart() {
        if (source == null) {
            return false;
        }
        silentBytes = 0;
        reported = false;
        source.addPcmListener(this);
        return true;
    }

    @Override
    public void performStop() {
        if (source != null) {
            source.removePcmListener(this);
        }
    }

    @Override
    public void onPcm(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        silentBytes = peak < THRESHOLD ? silentBytes + length : 0;
        // 16 kHz mono 16 bit: 32 bytes a millisecond.
        if (!reported && silentBytes / 32 >= SILENT_MILLIS) {
            reported = true;
            notifyError(ERROR_SILENT_PCM);
        }
    }
}
