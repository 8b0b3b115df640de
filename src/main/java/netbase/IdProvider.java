package netbase;

/**
 * Gives the app id the net layer sends with its requests.
 */
public interface IdProvider {
    int getId();
}
