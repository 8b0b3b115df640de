package callbacks;

/** A listener a collection page may be handed (TtsListener); the eID guide takes none. */
public interface TtsListener {
}
