package synthesis;

/** One packet of synthesized audio queued for playback: its bytes, number and the synthesis progress with it. */
public class AudioPacket {
    public byte[] audioData;
    public int index;
    public int progress;
}
