// Stand-in for the offline TTS engine's native entry points (libraries not rebuilt): inits from existing model files, records each text it is asked to speak and hands its listener silent 16 kHz PCM of a length set by the text.
package com.didi.speechsynthesizer.data;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import mx.OnNewDataListener;

public class EmbeddedSynthesizerEngine {

    public static final int VERSION = 1;
    public static final int OK = 0;
    public static final int ERR_MODEL = -1;
    public static final int ERR_HANDLE = -2;
    public static final int ERR_TEXT = -3;
    /** Silence per character of text: 100 ms of 16 kHz 16-bit mono. */
    public static final int BYTES_PER_CHAR = 3200;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    /** Live handles and their parameters (key to value). */
    private static final Map<Long, Map<Integer, Long>> handles = new ConcurrentHashMap<>();
    /** Every text synthesized, in order. */
    public static final List<String> spoken = new CopyOnWriteArrayList<>();
    private static volatile OnNewDataListener listener;

    public static int getVersion() {
        return VERSION;
    }

    /** 0 when the model file exists and has content. */
    public static int checkModelMd5(String modelPath) {
        return modelPath != null && new File(modelPath).length() > 0 ? OK : ERR_MODEL;
    }

    public static int ddTTSEngineInit(byte[] configPath, byte[] modelPath, long[] handle) {
        if (checkModelMd5(cString(configPath)) != OK || checkModelMd5(cString(modelPath)) != OK) {
            return ERR_MODEL;
        }
        long h = nextHandle.getAndIncrement();
        handles.put(h, new ConcurrentHashMap<>());
        handle[0] = h;
        return OK;
    }

    public static void setOnNewDataListener(OnNewDataListener l) {
        listener = l;
    }

    public static String getModelConfig(String modelType) {
        return modelType;
    }

    public static int refresh(long handle, String path) {
        return handles.containsKey(handle) ? OK : ERR_HANDLE;
    }

    public static int ddDoMaininit(String url, long handle) {
        return handles.containsKey(handle) ? OK : ERR_HANDLE;
    }

    /** Records the text and hands the listener its audio, then an empty last piece (status 1). */
    public static int ddTTSSynthesis(long handle, byte[] text, int length, int flag) {
        if (!handles.containsKey(handle)) {
            return ERR_HANDLE;
        }
        if (text == null || length <= 0) {
            return ERR_TEXT;
        }
        String s = new String(text, 0, Math.min(length, text.length), Charset.forName("gbk"));
        spoken.add(s);
        OnNewDataListener l = listener;
        if (l != null) {
            l.onNewData(new byte[s.length() * BYTES_PER_CHAR], 0);
            l.onNewData(new byte[0], 1);
        }
        return OK;
    }

    public static int ddDoMainUninit(long handle) {
        return handles.containsKey(handle) ? OK : ERR_HANDLE;
    }

    /** Engine codes are negative; the SDK's are their absolute values (0 stays 0). */
    public static int convertEngineErrorToSDKError(int errorCode) {
        return Math.abs(errorCode);
    }

    public static int ddTTSSetParam(long handle, int key, long value) {
        Map<Integer, Long> params = handles.get(handle);
        if (params == null) {
            return ERR_HANDLE;
        }
        params.put(key, value);
        return OK;
    }

    public static int ddTTSEngineUninit(long handle) {
        return handles.remove(handle) != null ? OK : ERR_HANDLE;
    }

    private static String cString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end);
    }
}
