package stream;

/**
 * The audio queue a TtsPlayer plays from (returned by TtsPlayer.getQueue; no caller reads it yet).
 */
public interface TtsQueue {
}
