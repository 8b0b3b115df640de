package f70;

/**
 * Reports a running length consumed, not a percentage or total.
 */
public interface ProgressCallback {
    void onProgress(long consumedLength);
    void onFailed(int errCode);
}
