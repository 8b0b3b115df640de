package callbacks;

/** A listener a collection page may be handed (DetectListener); the eID guide takes none. */
public interface DetectListener {
}
