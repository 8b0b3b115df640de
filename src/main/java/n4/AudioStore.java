package n4;

/**
 * Stores audio bytes keyed by their text; save returns bytes.
 */
public interface AudioStore {
    byte[] save(String text, byte[] data);

    byte[] load(String text);
}
