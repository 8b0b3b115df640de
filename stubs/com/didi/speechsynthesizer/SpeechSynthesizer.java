// Stand-in for the offline speech synthesizer engine (native, voice models): records each text it is asked to speak and plays, in real time, a silence of the text's length (50 ms a character) through an AudioTrack.
package com.didi.speechsynthesizer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    /** The engine is playing another text. */
    public static final int ERROR_BUSY = 2003;
    public static final int ERROR_RELEASED = 2001;
    private static final int SAMPLE_RATE = 16000;
    /** Bytes of 16-bit mono PCM per character spoken (50 ms). */
    private static final int BYTES_PER_CHAR = SAMPLE_RATE / 20 * 2;

    private static final List<String> SPOKEN = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, Object> params = new HashMap<>();
    private final SpeechSynthesizerListener defaultListener;
    /** The text being played; a cancel ends it at once, so another can start. */
    private volatile Session current;
    private volatile boolean released;

    private static final class Session {
        volatile boolean cancelled;
    }

    private SpeechSynthesizer(SpeechSynthesizerListener listener) {
        this.defaultListener = listener;
    }

    public static SpeechSynthesizer newInstance(int mode, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(listener);
    }

    /** Every text any synthesizer has spoken, in order. */
    public static List<String> spoken() {
        synchronized (SPOKEN) {
            return new ArrayList<>(SPOKEN);
        }
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void setParam(String key, int value) {
        params.put(key, value);
    }

    public int initEngine() {
        released = false;
        return 0;
    }

    public boolean isPlaying() {
        return current != null;
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        return start(text, listener);
    }

    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return start(text, listener);
    }

    public synchronized void cancel() {
        if (current != null) {
            current.cancelled = true;
            current = null;
        }
    }

    public void releaseSynthesizer() {
        cancel();
        released = true;
    }

    private synchronized int start(final String text, SpeechSynthesizerListener given) {
        if (released) {
            return ERROR_RELEASED;
        }
        if (current != null) {
            return ERROR_BUSY;
        }
        final SpeechSynthesizerListener listener = given != null ? given : defaultListener;
        final Session session = new Session();
        current = session;
        SPOKEN.add(text);
        new Thread(() -> play(session, text, listener), "SpeechSynthesizer").start();
        return 0;
    }

    private void play(Session session, String text, SpeechSynthesizerListener listener) {
        Object type = params.get("param_stream_type");
        byte[] pcm = new byte[Math.max(1, text.length()) * BYTES_PER_CHAR];
        AudioTrack track = null;
        try {
            listener.onStartWorking(this);
            listener.onNewDataArrive(this, pcm, true);
            listener.onSynthesizeFinish(this);
            track = new AudioTrack(type instanceof Integer ? (Integer) type : 3, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STREAM);
            track.play();
            listener.onSpeechStart(this);
            for (int off = 0; off < pcm.length && !session.cancelled; off += BYTES_PER_CHAR) {
                int len = Math.min(BYTES_PER_CHAR, pcm.length - off);
                track.write(pcm, off, len);
                byte[] chunk = new byte[len];
                System.arraycopy(pcm, off, chunk, 0, len);
                listener.onSpeechProgressChanged(this, chunk, len);
                Thread.sleep(len * 1000L / 2 / SAMPLE_RATE);
            }
            track.stop();
        } catch (InterruptedException e) {
            session.cancelled = true;
        } catch (RuntimeException e) {
            end(session);
            listener.onError(this, new SpeechError(-1, String.valueOf(e)));
            return;
        } finally {
            if (track != null) {
                track.release();
            }
        }
        end(session);
        if (session.cancelled) {
            listener.onCancel(this);
        } else {
            listener.onSpeechFinish(this);
        }
    }

    private synchronized void end(Session session) {
        if (current == session) {
            current = null;
        }
    }
}
