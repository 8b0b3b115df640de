package callbacks;

/** A listener a collection page may be handed (ResultListener); the eID guide takes none. */
public interface ResultListener {
}
