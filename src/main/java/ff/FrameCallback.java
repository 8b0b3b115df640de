package ff;

public interface FrameCallback {
    /**
     * Reports whether frame handling succeeded, along with an integer result.
     */
    void onFrameResult(boolean success, int result);
    void onImage(byte[] image, boolean ret);
}
