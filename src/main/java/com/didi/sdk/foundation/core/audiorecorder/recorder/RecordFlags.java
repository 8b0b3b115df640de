package com.didi.sdk.foundation.core.audiorecorder.recorder;

/**
 * Bit flags describing the recorder state
 */
public class RecordFlags {
    /**
     * Every FLAG_* value below is a separate bit, so any set of them can be combined in flags
     * without losing information.
     */
    public static final String MODULE_NAME = "audio_record_control_module";
    public static final int FLAG_RECORDING = 1;
    public static final int FLAG_LISTENING = 1 << 1;
    public static final int FLAG_PAUSED = 1 << 2;
    public static final int FLAG_BUSY = 1 << 3;
    public static final int FLAG_ERROR = 1 << 4;
    public static final int FLAG_INITIALIZED = 1 << 5;
    public static final int FLAG_MUTED = 1 << 6;
    /**
     * The highest flag is bit 7 (value 128), so all of them fit in the low byte of an int.
     */
    public static final int FLAG_UPLOADING = 1 << 7;

    /**
     * Plain field with no synchronization; read-modify-write updates from several threads can lose
     * bits.
     */
    public int flags;

    public final void set(int flag) {
        // Setting a bit that is already set changes nothing; other bits are kept as they are.
        flags |= flag;
    }

    public final void clear(int flag) {
        // Clears only the bits in flag and leaves all others as they are.
        flags &= ~flag;
    }

    public final boolean has(int flag) {
        // When flag combines several bits, this is true if any one of them is set, not only if all
        // are.
        return (flags & flag) != 0;
    }

    public void setUploading() {
        set(FLAG_UPLOADING);
    }

    public void clearUploading() {
        clear(FLAG_UPLOADING);
    }

    public boolean isUploading() {
        return has(FLAG_UPLOADING);
    }

    public boolean isListening() {
        return has(FLAG_LISTENING);
    }

    public void setListening() {
        set(FLAG_LISTENING);
    }

    public void setBusy() {
        set(FLAG_BUSY);
    }

    public void setMuted() {
        set(FLAG_MUTED);
    }

    public void clearMuted() {
        clear(FLAG_MUTED);
    }

    public boolean isMuted() {
        return has(FLAG_MUTED);
    }

    public void clearBusy() {
        clear(FLAG_BUSY);
    }

    public boolean isBusy() {
        return has(FLAG_BUSY);
    }

    public void setPaused() {
        set(FLAG_PAUSED);
    }

    public void clearPaused() {
        clear(FLAG_PAUSED);
    }

    public boolean isPaused() {
        return has(FLAG_PAUSED);
    }

    public void setError() {
        set(FLAG_ERROR);
    }

    public void clearError() {
        clear(FLAG_ERROR);
    }

    public boolean isError() {
        return has(FLAG_ERROR);
    }

    public void setInitialized() {
        set(FLAG_INITIALIZED);
    }

    public void clearInitialized() {
        clear(FLAG_INITIALIZED);
    }

    public boolean isInitialized() {
        return has(FLAG_INITIALIZED);
    }
}
