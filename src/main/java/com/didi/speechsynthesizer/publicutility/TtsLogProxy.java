package com.didi.speechsynthesizer.publicutility;

/**
 * Process-wide holder for one log listener; a later registration replaces the earlier one, and
 * null unregisters it.
 */
public class TtsLogProxy {

    public LogListener logListener = null;

    public static TtsLogProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The nested holder class delays creating the instance until getInstance first runs.
     */
    public static class Holder {
        public static final TtsLogProxy INSTANCE = new TtsLogProxy();
    }

    public interface LogListener {
        void onLog(String tag, String message);
    }

    public LogListener getLogProxy() {
        return logListener;
    }

    public void registerLogProxy(LogListener logListener) {
        this.logListener = logListener;
    }
}
