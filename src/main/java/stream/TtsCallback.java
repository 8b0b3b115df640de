package stream;

/**
 * Receives the outcome of a streaming synthesis.
 */
public interface TtsCallback {

    /**
     * @param audio synthesized audio, or null when the result carries no audio
     * @param code  result or error code
     * @param text  the synthesized text or the error message
     */
    void onResult(byte[] audio, int code, String text);
}
