package stream;

/**
 * This holds the audio data, progress and error details of one synthesis result.
 */
public class SynthesisResult {
    public int totalLength;
    public int index;
    public int progress;
    public String serialNumber;
    public String errorMessage;
    public int errorNumber;
    public byte[] audioData;
}
