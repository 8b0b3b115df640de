package preview;

/** Gets the capture's preview frames while detection runs, and hears detection start and stop. */
public interface PreviewFrameCallback {
    /** One preview frame; last is true for the final frame of a detection. */
    void onPreviewFrame(byte[] data, boolean last);

    /** Detection started (true) or ended (false), at the given level. */
    void onDetectStateChanged(boolean detecting, int level);
}
