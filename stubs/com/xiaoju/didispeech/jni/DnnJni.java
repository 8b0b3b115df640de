// Stand-in for the speech SDK's native DNN voice-activity detector (libdnnvad): an energy detector over 16-bit PCM; states 0 no speech, 1 speech begins, 2 speaking, 6 speech ended; the audio passes through.
package com.xiaoju.didispeech.jni;

public class DnnJni {

    public static final int STATE_SILENCE = 0;
    public static final int STATE_BEGIN = 1;
    public static final int STATE_SPEAKING = 2;
    public static final int STATE_END = 6;

    /** Mean absolute sample above which a frame counts as speech. */
    private static final int SPEECH_LEVEL = 500;
    /** Silent frames after speech that end it. */
    private static final int END_FRAMES = 8;

    private boolean ready;
    private int state = STATE_SILENCE;
    private int silentFrames;
    private byte[] pending = new byte[0];

    public int init(String resDir) {
        ready = true;
        reset();
        return 0;
    }

    public int getBufferSize(int frameSize) {
        return frameSize;
    }

    public int sendData(byte[] data, int len) {
        if (!ready || len < 0) {
            return -1;
        }
        long sum = 0;
        for (int i = 0; i + 1 < len; i += 2) {
            sum += Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
        }
        boolean speech = len >= 2 && sum / (len / 2) > SPEECH_LEVEL;
        if (speech) {
            silentFrames = 0;
            state = state == STATE_SILENCE || state == STATE_END ? STATE_BEGIN : STATE_SPEAKING;
        } else if (state == STATE_BEGIN || state == STATE_SPEAKING) {
            state = ++silentFrames >= END_FRAMES ? STATE_END : STATE_SPEAKING;
        } else {
            state = STATE_SILENCE;
        }
        pending = new byte[len];
        System.arraycopy(data, 0, pending, 0, len);
        return 0;
    }

    public int getState() {
        return state;
    }

    /** Copies the last frame's audio into out; returns its length. */
    public int getData(byte[] out, int size) {
        if (!ready) {
            return -1;
        }
        int n = Math.min(size, pending.length);
        System.arraycopy(pending, 0, out, 0, n);
        pending = new byte[0];
        return n;
    }

    public void reset() {
        state = STATE_SILENCE;
        silentFrames = 0;
        pending = new byte[0];
    }

    public void release() {
        ready = false;
    }
}
