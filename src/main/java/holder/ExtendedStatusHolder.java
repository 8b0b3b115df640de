package holder;

/**
 * Adds nothing; it inherits the public status field and its accessors.
 */
public class ExtendedStatusHolder extends StatusHolder {
}
